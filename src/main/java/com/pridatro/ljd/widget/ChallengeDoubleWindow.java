/*
 * Shows a bottom sheet where the user picks a multiplier for a money amount, with the higher
 * multipliers open only to VIP accounts, and reports the choice to a listener. The constructor
 * inflates the layout, binds its views and reads the account's VIP flag; callers then set money
 * and a listener before show, which runs init and opens the sheet. Tapping a checkbox in the
 * multiplier row goes through selectDouble, which updates _double, rewrites the amount texts and
 * restyles every checkbox. Both confirm buttons pass the sheet and the current _double to the
 * listener. Each dismissal rebinds the views through onDismiss, and vip reopens a showing sheet
 * with a fresh VIP flag.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.user.VipcenterFragment;
import com.pridatro.ljd.utils.ViewHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.List;

public class ChallengeDoubleWindow implements DialogInterface.OnDismissListener {

    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.money_value)
    TextView moneyValue;
    @BindView(R.id._double)
    TextView mDouble;
    @BindView(R.id.none_vip_tips)
    TextView noneVipTips;
    @BindView(R.id.challenge_double_cell)
    LinearLayout challengeDoubleCell;
    @BindView(R.id.money_double)
    TextView moneyDouble;
    @BindView(R.id.pay_bar)
    LinearLayout payBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.money_bar)
    LinearLayout moneyBar;
    @BindView(R.id.btn_no)
    TextView btnNo;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;

    private QMUIBottomSheet bottomSheet;
    private ViewGroup view;
    /**
     * Base amount; the total shown is money times _double.
     */
    private int money = 0;
    /**
     * Chosen multiplier, 1-based: 1 means the first checkbox in challengeDoubleCell.
     */
    private int _double = 1;
    private OnSureClickListener mOnSureClickListener;
    /**
     * When false, only the first multiplier checkbox is enabled.
     */
    private boolean vip;
    /**
     * Replaced with a new binder on every dismissal by onDismiss.
     */
    private Unbinder unbinder;

    public static ChallengeDoubleWindow of(Context context) {
        return new ChallengeDoubleWindow(context);
    }

    /**
     * Views are bound here, and onDismiss unbinds and binds them again, so the bound fields stay
     * set after a dismissal.
     */
    public ChallengeDoubleWindow(Context context) {
        bottomSheet = new QMUIBottomSheet(context);
        view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ui_challenge_double, null);
        bottomSheet.setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        bottomSheet.setOnDismissListener(this);
        vip = LJContextStorage.getInstance().getAccount().isVip();
    }

    /**
     * Acts only while the sheet is showing: it dismisses the sheet (which rebinds the views),
     * rereads the VIP flag, resets the selection to 1 through init and shows the sheet again.
     */
    public void vip() {
        if (bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            vip = LJContextStorage.getInstance().getAccount().isVip();
            init();
            bottomSheet.show();
        }
    }

    /**
     * Sets vip to true, so the next restyle enables every multiplier, hides the VIP tip, pay bar,
     * money bar and title, shows the title bar, and makes btnNo simply close the sheet.
     */
    public void setpublicdilog() {
        vip=true;
        noneVipTips.setVisibility(View.GONE);
        payBar.setVisibility(View.GONE);
        moneyBar.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
    }

    /**
     * Runs on every show; the tip opens the VIP center, and selectDouble(1) makes the shown
     * selection start at the first multiplier each time.
     */
    private void init() {

        view.findViewById(R.id.none_vip_tips)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipcenterFragment.launch(view.getContext());
                    }
                });
        selectDouble(1);
    }

    private void onDoubleChange() {

        // Boxes are handled in list order, and index i stands for multiplier i + 1.
        List<AppCompatCheckBox> list = ViewHelper.findViews(challengeDoubleCell, AppCompatCheckBox.class);

        for (int i = 0; i < list.size(); i++) {
            final AppCompatCheckBox appCompatCheckBox = list.get(i);
            // Example: _double 3 selects index 2.
            boolean selected = i == _double - 1;
            // Example: a non-VIP user with three boxes gets index 0 enabled, while indices 1 and 2
            // get the disabled background and grey text.
            boolean enable = vip || i == 0;
            appCompatCheckBox.setEnabled(enable);
            if (enable) {

                appCompatCheckBox.setBackgroundResource(selected ? R.drawable.shape_bg_1_checked : R.drawable.shape_bg_1);
                appCompatCheckBox.setTextColor(view.getResources().getColor(R.color.colorAccent));
            } else {
                appCompatCheckBox.setBackgroundResource(R.drawable.shape_bg_1_disable);
                appCompatCheckBox.setTextColor(0xffb4b4b4);
            }
            // Every pass installs a new listener on each box, replacing the previous one, that
            // selects the box's 1-based position.
            appCompatCheckBox.setClickable(true);
            final int position = i;
            appCompatCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDouble(position + 1);
                }
            });
        }
    }

    /**
     * Example: money 50 and index 3 show "50x", "3" and "￥150"; the restyle runs last so the
     * checkbox states match the new _double.
     */
    private void selectDouble(int index) {
        _double = index;
        moneyValue.setText(money + "x");
        mDouble.setText(String.valueOf(index));
        moneyDouble.setText("￥" + money * index);
        onDoubleChange();

    }

    /**
     * Runs on every dismissal and refreshes the bound view fields.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // unbind nulls every bound field and clears the sure and btn_ok listeners, and binding the
        // same view again restores both. The old binder is cleared before it is replaced because
        // each binder can be unbound only once.
        unbinder.unbind();
        unbinder = ButterKnife.bind(this, view);
    }

    public ChallengeDoubleWindow show() {
        init();
        bottomSheet.show();
        return this;
    }

    /**
     * Both buttons report the same thing; this method never dismisses the sheet, it only hands the
     * sheet to the listener.
     */
    @OnClick({R.id.sure, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (mOnSureClickListener != null) mOnSureClickListener.onClick(bottomSheet, _double);
                break;
            case R.id.sure:
                if (mOnSureClickListener != null) mOnSureClickListener.onClick(bottomSheet, _double);
                break;
        }
    }

    public ChallengeDoubleWindow listenerSure(OnSureClickListener sureClickListener) {
        this.mOnSureClickListener = sureClickListener;
        return this;
    }

    /**
     * Stored only; the amount texts pick it up the next time selectDouble runs.
     */
    public ChallengeDoubleWindow money(int money) {
        this.money = money;
        return this;
    }

    /**
     * Sets _double without updating the texts or checkboxes; show's init later sets it back to 1.
     */
    public ChallengeDoubleWindow selector(int i) {
        this._double = i;
        return this;
    }

    /**
     * Receives the sheet and the 1-based multiplier.
     */
    public interface OnSureClickListener {
        void onClick(QMUIBottomSheet sheet, int _double);
    }
}
