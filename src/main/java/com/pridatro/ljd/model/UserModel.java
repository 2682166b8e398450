/*
 * Wraps an optional User together with ids, counters, flags and keyword maps. It offers null-safe
 * accessors that fall back to fixed defaults when no user is set. Most user reads check the user
 * field directly and return "", "0" or 0 when it is null, while getUser and isVip fall back to a
 * new empty User instead. Equality and hashing depend on the user alone, so the other fields never
 * affect set or map lookups.
 */
package com.pridatro.ljd.model;

import android.support.v4.util.ObjectsCompat;
import android.text.TextUtils;

import com.pridatro.ljd.entity.RCUser;
import com.pridatro.ljd.entity.User;

import java.util.ArrayList;
import java.util.Map;

public class UserModel {
    private int id;
    private int state;
    private boolean actionSender;
    private int shareCount;
    private User user;
    private RCUser rongCloudInfo;
    private String rongCloudUid;
    private ArrayList<Map<String, String>> ljdCommentKeyWord;
    private String postCount;

    public int getState() {
        return state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isActionSender() {
        return actionSender;
    }

    public void setActionSender(boolean actionSender) {
        this.actionSender = actionSender;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * Never returns null. With no user set, it builds a new User on every call and does not store
     * it, so edits made on the returned object, as setRemark does, are not kept.
     */
    public User getUser() {
        return user == null ? new User() : user;
    }

    /**
     * Only a member level of exactly 1 counts; any other level returns false.
     */
    public boolean isVip(){
        return getUser().getMemberLevel() == 1;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public RCUser getRongCloudInfo() {
        return rongCloudInfo;
    }

    public void setRongCloudInfo(RCUser rongCloudInfo) {
        this.rongCloudInfo = rongCloudInfo;
    }

    /**
     * Returns the uid as a decimal string, so uid 42 gives "42". With no user it returns "0", the
     * same text a uid of 0 would give.
     */
    public String getUserId() {
        return user == null ? "0" : String.valueOf(user.getUid());
    }

    public String getNickName() {
        return user == null ? "" : user.getNickName();
    }

    public String getRemark() {
        return user == null ? "" : user.getRemark();
    }

    public void setRemark(String remark) {
        getUser().setRemark(remark);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so the remark is used only when it has text. For
     * example, remark "" and nickname "abc" give "abc".
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(getRemark()) ? getNickName() : getRemark();
    }

    public String getAvatar() {
        return user == null ? "" : user.getAvatar();
    }

    public int getAge() {
        return user == null ? 0 : user.getAge();
    }

    public String getLetters() {
        return user == null ? "" : user.getUserGroup();
    }

    public String getRongCloudUid() {
        return rongCloudUid;
    }

    public void setRongCloudUid(String rongCloudUid) {
        this.rongCloudUid = rongCloudUid;
    }

    public ArrayList<Map<String, String>> getLjdCommentKeyWord() {
        return ljdCommentKeyWord;
    }

    public void setLjdCommentKeyWord(ArrayList<Map<String, String>> ljdCommentKeyWord) {
        this.ljdCommentKeyWord = ljdCommentKeyWord;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    /**
     * Does nothing when no user is set, so letters written before setUser are dropped and
     * getLetters keeps returning "".
     */
    public void setLetters(String letters) {
        if (user != null) {
            user.setUserGroup(letters);
        }
    }

    /**
     * Reads the id from rongCloudInfo, not from the rongCloudUid field. The two are stored
     * separately and may differ.
     */
    public String getRCid() {
        return rongCloudInfo == null ? "" : rongCloudInfo.getRongCloudUid();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserModel)) return false;
        UserModel model = (UserModel) o;
        // Only the user is compared, the same field hashCode uses. Because
        // ObjectsCompat.equals(null, null) is true, two models that both lack a user compare equal.
        return ObjectsCompat.equals(user, model.user);
    }

    /**
     * Matches equals by hashing only user. Replacing the user with setUser while the model is in a
     * hash-based set, or is a map key, changes its hash.
     */
    @Override
    public int hashCode() {
        return ObjectsCompat.hash(user);
    }


}
