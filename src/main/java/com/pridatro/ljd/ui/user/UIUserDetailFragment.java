/*
 * Shows one user's profile page: a header with a plain and a blurred avatar, nickname, badges,
 * counters and follow and message buttons, above a two-page pager holding the user's posts and
 * data pages. launch packs uid and rcid into the arguments of a delegate activity. onCreate builds
 * the pager pages and starts getInfo, whose successful response is stored in mDataBean and drawn
 * by setheaddata and setFollowbtn. Follow taps go to UserPresenter, and a UserFollowEvent received
 * over EventBus replaces mDataBean and redraws the buttons. A scroll listener fades the top
 * toolbar in over collapseHeight pixels, and a posted step sizes the pager to fit below the
 * toolbars.
 */
package com.pridatro.ljd.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.activity.UserDataActivity;
import com.pridatro.ljd.adapter.FragmentAdapter;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MedalListModel;
import com.pridatro.ljd.model.PersonPhotoBean;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.challenge.UIChallengeListFragment;
import com.pridatro.ljd.ui.demand.UIDemandListFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.DrawableUtil;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.GlideOptions;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.ScreenUtil;
import com.pridatro.ljd.utils.StatusBarUtil;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.JudgeNestedScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UIUserDetailFragment extends BaseFragment {
    @BindView(R.id.rightAddFriend)
    ImageView urightAddFriend;
    @BindView(R.id.rightSendMsg)
    ImageView urightSendMsg;
    @BindView(R.id.btn_back)
    LinearLayout ubtn_back;
    @BindView(R.id.toobar_nikename)
    TextView utoobar_nikename;
    @BindView(R.id.head_imageview)
    ImageView uhead_imageview;
    @BindView(R.id.mUserIcon)
    QMUIRadiusImageView umUserIcon;
    @BindView(R.id.mUserInfo)
    ImageView umUserInfo;
    @BindView(R.id.mUserAge)
    TextView umUserAge;
    @BindView(R.id.muser_name_tv)
    TextView umuser_name_tv;
    @BindView(R.id.Instantaneous_lab)
    View uInstantaneous_lab;
    @BindView(R.id.Instantaneous_rl)
    RelativeLayout uInstantaneous_rl;
    @BindView(R.id.data_lab)
    View udata_lab;
    @BindView(R.id.data_rl)
    RelativeLayout udata_rl;

    @BindView(R.id.mfans)
    TextView mfans;//粉丝数
    @BindView(R.id.mchallenge)
    TextView mchallenge;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.task)
    TextView task;

    @BindView(R.id.userdetail_viewpager)
    QMUIViewPager userdetail_viewpager;
    /**
     * Pager pages in add order: index 0 is the post timeline and index 1 is the data page; the tab
     * clicks and onPageSelected depend on this order.
     */
    private FragmentAdapter addFragment;
    /**
     * Kept as a field because getInfo hands the fetched user to this page after the response
     * arrives.
     */
    UIUserDataFragment uiUserDataFragment;
    /**
     * Read from the arguments in onCreate; the int-only launch overload stores an empty string
     * here.
     */
    private String rcid;
    /**
     * Profile owner's id: sent as lookUserId in getInfo and passed to follow and unfollow and to
     * the list screens opened from the counters.
     */
    private int uid;
    @BindView(R.id.mUserinfobox)
    LinearLayout mMUserinfobox;
    @BindView(R.id.mRadiusImageTitleView)
    QMUIRadiusImageView umRadiusImageTitleView;
    @BindView(R.id.user_member_iv)
    ImageView mMember;
    @BindView(R.id.be_follow)
    TextView beFollow;
    @BindView(R.id.callkit_btn_ok)
    TextView callkitBtnOk;
    @BindView(R.id.toolbar)
    RelativeLayout utoolbar;
    @BindView(R.id.toolbar_layout)
    View toolbar_layout;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.rightAddFriend_1)
    ImageView urightAddFriend_1;
    @BindView(R.id.rightSendMsg_1)
    ImageView urightSendMsg_1;
    @BindView(R.id.right_edit_1)
    ImageView uright_edit_1;
    @BindView(R.id.Instantaneous_nub_rl)
    TextView Instantaneous_nub_tv;
    @BindView(R.id.btn_back_1)
    LinearLayout ubtn_back_1;
    @BindView(R.id.toolbar_Two)
    RelativeLayout utoolbar_Two;
    @BindView(R.id.description)
    TextView description;
    /**
     * Last user model from getInfo or a follow event; it stays null until the first successful
     * response, so the handlers that read it must tolerate that.
     */
    private UserModel mDataBean;
    @BindView(R.id.user_honor)
    LinearLayout userHonor;
    @BindView(R.id.userid)
    TextView userid;
    /**
     * Screen Y below which the second toolbar counts as pinned: its height plus the status bar
     * height, set in dealWithViewPager once layout has run.
     */
    int toolBarPositionY = 0;
    @BindView(R.id.toolbar_1)
    RelativeLayout utoolbar_1;
    @BindView(R.id.top_follow)
    TextView topFollow;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    /**
     * Opens this fragment in a DelegateFragmentActivity with both ids in the argument bundle that
     * onCreate reads.
     */
    public static void launch(Context context, String rcid, int uid) {
        Bundle bundle = new Bundle();
        bundle.putString("rcid", rcid);
        bundle.putInt("uid", uid);
        DelegateFragmentActivity.launch(context, UIUserDetailFragment.class, bundle);
    }

    public static void launch(Context context, int uid) {
        Bundle bundle = new Bundle();
        // An empty rcid is stored so that onCreate's getString still returns a non-null value.
        bundle.putString("rcid", "");
        bundle.putInt("uid", uid);
        DelegateFragmentActivity.launch(context, UIUserDetailFragment.class, bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is expected to be non-null, because both launch methods always supply a
        // bundle.
        Bundle bundle = getArguments();
        rcid = bundle.getString("rcid");
        uid = bundle.getInt("uid");
        QMUIStatusBarHelper.translucent(getActivity());
        // The pages are added before any view exists; onViewCreated attaches this adapter to the
        // pager once it is bound.
        addFragment = FragmentAdapter.of(this);
        uiUserDataFragment = new UIUserDataFragment();
        UserPostTimelineFragment uTimeList = new UserPostTimelineFragment();
        uTimeList.setUserId(uid);
        addFragment.addFragment(uTimeList);
        addFragment.addFragment(uiUserDataFragment);
        // The request starts before the view is created; its callback wraps setheaddata in a try
        // block, so a failure while drawing is printed and not thrown.
        getInfo();
    }

    private void dealWithViewPager() {
        try {
            // For example, a toolbar 150 px high and a status bar 60 px high give 210 here; on a
            // 1920 px screen the pager then gets 1920 - 210 - 150 = 1560 px.
            toolBarPositionY = utoolbar_Two.getHeight() + StatusBarUtil.getStatusBarHeight(getContext());
            ViewGroup.LayoutParams layoutParams = userdetail_viewpager.getLayoutParams();
            layoutParams.height = ScreenUtil.getScreenHeightPx(getActivity().getApplicationContext()) - toolBarPositionY - utoolbar_Two.getHeight();
            userdetail_viewpager.setLayoutParams(layoutParams);
        } catch (Exception ignored) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarUtil.getStatusBarHeight(getContext());
        // Binds the @BindView fields and @OnClick handlers to the inflated layout; onInitView and
        // setheaddata use these fields afterwards.
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int onLayoutId() {
        return R.layout.ui_user_detail;
    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getContext(), toolbar_layout);
        StatusBarUtil.setPaddingSmart(getContext(), utoolbar_1);
        // Clears the placeholder texts and hides the follow button until setheaddata decides, from
        // the response, whether this is the viewer's own profile.
        umuser_name_tv.setText("");
        userid.setText("");
        description.setText("");
        beFollow.setVisibility(View.GONE);
        // Posted so the toolbar heights used by dealWithViewPager are measured before the pager is
        // sized.
        toolbar_layout.post(new Runnable() {
            @Override
            public void run() {
                //处理ViewPager的高度
                dealWithViewPager();
            }
        });
        // Runs after layout, when the measured height is known; until then collapseHeight stays 0,
        // and the scroll listener's fade branch is never entered because lastScrollY is never
        // below 0.
        collapse.post(new Runnable() {
            @Override
            public void run() {
                if (collapse == null || getContext() == null) {
                    return;
                }
                // The status bar height is passed through dp2px before it is subtracted, so the
                // fade distance is the collapsing layout height minus that converted value.
                collapseHeight = collapse.getMeasuredHeight() - DensityUtil.dp2px(StatusBarUtil.getStatusBarHeight(getContext()));
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                utoolbar_Two.getLocationOnScreen(location);
                // Compares the second toolbar's on-screen top, minus the status bar, with
                // toolBarPositionY and tells the custom scroll view whether it still needs to
                // scroll.
                if (location[1] - StatusBarUtil.getStatusBarHeight(getContext()) < toolBarPositionY) {
                    scrollView.setNeedScroll(false);
                } else {
                    scrollView.setNeedScroll(true);
                }
                // The fade only updates while the previous position was inside the collapse range.
                // Once lastScrollY reaches collapseHeight, the branch is skipped for one event,
                // the raw scrollY is recorded, and fading resumes on the next event after
                // scrolling back up.
                if (lastScrollY < collapseHeight) {
                    scrollY = Math.min(collapseHeight, scrollY);
                    mScrollY = scrollY > collapseHeight ? collapseHeight : scrollY;

                    // For example, with collapseHeight 600, scrollY 300 gives alpha 0.5, and
                    // scrollY 560 gives 0.93, which the next line rounds up to fully opaque.
                    float alpha = mScrollY * 1.0f / collapseHeight;
                    alpha = alpha >= 0.9 ? 1.0f : alpha;
                    alpha = alpha <= 0.0 ? 0.0f : alpha;
                    toolbar_layout.setAlpha(alpha);
                }
                lastScrollY = scrollY;
            }
        });
        // The top toolbar starts fully transparent and only becomes visible through the scroll
        // fade.
        toolbar_layout.setAlpha(0.0f);
    }

    private void setheaddata(final UserModel userModel) {
        final User userEntity = userModel.getUser();
        final String avatar;
        try {
            // Glide.with throws IllegalArgumentException when the host activity is already
            // destroyed; each catch block in this method drops that one image load so the rest of
            // the header still fills in.
            GlideApp.with(getContext())
                    .load(userEntity.getAvatar())
                    .placeholder(R.color.color_placeholder)
                    .error(Glide.with(getContext()).load(R.mipmap.user_icon))
                    .into(umRadiusImageTitleView);
        } catch (IllegalArgumentException e) {

        }
        String nikeName = userEntity.getNickName();
        if (nikeName != null) {
            // Names longer than 7 characters are cut for the toolbar: "abcdefghij" becomes
            // "abcdefg...". The full name still goes to umuser_name_tv below.
            if (nikeName.length() > 7) {
                utoobar_nikename.setText(nikeName.substring(0, 7) + "...");
            } else {
                utoobar_nikename.setText(nikeName);
            }
        }
        // Compares the shown uid with the logged-in account's uid. On the viewer's own profile
        // only the edit button shows, and the follow, message and id views are hidden.
        if (userEntity.getUid() == LJContextStorage.getInstance().getAccount().getUser().getUid()) {
            uright_edit_1.setVisibility(View.VISIBLE);
            beFollow.setVisibility(View.GONE);
            topFollow.setVisibility(View.GONE);
            callkitBtnOk.setVisibility(View.GONE);
            userid.setVisibility(View.GONE);
        } else {
            beFollow.setVisibility(View.VISIBLE);
            topFollow.setVisibility(View.VISIBLE);
            callkitBtnOk.setVisibility(View.VISIBLE);
            userid.setVisibility(View.VISIBLE);
            userid.setText("ID:" + userEntity.getUid());
        }
        //------------------------------------------------------------------------------------------------------------------
        avatar = userEntity.getAvatar();
//设置透明度
        uhead_imageview.setAlpha(0.95f);
        try {
            GlideApp.with(getContext())
                    .load(avatar)
                    .centerCrop()
                    .apply(GlideOptions.bitmapTransform(new BlurTransformation(25)))
                    .error(Glide.with(getContext()).load(R.mipmap.user_icon))
                    .into(uhead_imageview);
        } catch (IllegalArgumentException e) {
        }
        try {
            GlideApp.with(getContext())
                    .load(avatar)
                    .placeholder(R.color.color_placeholder)
                    .error(Glide.with(getContext()).load(R.mipmap.user_icon))
                    .into(umUserIcon);
        } catch (IllegalArgumentException e) {
        }
        //------------------------------------------------------------------------------------------------------------------
        umUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the string "1" + avatar + "1", so "a.jpg" becomes "1a.jpg1", before it
                // goes to Utils.strToList. The result is cast to ArrayList, so any other List type
                // would throw ClassCastException here.
                String str = 1 + avatar + 1;
                List<String> strs = Utils.strToList(str);
                Intent it = new Intent(getContext(), ImageEnlargeActivity.class);
                it.putExtra("position", "0");
                it.putStringArrayListExtra("imgList", (ArrayList<String>) strs);
                getContext().startActivity(it);
            }
        });
        //------------------------------------------------------------------------------------------------------------------
        if (userModel.getUser().getMemberLevel() == 0) {//无会员
            mMember.setVisibility(View.INVISIBLE);
            utoobar_nikename.setTextColor(getResources().getColor(R.color.text_color_primary));
        } else {//会员
            mMember.setVisibility(View.VISIBLE);
            mMember.setImageResource(R.mipmap.icon_my_member_hov);
            utoobar_nikename.setTextColor(0xffecb1ad);
        }
        umuser_name_tv.setText(userEntity.getNickName() + "");
        // An age of 0 leaves the age view with whatever text it already has.
        if (userEntity.getAge() != 0) {
            umUserAge.setText(String.valueOf(userEntity.getAge()));
        }
        final List<MedalListModel> honors = userEntity.getSignInMedals();
        if (honors != null && honors.size() > 0) {//显示的
            // Old badge views are removed first, so a second call from a user change event does
            // not stack duplicate icons.
            userHonor.removeAllViews();
            userHonor.setVisibility(View.VISIBLE);
            for (MedalListModel honor : honors) {
                View view = getLayoutInflater().inflate(R.layout.item_user_honor, userHonor, false);
                userHonor.addView(view);
                ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                GlideApp.with(this).load(honor.getPicture()).placeholder(R.color.color_placeholder).into(imageView);
            }
        } else {//隐藏的
            userHonor.setVisibility(View.GONE);
        }
        // A null or empty self-introduction keeps the previous description text, which is the
        // empty string set in onInitView on the first load.
        if (userEntity.getIntroduceMyself() != null) {
            if (!userEntity.getIntroduceMyself().equals("")) {
                description.setText(userEntity.getIntroduceMyself());
            }
        }

        // Only genders 1 and 2 tint the info box background and set an icon, and 4 hides the icon;
        // 0, 3 and any other value leave the box as it is.
        switch (userEntity.getGender()) {
            case 0:
                break;
            case 1:
                Drawable tintColorB = DrawableUtil.tintDrawable(mMUserinfobox.getBackground(), 0xff7796ea);
                mMUserinfobox.setBackground(tintColorB);
                umUserInfo.setImageResource(R.mipmap.icon_my_man);
                break;
            case 2:
                Drawable tintColorG = DrawableUtil.tintDrawable(mMUserinfobox.getBackground(), 0xfffba3a3);
                mMUserinfobox.setBackground(tintColorG);
                umUserInfo.setImageResource(R.mipmap.icon_uses_women);
                break;
            case 3:
                break;
            case 4:
                umUserInfo.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        String Instantaneous_nub = userModel.getPostCount();
        // Concatenating with "" turns a null post count into the text "null" rather than throwing.
        Instantaneous_nub_tv.setText(Instantaneous_nub + "");
        // setFollowbtn reads mDataBean, so getInfo must assign it before calling this method, as
        // it does.
        setFollowbtn();
    }


    @OnClick({R.id.Instantaneous_rl, R.id.be_follow, R.id.btn_back, R.id.btn_back_1,
            R.id.data_rl, R.id.gofollow, R.id.gofans, R.id.callkit_btn_ok,
            R.id.gochallenge, R.id.gotask, R.id.right_edit_1, R.id.top_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.callkit_btn_ok://发送私信
                try {
                    // mDataBean is null until the first response; the catch absorbs the resulting
                    // exception, so a tap before then does nothing.
                    RongIM.getInstance().startPrivateChat(getContext(), mDataBean.getRongCloudUid(), mDataBean.getNickName());
                } catch (Exception e) {
                }
                break;
            case R.id.right_edit_1://编辑设置
                Intent intent = new Intent(getContext(), UserDataActivity.class);
                startActivity(intent);
                break;
            case R.id.gochallenge://我发起的活动
                UIChallengeListFragment.launch(getActivity(), uid);
                break;
            case R.id.gotask://我发布的活动
                UIDemandListFragment.launch(getActivity(), uid);
                break;
            case R.id.btn_back://返回上一层
                getActivity().finish();
                InputMethodManager imm_back = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                assert imm_back != null;
                imm_back.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                break;
            case R.id.btn_back_1://返回上一层
                getActivity().finish();
                InputMethodManager imm_back_1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                assert imm_back_1 != null;
                imm_back_1.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                break;
            case R.id.Instantaneous_rl:
                uInstantaneous_lab.setVisibility(View.VISIBLE);
                udata_lab.setVisibility(View.GONE);
                ((TextView) (uInstantaneous_rl.getChildAt(0))).setTextColor(getContext().getResources().getColor(R.color.text_color_primary));
                ((TextView) (udata_rl.getChildAt(0))).setTextColor(getContext().getResources().getColor(R.color.text_color_tertiary));
                // Index 0 and index 1 match the add order in onCreate; the false argument switches
                // pages without animation.
                userdetail_viewpager.setCurrentItem(0, false);
                break;
            case R.id.data_rl:
                uInstantaneous_lab.setVisibility(View.GONE);
                udata_lab.setVisibility(View.VISIBLE);
                ((TextView) (uInstantaneous_rl.getChildAt(0))).setTextColor(getContext().getResources().getColor(R.color.text_color_tertiary));
                ((TextView) (udata_rl.getChildAt(0))).setTextColor(getContext().getResources().getColor(R.color.text_color_primary));
                userdetail_viewpager.setCurrentItem(1, false);
                break;
            case R.id.gofollow://我关注的人
                UIFollowlListfragement.launch(getActivity(), uid);
                break;
            case R.id.gofans://我的粉丝
                UIFans2ListFragment.launch(getContext(), uid);
                break;
            // Both follow buttons share one path and stay disabled until the UserFollowEvent
            // handler re-enables them.
            case R.id.be_follow://关注
            case R.id.top_follow://关注
                setFollow();
                beFollow.setEnabled(false);
                topFollow.setEnabled(false);
                break;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // The adapter was built in onCreate; it can only be attached here, after the pager view is
        // bound.
        userdetail_viewpager.setAdapter(addFragment);
        userdetail_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Restyles the tabs on a swipe. Unlike the click handler, it also colours the second
            // child of the post tab, which holds the post count.
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        uInstantaneous_lab.setVisibility(View.VISIBLE);
                        ((TextView) (uInstantaneous_rl.getChildAt(0))).setTextColor(getContext().getResources().getColor(R.color.text_color_primary));
                        ((TextView) (uInstantaneous_rl.getChildAt(1))).setTextColor(getContext().getResources().getColor(R.color.text_color_primary));
                        udata_lab.setVisibility(View.GONE);
                        ((TextView) (udata_rl.getChildAt(0))).setTextColor(getContext().getResources().getColor(R.color.text_color_tertiary));
                        break;
                    case 1:
                        uInstantaneous_lab.setVisibility(View.GONE);
                        udata_lab.setVisibility(View.VISIBLE);
                        ((TextView) (uInstantaneous_rl.getChildAt(1))).setTextColor(getContext().getResources().getColor(R.color.text_color_tertiary));
                        ((TextView) (uInstantaneous_rl.getChildAt(0))).setTextColor(getContext().getResources().getColor(R.color.text_color_tertiary));
                        ((TextView) (udata_rl.getChildAt(0))).setTextColor(getContext().getResources().getColor(R.color.text_color_primary));
                        break;
                }
            }
        });
    }

    /**
     * Requires mDataBean and its user to be non-null. States 0, 1 and 2 mean not following, mutual
     * follow and following; any other state leaves the buttons unchanged but still refreshes the
     * four counters.
     */
    private void setFollowbtn() {
        switch (mDataBean.getState()) {
            case 0: //未关注
                beFollow.setText("关注");
                beFollow.setTextColor(getResources().getColor(R.color.white));
                beFollow.setBackgroundResource(R.drawable.user_follow_bg);

                topFollow.setText("关注");
                topFollow.setTextColor(getResources().getColor(R.color.white));
                topFollow.setBackgroundResource(R.drawable.user_follow_top_bg);

                callkitBtnOk.setVisibility(View.VISIBLE);
                break;
            case 1: //互相关注
                beFollow.setText("互相关注");
                beFollow.setTextColor(getResources().getColor(R.color.text_color_tertiary));
                beFollow.setBackgroundResource(R.drawable.user_follow_bg_q);

                topFollow.setText("互相关注");
                topFollow.setTextColor(getResources().getColor(R.color.text_color_tertiary));
                topFollow.setBackgroundResource(R.drawable.user_follow_top_bg_q);

                callkitBtnOk.setVisibility(View.VISIBLE);
                break;
            case 2: //已关注
                beFollow.setText("已关注");
                beFollow.setTextColor(getResources().getColor(R.color.text_color_tertiary));
                beFollow.setBackgroundResource(R.drawable.user_follow_bg_q);

                topFollow.setText("已关注");
                topFollow.setTextColor(getResources().getColor(R.color.text_color_tertiary));
                topFollow.setBackgroundResource(R.drawable.user_follow_top_bg_q);

                callkitBtnOk.setVisibility(View.VISIBLE);
                break;
        }
        mfans.setText(mDataBean.getUser().getFansCount() + "");//粉丝
        mchallenge.setText(mDataBean.getUser().getChallengeCount() + "");//我发起的活动
        follow.setText(mDataBean.getUser().getFollowCount() + "");//关注的人
        task.setText(mDataBean.getUser().getDemandCount() + "");//我发布的活动
    }


    private void setFollow() {
        if (mDataBean == null) {
            return;
        }
        // Any positive state, whether mutual or one-way, sends an unfollow, 0 sends a follow, and
        // a negative state sends nothing.
        if (mDataBean.getState() > 0) {//取消关注
            UserPresenter.of().unfollow(uid);
        } else if (mDataBean.getState() == 0) {//关注
            UserPresenter.of().follow(uid);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView when the view is torn down.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(final LJEvent.PostEvent event) {
        if (!isAdded()) {
            return;
        }
    }


    @SuppressWarnings("deprecation")
    private void getInfo() {
        // GET request with the login headers, asking for the user given by lookUserId, with postId
        // fixed at 0.
        GetRequest okgo = OkGo.get(Api.GET_PERSON_PHOTO).headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()))
                .params("lookUserId", uid)
                .params("postId", 0);
        okgo.execute(new BeanCallback<PersonPhotoBean>(PersonPhotoBean.class) {
            @Override
            public void onSuccess(final PersonPhotoBean elem, Call call, Response response) {
                if (elem != null) {
                    // Only a msg of exactly "success" counts as success; any other non-null msg is
                    // shown to the user as a toast.
                    if ("success".equals(elem.getMsg())) {
                        mDataBean = elem.getData();
                        UserModel data = elem.getData();
                        try {
                            setheaddata(data);
                            Gson gson = new Gson();
                            // The JSON round trip gives the data page its own UserModel instance,
                            // so changes on either side do not reach the other.
                            uiUserDataFragment.setData(gson.fromJson(gson.toJson(data), UserModel.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (elem.getMsg() != null) {
                            ToastView(elem.getMsg());
                        }
                    }
                } else {
                    // A null parsed body is reported as a network connection failure.
                    ToastView("网络连接失败");
                }
            }
        });
    }

    private int mOffset = 0;
    /**
     * Scroll position clamped to the range 0 to collapseHeight, used to compute the toolbar alpha.
     */
    private int mScrollY = 0;
    /**
     * Fade distance in pixels, measured in the post from onInitView; it stays 0 before that post
     * runs.
     */
    private int collapseHeight;

    @Subscribe
    public void onEventMainThread(final LJEvent.UserEvent event) {
        if (!isAdded()) {
            return;
        }
        // A CMD_CHANGE event reloads the whole profile through getInfo.
        switch (event.cmd) {
            case LJEvent.UserEvent.CMD_CHANGE:
                getInfo();
                break;
        }
    }
    /**
     * An EventBus subscriber, not the Fragment result callback. It runs on the main thread, takes
     * the event's data as the new model, redraws the follow buttons and counters, and re-enables
     * the buttons disabled on tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(LJEvent.UserFollowEvent event) {
        switch (event.getCmd()) {
            case LJEvent.UserFollowEvent.CMD_FOLLOW:
                mDataBean = (UserModel) event.getData();
                setFollowbtn();
                beFollow.setEnabled(true);
                topFollow.setEnabled(true);
                break;
            case LJEvent.UserFollowEvent.CMD_UNFOLLOW:
                mDataBean = (UserModel) event.getData();
                setFollowbtn();
                beFollow.setEnabled(true);
                topFollow.setEnabled(true);
                break;
        }
    }
}
