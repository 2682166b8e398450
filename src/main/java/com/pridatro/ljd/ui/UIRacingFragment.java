/*
 * Runs a multiplayer shake-to-race screen. requestRoom gets a chat room id from the backend,
 * connectRoom joins that room, and every shake raises a local score and broadcasts this player's
 * RacingModel as JSON inside a TopicMessage. Incoming room messages go through dispatchMessage,
 * which merges the sender into the shared players list, re-sorts it by score and routes on the
 * command to the join, time-sync, lifecycle and refresh handlers. The player whose model reports
 * isGod runs the countdown, broadcasts the remaining seconds and announces start and game over,
 * and the other players copy its state. UIRacingHeader drives a horse animation in a WebView from
 * a background HandlerThread. Teardown runs once: from onPause when the activity is finishing,
 * otherwise from onDestroyView.
 */
package com.pridatro.ljd.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.math.MathUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.im.message.TopicMessage;
import com.pridatro.ljd.model.RacingModel;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.CommonRepertory;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.DrawableUtil;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.SensorManagerHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationInfo;
import io.rong.imkit.model.Event;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIRacingFragment extends DefaultFragment {

    /**
     * Opens the screen through DelegateFragmentActivity with the challenge id in the arguments
     * bundle; onCreate reads it back under the same key.
     */
    public static void launch(Activity activity, String challengeId) {
        Bundle bundle = new Bundle();
        bundle.putString("challengeId", challengeId);
        DelegateFragmentActivity.launch(activity, UIRacingFragment.class, bundle);
    }

    /**
     * Sent as the only query parameter of requestRoom.
     */
    private String challengeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to "0" when the key is absent; getArguments() is dereferenced directly, and
        // launch always supplies a bundle.
        challengeId = getArguments().getString("challengeId", "0");
        // Builds this device's player model from the stored account, with rep starting as the
        // user's uid; the account and its user are dereferenced without checks, so a logged-in
        // account is required.
        UserModel userModel = LJContextStorage.getInstance().getAccount();
        userModel.getUser().getPhone();
        selfRacingModel = new RacingModel();
        selfRacingModel.setUser(userModel.getUser());
        selfRacingModel.setRep(userModel.getUser().getUid());
    }


    @BindView(R.id.webView)
    QMUIWebView webView;
    Unbinder unbinder;

    @BindView(R.id.layer_game_view)
    ImageView gameView;


    @BindView(R.id.layer_game)
    FrameLayout layerGame;
    @BindView(R.id.layer_ui_user)
    FrameLayout layerUiUser;

    /**
     * Created by countDownTimer() on the god's device, cleared in onFinish and cancelled in
     * destroy.
     */
    CountDownTimer countDownTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.ui_racing, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When onPause already saw the activity finishing, it already ran header.destory() and
        // destroy(), so this branch keeps event unregistration and leaving the chat room to a
        // single pass.
        if (!finishing) {
            header.destory();
            destroy();
        }
        unbinder.unbind();
    }


    /**
     * The one mutable model for this device; each outgoing message serializes it after setting
     * cmd, state, score or rep, so its fields hold whatever was set for the last send.
     */
    RacingModel selfRacingModel;
    RacingSelfViewHolder mRacingSelfViewHolder;

    RacingAdpater adpater;

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.count_down_time)
    TextView countDownTime;




    @BindView(R.id.layer_ui_topbar)
    RelativeLayout layerUiTopbar;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.setting)
    ImageView setting;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        QMUIStatusBarHelper.translucent(getActivity());//透明状态栏

        // The self row is a separate holder outside the list; binding with -1 shows rank 0,
        // because bind adds one to the position, until this player appears in players.
        mRacingSelfViewHolder = RacingSelfViewHolder.of(view.findViewById(R.id.user_self));
        mRacingSelfViewHolder.bind(selfRacingModel, -1);

        adpater = new RacingAdpater();
        // The adapter is given the same players list that decodePlayer mutates, and the list is
        // redrawn through notifyDataSetChanged.
        adpater.setNewData(players);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adpater);
        initFragment();
    }

    @OnClick({R.id.close, R.id.setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                getActivity().finish();
                break;

            case R.id.setting:
                setting();
                break;
        }

    }

    /**
     * Shows the settings panel. The start button needs a whole number of seconds of at least 1,
     * stores it as the duration and calls startGame. Both listeners are set again each time the
     * panel opens, replacing the previous ones.
     */
    private void setting() {
        View settingView = findViewById(R.id.racing_setting);
        settingView.setVisibility(View.VISIBLE);
        EditText time = settingView.findViewById(R.id.setting_time_input);

        settingView.findViewById(R.id.setting_time_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long t = 0;
                try {
                    // For example, "30" gives a 30-second round, while "abc" or an empty field
                    // throws, is swallowed, and leaves t at 0, so the check below stops.
                    t = Integer.parseInt(time.getText().toString());
                } catch (Exception ignored){

                }
                if (t < 1){
                    LJApp.showToast("必须设置时间");
                    return;
                }

                settingView.setVisibility(View.GONE);
                selfRacingModel.setDuration(t);
                startGame();
            }
        });

        settingView.findViewById(R.id.setting_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Set in onPause; it makes updateUI return early and stops onDestroyView from running teardown
     * a second time.
     */
    private boolean finishing = false;

    @Override
    public void onPause() {
        finishing = getActivity().isFinishing();
        if (finishing) {
            // When the god leaves, it ends the round for everyone before teardown; gameOver checks
            // isGod again.
            if (selfRacingModel.isGod()) {
                gameOver();
            }
            header.destory();
            destroy();
        }
        super.onPause();
    }

    UIRacingHeader header;

    /**
     * Registers for EventBus events and wraps the WebView in UIRacingHeader. It wires the score
     * label as a tap alternative to shaking and hides the settings button until updateUI learns
     * the player's power. It then starts the room request and routes sensor shakes into shake().
     */
    protected void initFragment() {
        // Guarded so a repeated call does not register the same subscriber again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        header = UIRacingHeader.of((QMUIWebView) findViewById(R.id.webView));

        ((TextView) findViewById(R.id.value)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // state 2: game over
                if (selfRacingModel.getState() == RacingModel.STATE_GAME_OVER) {
                    LJApp.showToast("游戏结束");
                    return;
                }

                if (!selfRacingModel.isPlaying()) {
                    LJApp.showToast("未开始");
                    return;
                }
                shake();
            }
        });

        // Stays hidden until requestRoom sets power and calls updateUI.
        setting.setVisibility(View.GONE);


        requestRoom();

        mSensorManagerHelper = SensorManagerHelper.of(getActivity());
        mSensorManagerHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
            @Override
            public void onShake() {
                shake();
            }
        });


    }

    /**
     * Cancels the countdown, stops shake detection, unregisters events and conversation info, and
     * leaves the chat room; onPause and onDestroyView coordinate through finishing so this runs
     * once.
     */
    protected void destroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mSensorManagerHelper.stop();
        EventBus.getDefault().unregister(this);
        RongContext.getInstance().unregisterConversationInfo(mCurrentConversationInfo);
        RongIM.getInstance().quitChatRoom(mTargetId, null);
    }

    /**
     * 消息接受事件发过来的 Message 类
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Message message) {
        // Messages delivered through EventBus on the main thread take the same path as those from
        // the listener set in connectRoom.
        dispatchMessage(message);
    }

    public void onEventMainThread(Event.ConnectEvent event) {
    }

    /**
     * 连接状态改变事件
     */
    public void onEventMainThread(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (getActivity() == null) return;
        if (!isAdded()) {
            return;
        }
    }


    /**
     * Installs a receive listener that reposts each message for dispatchMessage, then joins the
     * chat room mTargetId and, on success, announces this player with a join command. It must run
     * after requestRoom has replaced mTargetId with the server's room id, because both the room
     * and the topic filter use it.
     */
    public void connectRoom() {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(final Message message, int i) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchMessage(message);
                    }
                });

                return true;
            }
        });

        RongIM.getInstance().joinChatRoom(mTargetId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Hops to the UI thread before changing selfRacingModel and sending the join
                // announcement.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // cmd 1: join
                        selfRacingModel.setCmd(RacingModel.CMD_JOIN);
                        sendMessage(selfRacingModel, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onSuccess(Message message) {
                                Applog.d("连接成功");
                                LJApp.showToast("连接成功");
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                LJApp.showToast("连接失败");
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LJApp.showToast("连接失败");
            }
        });
    }

    /**
     * Accepts only TopicMessage content whose topic equals mTargetId. It decodes the payload into
     * a RacingModel, merges it through decodePlayer, then branches on cmd. For example, a peer's
     * move arriving with score 7 replaces that peer's old entry, the list is re-sorted, and
     * handerUIMove redraws the list.
     */
    @SuppressLint("RestrictedApi")
    public void dispatchMessage(Message message) {
        MessageContent content = message.getContent();
        if (!(content instanceof TopicMessage)) {
            return;
        }
        TopicMessage TopicMessage = (TopicMessage) content;
        String topic = TopicMessage.getTopic();
        // Topic messages for any other id are ignored.
        if (!mTargetId.equals(topic)) {
            return;
        }
        String playload = TopicMessage.getPlayload();
        Gson gson = new Gson();
        final RacingModel racingModel = gson.fromJson(playload, RacingModel.class);
        // Every command, including time sync, refreshes the sender's entry in players, so a timer
        // tick from the god also updates the god's score and rank.
        decodePlayer(racingModel);

        switch (racingModel.getCmd()) {
            case RacingModel.CMD_JOIN: {
                // The god answers a join with an addressed reply; a mortal checks whether the join
                // is a reply meant for itself.
                if (selfRacingModel.isGod()) {
                    doRequestJoin(racingModel);
                } else if (selfRacingModel.isMortal()) {
                    doResponseJoin(racingModel);
                }

                post(new Runnable() {
                    @Override
                    public void run() {
                        update();
                    }
                });
                // After any join, this device rebroadcasts its own model as a user-sync so the
                // newcomer learns about every existing player. Receivers of a user-sync only
                // redraw and send nothing back, so the exchange does not loop.
                selfRacingModel.setCmd(RacingModel.CMD_GAME_SYNC_USER);
                sendMessage(selfRacingModel);
                break;
            }
            case RacingModel.CMD_EXT: {
                doRequestExit(racingModel);
                break;
            }

            case RacingModel.CMD_RANKING: {
                if (selfRacingModel.isGod()) {
                } else if (selfRacingModel.isMortal()) {
                }
                break;
            }
            case RacingModel.CMD_MOVE: {
                handerUIMove();
                break;
            }
            case RacingModel.CMD_GAME_LIFE: {
                post(new Runnable() {
                    @Override
                    public void run() {
                        handGameLife(racingModel);
                    }
                });

                break;
            }
            case RacingModel.CMD_GAME_SYNC_TIME: {
                // Only the god's remaining time counts; syncTime from other senders is ignored.
                if (racingModel.isGod()) {
                    selfRacingModel.setSyncTime(racingModel.getSyncTime());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            updateUI();
                        }
                    });
                }
                break;
            }
            case RacingModel.CMD_GAME_SYNC_USER: {
                post(new Runnable() {
                    @Override
                    public void run() {
                        update();
                    }
                });
                break;
            }
        }
    }

    public void sendMessage(RacingModel racingModel) {
        sendMessage(racingModel, null);
    }

    /**
     * Serializes the whole model to JSON and sends it as a TopicMessage into the chat room, whose
     * id is also the topic, with no push content or push data; callback may be null.
     */
    public void sendMessage(RacingModel racingModel, IRongCallback.ISendMessageCallback callback) {
        Gson gson = new Gson();
        String playload = gson.toJson(racingModel);
        Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
        String topicName = mTargetId;
        TopicMessage topicMessage = TopicMessage.obtain(playload);
        topicMessage.setTopic(topicName);
        String pushContent = null;
        String pushData = null;
        RongIMClient.getInstance().sendMessage(conversationType, topicName, topicMessage, pushContent, pushData, callback);
    }

    /**
     * Adds self if it is missing, then replaces the sender's entry by removing and re-adding it,
     * and re-sorts the list by descending score. Matching uses RacingModel's equals, so a decoded
     * copy replaces an old entry only when equals treats the two as the same player; otherwise it
     * is added as a new one.
     */
    public void decodePlayer(RacingModel racingModel) {
        if (!players.contains(selfRacingModel)) {
            players.add(selfRacingModel);
        }

        // false means this sender was not in the list yet.
        Boolean remove = players.remove(racingModel);
        players.add(racingModel);

        // Scores 3, 9, 5 become 9, 5, 3, and the adapter positions 0, 1, 2 then show ranks 1, 2,
        // 3.
        Collections.sort(players, new Comparator<RacingModel>() {
            @Override
            public int compare(RacingModel o1, RacingModel o2) {
                return o2.getScore() - o1.getScore();
            }
        });

        // A newly seen player changes the count in the title, so the header UI is refreshed here;
        // score changes alone are redrawn by handerUIMove.
        if (!remove) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateUI();
                }
            });
        }


    }

    /**
     * Resets the local shake count and score, broadcasts a start state and starts the countdown.
     * Receivers handle the start in handGameLife, which clears players and zeroes their counts;
     * countDownTimer returns early on a non-god device.
     */
    public void startGame() {

        // Registers conversation info for the room; destroy unregisters it.
        mCurrentConversationInfo = ConversationInfo.obtain(Conversation.ConversationType.CHATROOM, mTargetId);
        RongContext.getInstance().registerConversationInfo(mCurrentConversationInfo);

        value = 0;

        // cmd 5: game life, state 3: started
        selfRacingModel.setCmd(RacingModel.CMD_GAME_LIFE);
        selfRacingModel.setState(RacingModel.STATE_GAME_START);
        selfRacingModel.setScore(0);
        sendMessage(selfRacingModel, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                LJApp.showToast("开始游戏");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LJApp.showToast("开始游戏:失败");
            }
        });
        countDownTimer();
    }

    /**
     * A duration of 30 gives a 30000 ms timer ticking every 1000 ms. Each tick sends the remaining
     * whole seconds (integer division, so 12800 ms sends 12), which receivers store as syncTime
     * and show, and onFinish calls gameOver. Any running timer is cancelled first, so a restart
     * never leaves two timers broadcasting.
     */
    public void countDownTimer() {
        if (!selfRacingModel.isGod()) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 1000L literal makes the product a long before it is passed as milliseconds.
        countDownTimer = new CountDownTimer(selfRacingModel.getDuration() * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Checked on every tick, so once this device no longer reports isGod it sends no
                // more time updates.
                if (!selfRacingModel.isGod()) {
                    return;
                }

                // cmd 6: sync remaining time
                selfRacingModel.setCmd(RacingModel.CMD_GAME_SYNC_TIME);
                selfRacingModel.setSyncTime(millisUntilFinished / 1000);
                sendMessage(selfRacingModel);

                post(new Runnable() {
                    @Override
                    public void run() {
                        updateUI();
                    }
                });
            }

            @Override
            public void onFinish() {

                gameOver();
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * Applies a ranking reply only on a mortal device and only when the reply's rep equals this
     * device's req, copying the reported state.
     */
    public void doResponseRanking(RacingModel racingModel) {
        if (!selfRacingModel.isMortal()) {
            return;
        }
        if (selfRacingModel.getReq() != racingModel.getRep()) {
            return;
        }

        selfRacingModel.setState(racingModel.getState());


        List<RacingModel> rankingList = racingModel.getRankingList();
        if (rankingList == null) {
            return;
        }
        int rankCount = rankingList.size();

    }

    /**
     * The god replies to a join by sending its own model with rep set to the requester's req;
     * doResponseJoin on the requester matches on that pair.
     */
    public void doRequestJoin(RacingModel racingModel) {
        if (!selfRacingModel.isGod()) {
            return;
        }

        selfRacingModel.setCmd(RacingModel.CMD_JOIN);
        selfRacingModel.setRep(racingModel.getReq());
        sendMessage(selfRacingModel);


    }

    /**
     * A mortal adopts the god's state when a reply is addressed to it, so a player who joins late
     * learns whether a round is running.
     */
    public void doResponseJoin(RacingModel racingModel) {
        if (!selfRacingModel.isMortal()) {
            return;
        }
        if (selfRacingModel.getReq() != racingModel.getRep()) {
            return;
        }

        selfRacingModel.setState(racingModel.getState());


    }


    public void doRequestExit(RacingModel racingModel) {
        if (!selfRacingModel.isGod()) {
            return;
        }


    }

    /**
     * The god replies with a snapshot of players, addressed through rep to the requester's req.
     */
    public void doRequestRanking(RacingModel racingModel) {
        if (!selfRacingModel.isGod()) {
            return;
        }

        selfRacingModel.setCmd(RacingModel.CMD_RANKING);
        selfRacingModel.setRankingList(getRankingList());
        selfRacingModel.setRep(racingModel.getReq());
        sendMessage(selfRacingModel);
    }


    // deep copy of the players via a JSON round trip
    private List<RacingModel> getRankingList() {
        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the List<RacingModel> element type that erasure
        // would drop, so the elements come back as RacingModel.
        return gson.fromJson(gson.toJson(players), new TypeToken<List<RacingModel>>() {
        }.getType());
    }


    /**
     * Used only by the god: it broadcasts the over state with a ranking snapshot, and receivers
     * stop the horse in handGameLife. It is called when the countdown finishes and from onPause
     * when the god leaves.
     */
    public void gameOver() {
        if (!selfRacingModel.isGod()) {
            return;
        }

        // cmd 5: game life, state 2: stopped
        selfRacingModel.setCmd(RacingModel.CMD_GAME_LIFE);
        selfRacingModel.setState(RacingModel.STATE_GAME_OVER);
        selfRacingModel.setRankingList(getRankingList());
        sendMessage(selfRacingModel, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                LJApp.showToast("游戏结束");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LJApp.showToast("游戏结束:失败");
            }
        });

        value = 0;
    }


    public void doResponseGameOver() {
        if (selfRacingModel.isGod()) {
            return;
        }

    }

    /**
     * This device's shake count for the current round, copied into the score on each shake;
     * startGame, gameOver and a received start reset it.
     */
    public int value = 0;


    /**
     * Ignored unless the model reports playing. The label shows the count before the increment, so
     * after three accepted shakes value is 3 and the label reads 2. The score then takes the new
     * value, and the self row is rebound at this player's current index, which is re-sorted only
     * in decodePlayer. The move is then broadcast, the list is redrawn and the horse speeds up.
     */
    @SuppressLint("RestrictedApi")
    public void shake() {
        if (!selfRacingModel.isPlaying()) {
            return;
        }
        ((TextView) findViewById(R.id.value)).setText(String.valueOf(value));
        value++;


        // cmd 4: move
        selfRacingModel.setCmd(RacingModel.CMD_MOVE);
        selfRacingModel.setScore(value);
        mRacingSelfViewHolder.bind(selfRacingModel, players.indexOf(selfRacingModel));

        sendMessage(selfRacingModel);
        adpater.notifyDataSetChanged();
        header.shake();
    }

    /**
     * Redraws both the ranking list and the header widgets, as needed after joins and user-syncs.
     */
    public void update() {
        handerUIMove();
        updateUI();
    }


    /**
     * Returns once the activity is finishing, because the views are being torn down. Otherwise it
     * shows settings only for power 1, writes the player count to the title, rebinds the self row
     * at its rank, and shows the countdown only while syncTime is non-zero.
     */
    @SuppressLint("RestrictedApi")
    public void updateUI() {
        if (finishing) {
            return;
        }

        int rankCount = players.size();
        // power 1: room owner
        setting.setVisibility(selfRacingModel.getPower() == 1 ? View.VISIBLE : View.GONE);
        // An empty players list shows 1, counting this player before the first decodePlayer adds
        // the self model.
        title.setText(String.format("当前人数/%d人", rankCount == 0 ? 1 : rankCount));
        mRacingSelfViewHolder.bind(selfRacingModel, players.indexOf(selfRacingModel));

        countDownTime.setVisibility(selfRacingModel.getSyncTime() != 0 ? View.VISIBLE : View.GONE);
        countDownTime.setText(String.valueOf(selfRacingModel.getSyncTime()));
    }

    private ConversationInfo mCurrentConversationInfo;

    /**
     * A default room id that requestRoom replaces with the server's chatroomId; it is both the
     * room joined and the topic that dispatchMessage accepts.
     */
    private String mTargetId = "lj/topic/racing";

    /**
     * Every known player, including self, in descending score order after each decodePlayer. The
     * adapter renders it, and indexOf gives this player's zero-based rank.
     */
    private List<RacingModel> players = new ArrayList<>();

    /**
     * Posted so that the adapter is redrawn on the UI thread, wherever the triggering message was
     * handled.
     */
    public void handerUIMove() {
        post(new Runnable() {
            @Override
            public void run() {
                adpater.notifyDataSetChanged();
            }
        });
    }

    /**
     * Lifecycle messages count only when they come from the god, whose state is copied into self.
     * A start clears players so every score starts again from zero, and resets the local count. An
     * over hides the countdown and stops the horse.
     */
    public void handGameLife(RacingModel racingModel) {
        if (!racingModel.isGod()) {
            return;
        }
        selfRacingModel.setState(racingModel.getState());
        switch (racingModel.getState()) {
            case RacingModel.STATE_GAME_START: {
                LJApp.showToast("游戏开始");
                // Entries return as messages arrive, and the next decodePlayer re-adds self.
                players.clear();

                value = 0;
                selfRacingModel.setScore(0);

                handerUIMove();
                updateUI();
                break;
            }
            case RacingModel.STATE_GAME_OVER: {
                countDownTime.setVisibility(View.GONE);
                LJApp.showToast("游戏结束");
                header.stop();
                break;
            }
        }
    }

    /**
     * Calls the backend with challengeId on an IO thread and handles the reply on the main thread.
     * The reply must hold chatroomId, isRoomOwner and a numeric rankListSize. Any missing or
     * malformed field throws inside the try, shows a failure toast and skips connectRoom.
     */
    public void requestRoom() {
        Map<String, String> map = new HashMap<>();
        map.put("challengeId", challengeId);
        CommonRepertory.of()
                .get("api/v2/chatroom/join_or_quit", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<Map<String, String>>>() {
                    @Override
                    public void accept(LYResponse<Map<String, String>> lyResponse) throws Exception {
                        try {
                            Map<String, String> data = lyResponse.getData();
                            mTargetId = data.get("chatroomId");
                            // "true" gives power 1, which makes updateUI show the settings button;
                            // any other value, including a missing one, gives 0.
                            int isRoomOwner = Boolean.parseBoolean(data.get("isRoomOwner")) ? 1 : 0;
                            selfRacingModel.setPower(isRoomOwner);
                            selfRacingModel.setRankCount(Integer.parseInt(data.get("rankListSize")));
                            connectRoom();
                            updateUI();
                        } catch (Exception e) {
                            LJApp.showToast("连接失败");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Applog.e(throwable);
                        LJApp.showToast("连接失败");
                    }
                });

    }

    /**
     * Bridges the race to the horse page in a WebView. Its speed value stays within 0 to 100: each
     * shake adds 1, and a self-rescheduling message on the game thread halves it every second.
     * Every change posts window.game.horseSpeed(value) to the page on the main thread.
     */
    public static final class UIRacingHeader{

        public static UIRacingHeader of(QMUIWebView webView) {
            return new UIRacingHeader(webView);
        }

        public static UIRacingHeader of(ImageView gameView) {
            return new UIRacingHeader(gameView);
        }

        ImageView gameView;
        QMUIWebView webView;

        VelocityTracker tracker;
        int value = 0;
        public UIRacingHeader(ImageView gameView){
            this.gameView = gameView;
            initGameView();
        }

        HandlerThread handlerThread;
        Handler handler;
        Handler mainHandler;
        /**
         * Loads the page, starts the "game" HandlerThread and sends the first decay message at
         * once; each decay message schedules the next one, so the loop runs until destory quits
         * the looper.
         */
        public UIRacingHeader(QMUIWebView webView){
            this.webView = webView;
            initWebView();
            tracker = VelocityTracker.obtain();
            handlerThread = new HandlerThread("game");
            handlerThread.start();
            mainHandler = new Handler(Looper.getMainLooper());

            handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(android.os.Message msg) {
                    switch (msg.what){
                        case WHAT_SENILEFACTOR:{
                            // speed decays by half every tick
                            handler.sendEmptyMessageDelayed(WHAT_SENILEFACTOR, senilefactorMillis);
                            // Integer halving, for example 9, 4, 2, 1, 0 on successive ticks; the
                            // clamp keeps the value within 0 to 100.
                            value = MathUtils.clamp(value / 2, 0, 100);
                            handler.sendMessage(handler.obtainMessage(WHAT_UPDATE_SPEED));
                            break;
                        }
                        case WHAT_UPDATE_SPEED:{
                            // WebView calls are made on the main thread, so the script call is
                            // posted to mainHandler rather than run on the game thread.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl("javascript:window.game.horseSpeed("+value+")");
                                }
                            });
                            break;
                        }
                    }
                    // Returning false lets Handler.handleMessage run too; for this plain Handler
                    // it does nothing.
                    return false;
                }
            });

            handler.sendMessage(handler.obtainMessage(WHAT_SENILEFACTOR));
        }

        private void initWebView() {
            // Exposes this object to page scripts as "app", giving them the toast and screen
            // methods.
            webView.addJavascriptInterface(this, "app");
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
            // Both overrides load the requested URL in this same WebView and return true, so
            // navigation never leaves it.
            webView .setWebViewClient(new QMUIWebViewClient(false, false) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            });

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setAppCacheEnabled(true);
            settings.setAppCachePath(LJApp.getApplication().getDir("cache", Context.MODE_PRIVATE).getPath());

            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            // Loads the horse page bundled in the app assets.
            webView.loadUrl("file:///android_asset/horse/index.html");
        }

        public static final int WHAT_SENILEFACTOR = 1;
        public static final int WHAT_UPDATE_SPEED = 2;

        /**
         * The decay period in milliseconds; shake restarts the decay at half this delay.
         */
        public static final int senilefactorMillis = 1000;

        private void initGameView(){
        }

        /**
         * Adds one to the speed, capped at 100, and pushes it to the page at once. It then
         * replaces the pending decay with one due 500 ms later, so steady shaking keeps putting
         * off the halving. For example, shakes at 0 and 300 ms give speed 2, which halves to 1 at
         * 800 ms and then every 1000 ms.
         */
        public void shake(){

            value = MathUtils.clamp(value += 1, 0 , 100);
            handler.sendMessage(handler.obtainMessage(WHAT_UPDATE_SPEED));

            handler.removeMessages(WHAT_SENILEFACTOR);
            handler.sendEmptyMessageDelayed(WHAT_SENILEFACTOR, senilefactorMillis / 2);
        }

        /**
         * Sets the speed to zero, cancels the decay loop and pushes 0 to the page; the next shake
         * schedules a decay and restarts the loop.
         */
        public void stop() {
            value = 0;
            handler.removeMessages(WHAT_SENILEFACTOR);
            handler.sendMessage(handler.obtainMessage(WHAT_UPDATE_SPEED));
        }

        /**
         * Quits the game thread's looper, which drops its pending messages; any exception is
         * ignored.
         */
        public void destory() {
            try {
                handler.getLooper().quit();
            }catch (Exception ignore){}
        }

        @JavascriptInterface
        public void toast(String message){
            LJApp.showToast(message);
        }

        @JavascriptInterface
        public String screen(){
            int width = webView.getWidth();
            int height = webView.getMeasuredHeight();
            height = 360;
            return new Gson().toJson(new Size(width, height));
        }

    }

    /**
     * Gson serializes it through its two public fields for screen().
     */
    public static class Size{
        public int width;
        public int height;
        public Size(int width, int height){
            this.width = width;
            this.height = height;
        }
    }

    private void test() {

        if (selfRacingModel.getUser().getUid() == 79) {
            selfRacingModel.setPower(1);
        }
        selfRacingModel.setRankCount(20);
        updateUI();
        connectRoom();
    }

    SensorManagerHelper mSensorManagerHelper;


    /**
     * Uses the same row layout as the list, but draws rank, name and score in one fixed color with
     * no medal background, to mark this player.
     */
    public static class RacingSelfViewHolder extends RacingViewHolder {


        public static RacingSelfViewHolder of(View itemView) {
            return new RacingSelfViewHolder(itemView);
        }

        public RacingSelfViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(RacingModel racingModel, int position) {
            super.bind(racingModel, position);
            rank.setBackground(null);
            rank.setTextColor(0xFFF96204);
            name.setTextColor(0xFFF96204);
            score.setTextColor(0xFFF96204);

        }
    }

    /**
     * Looks up the rank, avatar, name and score views once in the constructor, so bind only sets
     * their content.
     */
    public static class RacingViewHolder extends BaseViewHolder {

        TextView rank;
        ImageView avatar;
        TextView name;
        TextView score;

        public RacingViewHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.rank);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            score = itemView.findViewById(R.id.score);
        }

        /**
         * Takes a zero-based position and shows it one-based. Ranks 1 to 3 get the first, second
         * or third icon with dark text, and other ranks get a plain white number. Colors and
         * backgrounds are set on every bind because holders are recycled; position 0, for example,
         * shows "1" on the first icon.
         */
        public void bind(RacingModel racingModel, int rank) {
            rank++;
            this.rank.setText(String.valueOf(rank));
            name.setText(racingModel.getNickName());
            score.setText(String.valueOf(racingModel.getScore()));

            name.setTextColor(0xFFFFFFFF);
            score.setTextColor(0xFFFFFFFF);

            switch (rank) {
                case 1:
                    this.rank.setBackgroundResource(R.mipmap.icon_activity_first);
                    this.rank.setTextColor(0xFF333333);
                    break;
                case 2:
                    DrawableUtil.tintDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.shape_circle), 0xFFC3C3C3);
                    this.rank.setBackgroundResource(R.mipmap.icon_activity_second);
                    this.rank.setTextColor(0xFF333333);
                    break;
                case 3:
                    DrawableUtil.tintDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.shape_circle), 0xFFC3C3C3);
                    this.rank.setBackgroundResource(R.mipmap.icon_activity_third);
                    this.rank.setTextColor(0xFF333333);
                    break;
                default:
                    this.rank.setBackground(null);
                    this.rank.setTextColor(0xFFFFFFFF);
                    break;
                }

            // Loads the avatar through Glide, with a color placeholder shown while it loads.
            GlideApp.with(itemView.getContext()).load(racingModel.getAvatar()).placeholder(R.color.color_placeholder).into(avatar);

        }
    }

    /**
     * Each row's rank is its adapter position, so the order left by decodePlayer's sort becomes
     * the displayed ranking after notifyDataSetChanged.
     */
    public static class RacingAdpater extends BaseQuickAdapter<RacingModel, RacingViewHolder> {

        public RacingAdpater() {
            super(R.layout.item_game_racing_user);
        }


        @Override
        protected void convert(RacingViewHolder helper, RacingModel item) {
            helper.bind(item, helper.getAdapterPosition());
        }
    }
}
