/*
 * Process-wide presenter that reacts to app events. A push message of type USER_LOGIN_OR_REG adds
 * the user's nickname as a scrolling danmaku item in a shared float window. A challenge invitation
 * event shares the challenge with the attached users through UserPresenter. Leaving the foreground
 * while step counting is active dismisses that float window. The single instance registers itself
 * on the default EventBus and as a LJApp foreground listener when getInstance first builds it, so
 * nothing is received before that first call. FLOAT_WINDOW_TIPS is the one window key shared by
 * creation, play-end dismissal and background dismissal.
 */
package com.pridatro.ljd.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pridatro.ljd.BuildConfig;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.service.LYPushMessage;
import com.pridatro.ljd.service.LYPushMessageType;
import com.pridatro.ljd.storage.LJCountStepStorage;
import com.pridatro.ljd.ui.nearby.UIRoadMapFragment;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.ViewHelper;
import com.pridatro.ljd.widget.danmaku.DanmakuItem;
import com.pridatro.ljd.widget.danmaku.DanmakuView;
import com.pridatro.ljd.widget.danmaku.IDanmakuItem;
import com.pridatro.ljd.widget.floatwindow.FloatWindowManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GlobalPresenter extends Presenter implements LJApp.LJAppForegroundListener {

    private static GlobalPresenter instance;

    /**
     * Registration happens here, so the subscriber methods and the foreground callback only fire
     * once getInstance has created the instance.
     */
    private GlobalPresenter() {
        LJApp.of().addLJAppForegroundListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Schedules three calls to handUserLoginOrReg on the UI thread after a 3 * 1000 delay, with
     * generated users whose nicknames end in .0, .1 and .2, to drive the danmaku float window.
     */
    private void test() {
        LJApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LJApp.showToast("插入");
                for (int i = 0; i < 3; i++) {
                    User user = new User();
                    user.setNickName("张三." + i);
                    handUserLoginOrReg(user);
                }
            }
        }, 3 * 1000);
    }

    /**
     * 安排只有开发设备才能操作的逻辑
     */
    public void development() {
        // Runs only on builds where IS_DEVELOPMENT_DEVICE is true, and then only with a current
        // activity that is not finishing.
        if (!BuildConfig.IS_DEVELOPMENT_DEVICE) return;
        Context context = LJApp.of().currentActivity();
        if (context == null) return;
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
        }
        // The debug layout is inflated against the content frame without attaching, then added
        // explicitly so it overlays the existing content; each call adds another copy.
        final FrameLayout parentLayout = ((Activity) context).findViewById(android.R.id.content);
        View view = LayoutInflater.from(context).inflate(R.layout.ui_debug, parentLayout, false);
        parentLayout.addView(view);
        View debug = view.findViewById(R.id.debug);
        debug.setClickable(true);
        //调试界面
        debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the debug view opens the road map screen from the captured context.
                UIRoadMapFragment.launch(context);
            }
        });
    }

    /**
     * Lazily creates the shared instance on first call; creation also performs the EventBus and
     * foreground registrations in the constructor.
     */
    public static GlobalPresenter getInstance() {
        if (instance == null) {
            synchronized (GlobalPresenter.class) {
                instance = new GlobalPresenter();
            }
        }
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.PushMessageEvent event) {
        // Only USER_LOGIN_OR_REG is acted on; every other type leaves the switch without effect.
        LYPushMessageType type = LYPushMessageType.valueOf(event.cmd);
        switch (type) {
            case USER_LOGIN_OR_REG:
                // The payload must be an LYPushMessage whose own data is a User, which the cast
                // inside the runnable assumes.
                if (event.getData() instanceof LYPushMessage) {
                    final LYPushMessage message = (LYPushMessage) event.getData();
                    LJApp.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handUserLoginOrReg(((User) message.getData()));
                        }
                    });
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.ChallengeEvent event) {
        // Only invitation commands are handled: data is taken as the Challenge and ext as the
        // invited users, and a failing cast is caught and logged below.
        if (event.getCmd() == LJEvent.ChallengeEvent.CMD_INVITATION) {
            try {
                Challenge challenge = ((Challenge) event.getData());
                List<UserModel> users = ((List<UserModel>) event.getExt());
                // The success toast appears only when the emitted Boolean is true; stream errors
                // are logged instead.
                UserPresenter.of()
                        .shareChallenge(users, challenge)
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    LJApp.showToast("邀请成功");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Applog.e(throwable);
                            }
                        });
            } catch (Exception e) {
                Applog.e(e);
            }
        }
    }

    /**
     * Adds one danmaku item for the user to the shared tips float window, creating that window
     * first if the manager holds none under FLOAT_WINDOW_TIPS.
     */
    public void handUserLoginOrReg(final User user) {
        // Uses the main activity, not the current one, and does nothing if it is missing or
        // finishing, or while the float-window permission request is still pending.
        Context context = LJApp.of().mainActivity();
        if (context == null) return;
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
        }
        if (FloatWindowManager.getInstance().isApplyPermissioning())
            return;

        View floatView = FloatWindowManager.getInstance().getFloatView(FLOAT_WINDOW_TIPS);
        if (floatView == null) {
            // Inflated with a null parent because the view is handed to the float window manager,
            // which shows it or applies for the permission first.
            floatView = LayoutInflater.from(context).inflate(R.layout.float_tips, null);
            FloatWindowManager.getInstance().applyOrShowFloatWindow(context, FLOAT_WINDOW_TIPS, floatView);
        }

        try {
            // Any failure in this block, including a missing danmakuView, is printed and the item
            // is dropped.
            ViewHelper.makeMeasureSpec(floatView);
            DanmakuView danmakuView = floatView.findViewById(R.id.danmakuView);
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            // The item spans the screen width in pixels, and its id is the user's uid so a tap can
            // open that user's detail screen.
            DanmakuItem item = new DanmakuItem(context, user.getNickName(), widthPixels);
            item.setId(user.getUid());
            danmakuView.addItem(item);

            // Both listeners are replaced on every call; the click listener opens the uid of the
            // tapped item.
            danmakuView.setOnItemClickListener(new DanmakuView.OnItemClickListener() {
                @Override
                public boolean onItemClick(IDanmakuItem item) {
                    UIUserDetailFragment.launch(context, "", item.getId());
                    return true;
                }
            });
            // When the danmaku view reports that playback ended, the tips float window is
            // dismissed.
            danmakuView.setOnDanmakuListener(new DanmakuView.OnDanmakuListener() {
                @Override
                public void onPlayEnd() {
                    FloatWindowManager.getInstance().dismiss(FLOAT_WINDOW_TIPS);
                }
            });

            danmakuView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Key under which FloatWindowManager stores the tips window.
     */
    public static final String FLOAT_WINDOW_TIPS = "float_tips";

    @Override
    public void onForegroundeListener(boolean isForeground) {
        // Dismisses the tips window on going to the background only while step counting is active;
        // otherwise the window is left for its play-end dismissal.
        if (LJCountStepStorage.getInstance().isSteping()) {
            if (!isForeground) {
                FloatWindowManager.getInstance().dismiss(GlobalPresenter.FLOAT_WINDOW_TIPS);
            }
        }
    }

    public static int count = 1;
}
