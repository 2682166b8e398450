/*
 * Wires a GreetSbMessageActivity to its layout. The constructor finds each required view under a
 * root and stores it in the activity's fields. It also attaches click listeners to the add-friend
 * button, the reply button and the back view, and all three forward to the activity's single
 * onViewClicked. References to those three views are kept here so that unbind can later detach
 * their listeners; unbind also nulls the activity's view fields and may succeed only once per
 * instance.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class GreetSbMessageActivity_ViewBinding implements Unbinder {
  private GreetSbMessageActivity target;

  /**
   * Held only so unbind can remove the listener set on this view; the same applies to the reply
   * and back fields below.
   */
  private View viewGreetsbAddfriendBt;

  private View viewGreetsbReplyBt;

  private View viewBack;

  @UiThread
  public GreetSbMessageActivity_ViewBinding(GreetSbMessageActivity target) {
    // The window's decor view is the search root, so this must run after the activity's content
    // view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreetSbMessageActivity_ViewBinding(final GreetSbMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.mQMUITopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mQMUITopBar'", QMUITopBar.class);
    target.mGreetsbIconIv = Utils.findRequiredViewAsType(source, R.id.greetsb_icon_iv, "field 'mGreetsbIconIv'", ImageView.class);
    target.mGreetsbNameTv = Utils.findRequiredViewAsType(source, R.id.greetsb_name_tv, "field 'mGreetsbNameTv'", TextView.class);
    // Fetched untyped first because the view fills two roles: the activity's Button field and the
    // listener target that unbind must clear later.
    view = Utils.findRequiredView(source, R.id.greetsb_addfriend_bt, "field 'mGreetsbAddfriendBt' and method 'onViewClicked'");
    target.mGreetsbAddfriendBt = Utils.castView(view, R.id.greetsb_addfriend_bt, "field 'mGreetsbAddfriendBt'", Button.class);
    viewGreetsbAddfriendBt = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick; because all three
    // listeners call the same onViewClicked, the activity has to tell them apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mGreetsbInfoRv = Utils.findRequiredViewAsType(source, R.id.greetsb_info_rv, "field 'mGreetsbInfoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.greetsb_reply_bt, "field 'mGreetsbReplyBt' and method 'onViewClicked'");
    target.mGreetsbReplyBt = Utils.castView(view, R.id.greetsb_reply_bt, "field 'mGreetsbReplyBt'", Button.class);
    viewGreetsbReplyBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mGreetsbFromTv = Utils.findRequiredViewAsType(source, R.id.greetsb_from_tv, "field 'mGreetsbFromTv'", TextView.class);
    target.mGreetsbPhotoRv = Utils.findRequiredViewAsType(source, R.id.greetsb_photo_rv, "field 'mGreetsbPhotoRv'", RecyclerView.class);
    target.mGreetsbFrominfoTv = Utils.findRequiredViewAsType(source, R.id.greetsb_frominfo_tv, "field 'mGreetsbFrominfoTv'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.mArea, "field 'mArea'", LinearLayout.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.mPicture, "field 'mPicture'", LinearLayout.class);
    // The back view has no field on the activity and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetSbMessageActivity target = this.target;
    // Nulling target before anything else makes a second unbind fail here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQMUITopBar = null;
    target.mGreetsbIconIv = null;
    target.mGreetsbNameTv = null;
    target.mGreetsbAddfriendBt = null;
    target.mGreetsbInfoRv = null;
    target.mGreetsbReplyBt = null;
    target.mGreetsbFromTv = null;
    target.mGreetsbPhotoRv = null;
    target.mGreetsbFrominfoTv = null;
    target.mArea = null;
    target.mPicture = null;

    // Removing the listeners drops the anonymous listener objects, which each capture target, from
    // the views.
    viewGreetsbAddfriendBt.setOnClickListener(null);
    viewGreetsbAddfriendBt = null;
    viewGreetsbReplyBt.setOnClickListener(null);
    viewGreetsbReplyBt = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
