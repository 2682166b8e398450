/*
 * Base RxJava observer: subclasses write only onNext, while subscription and completion are
 * ignored and errors are passed to Applog.e.
 */
package com.pridatro.ljd.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose subclasses handle onNext; errors are logged unless overridden.
 */
public abstract class LJObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Applog.e(e);
    }

    @Override
    public void onComplete() {
    }
}
