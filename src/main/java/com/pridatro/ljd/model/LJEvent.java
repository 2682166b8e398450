/*
 * Builds typed messages and posts them to the default EventBus so parts of the app can notify each
 * other without direct references. Each nested class extends the generic Event, which carries an
 * int cmd, a data payload and an extra object; static factories fill these fields, and send()
 * posts the instance. Because cmd values repeat across classes (1 appears in many of them),
 * subscribers tell events apart first by class and then by cmd. Factories only build events;
 * nothing is delivered until send() is called.
 */
package com.pridatro.ljd.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.entity.RCUser;
import com.pridatro.ljd.entity.UnreadMessageCount;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.service.LYPushMessageType;

import org.greenrobot.eventbus.EventBus;

public class LJEvent {

    /**
     * Private constructor: LJEvent serves only as a namespace for the nested event types.
     */
    private LJEvent() {
    }

    public static class Event<T> {
        public int cmd;
        protected T data;
        /**
         * Optional extra beside data; PayEvent puts its order info here, and JobEvent's
         * three-argument factory puts a status object here.
         */
        protected Object ext;

        public int getCmd() {
            return cmd;
        }

        public void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public T getData() {
            return data;
        }

        public void setData(final T data) {
            this.data = data;
        }

        public Object getExt() {
            return ext;
        }

        public void setExt(final Object ext) {
            this.ext = ext;
        }

        /**
         * Chainable form of setExt that returns this, e.g. PostEvent.obtion(1).ext(x).send().
         */
        public Event<T> ext(final Object ext) {
            this.ext = ext;
            return this;
        }

        /**
         * Delivery is chosen by the posted object's class, and posting the same instance twice
         * delivers it twice.
         */
        public void send() {
            EventBus.getDefault().post(this);
        }
    }

    /**
     * Extends the raw Event, so data and ext are plain Objects and subscribers must cast them.
     */
    public static class JobEvent extends Event {
        /**
         * 参与成功
         */
        public static final int CMD_COMMIT_SUCCESS = 1;
        public static final int CMD_JOB_STATE_PASS = 2;

        /**
         * The int jobId is autoboxed and stored as an Integer payload.
         */
        public static JobEvent obtion(final int cmd, final int jobId) {
            JobEvent event = new JobEvent();
            event.setData(jobId);
            event.setCmd(cmd);
            return event;
        }

        /**
         * Puts avatar in data and bid_status in ext, so subscribers read the two through different
         * getters.
         */
        public static JobEvent obtion(final int cmd,Object avatar,Object bid_status) {
            JobEvent event = new JobEvent();
            event.setData(avatar);
            event.setCmd(cmd);
            event.setExt(bid_status);
            return event;
        }
    }

    public static class ChallengeEvent extends Event {
        /**
         * 参与成功
         */
        public static final int CMD_JOINED = 1;
        /**
         * 打开邀请
         */
        public static final int CMD_INVITATION = 2;
        public static final int CMD_DAKA_STATE_CHANGE = 3;

        public static final int CMD_CHALLENGE_CUSTOM_COUNT = 4;

        public static ChallengeEvent obtion(final int cmd, final Challenge challenge) {
            ChallengeEvent event = new ChallengeEvent();
            event.setData(challenge);
            event.setCmd(cmd);
            return event;
        }
    }

    public static class DemandEvent extends Event {
        /**
         * 参与成功
         */
        public static final int CMD_JOINED = 1;

        public static DemandEvent obtion(final int cmd, final int id) {
            DemandEvent event = new DemandEvent();
            event.setData(id);
            event.setCmd(cmd);
            return event;
        }
    }

    public static class PauseEvent extends Event {
        public static final int CMD_VIDEO = 1;

        public static PauseEvent obtion(final int cmd) {
            PauseEvent event = new PauseEvent();
            event.setCmd(cmd);
            return event;
        }
    }

    public static class PayVipsEvent extends Event {
        public static final int CMD_PAYSC = 1;

        public static PayVipsEvent obtion(final int cmd) {
            PayVipsEvent event = new PayVipsEvent();
            event.setCmd(cmd);
            return event;
        }
    }

    public static class PayEvent extends Event {

        /**
         * Uses the order's type as cmd, the success flag boxed as data and the order itself as
         * ext. A null payOrderInfo throws a NullPointerException at getOrderType().
         */
        public static PayEvent obtion(final PayOrderInfo payOrderInfo, final boolean isSuccess) {
            PayEvent event = new PayEvent();
            event.setCmd(payOrderInfo.getOrderType());
            event.setData(isSuccess);
            event.ext(payOrderInfo);
            return event;
        }
    }

    public static class PostEvent extends  Event{
        public static final int CMD_ADD = 1;

        /**
         * 重新加载
         */
        @Deprecated
        public static final int CMD_NE = 2;

        public static final int CMD_SEND_DYNAMIC_IMAGE = 3;
        public static final int CMD_SEND_DYNAMIC_VIDEO = 4;
        public static final int CMD_POST_LIKE = 5;
        public static final int CMD_POST_UNLIKE = 6;

