/*
 * Binds the video publishing screen's views into PublishVideoActivity's fields. Clicks on the
 * delete control, the add tile and the two location controls go to the activity's onViewClicked,
 * which switches on the view id. Each lookup is required, so a layout missing any of these ids
 * fails as soon as the binder is built. The four clickable views are kept so that unbind can
 * detach their listeners and let go of the activity.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.AVPlayer;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PublishVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private PublishVideoActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View view2131297065;

  private View view2131296692;

  private View view2131296819;

  private View view2131296818;

  @UiThread
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    // Searches from the decor view, so the content view must be set first; the activity calls
    // ButterKnife.bind(this) right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mPublishContent = Utils.findRequiredViewAsType(source, R.id.mPublishContent, "field 'mPublishContent'", EditText.class);
    // The player is found by id and cast to AVPlayer, so the layout element must be of that type
    // or the lookup throws.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", AVPlayer.class);
    view = Utils.findRequiredView(source, R.id.ll_del, "field 'llDel' and method 'onViewClicked'");
    target.llDel = Utils.castView(view, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    view2131297065 = view;
    // Debounced, so a quick double tap on the delete control or the add tile runs onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv, "field 'fiv' and method 'onViewClicked'");
    target.fiv = Utils.castView(view, R.id.fiv, "field 'fiv'", ImageView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hasShowPositionText = Utils.findRequiredViewAsType(source, R.id.hasShowPosition_text, "field 'hasShowPositionText'", TextView.class);
    // The divider is bound as a plain View without a cast; the activity only changes its
    // visibility.
    target.hasShowPositionLine = Utils.findRequiredView(source, R.id.hasShowPosition_line, "field 'hasShowPositionLine'");
    view = Utils.findRequiredView(source, R.id.hasShowPosition_delete, "field 'hasShowPositionDelete' and method 'onViewClicked'");
    target.hasShowPositionDelete = Utils.castView(view, R.id.hasShowPosition_delete, "field 'hasShowPositionDelete'", ImageView.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hasShowPosition_botton, "field 'hasShowPositionBotton' and method 'onViewClicked'");
    target.hasShowPositionBotton = Utils.castView(view, R.id.hasShowPosition_botton, "field 'hasShowPositionBotton'", LinearLayout.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.mHeadView = null;
    target.mPublishContent = null;
    target.mVideoView = null;
    target.llDel = null;
    target.fiv = null;
    target.hasShowPositionText = null;
    target.hasShowPositionLine = null;
    target.hasShowPositionDelete = null;
    target.hasShowPositionBotton = null;

    // Removing the listeners drops the views' references to listeners that hold the activity.
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}
