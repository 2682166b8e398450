/*
 * Callback contracts through which user data reaches screens: the own profile, starred, nearby and
 * friend lists, sign-in data, and a generic typed callback.
 */
package com.pridatro.ljd.view;

import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.model.SignInModel;
import com.pridatro.ljd.model.UserModel;

import java.util.List;

public interface UserView  extends BaseView {

    interface OwnUserView extends UserView{
        void onRefreshOwnUser(UserModel user);
    }
    interface  StarUserView extends UserView {
        void onRefreshStarUser(List<User> users);
    }
    interface  NearbyUserView extends  UserView{
        void onRefreshNearbyUser(List<User> users);
    }
    interface FrendView extends UserView{

        void onRefreshFriends(List<UserModel> friends);
    }
    interface SignInView extends UserView {
        void onSignInView(SignInModel data);
    }

    /**
     * Combines the view marker with Callback, so one object can act as both a view and an
     * asynchronous result receiver.
     */
    interface CallbackView<T> extends UserView, Callback<T> {

    }
}
