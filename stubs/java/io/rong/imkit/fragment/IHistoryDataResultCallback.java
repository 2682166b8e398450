/* Stand-in for RongCloud IMKit 2.x's IHistoryDataResultCallback, which no registry serves. */
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
