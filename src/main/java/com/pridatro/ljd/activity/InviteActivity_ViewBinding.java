package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View viewInviteBt;

  private View viewInviteShare;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.mInvitePeople = Utils.findRequiredViewAsType(source, R.id.mInvitePeople, "field 'mInvitePeople'", TextView.class);
    target.mInviteMoney = Utils.findRequiredViewAsType(source, R.id.mInviteMoney, "field 'mInviteMoney'", TextView.class);
    target.btn_back = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.right_name = Utils.findRequiredView(source, R.id.right_name, "field 'right_name'");
    view = Utils.findRequiredView(source, R.id.invite_bt, "field 'mInviteBt' and method 'onClick'");
    target.mInviteBt = Utils.castView(view, R.id.invite_bt, "field 'mInviteBt'", Button.class);
    viewInviteBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInviteIv = Utils.findRequiredViewAsType(source, R.id.invite_iv, "field 'mInviteIv'", ImageView.class);
    target.mInviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'mInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_share, "field 'inviteShare' and method 'onClick'");
    target.inviteShare = Utils.castView(view, R.id.invite_share, "field 'inviteShare'", TextView.class);
    viewInviteShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvitePeople = null;
    target.mInviteMoney = null;
    target.btn_back = null;
    target.right_name = null;
    target.mInviteBt = null;
    target.mInviteIv = null;
    target.mInviteCode = null;
    target.inviteShare = null;

    viewInviteBt.setOnClickListener(null);
    viewInviteBt = null;
    viewInviteShare.setOnClickListener(null);
    viewInviteShare = null;
  }
}
