/*
 * A deprecated subclass that passes a Retrofit response straight to retrofit2.HttpException's
 * constructor.
 */
package com.pridatro.ljd.network.retrofit2.rxjava2;

import retrofit2.Response;

@Deprecated
public final class HttpException extends retrofit2.HttpException {
    public HttpException(Response<?> response) {
        super(response);
    }
}
