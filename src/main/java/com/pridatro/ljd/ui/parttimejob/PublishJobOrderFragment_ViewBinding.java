package com.pridatro.ljd.ui.parttimejob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PublishJobOrderFragment_ViewBinding implements Unbinder {
	private PublishJobOrderFragment target;

	@UiThread
	public PublishJobOrderFragment_ViewBinding(PublishJobOrderFragment target, View source) {
		this.target = target;

		target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
		target.mCount = Utils.findRequiredViewAsType(source, R.id.mCount, "field 'mCount'", TextView.class);
		target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
		target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
		// mPayfor is also kept in view so that unbind can remove its listener.
		view = Utils.findRequiredView(source, R.id.mPayfor, "field 'mPayfor' and method 'onViewClicked'");
		target.mPayfor = Utils.castView(view, R.id.mPayfor, "field 'mPayfor'", TextView.class);
		// Debouncing drops a second click posted before the first has run, so one double tap calls
		// onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PublishJobOrderFragment target = this.target;
		// unbind may run only once; a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topView = null;
		target.mCount = null;
		target.mPrice = null;
		target.mMoney = null;
		target.mPayfor = null;
		target.mTitle = null;

		view.setOnClickListener(null);
		view = null;
	}

	private View view;
}