        public static final int CMD_POST_COMMENT = 7;


        public static PostEvent obtion(final int cmd) {
            PostEvent event = new PostEvent();
            event.setCmd(cmd);
            return event;
        }

        /**
         * Reuses the one-argument factory and then adds data, so both overloads set cmd the same
         * way.
         */
        public static PostEvent obtion(final int cmd, Object data) {
            PostEvent event = obtion(cmd);
            event.setData(data);
            return event;
        }
    }

    public static class NextEvent extends Event {
        public static final int CMD_NEXT = 1;
        /**
         * 重新加载
         */
        public static final int CMD_NE = 2;

        public static NextEvent obtion(final int cmd) {
            NextEvent event = new NextEvent();
            // Writes the public cmd field directly, which has the same effect as setCmd.
            event.cmd = cmd;
            return event;
        }
    }

    public static class FriendEvent extends Event {
        public static final int CMD_REMARK = 1;

        /**
         * Builds a minimal UserModel with fresh User and RCUser objects. Only the uid, remark and
         * cloud uid are filled in here, so subscribers receive just these three values.
         */
        public static FriendEvent obtionRemark(int uid,String rcUid,String remark) {
            UserModel fans = new UserModel();
            fans.setUser(new User());
            fans.setRongCloudInfo(new RCUser());
            int id = uid;
            fans.getUser().setUid(id);
            fans.getUser().setRemark(remark);
            fans.getRongCloudInfo().setRongCloudUid(rcUid);
            FriendEvent event = new FriendEvent();
            event.setCmd(CMD_REMARK);
            event.setData(fans);
            return event;
        }

        /**
         * True only for CMD_REMARK, which is the cmd obtionRemark sets.
         */
        public boolean isRemark() {
            return getCmd() == CMD_REMARK;
        }
    }

    public static class UserFollowEvent extends Event {
        public static final int CMD_FOLLOW = 1;
        public static final int CMD_UNFOLLOW = 2;

        /**
         * Private, so instances come only from follow or unfollow, which pins cmd to 1 or 2.
         */
        private static UserFollowEvent obtion(final int cmd, final UserModel user) {
            UserFollowEvent event = new UserFollowEvent();
            event.setCmd(cmd);
            event.setData(user);
            return event;
        }

        public static UserFollowEvent follow(final UserModel user) {
            return obtion(UserFollowEvent.CMD_FOLLOW, user);
        }

        public static UserFollowEvent unfollow(final UserModel user) {
            return obtion(UserFollowEvent.CMD_UNFOLLOW, user);
        }
    }

    public static class UserEvent extends Event {
        public static final int CMD_CHANGE = 1;

        public static UserEvent obtion(final int cmd) {
            UserEvent event = new UserEvent();
            event.setCmd(cmd);
            return event;
        }
    }

    public static class ActivityResultEvent extends Event {
        /**
         * Sets both the public data field declared below, which hides the inherited protected one,
         * and the inherited field through setData. As a result, getData() and the public field
         * return the same object.
         */
        public ActivityResultEvent(final int requestCode, final int resultCode, final Object data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
            setData(data);
        }

        /**
         * requestCode and resultCode are not copied into cmd, which stays 0 for this event.
         */
        public int requestCode;
        public int resultCode;
        public Object data;

        public static ActivityResultEvent of(final int requestCode, final int resultCode, final Object data) {
            return new ActivityResultEvent(requestCode, resultCode, data);
        }
    }

    public static class PushMessageEvent<T> extends Event<T> implements Parcelable {

        public PushMessageEvent() {
        }

        /**
         * Derives cmd from the message type's getValue(); a null pushMessageType throws a
         * NullPointerException after the event is created but before it is returned.
         */
        public static <T> PushMessageEvent obtion(final LYPushMessageType pushMessageType,final T data) {
            final PushMessageEvent event = new PushMessageEvent();
            event.setCmd(pushMessageType.getValue());
            event.setData(data);
            return event;
        }

        protected PushMessageEvent(Parcel in) {
        }

        /**
         * Required by the Parcelable contract: the platform calls createFromParcel to rebuild
         * instances and newArray to allocate arrays of them.
         */
        public static final Creator<PushMessageEvent> CREATOR = new Creator<PushMessageEvent>() {
            @Override
            public PushMessageEvent createFromParcel(Parcel in) {
                return new PushMessageEvent(in);
            }

            @Override
            public PushMessageEvent[] newArray(int size) {
                return new PushMessageEvent[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Typed with UnreadMessageCount, so getData() needs no cast, unlike the raw subclasses above.
     */
    public static class UnreadMessageCountEvent extends Event<UnreadMessageCount> {
        public static UnreadMessageCountEvent obtion(final UnreadMessageCount unreadMsg) {
            return new UnreadMessageCountEvent(unreadMsg);
        }

        /**
         * Private constructor that leaves cmd at 0; obtion is the only way to build one.
         */
        private UnreadMessageCountEvent(final UnreadMessageCount unreadMsg) {
            setData(unreadMsg);
        }
    }


}
