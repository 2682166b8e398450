/*
 * Shows one challenge's details page, fetched by id, and lets the user join it, open its group
 * chat or share it. The id travels as a string fragment argument; getChallenge loads the
 * challenge, keeps it in a field and has renderUI fill the inflated layout and wire its buttons.
 * Two seconds after each successful render, loadShareUrl builds a share image from screenshots and
 * the server's QR code, uploads it and caches the resulting URL for share(). EventBus handlers for
 * join, VIP payment and challenge payment events refetch the challenge so the page redraws, and a
 * sticky friend-picker result sends the challenge to the chosen friends.
 */
package com.pridatro.ljd.ui.challenge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.AllGroupMembersActivity;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.adapter.UserHeadPortraintBigAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.entity.OrderTypeEnum;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.model.RongyunBean;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.ChallengePresenter;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.repertory.ChallengeRepertory;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.AVVideoPlayerActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.user.UIChoiceFriendFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.BitmapUtil;
import com.pridatro.ljd.utils.ChatUtils;
import com.pridatro.ljd.utils.Download;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.MD5;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.ChallengeDoubleWindow;
import com.pridatro.ljd.widget.ShareDialog;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UIChallengeDetailsFragment extends BaseFragment {

    /**
     * Root of the inflated layout, set in onCreateView. renderUI receives it through
     * getChallenge's callback, and the screenshot steps of loadShareUrl look up their views inside
     * it.
     */
    private View view;
    /**
     * The challenge id kept as the string passed to launch. It is parsed to an int for each fetch
     * and for the member-list intent, and compared as a string against payment order data.
     */
    private String challengeId;
    /**
     * The most recently fetched challenge; it is null until the first successful response. share,
     * joinChallenge and the friend-share handler all read it.
     */
    private Challenge mTeamDetailBeanData;

    /**
     * Cached result of loadShareUrl. Once set, later calls hand it straight to their callback
     * instead of rebuilding and uploading the image.
     */
    private String shareUrl;
    /**
     * Kept after joinChallenge opens the dialog, so a VIP payment event can switch that open
     * dialog to its VIP state.
     */
    private ChallengeDoubleWindow challengeDoubleWindow;
    /**
     * Button state from the latest render; -1 until the first render. The join button's listener
     * reads this field when tapped, so a re-render after a refresh changes what a tap does without
     * replacing the listener.
     */
    int mBtnType = -1;
    /**
     * Daily check-in window in the server's compact string form, for example "0630". renderUI
     * stores it, and getRongyunInfo reuses it when it saves the group locally.
     */
    private String dakaStartTime;
    private String dakaEndTime;

    /**
     * Entry point: packs the id into the arguments bundle under "challengeId" and lets
     * DelegateFragmentActivity host this fragment.
     */
    public static void launch(Context context, String challengeId) {
        Bundle args = new Bundle();
        args.putString("challengeId", challengeId);
        DelegateFragmentActivity.launch(context, UIChallengeDetailsFragment.class, args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch starts here, before onCreateView has run. Its result reaches the screen
        // through the view field once the response arrives on the main thread.
        challengeId = getArguments().getString("challengeId");

        try {
            // A non-numeric or missing id makes Integer.valueOf throw. The exception is caught and
            // logged, so no request is made and the layout keeps its default contents.
            getChallenge(getContext(), Integer.valueOf(challengeId));
        } catch (Exception e) {
            Applog.e(e);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.ui_team_battle_details, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Light status-bar mode gives dark status icons over the page's light top area.
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }

    /**
     * If no challenge has loaded yet, shows a failure toast. Otherwise it gets the share URL,
     * which is cached or built on demand, and opens the share sheet with it.
     */
    private void share() {
        if (mTeamDetailBeanData == null) {
            LJApp.showToast("分享失败！");
            return;
        }

        loadShareUrl(mTeamDetailBeanData, new Callback<String>() {
            @Override
            public void callback(String shareUrl) {
                // Set before the sheet appears, so that a friend-picker result posted from that
                // sheet is accepted by the sticky ActivityResultEvent handler.
                sharing = true;
                ShareDialog.of(UIChallengeDetailsFragment.this.getContext(), shareUrl).attach(mTeamDetailBeanData).show();
            }
        });
    }

    /**
     * Wraps the callback-based Download helper in an Observable that emits exactly one value: the
     * local file path on success, or "" on failure. The file goes into the app cache directory,
     * named by the MD5 of the URL, so the same URL always maps to the same file name. Progress
     * callbacks are ignored.
     */
    private Observable<String> downloadQRCode(String imgUrl) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {

                Download.newInstance()
                        .setOnDownloadListener(new Download.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(String path) {
                                e.onNext(path);
                                e.onComplete();
                            }

                            @Override
                            public void onDownloading(int progress) {

                            }

                            @Override
                            public void onDownloadFailed(String filePath) {
                                e.onNext("");
                                e.onComplete();
                            }

                        }).download(imgUrl, LJApp.of().getCacheFile().getPath(), MD5.encrypt(imgUrl, true));
            }
        });
    }

    /**
     * Builds the share image as a chain of steps. It gets the QR image URL, downloads and decodes
     * it, stacks a screenshot of the content view above the scaled QR code, then stacks a
     * screenshot of the top bar above that. The result is uploaded and the URL is cached. View
     * captures run on the main thread; bitmap work and the upload run on io.
     */
    private void loadShareUrl(Challenge tdb, final Callback<String> callback) {
        // A cached URL short-circuits the whole pipeline. A null callback is allowed, which is how
        // getChallenge preloads the URL without showing anything.
        if (!TextUtils.isEmpty(shareUrl)) {
            if (null != callback) {
                callback.callback(shareUrl);
            }
            return;
        }

        // 1, 从服务器获取二维码图片, 并保存在本地
        // 2, 将二维码图片合成到模板图片
        // 3, 模板图片生成二维码图片文件
        // 4, 图片上传到七牛获取外链
        ChallengeRepertory.getInstance()
                .getChallengeShare(tdb.getId())
                .flatMap(new Function<LYResponse, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(LYResponse LYResponse) throws Exception {
                        // The share response's data is turned into the QR image URL through
                        // toString.
                        return Observable.just(LYResponse.getData().toString());
                    }
                })
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String url) throws Exception {
                        return downloadQRCode(url);
                    }
                })
                .flatMap(new Function<String, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(String path) throws Exception {
                        // Decodes the downloaded file into the QR bitmap.
                        return Observable.just(BitmapFactory.decodeFile(path));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Bitmap, ObservableSource<Pair<Bitmap, Bitmap>>>() {
                    @Override
                    public ObservableSource<Pair<Bitmap, Bitmap>> apply(final Bitmap qrBmp) throws Exception {

                        // The full content area is captured first. Its width sets the width of the
                        // final image.
                        final View topbar = view.findViewById(R.id.content);

                        return CommonPresenter.getInstance()
                                .view2image(topbar)
                                .flatMap(new Function<Bitmap, ObservableSource<Pair<Bitmap, Bitmap>>>() {
                                    @Override
                                    public ObservableSource<Pair<Bitmap, Bitmap>> apply(Bitmap topbarBmp) throws Exception {
                                        return Observable.just(new Pair(topbarBmp, qrBmp));
                                    }
                                });
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Pair<Bitmap, Bitmap>, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(Pair<Bitmap, Bitmap> pair) throws Exception {
                        Bitmap topbarBmp = pair.first;
                        Bitmap qrBmp = pair.second;

                        // 按截图宽度等比例缩放二维码图片
                        float w = qrBmp.getWidth();
                        float h = qrBmp.getHeight();
                        int fw = topbarBmp.getWidth();
                        // Keeps the QR code's aspect ratio at the screenshot's width. For example,
                        // a 300x300 QR code with a 1080-pixel-wide screenshot gives nh = 300 / 300
                        // * 1080 = 1080. If the result truncates to 0, fw is used instead, which
                        // makes the QR code square.
                        int nh = (int) ((double) h * 1.0 / w * fw);
                        nh = (nh == 0 ? fw : nh);
                        if (null != qrBmp) {
                            qrBmp = BitmapUtil.scaleImageTo(qrBmp, fw, nh);
                        }

                        // The canvas is as wide as the screenshot and as tall as the screenshot
                        // plus the scaled QR code. RGB_565 stores each pixel in 2 bytes with no
                        // alpha channel, so the composite is opaque.
                        Bitmap img = Bitmap.createBitmap(fw, topbarBmp.getHeight() + (null == qrBmp ? 0 : qrBmp.getHeight()), Bitmap.Config.RGB_565);
                        Canvas cv = new Canvas(img);
                        cv.drawBitmap(topbarBmp, 0, 0, null);
                        if (null != qrBmp) {
                            // Draws the QR code directly below the screenshot, starting at the
                            // screenshot's height.
                            cv.drawBitmap(qrBmp, 0, topbarBmp.getHeight(), null);
                        }

                        return Observable.just(img);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Bitmap, ObservableSource<Pair<Bitmap, Bitmap>>>() {
                    @Override
                    public ObservableSource<Pair<Bitmap, Bitmap>> apply(final Bitmap bmp) throws Exception {

                        // 截图之前先把返回, 分享 隐藏
                        View ll = view.findViewById(R.id.team_back_ll);
                        ll.setVisibility(View.INVISIBLE);
                        View ll1 = view.findViewById(R.id.team_share);
                        ll1.setVisibility(View.INVISIBLE);

                        // 上下结构会遮挡图片, 只截最上层的
                        final View topbar = view.findViewById(R.id.topbar);
                        return CommonPresenter.getInstance().view2image(topbar).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<Bitmap, ObservableSource<Pair<Bitmap, Bitmap>>>() {
                            @Override
                            public ObservableSource<Pair<Bitmap, Bitmap>> apply(Bitmap bitmap) throws Exception {
                                return Observable.just(new Pair(bitmap, bmp));
                            }
                        });
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Pair<Bitmap, Bitmap>, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(Pair<Bitmap, Bitmap> pair) throws Exception {
                        Bitmap bmp1 = pair.first;
                        Bitmap bmp2 = pair.second;

                        // The final canvas takes the top bar's width and adds the two heights. The
                        // top bar is drawn at y 0 and the earlier composite is drawn at the top
                        // bar's height.
                        Bitmap img = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight() + bmp2.getHeight(), Bitmap.Config.RGB_565);
                        Canvas cv = new Canvas(img);
                        cv.drawBitmap(bmp1, 0, 0, null);
                        cv.drawBitmap(bmp2, 0, bmp1.getHeight(), null);

                        return Observable.just(img);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(Bitmap bitmap) throws Exception {
                        // 完成之后显示右上角的两个按钮
                        View ll = view.findViewById(R.id.team_back_ll);
                        ll.setVisibility(View.VISIBLE);
                        View ll1 = view.findViewById(R.id.team_share);
                        ll1.setVisibility(View.VISIBLE);
                        return Observable.just(bitmap);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Bitmap, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Bitmap bitmap) throws Exception {
                        // Uploads the final bitmap through CommonPresenter and emits the hosted
                        // URL.
                        return CommonPresenter.getInstance().bitmap2qiniu(bitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        // Caches the URL for later shares, then hands it to the callback if there
                        // is one. Errors anywhere in the chain are only logged, and the callback
                        // is not called.
                        shareUrl = url;
                        if (null != callback) {
                            callback.callback(shareUrl);
                        }
                        Applog.d("shareUrl:" + shareUrl);
                    }
                }, e -> Applog.e(e));
    }

    /**
     * Fills every part of the layout from one challenge and sets its click listeners. It can run
     * more than once, because event handlers refetch the challenge, so each step replaces what is
     * on screen rather than adding to it.
     */
    private void renderUI(Challenge tdb, View view) {

        // Skips rendering when the response arrives after the fragment has left its activity.
        if (getActivity() == null || !isAdded())
            return;

        LinearLayout back_ll = (LinearLayout) view.findViewById(R.id.team_back_ll);
        back_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ImageView mShareTeam = (ImageView) view.findViewById(R.id.team_share);
        mShareTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        View morebtn = view.findViewById(R.id.moretuch);
        morebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pgt = tdb.getDakaType();
                if (TextUtils.isEmpty(pgt)) {
                    return;
                }

                // "2" is tested before "3", so a type string that contains both, such as "23",
                // opens the image template rather than the video.
                if (pgt.contains("2")) {
                    // 图片打卡
                    ImageEnlargeActivity.l(getActivity(), tdb.getDakaTemplate());
                } else if (pgt.contains("3")) {
                    // 视频打卡
                    AVVideoPlayerActivity.launch(getActivity(), tdb.getDakaTemplate());
                }
            }
        });
        // The template control is shown only when the challenge has a template to open.
        morebtn.setVisibility(TextUtils.isEmpty(tdb.getDakaTemplate()) ? View.GONE : View.VISIBLE);

        View manual = view.findViewById(R.id.Manualaudit);
        // The manual-audit marker appears only when getManualAudit returns exactly 1.
        manual.setVisibility(tdb.getManualAudit() == 1 ? View.VISIBLE : View.GONE);

        String text = tdb.getMeleeDescription();
        if (tdb.getMeleeDescription() != null) {
            view.findViewById(R.id.Detils).setVisibility(View.VISIBLE);
            TextView tv = (TextView) view.findViewById(R.id.team_Detils_tv);
            tv.setText(text + "");
        } else {
            view.findViewById(R.id.Detils).setVisibility(View.GONE);
        }

        String name = tdb.getName();
        if (name != null) {
            // Titles longer than six characters keep their first six and get "..." appended. For
            // example, an eight-character name shows six characters followed by "...".
            if (name.length() > 6) {
                TextView teamname = (TextView) view.findViewById(R.id.team_title_tv);
                teamname.setText(name.substring(0, 6) + "...");
            } else {
                TextView teamname = (TextView) view.findViewById(R.id.team_title_tv);
                teamname.setText(name);
            }
        }

        //加个官方团队官方标示作用就是为了好区分一下
        if (tdb.getIsOfficial()) {
            view.findViewById(R.id.team_title_type_tv).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.team_title_type_tv).setVisibility(View.GONE);
        }

        try {
            // Glide can throw IllegalArgumentException for an unusable target, for example when
            // this fragment's activity is being destroyed; that case is swallowed and the image is
            // simply not loaded.
            Glide.with(this).load(tdb.getDetailImg()).into((ImageView) view.findViewById(R.id.team_top_iv));
        } catch (IllegalArgumentException e) {
            // ignore
        }

        int money = tdb.getTotalChallengeFund();
        TextView moneyView = (TextView) view.findViewById(R.id.team_money_tv);
        // The fund is an int shown with a fixed ".00" suffix, so 500 reads "500.00".
        moneyView.setText(money + ".00");

        int btnType = tdb.getBtnType();
        Button button = (Button) view.findViewById(R.id.team_join_button_btn);
        mBtnType = btnType;
        // Values 0 and 1 give enabled join and chat buttons. Values 3 and 4 both give the same
        // disabled look and text. Any other value leaves the button as the layout or the previous
        // render left it.
        switch (mBtnType) {
            case 0:
                button.setBackgroundResource(R.drawable.team_button_join);
                button.setText("立即加入瓜分奖金");
                button.setTextColor(0xffbc512c);
                button.setEnabled(true);
                break;
            case 1:
                button.setBackgroundResource(R.drawable.team_button_joined);
                button.setText("进入群聊参与打卡");
                button.setTextColor(0xfffe9f7e);
                button.setEnabled(true);
                break;
            case 3:
                button.setBackgroundResource(R.drawable.team_button_untach);
                button.setText("报名已截止");
                button.setTextColor(0xffb5b5b5);
                button.setEnabled(false);
                break;
            case 4:
                button.setBackgroundResource(R.drawable.team_button_untach);
                button.setText("报名已截止");
                button.setTextColor(0xffb5b5b5);
                button.setEnabled(false);

                break;
            default:
                break;
        }
        // A tap acts on mBtnType at the moment of the tap: 0 opens the join dialog, 1 opens the
        // group chat, and 3 or 4 show a toast.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mBtnType) {
                    case 0:
                        //立即加入
                        joinChallenge();
                        break;
                    case 1:
                        //如果是挑战中已加入的 就是要跳转融云群聊
                        getRongyunInfo();
                        break;
                    case 3:
                        ToastView("挑战已开始");
                        break;
                    case 4:
                        ToastView("挑战已结束");
                        break;
                    default:
                        break;
                }
            }
        });

        int userCount = tdb.getUserCount();
        TextView numView = (TextView) view.findViewById(R.id.team_num_tv);
        // The count text gets an extra leading character when more than four users have joined;
        // for example, 7 produces the prefixed form and 3 produces the plain "3" form.
        numView.setText((userCount > 4 ? "等" : "") + tdb.getUserCount() + "人加入");

        //头像处理
        RecyclerView gridView = (RecyclerView) view.findViewById(R.id.team_join_user_rc);
        List<User> users = tdb.getUsers();
        if (users != null && !users.isEmpty()) {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < users.size(); i++) {
                images.add(users.get(i).getAvatar());
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gridView.setLayoutManager(linearLayoutManager);
            // Spacing is added only when the list has no decoration yet, so repeated renders do
            // not stack the spacing between avatars.
            if (gridView.getItemDecorationCount() == 0) {
                gridView.addItemDecoration(new SpacesItemDecoration((int) getContext().getResources().getDimension(R.dimen.dp_5), 0));
            }
            // If the challenge has no users, this branch is skipped and any adapter from an
            // earlier render stays in place.
            gridView.setAdapter(new UserHeadPortraintBigAdapter(getContext(), images));
        }

        //头像那个箭头处理下
        View root = view.findViewById(R.id.team_morejoin_user_ll);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AllGroupMembersActivity.class);
                // The member screen receives the id as an int under "team_pople_id". A non-numeric
                // id throws here when the row is tapped.
                intent.putExtra("team_pople_id", Integer.parseInt(challengeId));
                startActivity(intent);
            }
        });

        // 挑战时间
        String startTime = TimeUtils.timeTodate2("" + tdb.getStartDate());
        String endTime = TimeUtils.timeTodate2("" + tdb.getEndDatetime());
        TextView mTimeTv = (TextView) view.findViewById(R.id.team_start_time_tv);
        mTimeTv.setText(startTime + "-" + endTime);

        TextView sPeople_tv = (TextView) view.findViewById(R.id.team_joinmoney_tv);
        sPeople_tv.setText(tdb.getChallengeFund() + "元");

        // 打卡时间
        dakaStartTime = tdb.getDakaStartTimeStr();
        dakaEndTime = tdb.getDakaEndTimeStr();
        TextView cardTime = (TextView) view.findViewById(R.id.team_card_time_tv);

        // The check-in strings are read as HHmm, so "0630" and "2200" show as "06:30 - 22:00".
        // Each must have at least four characters for the substrings to work.
        if (!TextUtils.isEmpty(dakaStartTime) && !TextUtils.isEmpty(dakaEndTime)) {
            cardTime.setText(dakaStartTime.substring(0, 2) + ":" + dakaStartTime.substring(2, 4) + " - " + dakaEndTime.substring(0, 2) + ":" + dakaEndTime.substring(2, 4));
        } else {
            cardTime.setText("");
        }

        //打卡类型
        String totalPlan = tdb.getDakaType() == null ? "" : tdb.getDakaType();
        StringBuffer sb = new StringBuffer("");

        if (totalPlan.contains("1")) {
            sb.append("普通打卡");
        }
        if (totalPlan.contains("2")) {
            sb.append("图片打卡");
        }
        if (totalPlan.contains("3")) {
            sb.append("视频打卡");
        }

        if (totalPlan.contains("4")) {
            sb.append("计步器打卡");
        }
        TextView CardPlan = (TextView) view.findViewById(R.id.team_card_tv);
        CardPlan.setText(sb.toString());

        //WebView展示html
        String rule = tdb.getRule();

        WebView mRule_wv = (WebView) view.findViewById(R.id.mRule_wv);
        // The rule HTML runs with JavaScript enabled. It is loaded with a null base URL, so
        // relative links in it have no origin to resolve against.
        mRule_wv.getSettings().setJavaScriptEnabled(true);
        if (rule != null) {
            mRule_wv.loadDataWithBaseURL(null, rule, "text/html", "UTF-8", null);
        }

        // Setting a WebChromeClient and a WebViewClient keeps pages and navigation inside this
        // WebView instead of handing them to another app.
        mRule_wv.setWebChromeClient(new WebChromeClient() {

        });

        mRule_wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        //计算离报名截止时间
        final long time = tdb.getSignUpTime() - Calendar.getInstance().getTimeInMillis();
        if (time >= 0) {

            CountdownView mCountdownView = (CountdownView) view.findViewById(R.id.team_countdownview);
            mCountdownView.start(time);
        }
    }

    /**
     * Reachable only through the join button, which renderUI sets up after a challenge has loaded,
     * so mTeamDetailBeanData is set here. It opens the payment dialog with the challenge fund and
     * option 1 preselected, then joins with the option the user confirms.
     */
    private void joinChallenge() {
        Challenge challenge = mTeamDetailBeanData;

        final int funds = challenge.getChallengeFund();
        challengeDoubleWindow = ChallengeDoubleWindow.of(getActivity());
        challengeDoubleWindow.money(funds).selector(1).show().listenerSure(new ChallengeDoubleWindow.OnSureClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, int type) {
                dialog.dismiss();
                // Joining is handed to ChallengePresenter. This page learns the result through the
                // ChallengeEvent and PayEvent handlers below.
                ChallengePresenter.of().challengeJoin(mTeamDetailBeanData, type);
            }
        });
    }

    /**
     * Fetches the challenge on an io thread and handles the result on the main thread. Each of
     * these calls triggers a full re-render and a new share-URL preload, although the cached
     * shareUrl makes later preloads return at once.
     */
    private void getChallenge(Context context, int challengeId) {
        ChallengeRepertory.getInstance()
                .getChallenge(challengeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<Challenge>>() {
                    @Override
                    public void accept(LYResponse<Challenge> challengeLYResponse) throws Exception {
                        // Only a successful response replaces the stored challenge. A failure
                        // shows the server's message, and a thrown error is only logged, so any
                        // earlier data stays on screen.
                        if (challengeLYResponse.isSuccess()) {
                            mTeamDetailBeanData = challengeLYResponse.getData();

                            LJApp.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    renderUI(mTeamDetailBeanData, view);

                                    // 预加载分享图片
                                    LJApp.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Preloading two seconds after rendering gives the
                                            // page time to lay out and load images before its
                                            // views are captured, and fills shareUrl so a later
                                            // share() can open the sheet without waiting.
                                            loadShareUrl(mTeamDetailBeanData, null);
                                        }
                                    }, 2000L);
                                }
                            });

                        } else {
                            LJApp.showToast(challengeLYResponse.getMessage());
                        }
                    }
                }, e -> Applog.e(e));
    }

    //跳转融云群聊的方法
    private void getRongyunInfo() {

        // Asks the server, as the logged-in user, for this challenge's group-chat details, then
        // opens that group in RongIM.
        OkGo.get(Api.RONG_GROUP_INFO_FOR_CHALLENGE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()))
                .params("challengeId", challengeId)
                .execute(new BeanCallback<RongyunBean>(RongyunBean.class) {
                    @Override
                    public void onSuccess(RongyunBean rb, Call call, Response response) {
                        if (null != rb) {
                            // The request counts as successful only when the message equals
                            // "success" exactly. Any other message is shown to the user as it
                            // stands.
                            if ("success".equals(rb.getMsg())) {

                                final String getRongCloudGroupId = rb.getData().getRongCloudGroupId();
                                final String getGroupAvatar = rb.getData().getGroupAvatar();
                                final String getRongCloudGroupName = rb.getData().getGetRongCloudGroupName();
                                //打卡起始的时间
                                final String time = dakaStartTime;
                                final String time1 = dakaEndTime;

                                //存储群成员到本地的融云 用户表
                                if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(time1)) {
                                    ChatUtils.saveChatListInfoForLocal(getRongCloudGroupId, getGroupAvatar, getRongCloudGroupName, Integer.valueOf(time), Integer.valueOf(time1));
                                }

                                //启动群聊
                                try {
                                    // Failures to open the chat are logged rather than shown to
                                    // the user.
                                    RongIM.getInstance().startGroupChat(getActivity(), getRongCloudGroupId, getRongCloudGroupName);
                                } catch (Exception e) {
                                    Applog.e(e);
                                }
                            } else {
                                LJApp.showToast(rb.getMsg());
                            }
                        } else {
                            LJApp.showToast("网络请求错误");
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.ChallengeEvent event) {
        // A join of this same challenge triggers a refetch, so the button redraws in its joined
        // state. Casting errors and id parsing errors are logged.
        if (event.getCmd() == LJEvent.ChallengeEvent.CMD_JOINED) {
            try {
                Challenge challenge = (Challenge) event.getData();
                int id = Integer.valueOf(challengeId);
                if (challenge.getId() == id) {
                    getChallenge(getContext(), Integer.valueOf(challengeId));
                }
            } catch (Exception e) {
                Applog.e(e);
            }
        }
    }

    private boolean sharing; // this page opened the share sheet, so the picker's choice is for it

    /**
     * The friends picked on the share sheet's "more" page (UIChoiceFriendFragment, which posts them
     * sticky): the challenge goes to them. A friend tapped on the sheet itself comes as a plain
     * event, which the sheet shares on its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(LJEvent.ActivityResultEvent event) {
        // All three conditions must hold. This page must have opened the share sheet, the result
        // must come from the friend picker, and removeStickyEvent must return true, which it does
        // only if this exact event is still pending. Removing it means the result is acted on once
        // and is not delivered again on a later registration.
        if (sharing && event.requestCode == UIChoiceFriendFragment.REQUEST_CODE && EventBus.getDefault().removeStickyEvent(event)) {
            // Cleared so that a later picker result from some other screen is not sent with this
            // challenge.
            sharing = false;
            ShareDialog.shareChallenge((List<UserModel>) event.data, mTeamDetailBeanData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.PayVipsEvent event) {
        // After a successful VIP payment, the cached account is marked as member level 1 straight
        // away and the challenge is refetched. An open join dialog is switched to its VIP state.
        if (event.getCmd() == LJEvent.PayVipsEvent.CMD_PAYSC) {
            LJContextStorage.getInstance().getAccount().getUser().setMemberLevel(1);
            getChallenge(getContext(), Integer.valueOf(challengeId));

            if (null != challengeDoubleWindow) {
                challengeDoubleWindow.vip();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.PayEvent event) {
        int cmd = event.getCmd();
        PayOrderInfo payOrderInfo = (PayOrderInfo) event.getExt();
        // OrderTypeEnum.valueOf maps the numeric command to an order type, and only challenge
        // orders are handled. The order data is expected as a JSON object of strings with a
        // "challengeId" key. Only an order for this page's id causes a refetch, and parse errors
        // are ignored.
        switch (OrderTypeEnum.valueOf(cmd)) {
            case CHALLENGE:
                try {
                    Map queryData = new Gson().fromJson(payOrderInfo.getData(), new TypeToken<Map<String, String>>() {
                    }.getType());
                    String chid = (String) queryData.get("challengeId");

                    // Both ids are compared as strings, so they must match character for
                    // character; "07" does not match "7".
                    if (challengeId.equals(chid)) {
                        getChallenge(getContext(), Integer.valueOf(challengeId));
                    }

                } catch (Exception e) {
                    // ignore
                }
                break;
            default:
                break;
        }
    }

    /**
     * A mutable two-value holder that carries a pair of bitmaps between the steps of loadShareUrl.
     * It is an inner class, so each instance holds a reference to this fragment.
     */
    public class Pair<F, S> {
        @Nullable
        public F first;
        @Nullable
        public S second;

        public Pair(@Nullable F first, @Nullable S second) {
            this.first = first;
            this.second = second;
        }
    }
}
