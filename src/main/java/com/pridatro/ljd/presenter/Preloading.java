/*
 * Singleton that warms up app data. start() refreshes the friendship data on an io thread and
 * discards both the result and any error. hotfix() asks CommonPresenter to check for a patch. The
 * CommonPresenter and UserRepertory instances are captured once, when getInstance first builds the
 * singleton.
 */
package com.pridatro.ljd.presenter;

import com.pridatro.ljd.repertory.UserRepertory;

import io.reactivex.schedulers.Schedulers;

public class Preloading extends Presenter {

    private CommonPresenter commonPresenter;
    private UserRepertory userRepertory;

    private static Preloading instance;

    public static Preloading getInstance() {
        if (instance == null) {
            synchronized (Preloading.class) {
                instance = new Preloading();
            }
        }
        return instance;
    }

    private Preloading() {
        this.commonPresenter = CommonPresenter.getInstance();
        this.userRepertory = UserRepertory.getInstance();
    }

    /**
     * 开始加载
     */
    public void start() {
        userRepertory.refreshFriendship()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    /**
     * 打热修复的补丁
     */
    public void hotfix() {
        CommonPresenter.getInstance().audoCheckPatch();
    }
}
