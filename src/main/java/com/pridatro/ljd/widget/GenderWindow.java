/*
 * Presents a bottom sheet with three gender choices and a confirm button, tracking one selected
 * index and reporting its code to a listener. Indexes 0, 1 and 2 map to the codes "m", "a" and "f"
 * in both selector(String) and getSelectorGender, and selector(int) tints the chosen button with
 * the accent colour and the rest grey. of, listenerSure and both selector overloads return this
 * for chaining, and the view bindings made in the constructor are released when the sheet is
 * dismissed.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.utils.DrawableUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GenderWindow implements DialogInterface.OnDismissListener {
    private QMUIBottomSheet bottomSheet;
    @BindView(R.id.gender_m)
    TextView genderM;
    @BindView(R.id.gender_a)
    TextView genderA;
    @BindView(R.id.gender_f)
    TextView genderF;
    private ViewGroup view;
    private Unbinder unbinder;
    @BindView(R.id.sure)
    TextView sure;

    /**
     * Holds the buttons in index order m, a, f; selector(int) and the click handler rely on this
     * order matching the codes list.
     */
    private List<TextView> genders = new ArrayList<>();

    private OnSureClickListener mOnSureClickListener;
    /**
     * Index of the last highlighted button, read by getSelectorGender.
     */
    private int position;

    public static GenderWindow of(Context context) {
        return new GenderWindow(context);
    }

    public GenderWindow(Context context) {
        bottomSheet = new QMUIBottomSheet(context);
        view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ui_selector_gender, null);
        bottomSheet.setContentView(view);
        // Binding must come before the buttons are added to genders, since the bound fields are
        // null until then.
        unbinder = ButterKnife.bind(this, view);
        bottomSheet.setOnDismissListener(this);
        genders.add(genderM);
        genders.add(genderA);
        genders.add(genderF);

        // Starts with "a", index 1, highlighted and selected.
        selector("a");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        unbinder.unbind();
    }

    public GenderWindow show() {
        bottomSheet.show();
        return this;
    }


    @OnClick({R.id.gender_m, R.id.gender_f, R.id.gender_a, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.onClick(getSelectorGender());
                }
                // The listener gets the code before the sheet closes, and closing triggers
                // onDismiss, which unbinds the views.
                bottomSheet.dismiss();
                break;
            case R.id.gender_m:
                selector(0);
                break;
            case R.id.gender_a:
                selector(1);
                break;
            case R.id.gender_f:
                selector(2);
                break;
        }

    }

    public GenderWindow listenerSure(OnSureClickListener onSureClickListener) {
        this.mOnSureClickListener = onSureClickListener;
        return this;
    }

    public GenderWindow selector(int position) {
        int accentColor = ResourcesCompat.getColor(view.getResources(), R.color.colorAccent, null);
        int grayColor = 0xFFE7E7E7;

        for (int i = 0; i < this.genders.size(); i++) {
            TextView gender = this.genders.get(i);
            Drawable backDrawable;
            if (i == position) {
                // position changes only when an index matches; an out-of-range value such as -1
                // from an unknown code greys every button and leaves the previous selection.
                this.position = position;
                backDrawable = DrawableUtil.tintDrawable(gender.getBackground(), accentColor);
            } else {
                backDrawable = DrawableUtil.tintDrawable(gender.getBackground(), grayColor);
            }
            gender.setBackground(backDrawable);
        }
        return this;
    }

    public String getSelectorGender() {
        try {
            List<String> sexs = Arrays.asList("m", "a", "f");
            return sexs.get(this.position);
        } catch (Exception ignored) {
        }
        return "a";
    }

    public GenderWindow selector(String sex) {
        List<String> sexs = Arrays.asList("m", "a", "f");
        int indexOfSex = sexs.indexOf(sex);
        selector(indexOfSex);
        return this;
    }

    public interface OnSureClickListener {
        void onClick(String sex);
    }
}
