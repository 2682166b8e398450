/*
 * Screen where the user picks a running distance target before starting a run. onCreateView
 * inflates the layout, binds the views, sets up the top bar and fills the wheel. Each wheel
 * selection is written into mTargetKilometre, and the start button passes that text to
 * PedometerRunFragment.launch. onViewCreated paints two circular backgrounds, and onDestroyView
 * releases the bindings made in onCreateView.
 */
package com.pridatro.ljd.ui.nearby;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zyyoona7.wheel.WheelView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PedometerTargetFragment extends DefaultFragment {
	@BindView(R.id.toolbar)
	QMUITopBar qmuiTopBar;
	@BindView(R.id.mTargetKilometre)
	TextView mTargetKilometre;
	@BindView(R.id.mSelectKilometre)
	WheelView mSelectKilometre;
	@BindView(R.id.shape_View)
	View shapeView;
	@BindView(R.id.wheel_box)
	LinearLayout wheelBox;
	@BindView(R.id.shape_View2)
	View shapeView2;
	@BindView(R.id.start_run)
	LinearLayout startRun;
	Unbinder unbinder;
	int   height;

	/**
	 * Opens this fragment inside DelegateFragmentActivity with an empty argument bundle.
	 */
	public static void launch(Context atv) {
		DelegateFragmentActivity.launch(atv, PedometerTargetFragment.class, new Bundle());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_pedometer_target, container, false);
		// Binding must come before any use of the bound fields below; the returned Unbinder is
		// released in onDestroyView.
		unbinder = ButterKnife.bind(this, inflate);
		QMUIStatusBarHelper.translucent(getActivity());
		qmuiTopBar.setTitle("设置目标");
		qmuiTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		setmSelectKilometre();
		startRun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The target is sent as the displayed text, so the run screen receives a string
				// such as 5.00 or 21.10, not a number.
				PedometerRunFragment.launch(getActivity(),mTargetKilometre.getText() + "");
			}
		});
		return inflate;
	}

	private void setmSelectKilometre() {
		List<String> data = new ArrayList<>();
		// Steps of 100 from 1000 to 10000 give 91 entries, 1.00 through 10.00, each with two
		// decimals; for example, i = 1500 gives 1.5f and the entry 1.50. The two steps past 10000
		// add fixed half and full marathon entries with a label after the number, making 93 items
		// in all.
		for (int i = 1000; i <= 10200; i += 100) {
			if (i <= 10000) {
				DecimalFormat decimalFormat2f = new DecimalFormat("0.00");
				data.add(decimalFormat2f.format(i / 1000f));
			} else {
				if (i == 10100) {
					data.add("21.10            超越半马拉松");
				}
				if (i == 10200) {
					data.add("42.20            超越全马拉松");
				}
			}
		}
		mSelectKilometre.setData(data);
		mSelectKilometre.setTextSize(44);
		mSelectKilometre.setCurved(true);
		mSelectKilometre.setNormalItemTextColor(0xff79798c);
		mSelectKilometre.setSelectedItemTextColor(0xffffffff);
		mSelectKilometre.setTextAlign(0);
		mSelectKilometre.setCurvedArcDirection(2);
		mSelectKilometre.setCurvedArcDirectionFactor(0.5f);
		mSelectKilometre.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(WheelView view, Object data, int position) {
				String s = data.toString();

				// Only the first five characters are shown, which strips the label from the
				// marathon entries: 21.10 followed by spaces and text becomes 21.10. Entries such
				// as 1.00 (four characters) and 10.00 (five) pass unchanged.
				if (s != null && s.length() > 5) {
					s = s.substring(0, 5);
					mTargetKilometre.setText(s);
				} else
					mTargetKilometre.setText(s);
			}
		});
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Posting runs the block later from the UI thread's queue, after the current view setup
		// has finished.
		wheelBox.post(new Runnable() {
			@Override
			public void run() {
				// Two filled, anti-aliased ovals in different greys become the backgrounds of
				// shapeView and shapeView2.
				OvalShape shape = new OvalShape();
				ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
				//设置此背景颜色
				shapeDrawable.getPaint().setColor(0xff79798c);
				shapeDrawable.getPaint().setAntiAlias(true);
				shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
				shapeView.setBackground(shapeDrawable);
				OvalShape shape2 = new OvalShape();
				ShapeDrawable shapeDrawable2 = new ShapeDrawable(shape2);
				//设置此背景颜色
				shapeDrawable2.getPaint().setColor(0xff585868);
				shapeDrawable2.getPaint().setAntiAlias(true);
				shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
				shapeView2.setBackground(shapeDrawable2);
			}
		});
	}

	@Override
	public void onInitView(View rootView) {
		super.onInitView(rootView);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the views bound in onCreateView; the fragment must not touch bound fields after
		// this.
		unbinder.unbind();
	}
}
