package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PublishCommentActivity_ViewBinding implements Unbinder {
  private PublishCommentActivity target;

  private View viewMGoodComment;

  private View viewMOrdinaryComment;

  private View viewMBadComment;

  private View viewMRecyclerView;

  private View viewMPublishComment;

  @UiThread
  public PublishCommentActivity_ViewBinding(PublishCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommentActivity_ViewBinding(final PublishCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    view = Utils.findRequiredView(source, R.id.mGoodComment, "field 'mGoodComment' and method 'onViewClicked'");
    target.mGoodComment = Utils.castView(view, R.id.mGoodComment, "field 'mGoodComment'", LinearLayout.class);
    viewMGoodComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOrdinaryComment, "field 'mOrdinaryComment' and method 'onViewClicked'");
    target.mOrdinaryComment = Utils.castView(view, R.id.mOrdinaryComment, "field 'mOrdinaryComment'", LinearLayout.class);
    viewMOrdinaryComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBadComment, "field 'mBadComment' and method 'onViewClicked'");
    target.mBadComment = Utils.castView(view, R.id.mBadComment, "field 'mBadComment'", LinearLayout.class);
    viewMBadComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView' and method 'onViewClicked'");
    target.mRecyclerView = Utils.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    viewMRecyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPublishComment, "field 'mPublishComment' and method 'onViewClicked'");
    target.mPublishComment = Utils.castView(view, R.id.mPublishComment, "field 'mPublishComment'", TextView.class);
    viewMPublishComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommentatorIcon = Utils.findRequiredViewAsType(source, R.id.mCommentatorIcon, "field 'mCommentatorIcon'", UserAvatarImageView.class);
    target.mCommentatorInfo = Utils.findRequiredViewAsType(source, R.id.mCommentatorInfo, "field 'mCommentatorInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mGoodComment = null;
    target.mOrdinaryComment = null;
    target.mBadComment = null;
    target.mRecyclerView = null;
    target.mPublishComment = null;
    target.mCommentatorIcon = null;
    target.mCommentatorInfo = null;

    viewMGoodComment.setOnClickListener(null);
    viewMGoodComment = null;
    viewMOrdinaryComment.setOnClickListener(null);
    viewMOrdinaryComment = null;
    viewMBadComment.setOnClickListener(null);
    viewMBadComment = null;
    viewMRecyclerView.setOnClickListener(null);
    viewMRecyclerView = null;
    viewMPublishComment.setOnClickListener(null);
    viewMPublishComment = null;
  }
}
