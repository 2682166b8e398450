/* Stand-in for the Baidu search SDK's SearchResult, which no registry serves: the base of search
   results, carrying the error code. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
