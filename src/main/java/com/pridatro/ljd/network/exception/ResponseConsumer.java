/*
 * A generic RxJava Consumer whose accept does nothing with the value it receives.
 */
package com.pridatro.ljd.network.exception;

import io.reactivex.functions.Consumer;

public class ResponseConsumer<T> implements Consumer<T> {

    public final static int CODE_JSON = 1;

    @Override
    public void accept(T t) throws Exception {
    }
}
