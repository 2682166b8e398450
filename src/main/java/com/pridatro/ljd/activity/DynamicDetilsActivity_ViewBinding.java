/*
 * Looks up each view this activity needs in a given root view and stores it in the activity's
 * fields. It also attaches click listeners that all forward to the activity's single onViewClicked
 * handler. Every view that gets a listener is also kept in a private field, so unbind can later
 * detach the listener and drop the reference. The intended lifecycle is to construct the binding
 * once, after the layout is inflated, and call unbind once when the activity no longer needs its
 * views.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.AVPlayer;
import com.pridatro.ljd.widget.HeadTitleLinearView;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.pridatro.ljd.widget.ViewPagerForScrollView;
import com.youth.banner.Banner;

public class DynamicDetilsActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the looked-up views. It is set to null by unbind, and the class uses
     * that null to detect a second unbind call.
     */
    private DynamicDetilsActivity target;

    /**
     * These eight fields hold the views that received click listeners. They exist only so unbind
     * can clear each listener; the numeric names carry no other meaning here.
     */
    private View view2131298469;
    private View view2131298488;
    private View view2131298466;
    private View view2131296423;
    private View view2131296868;
    private View view2131298216;
    private View view2131296270;
    private View view2131296284;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set on the
     * activity before this constructor runs.
     */
    @UiThread
    public DynamicDetilsActivity_ViewBinding(DynamicDetilsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All lookups here are required, and ButterKnife's Utils throws as soon as one id is missing
     * from source or has the wrong view type. The quoted description string is what appears in
     * that error message.
     */
    @UiThread
    public DynamicDetilsActivity_ViewBinding(final DynamicDetilsActivity target, View source) {
        this.target = target;

        // Scratch variable that is reused for every view needing both a field and a listener, so
        // that the same instance can be cast, stored and wired up.
        View view;
        target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", HeadTitleLinearView.class);
        target.mMHeadViewtwo = Utils.findRequiredViewAsType(source, R.id.mHeadViewtwo, "field 'mMHeadViewtwo'", HeadTitleLinearView.class);
        // mHeadViewtop is fetched as a plain View with no type cast, so any widget class is
        // accepted for that id.
        target.mHeadViewtop = Utils.findRequiredView(source, R.id.mHeadViewtop, "field 'mHeadViewtop'");
        target.mMUserIcon = Utils.findRequiredViewAsType(source, R.id.mUserIcon, "field 'mMUserIcon'", UserAvatarImageView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
        target.mUserContentTv = Utils.findRequiredViewAsType(source, R.id.user_content_tv, "field 'mUserContentTv'", TextView.class);
        target.mUserPhotoRv = Utils.findRequiredViewAsType(source, R.id.user_photo_rv, "field 'mUserPhotoRv'", RecyclerView.class);
        target.mPublisherLabeliv = Utils.findRequiredViewAsType(source, R.id.mPublisherLabel_iv, "field 'mPublisherLabeliv'", ImageView.class);
        target.mUserTimeTv = Utils.findRequiredViewAsType(source, R.id.user_time_tv, "field 'mUserTimeTv'", TextView.class);
        // This view both fills a field and gets a click listener. It is found once, then cast, so
        // the field and the listener target the same instance.
        view = Utils.findRequiredView(source, R.id.user_delete_tv, "field 'mUserDeleteTv' and method 'onViewClicked'");
        target.mUserDeleteTv = Utils.castView(view, R.id.user_delete_tv, "field 'mUserDeleteTv'", TextView.class);
        view2131298469 = view;
        // The debouncing listener suppresses rapid repeat clicks. The handler receives the clicked
        // view and has to tell the buttons apart by that view's id, because all eight listeners
        // call the same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.usercommentnub = Utils.findRequiredViewAsType(source, R.id.user_comment_nub, "field 'usercommentnub'", TextView.class);
        target.usercommentnubtv = Utils.findRequiredViewAsType(source, R.id.user_comment_nub_tv, "field 'usercommentnubtv'", TextView.class);
        target.userlikenubtv = Utils.findRequiredViewAsType(source, R.id.user_like_nub_tv, "field 'userlikenubtv'", TextView.class);
        target.mUserLikenub = Utils.findRequiredViewAsType(source, R.id.user_like_nub, "field 'mUserLikenub'", TextView.class);
        // The like icon follows the same find, cast, store and listen pattern as the delete text
        // above.
        view = Utils.findRequiredView(source, R.id.user_like_tv, "field 'mUserLikeTv' and method 'onViewClicked'");
        target.mUserLikeTv = Utils.castView(view, R.id.user_like_tv, "field 'mUserLikeTv'", ImageView.class);
        view2131298488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The comment icon is wired the same way and also routes to onViewClicked.
        view = Utils.findRequiredView(source, R.id.user_comment_tv, "field 'mUserCommentTv' and method 'onViewClicked'");
        target.mUserCommentTv = Utils.castView(view, R.id.user_comment_tv, "field 'mUserCommentTv'", ImageView.class);
        view2131298466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mUserCommentRv = Utils.findRequiredViewAsType(source, R.id.user_comment_rv, "field 'mUserCommentRv'", RecyclerView.class);
        target.mBootomEt = Utils.findRequiredViewAsType(source, R.id.bootom_et, "field 'mBootomEt'", EditText.class);
        target.layout_botto = Utils.findRequiredViewAsType(source, R.id.layout_botto, "field 'layout_botto'", RelativeLayout.class);
        // This view is the send text next to the bottom input, and its clicks go to the same
        // shared handler.
        view = Utils.findRequiredView(source, R.id.bootom_tv, "field 'mBootomTv' and method 'onViewClicked'");
        target.mBootomTv = Utils.castView(view, R.id.bootom_tv, "field 'mBootomTv'", TextView.class);
        view2131296423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", AVPlayer.class);
        target.mTimeLastlogin = Utils.findRequiredViewAsType(source, R.id.time_lastlogin, "field 'mTimeLastlogin'", TextView.class);
        target.mNoComment = Utils.findRequiredViewAsType(source, R.id.user_nocomment_tv, "field 'mNoComment'", TextView.class);
        target.mBannerview = Utils.findRequiredViewAsType(source, R.id.mBannerview, "field 'mBannerview'", Banner.class);
        target.mDynamicns = Utils.findRequiredViewAsType(source, R.id.mDynamicDetils_ns, "field 'mDynamicns'", NestedScrollView.class);
        target.lab_comment = Utils.findRequiredView(source, R.id.lab_comment, "field 'lab_comment'");
        target.lab_like = Utils.findRequiredView(source, R.id.lab_like, "field 'lab_like'");
        // The back image is stored as an ImageView field and also forwards its clicks to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtn_back' and method 'onViewClicked'");
        target.imgbtn_back = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtn_back'", ImageView.class);
        view2131296868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", FrameLayout.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.user_comment_list, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.user_like_list, "field 'textView2'", TextView.class);
        target.cl_ViewPager = Utils.findRequiredViewAsType(source, R.id.cl_ViewPager, "field 'cl_ViewPager'", ViewPagerForScrollView.class);
        target.main_bar = Utils.findRequiredViewAsType(source, R.id.main_ba, "field 'main_bar'", RelativeLayout.class);
        // The state button is cast to Button, so if the layout declares a different widget class
        // for this id, the cast fails at bind time.
        view = Utils.findRequiredView(source, R.id.state, "field 'state' and method 'onViewClicked'");
        target.state = Utils.castView(view, R.id.state, "field 'state'", Button.class);
        view2131298216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The Comment and Like views have no activity field. They are kept only in the private
        // fields below so that unbind can still detach their listeners.
        view = Utils.findRequiredView(source, R.id.Comment, "method 'onViewClicked'");
        view2131296270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Like, "method 'onViewClicked'");
        view2131296284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the views in the same set and order in which they were bound. A second call throws
     * instead of failing on null fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        DynamicDetilsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later unbind hits the
        // exception check above.
        this.target = null;

        // Nulling these fields keeps the activity from holding views after teardown. Code in the
        // activity that reads them afterwards will see null.
        target.mMHeadView = null;
        target.mMHeadViewtwo = null;
        target.mHeadViewtop = null;
        target.mMUserIcon = null;
        target.mUserNameTv = null;
        target.mUserContentTv = null;
        target.mUserPhotoRv = null;
        target.mPublisherLabeliv = null;
        target.mUserTimeTv = null;
        target.mUserDeleteTv = null;
        target.usercommentnub = null;
        target.usercommentnubtv = null;
        target.userlikenubtv = null;
        target.mUserLikenub = null;
        target.mUserLikeTv = null;
        target.mUserCommentTv = null;
        target.mUserCommentRv = null;
        target.mBootomEt = null;
        target.layout_botto = null;
        target.mBootomTv = null;
        target.mVideoView = null;
        target.mTimeLastlogin = null;
        target.mNoComment = null;
        target.mBannerview = null;
        target.mDynamicns = null;
        target.lab_comment = null;
        target.lab_like = null;
        target.imgbtn_back = null;
        target.mBanner = null;
        target.textView1 = null;
        target.textView2 = null;
        target.cl_ViewPager = null;
        target.main_bar = null;
        target.state = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds a
        // listener that points back at the activity.
        view2131298469.setOnClickListener(null);
        view2131298469 = null;
        view2131298488.setOnClickListener(null);
        view2131298488 = null;
        view2131298466.setOnClickListener(null);
        view2131298466 = null;
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296868.setOnClickListener(null);
        view2131296868 = null;
        view2131298216.setOnClickListener(null);
        view2131298216 = null;
        view2131296270.setOnClickListener(null);
        view2131296270 = null;
        view2131296284.setOnClickListener(null);
        view2131296284 = null;
    }
}
