/*
 * Shows the settings screen for one chat. It is opened through launch with a conversation id and a
 * parcelable record, and the record's type letter selects the behaviour. onCreate reads the
 * arguments, onCreateView binds the views, and onViewCreated picks the conversation type, starts
 * one network fetch whose result fills the header through setinfobar, and sets the notification
 * and reminder icons from stored state. Clicks go to onViewClicked, which opens a detail screen,
 * toggles the conversation's notification status through RongIM, or asks for calendar permissions
 * before adding or removing daily calendar events.
 */
package com.pridatro.ljd.im.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.DemandDetailActivity;
import com.pridatro.ljd.activity.ServiceDetailActivity;
import com.pridatro.ljd.activity.TeamBattleDetailsActivity;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.model.ChatSureInfoBean;
import com.pridatro.ljd.model.DemandDetailBean;
import com.pridatro.ljd.model.GetRongIMUserData;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.ChallengeRepertory;
import com.pridatro.ljd.storage.LJSharedPreferences;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.CalendarReminderUtils;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.TimeUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationKey;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import okhttp3.Call;
import okhttp3.Response;

public class ChatSetingFragment extends DefaultFragment {

    /**
     * Conversation id passed to the RongIM calls and to the user lookup; for challenges it also
     * forms the reminder preference key.
     */
    private String targetId;
    /**
     * Set only in onViewCreated: GROUP for types "d" and "c", PRIVATE for "f". The notification
     * toggle reads it later.
     */
    private Conversation.ConversationType conversationType;
    /**
     * Record from the launch arguments; its type letter and integer key drive every branch, and
     * each branch returns early when the record or its type is null.
     */
    private   ChatSureInfoBean.DataBean mData;

    @BindView(R.id.massagev)
    ImageView massagev;
    @BindView(R.id.remind)
    ImageView remind;
    /**
     * Filled by getUserDataInfo and stays 0 until that response arrives; the "f" branch of
     * onViewClicked passes it to the user detail screen.
     */
    private int uid;

