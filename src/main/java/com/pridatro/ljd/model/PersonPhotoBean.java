/*
 * Models a Gson-read reply whose data part is a UserModel extended with three button flags, with
 * its user read as a UserBean that adds a visitor count. The @JsonAdapter on the data field routes
 * that field through Reader. Reader lets Gson fill DataBean by reflection, then reads the "user"
 * member again as a UserBean and stores it, which lets the getUser override cast. UserBean also
 * rewraps its inherited list as LjdChallengeChoujiangInfoBean copies on each read.
 */
package com.pridatro.ljd.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.pridatro.ljd.entity.ChallengeChoujiangInfo;
import com.pridatro.ljd.entity.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PersonPhotoBean {

    /**
     * The adapter applies only when Gson reads this field. A DataBean read on its own, or built
     * with new, skips Reader.
     */
    @JsonAdapter(DataBean.Reader.class)
    private DataBean data;
    private String msg;
    private NoticeBean notice;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    /**
     * Plain holder with no links between its values; flags are false and references null until
     * set.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        private int destType;
        private String destUrl;
        private boolean shouldJump;
        private boolean showCancelBtn;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDestAttach() {
            return destAttach;
        }

        public void setDestAttach(String destAttach) {
            this.destAttach = destAttach;
        }

        public int getDestType() {
            return destType;
        }

        public void setDestType(int destType) {
            this.destType = destType;
        }

        public String getDestUrl() {
            return destUrl;
        }

        public void setDestUrl(String destUrl) {
            this.destUrl = destUrl;
        }

        public boolean isShouldJump() {
            return shouldJump;
        }

        public void setShouldJump(boolean shouldJump) {
            this.shouldJump = shouldJump;
        }

        public boolean isShowCancelBtn() {
            return showCancelBtn;
        }

        public void setShowCancelBtn(boolean showCancelBtn) {
            this.showCancelBtn = showCancelBtn;
        }
    }

    /**
     * The UserModel payload plus the three button flags. It extends UserModel so that callers
     * that only need a UserModel can keep using getData().
     */
    public static class DataBean extends UserModel {

        /**
         * Each flag is false unless set, including when Gson finds no matching member.
         */
        private boolean showAddFriendBtn;
        private boolean showSayHelloBtn;
        private boolean showSendMsgBtn;

        /**
         * The user of a reply, which Reader has read as a UserBean.
         */
        @Override
        public UserBean getUser() {
            // Returns null or a UserBean. It throws ClassCastException if a plain User was stored,
            // for example through setUser.
            return (UserBean) super.getUser();
        }

        public boolean isShowAddFriendBtn() {
            return showAddFriendBtn;
        }

        public void setShowAddFriendBtn(boolean showAddFriendBtn) {
            this.showAddFriendBtn = showAddFriendBtn;
        }

        public boolean isShowSayHelloBtn() {
            return showSayHelloBtn;
        }

        public void setShowSayHelloBtn(boolean showSayHelloBtn) {
            this.showSayHelloBtn = showSayHelloBtn;
        }

        public boolean isShowSendMsgBtn() {
            return showSendMsgBtn;
        }

        public void setShowSendMsgBtn(boolean showSendMsgBtn) {
            this.showSendMsgBtn = showSendMsgBtn;
        }

        /**
         * Reads the user of a reply as a UserBean, as Gson would fill the inherited field as a
         * plain User and drop what only UserBean holds (visitorCount).
         */
        static class Reader implements JsonDeserializer<DataBean> {
            @Override
            public DataBean deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                // This call does not re-enter Reader, because the adapter is bound to the data
                // field and not to the DataBean class.
                DataBean data = context.deserialize(json, DataBean.class);
                // A missing "user" member gives null here and skips the second pass.
                JsonElement user = json.isJsonObject() ? json.getAsJsonObject().get("user") : null;
                if (data != null && user != null) {
                    // Replaces the first-pass user so visitorCount is kept; a JSON null user
                    // becomes null.
                    data.setUser(context.<UserBean>deserialize(user, UserBean.class));
                }
                return data;
            }
        }

        public static class UserBean extends User {

            /**
             * 0 when not set, the same as a stored 0.
             */
            private int visitorCount;

            public int getVisitorCount() {
                return visitorCount;
            }

            public void setVisitorCount(int visitorCount) {
                this.visitorCount = visitorCount;
            }

            /**
             * Raw List so that the override stays compatible with User's List of
             * ChallengeChoujiangInfo; the elements are LjdChallengeChoujiangInfoBean, which is
             * also a ChallengeChoujiangInfo. Returns a new list on each call, null when unset.
             */
            @SuppressWarnings({"rawtypes", "unchecked"})
            @Override
            public List getLjdChallengeChoujiangInfo() {
                List<ChallengeChoujiangInfo> infos = super.getLjdChallengeChoujiangInfo();
                if (infos == null) {
                    return null;
                }
                List<LjdChallengeChoujiangInfoBean> list = new ArrayList<>();
                for (ChallengeChoujiangInfo info : infos) {
                    // Null elements are skipped, so the result can be shorter. A stored list of a,
                    // null, b gives two beans, copies of a and b.
                    if (info == null) {
                        continue;
                    }
                    // Each bean is a new object with only choujiangResultCount and money copied.
                    // Adding to or removing from the result leaves the stored list as it was.
                    LjdChallengeChoujiangInfoBean bean = new LjdChallengeChoujiangInfoBean();
                    bean.setChoujiangResultCount(info.getChoujiangResultCount());
                    bean.setMoney(info.getMoney());
                    list.add(bean);
                }
                return list;
            }

            /**
             * Same fields as ChallengeChoujiangInfo: choujiangResultCount and money.
             */
            public static class LjdChallengeChoujiangInfoBean extends ChallengeChoujiangInfo {
            }
        }
    }
}
