/*
 * Base class that gives each repertory a lazily fetched, cached ApiService from the shared HTTP
 * client.
 */
package com.pridatro.ljd.repertory;

import com.pridatro.ljd.network.ApiService;
import com.pridatro.ljd.network.LJHttpClient;

public abstract class Repertory {

    private ApiService apiService;

    /**
     * 获取ApiService
     */
    public ApiService getApiService() {
        // The service is fetched on the first call and cached for later ones.
        if (apiService == null) {
            apiService = LJHttpClient.getInstance().getApiService();
        }
        return apiService;
    }
}
