/*
 * Builds and shows a bottom-sheet share panel, and also offers static helpers that share straight
 * to friends or to the in-app feed. One static instance is set up through fluent calls (of or on,
 * attach, title, listener, visibilityDynamic) and then show(). show() can first fetch and cache
 * the friend list, after which showShareDialog inflates the sheet on the UI thread. A tap either
 * hands the attached object or the image URL to the Umeng ShareAction for one SHARE_MEDIA
 * platform, or posts EventBus events for the chosen friend. Closing the sheet, a finishing
 * Activity, or shareWeixinCircle and shareQQCircle all call off(), so the next setup starts from a
 * fresh instance.
 */
package com.pridatro.ljd.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.TeamDetailBean;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.repertory.UserRepertory;
import com.pridatro.ljd.ui.user.UIChoiceFriendFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.Utils;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShareDialog {
    /**
     * Shared by all callers, and the factory methods reuse it until off() clears it. Until then
     * its context, friend cache, title, listener and attached object carry over from one setup to
     * the next.
     */
    private static ShareDialog instance;
    /**
     * Image used by shareX, the two circle methods and the feed button. of(context, imgUrl) stores
     * the url2watermark form, not the raw URL.
     */
    private String shareImgUrl;
    private JSONObject jsonObject;
    private Context context;
    /**
     * Controls the whole parent row of the feed button, which is visible unless this is set to
     * false.
     */
    boolean mDynamicVisibility = true;
    /**
     * Friend list cached by loadFriends(). Null means it has not been fetched yet, and only its
     * first five entries reach the quick-pick row.
     */
    private List<UserModel> friendships;
    String title;

    /**
     * Creates the singleton with an empty image URL when none exists. An existing instance keeps
     * its own context and image.
     */
    public static ShareDialog on(Context context) {
        if (instance == null)
            instance = new ShareDialog(context, "");
        instance.loadFriends();
        return instance;
    }

    public static void off() {
        instance = null;
    }


    /**
     * Always overwrites the image with the watermarked URL, even on an existing instance. That
     * instance keeps the context it was created with until off() runs.
     */
    public static ShareDialog of(Context context, String imgUrl) {
        if (instance == null)
            instance = new ShareDialog(context, imgUrl);
        instance.shareImgUrl = Utils.url2watermark(imgUrl);
        return instance;
    }

    /**
     * Returns the current instance untouched, or a new one without an image. With no image, shareX
     * only shows a failure toast unless a UMWeb is attached.
     */
    public static ShareDialog of(Context context) {
        if (instance == null)
            instance = new ShareDialog(context, null);
        return instance;
    }

    /**
     * The attached object decides later behaviour: a UMWeb makes shareX send a link, and a
     * Challenge makes a friend tap post an invitation event.
     */
    public ShareDialog attach(Object object) {
        this.object = object;
        return this;
    }

    /**
     * Private, so instances come only from the static factories, which keep at most one alive.
     */
    private ShareDialog(Context context, String imgUrl) {
        this.context = context;
        this.shareImgUrl = imgUrl;
    }

    public ShareDialog visibilityDynamic(boolean visibilityDynamic) {
        mDynamicVisibility = visibilityDynamic;
        return this;
    }

    public ShareDialog title(String title) {
        this.title = title;
        return this;
    }

    /**
     * A missing context or a finishing Activity cannot host a dialog, so the singleton is dropped
     * instead of showing anything. Otherwise friends are loaded before the sheet appears.
     */
    public void show() {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            off();
            return;
        }
        show(true);
    }

    boolean loadFriends;

    /**
     * With loadFriends true, the dialog is built only after the friend list emits. If the list
     * emits nothing, the dialog appears without friends.
     */
    public void show(boolean loadFriends) {
        this.loadFriends = loadFriends;
        if (loadFriends) {
            // Whichever value arrives (true after a load, false from defaultIfEmpty), the sheet is
            // built through runOnUiThread because views may only be touched on the UI thread.
            loadFriends().defaultIfEmpty(false).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    LJApp.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null)
                                showShareDialog();
                        }
                    });
                }
            });
        } else LJApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context != null)
                    showShareDialog();
            }
        });
    }

    /**
     * Emits true once the friend list is cached. A list already cached skips the repository call
     * and is emitted straight away.
     */
    public Observable<Boolean> loadFriends() {
        return Observable.create(new ObservableOnSubscribe<List<UserModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserModel>> emitter) throws Exception {
                if (friendships != null) {
                    emitter.onNext(friendships);
                    emitter.onComplete();
                    return;
                }
                UserRepertory.getInstance().getFriendship().subscribe(new Consumer<List<UserModel>>() {
                    @Override
                    public void accept(List<UserModel> userModels) throws Exception {
                        // Sorts in place by share count, smallest first: counts 7, 2, 5 become 2,
                        // 5, 7, so the lowest counts fill the five visible cells.
                        Collections.sort(userModels, new Comparator<UserModel>() {
                            @Override
                            public int compare(UserModel o1, UserModel o2) {
                                return o1.getShareCount() - o2.getShareCount();
                            }
                        });
                        emitter.onNext(userModels);
                        emitter.onComplete();

                    }
                }, e -> {
                    // On a repository error the source completes without an item. flatMap then
                    // emits nothing and friendships stays null, so the next call fetches again.
                    e.printStackTrace();
                    emitter.onComplete();

                });
            }
        }).flatMap(new Function<List<UserModel>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(List<UserModel> userModels) throws Exception {
                // The cache is set only on a successful emission. Every later subscriber on this
                // instance reuses it until off() discards the instance.
                friendships = userModels;
                return Observable.just(true);
            }
        });

    }

    /**
     * Called after a friend tap; when set, it replaces the Challenge invitation path.
     */
    public interface OnShareListener {
        void onShare();
    }

    public OnShareListener listener;

    public ShareDialog listener(OnShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 分享微信朋友圈
     */
    public void shareWeixinCircle() {
        // Shares the image alone to SHARE_MEDIA.WEIXIN_CIRCLE without opening the sheet. The cast
        // requires an Activity context.
        if (context == null) return;
        UMImage image = new UMImage(context, shareImgUrl);
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image).setCallback(umShareListener)
                .share();
        // Releases the singleton right after starting the share. The callbacks still reach
        // umShareListener, which belongs to this instance.
        off();
    }

    /**
     * 分享QQ空间
     */
    public void shareQQCircle() {
        // Same flow as shareWeixinCircle, but the target is SHARE_MEDIA.QZONE.
        if (context == null) return;
        UMImage image = new UMImage(context, shareImgUrl);
        new ShareAction((Activity) context)
                .setPlatform(SHARE_MEDIA.QZONE)
                .withMedia(image).setCallback(umShareListener)
                .share();
        off();
    }

    /**
     * Inflates the sheet, fills the friend row from the cache, wires every button, and then pins
     * the window full width to the bottom.
     */
    private void showShareDialog() {
        final Dialog dialog = new QMUIBottomSheet(context);
        // Every way of closing the sheet ends here. The singleton is therefore released, and the
        // next factory call builds fresh state, including a new friend fetch.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                off();
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        if (!TextUtils.isEmpty(title))
            ((TextView) view.findViewById(R.id.title)).setText(title);

        LinearLayout friendshipsView = (LinearLayout) view.findViewById(R.id.friendships);
        // With no cached friends the whole row is hidden, including the more-friends cell.
        if (friendships == null || friendships.isEmpty()) {
            friendshipsView.setVisibility(View.GONE);
        } else {
            friendshipsView.setVisibility(View.VISIBLE);
            // At most five friends are shown: 8 cached gives 5 cells plus the more cell, and 3
            // cached gives 3 cells plus the more cell.
            int size = this.friendships.size() > 5 ? 5 : this.friendships.size();
            for (int i = 0; i < size; i++) {
                UserModel userModel = this.friendships.get(i);
                View frienship = LayoutInflater.from(context).inflate(R.layout.item_friends, friendshipsView, false);
                friendshipsView.addView(frienship);

                ImageView iv_avatar = (ImageView) frienship.findViewById(R.id.iv_avatar);
                TextView name = (TextView) frienship.findViewById(R.id.name);
                GlideApp.with(context).load(userModel.getAvatar()).placeholder(R.color.color_placeholder).into(iv_avatar);
                String nameStr = userModel.getDisplayName();
                if (nameStr != null) {
                    // Names longer than five characters are cut: a nine-character name shows its
                    // first five followed by "...". A null name leaves the layout's default text.
                    if (nameStr.length() > 5)
                        name.setText(nameStr.substring(0, 5) + "...");
                    else name.setText(nameStr);
                }
                frienship.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Wraps the tapped friend as the one-element selection list that the
                        // friend-picker result event carries.
                        List<UserModel> selects = Arrays.asList(userModel);
                        LJEvent.ActivityResultEvent event = LJEvent.ActivityResultEvent.of(UIChoiceFriendFragment.REQUEST_CODE, 0, selects);
                        // Removes any sticky event of this class first, so an earlier selection is
                        // not redelivered to later subscribers.
                        EventBus.getDefault().removeStickyEvent(event.getClass());
                        EventBus.getDefault().post(event);
                        // A listener takes precedence. Only without one does an attached Challenge
                        // produce an invitation, and object is then cleared so a second tap sends
                        // none.
                        if (listener != null) {
                            listener.onShare();
                        } else if (object instanceof Challenge) {
                            Challenge challenge = (Challenge) object;
                            EventBus.getDefault().post(LJEvent.ChallengeEvent.obtion(LJEvent.ChallengeEvent.CMD_INVITATION, challenge)
                                    .ext(selects));
                            object = null;
                        }
                        // Dismissing triggers off() through the dismiss listener. Exceptions
                        // thrown while dismissing are only logged.
                        LJApp.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
            // The trailing cell opens the full friend picker and closes the sheet.
            View moreFriends = LayoutInflater.from(context).inflate(R.layout.item_friends_more, friendshipsView, false);
            friendshipsView.addView(moreFriends);
            moreFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIChoiceFriendFragment.launch(context);
                    LJApp.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
        dialog.setContentView(view);
        dialog.show();
        // One handler serves all platform buttons and dismisses the sheet after each tap. The
        // exception is the feed button with an empty image URL, which returns early and leaves the
        // sheet open.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        shareX(SHARE_MEDIA.WEIXIN);
                        break;
                    case R.id.view_share_weixinfriend:
                        shareX(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case R.id.view_share_dynamic:
                        if (TextUtils.isEmpty(shareImgUrl)) {
                            LJApp.showToast("分享失败");
                            return;
                        }
                        // The feed post runs asynchronously through the static helper, so the
                        // sheet closes without waiting for the server.
                        ShareDialog.shareDynamic(shareImgUrl);
                        break;
                    case R.id.view_share_QQ:
                        shareX(SHARE_MEDIA.QQ);
                        break;
                    case R.id.view_share_QQ_space:
                        shareX(SHARE_MEDIA.QZONE);
                        break;
                    case R.id.view_share_weibo:
                        shareX(SHARE_MEDIA.SINA);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        };
        View view_share_dynamic = view.findViewById(R.id.view_share_dynamic);
        view_share_dynamic.setOnClickListener(onClickListener);
        view.findViewById(R.id.view_share_weixin).setOnClickListener(onClickListener);
        view.findViewById(R.id.view_share_weixinfriend).setOnClickListener(onClickListener);
        view.findViewById(R.id.view_share_QQ).setOnClickListener(onClickListener);
        view.findViewById(R.id.view_share_QQ_space).setOnClickListener(onClickListener);
        view.findViewById(R.id.view_share_weibo).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        ((ViewGroup) view_share_dynamic.getParent()).setVisibility(mDynamicVisibility ? View.VISIBLE : View.GONE);
        // Applied after show(). The decor padding is zeroed and the window is stretched to full
        // width and anchored at the bottom.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Requires context to be an Activity. An attached UMWeb is shared as a link; otherwise the
     * image is sent with itself as its thumbnail. Without an image URL only a failure toast
     * appears.
     */
    private void shareX(SHARE_MEDIA share_media) {
        Activity act = (Activity) context;
        if (object instanceof UMWeb) {
            UMWeb web = (UMWeb) object;
            ShareAction shareAction = new ShareAction(act)
                    .setPlatform(share_media)
                    .withMedia(web).setCallback(umShareListener);
            shareAction.share();
        } else {
            if (TextUtils.isEmpty(shareImgUrl)) {
                LJApp.showToast("分享失败");
                return;
            }
            UMImage image = new UMImage(act, shareImgUrl);
            image.setThumb(image);
            ShareAction shareAction = new ShareAction(act)
                    .setPlatform(share_media)
                    .withMedia(image).setCallback(umShareListener);
            shareAction.share();
        }
    }

    /**
     * Shows a toast only on result and on error; start and cancel are silent.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LJApp.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LJApp.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Set by attach() and read by shareX and by friend taps.
     */
    Object object;

    /**
     * 直接把挑战分享给选中的好友
     */
    public static void shareChallenge(List<UserModel> userModelList, Challenge challenge) {
        // Does nothing for a null or empty friend list or a null challenge. A false result shows
        // no toast.
        if (userModelList == null || userModelList.isEmpty() || challenge == null) {
            return;
        }
        UserPresenter.of().shareChallenge(userModelList, challenge)
                .observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        if (success)
                            LJApp.showToast("邀请成功");
                    }
                });
    }

    /**
     * 直接把挑战分享给选中的好友
     */
    public static void shareChallenge(List<UserModel> userModelList, TeamDetailBean.DataBean.LjdChallengeExtBean challengeExtBean) {
        if (userModelList == null || userModelList.isEmpty() || challengeExtBean == null) {
            return;
        }
        // Copies only id, name and melee description into a fresh Challenge, then delegates to the
        // Challenge overload.
        Challenge challenge = new Challenge();
        challenge.setId(challengeExtBean.getId());
        challenge.setName(challengeExtBean.getName());
        challenge.setMeleeDescription(challengeExtBean.getMeleeDescription());
        shareChallenge(userModelList, challenge);
    }

    /**
     * 直接分享到动态
     */
    public static void shareDynamic(String shareImgUrl) {
        if (TextUtils.isEmpty(shareImgUrl))
            return;
        List<String> imgList = new ArrayList<>();
        imgList.add(shareImgUrl);
        // Posts with login headers, empty text and pics as a JSON array holding the one URL.
        OkGo.post(Api.PUBLISH_DYNAMIC)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(LJApp.getContext()))
                .params("postText", "")
                .params("pics", new Gson().toJson(imgList))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean msg, Call call, Response response) {
                        // A null body ends silently, with no toast.
                        if (msg == null) return;
                        // Only a message exactly equal to "success" counts as success and
                        // broadcasts PostEvent.CMD_ADD. Any other message is shown to the user as
                        // it came from the server.
                        if ("success".equals(msg.getMsg())) {
                            EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
                            LJApp.showToast("分享成功");
                        } else
                            LJApp.showToast(msg.getMsg());
                    }
                });
    }

    /**
     * 直接分享邀请图片，邀请卡
     */
    public static void shareInviteImage(List<UserModel> userModelList, String imgUrl) {
        // Skipped when there are no recipients or no image URL. UserPresenter sends the image as a
        // message, and the success toast appears only on true.
        if (userModelList == null || userModelList.isEmpty() || TextUtils.isEmpty(imgUrl))
            return;
        UserPresenter.of().sendImageMessage(userModelList, imgUrl)
                .observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        if (success)
                            LJApp.showToast("邀请成功");
                    }
                });
    }
}