    /**
     * Arguments travel in a Bundle so the fragment can be recreated with them;
     * DelegateFragmentActivity hosts the class, and onCreate reads both keys back.
     */
    public static void launch(Context ctx, String targetId,ChatSureInfoBean.DataBean mData) {
        Bundle bundle=new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putParcelable("mData", mData);
        DelegateFragmentActivity.launch(ctx, ChatSetingFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, which holds when the fragment is started through
        // launch.
        Bundle bundle = getArguments();
        targetId = bundle.getString("targetId");
        mData= bundle.getParcelable("mData");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        topView.setTitle("聊天信息");

        // Without a record or type there is no key to fetch with, so the screen keeps only the
        // title and back button, and the notification icon is left as laid out.
        if (mData==null){
            return;
        }


        String type = mData.getType();
        if (type==null){
            return;
        }

        // Demand ("d"): the header is filled from the demand fetch and the reminder bar is shown.
        if (type.equals("d")){
            conversationType= Conversation.ConversationType.GROUP;
            getDemandDetail();

            remindbar.setVisibility(View.VISIBLE);

            // Reads the reminder flag with default false and writes the same value back, so the
            // key exists afterwards. When requestPersimmions later reads it with default true, a
            // key that was never set already holds false.
            boolean hasCalendar = LJSharedPreferences.getInstance().getBoolean("Calendar_"+mData.getKey(), false);
            if (hasCalendar){
                remind.setImageResource(R.mipmap.icon_publish_botton_hov);
                LJSharedPreferences.getInstance().edit().putBoolean("Calendar_"+mData.getKey(), true).apply();
            }else {
                remind.setImageResource(R.mipmap.icon_publish_botton);
                LJSharedPreferences.getInstance().edit().putBoolean("Calendar_"+mData.getKey(), false).apply();
            }



        }else if (type.equals("c")){
           // Challenge ("c") follows the same pattern, but the preference key uses targetId rather
           // than the record key.
           conversationType= Conversation.ConversationType.GROUP;
            getChallenge();

            boolean hasCalendar2 = LJSharedPreferences.getInstance().getBoolean("Calendar_"+targetId, false);
            if (hasCalendar2){
                remind.setImageResource(R.mipmap.icon_publish_botton_hov);
                LJSharedPreferences.getInstance().edit().putBoolean("Calendar_"+targetId, true).apply();
            }else {
                remind.setImageResource(R.mipmap.icon_publish_botton);
                LJSharedPreferences.getInstance().edit().putBoolean("Calendar_"+targetId, false).apply();
            }

            remindbar.setVisibility(View.VISIBLE);

        }else if (type.equals("f")){
            // Friend ("f"): a private chat whose header comes from the user lookup; the reminder
            // bar is not shown here.
            conversationType= Conversation.ConversationType.PRIVATE;
            getUserDataInfo();
        }

        // Sets the notification icon synchronously from RongIM's local cache. Value 0 shows the
        // highlighted icon, and any other value or a missing cache entry shows the plain one.
        ConversationKey conversationKey=ConversationKey.obtain(targetId,conversationType);
        Conversation.ConversationNotificationStatus conversationNotifyStatusFromCache = RongContext.getInstance().getConversationNotifyStatusFromCache(conversationKey);
        if (conversationNotifyStatusFromCache!=null){
            if (conversationNotifyStatusFromCache.getValue()==0){
                massagev.setImageResource(R.mipmap.icon_publish_botton_hov);
            }else {
                massagev.setImageResource(R.mipmap.icon_publish_botton);
            }
        }else {
            massagev.setImageResource(R.mipmap.icon_publish_botton);
        }

    }

    @BindView(R.id.top_view)
    QMUITopBar topView;
    @BindView(R.id.icon)
    QMUIRadiusImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.goforinfo)
    LinearLayout goforinfo;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.goforcomplaint)
    RelativeLayout goforcomplaint;
    @BindView(R.id.remindbar)
    RelativeLayout remindbar;

    /**
     * Kept from the demand fetch for the calendar toggle. It is null until the response succeeds;
     * while it is null the toggle only flips the flag and icon.
     */
    private DemandDetailBean.DataBean.DemandBean demandBean;
    /**
     * Same role for challenges; getChallengeStartDate and getChallengeEndDate read it and need it
     * non-null.
     */
    private Challenge challenge;

    /**
     * Called from network callbacks that may arrive after the view is gone, so it stops unless the
     * fragment is attached and the text views are still bound. A null or empty description shows a
     * default signature text, and image load exceptions are swallowed so the text stays.
     */
    private void setinfobar(String name1, String desc, String iconurl){
        if (!isAdded()||name==null||content==null){
            return;
        } else {
            name.setText(name1);
            if (desc==null||desc.equals("")){
                content.setText("这人很懒，还没想好签名...");
            }else {
                content.setText(desc);
            }
            try {
                GlideApp.with(getContext()).load(iconurl).centerCrop().placeholder(R.mipmap.icon_round_default).into(icon);
            }catch (Exception e){
            }
        }
    }
    /**
     * Fetches the demand by the record key with login headers. A null body shows a
     * connection-failure toast, and a msg other than "success" is shown as a toast.
     */
    private void getDemandDetail() {
        OkGo.<DemandDetailBean>get(Api.DEMAND_DETAIL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()))
                .params("demandId", mData.getKey())
                .execute(new BeanCallback<DemandDetailBean>(DemandDetailBean.class) {

                    @Override
                    public void onSuccess(DemandDetailBean demandBeans, Call call, Response response) {
                        if (demandBeans==null){
                            LJApp.showToast("网络连接失败");
                        }else {
                            if ("success".equals(demandBeans.getMsg())){
                                // Keeps the demand for reminders, then fills the header with its
                                // subject, its description and the publisher's avatar.
                                demandBean = demandBeans.getData().getDemand();
                                setinfobar(demandBean.getSubjectName(),demandBean.getDemandDesc(),demandBeans.getData().getPublisher().getUser().getAvatar());
                            } else {
                                LJApp.showToast(demandBeans.getMsg());
                            }

                        }
                    }
                });
    }
    /**
     * Loads on the io scheduler and delivers on the main thread so setinfobar can touch views; an
     * error from the stream shows a connection-failure toast.
     */
    private void getChallenge(){
        ChallengeRepertory.getInstance().getChallenge(Integer.valueOf(mData.getKey()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<Challenge>>() {
                    @Override
                    public void accept(LYResponse<Challenge> response) throws Exception {
                        if (response.isSuccess()) {
                            challenge = response.getData();
                            setinfobar(challenge.getName(),challenge.getMeleeDescription(),challenge.getCoverUrl());

                        } else {
                            LJApp.showToast(response.getMessage());
                        }
                    }
                }, throwable -> LJApp.showToast("网络连接失败"));
    }
    /**
     * Looks up the user behind targetId. Failures and null data are ignored silently, leaving the
     * header empty and uid at 0.
     */
    private void getUserDataInfo() {
        OkGo.<GetRongIMUserData>get(Api.GET_UID_USERDATA_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()))
                .params("rongCloudId", targetId)
                .execute(new BeanCallback<GetRongIMUserData>(GetRongIMUserData.class) {
                    @Override
                    public void onSuccess(GetRongIMUserData data, Call call, Response response) {
                        if (data!=null&&"success".equals(data.getMsg())){
                            GetRongIMUserData.DataBean uids = data.getData();
                            if (uids!=null) {
                                uid = uids.getUid();
                                setinfobar(uids.getNickName(),uids.getIntroduceMyself(),uids.getAvatar());
                            }

                        }


                    }
                });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here, before onViewCreated runs, makes the bound views usable there.
        View inflate = inflate(R.layout.fragment_chat_seting, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why late callbacks check massagev and name for
        // null.
        unbinder.unbind();
    }

    /**
     * All four bound views route here; the complaint row does nothing.
     */
    @OnClick({R.id.goforcomplaint, R.id.goforinfo,R.id.massagev,R.id.remind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goforcomplaint:
                break;
            case R.id.goforinfo:
                if (mData==null||mData.getType()==null){
                    return;
                }
                String type = mData.getType();
                // Types "d" and "s" put the key as a Long extra, "c" passes the int key directly,
                // and "f" uses the uid from the user lookup instead of the key.
                int key = mData.getKey();
                if (type.equals("d")){
                    Intent intent = new Intent(getContext(), DemandDetailActivity.class);
                    intent.putExtra("demandId", Long.valueOf(key));
                    startActivity(intent);
                }else if (type.equals("s")){
                    Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                    intent.putExtra("serviceId", Long.valueOf(key));
                    startActivity(intent);
                }else if (type.equals("c")){
                    TeamBattleDetailsActivity.launch(getActivity(), key);
                }else if (type.equals("f")){

                    try {
                        // Any exception from opening the user screen is ignored.
                        UIUserDetailFragment.launch(getContext(), "",uid );
                    }catch (Exception e){
                    }

                }
                break;
            case R.id.massagev:
                // The toggle runs only for private chats or for targetIds ending in "-c" or "-d";
                // otherwise the click does nothing. It asks RongIM for the current status instead
                // of relying on the cached icon.
                if (conversationType == Conversation.ConversationType.PRIVATE||targetId.endsWith("-c")||targetId.endsWith("-d")) {
                    RongIM.getInstance().getConversationNotificationStatus(conversationType, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                            if (massagev==null){
                                return;
                            }
                            Conversation.ConversationNotificationStatus status;
                            // NOTIFY flips to value 0 with the highlighted icon, and any other
                            // value flips to 1 with the plain icon. The icon changes before the
                            // set call, and a failed set shows only a toast, leaving the icon as
                            // changed.
                            if (conversationNotificationStatus.getValue() == Conversation.ConversationNotificationStatus.NOTIFY.getValue()) {
                                status = conversationNotificationStatus.setValue(0);
                                massagev.setImageResource(R.mipmap.icon_publish_botton_hov);
                            } else {
                                status = conversationNotificationStatus.setValue(1);
                                massagev.setImageResource(R.mipmap.icon_publish_botton);
                            }
                            RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                @Override
                                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    LJApp.showToast("设置失败");
                                }
                            });

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });

                }
                break;
            case R.id.remind:
                // Calendar writes need both calendar permissions; the toggle below runs only if
                // they are granted.
                requestPersimmions();
                break;
        }
    }
    private void requestPersimmions() {
        new RxPermissions(getActivity()).
                request( Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR)
                .subscribe(granted -> {
                    if (granted) {


                        if (mData==null){
                            return;
                        }
                        String type = mData.getType();
                        if (type==null){
                            return;
                        }

                        if (type.equals("d")){
                            // True means events were added earlier, so this click deletes them,
                            // passing the same title string (subject name plus key) that was used
                            // when inserting.
                            boolean hasCalendar = LJSharedPreferences.getInstance().getBoolean("Calendar_"+mData.getKey(), true);
                            if (hasCalendar){
                                //已经创建过提醒,此次为取消提醒
                                if (demandBean!=null){
                                    CalendarReminderUtils.deleteCalendarEvent(getContext(), demandBean.getSubjectName()+mData.getKey());
                                }

                                LJSharedPreferences.getInstance().edit().putBoolean("Calendar_"+mData.getKey(), false).apply();
                                remind.setImageResource(R.mipmap.icon_publish_botton);
                            }else{
                                //添加提醒
                                if (demandBean!=null){

                                    // Inserts timeDifference + 1 events at the demand start plus i
                                    // whole days (86,400,000 ms each), with an end argument of 0.
                                    // For example, timeDifference 2 gives events at start, start +
                                    // 1 day and start + 2 days. The flag and icon are set even
                                    // when demandBean is null and nothing was inserted.
                                    long timeDifference = TimeUtils.getTimeDifference2(demandBean.getStartDate(), demandBean.getDemandEndTime());
                                    for (int i = 0; i <=timeDifference ; i++) {
                                        CalendarReminderUtils.insertCalendarEvent(getContext(), demandBean.getSubjectName()+mData.getKey(), demandBean.getDemandDesc()==null?"来监督 : 任务":"来监督 : "+demandBean.getDemandDesc(), demandBean.getStartDate()+i*1000L*60*60*24, 0l);
                                    }
                                }
                                LJSharedPreferences.getInstance().edit().putBoolean("Calendar_"+mData.getKey(), true).apply();
                                remind.setImageResource(R.mipmap.icon_publish_botton_hov);
                            }
                        }else if (type.equals("c")){
                            // The challenge toggle mirrors the demand one, but it is keyed by
                            // targetId and its events are titled with the challenge name.
                            boolean hasCalendar2 = LJSharedPreferences.getInstance().getBoolean("Calendar_"+targetId, true);
                            if (hasCalendar2){
                                //已经创建过提醒,此次为取消提醒

                                if (challenge!=null){
                                    CalendarReminderUtils.deleteCalendarEvent(getContext(), challenge.getName());

                                }

                                LJSharedPreferences.getInstance().edit().putBoolean("Calendar_"+targetId, false).apply();
                                remind.setImageResource(R.mipmap.icon_publish_botton);

                            }else{
                                //添加提醒

                                if (challenge!=null){
                                    // Each day's event runs from the check-in start time to the
                                    // check-in end time of that day, both offset by i days from
                                    // the challenge start date.
                                    long timeDifference = TimeUtils.getTimeDifference2(getChallengeStartDate(), challenge.getEndDatetime());
                                    for (int i = 0; i <=timeDifference ; i++) {
                                        CalendarReminderUtils.insertCalendarEvent(getContext(), ""+challenge.getName(), challenge.getMeleeDescription()==null?"来监督 : 团战打卡":"来监督 : "+challenge.getMeleeDescription(), getChallengeStartDate()+i*1000L*60*60*24, getChallengeEndDate()+i*1000L*60*60*24);
                                    }

                                }


                                LJSharedPreferences.getInstance().edit().putBoolean("Calendar_"+targetId, true).apply();
                                remind.setImageResource(R.mipmap.icon_publish_botton_hov);

                            }
                        }



                    }
                });
    }
    /**
     * Adds the check-in start time to the challenge start date, reading the string's first four
     * characters as two-digit hours and minutes. For "0730": 7 h and 30 min give startDate +
     * 25,200,000 + 1,800,000 = startDate + 27,000,000 ms. A shorter string throws
     * StringIndexOutOfBoundsException, non-digits throw NumberFormatException, and a null string
     * throws NullPointerException.
     */
    private long getChallengeStartDate() {

        long startDate = challenge.getStartDate();
        String dakaStartTimeStr = challenge.getDakaStartTimeStr();


        String hourText = dakaStartTimeStr.substring(0, 2);
        String minuteText = dakaStartTimeStr.substring(2, 4);

        Integer hours = Integer.valueOf(hourText);

        Integer minutes = Integer.valueOf(minuteText);

        return  startDate+hours*1000*60*60+minutes*1000*60;

    }

    /**
     * Same arithmetic with the check-in end string, still counted from the start date, so "2130"
     * gives startDate + 77,400,000 ms.
     */
    private long getChallengeEndDate() {

        long startDate = challenge.getStartDate();
        String dakaEndTimeStr = challenge.getDakaEndTimeStr();


        String hourText = dakaEndTimeStr.substring(0, 2);
        String minuteText = dakaEndTimeStr.substring(2, 4);

        Integer hours = Integer.valueOf(hourText);

        Integer minutes = Integer.valueOf(minuteText);

        return  startDate+hours*1000*60*60+minutes*1000*60;

    }

}
