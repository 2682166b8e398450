/*
 * Shows a full-screen popup after signing in, with the points earned and a row of day cells built
 * from the model's per-day entries. The constructor inflates and fills every view once, so show()
 * only applies the onShowConfig settings, sizes the popup to the parent and shows it at the top of
 * the Activity content view. The popup closes on an outside touch, on the close button, on the
 * help link (which then opens the sign-in calendar), or when the content view detaches.
 */
package com.pridatro.ljd.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.model.SignInDayModel;
import com.pridatro.ljd.model.SignInModel;
import com.pridatro.ljd.ui.rank.UISiginCalendarFragment;
import com.pridatro.ljd.widget.calendar.utils.CalendarUtil;

import java.util.Calendar;
import java.util.List;

public class SiginWindow {
    private SignInModel model;
    private Activity activity;

    public SiginWindow(Activity activity, SignInModel model) {
        this.activity = activity;
        this.model = model;
        mWindow = new PopupWindow(activity);
        // Outside touches dismiss the popup. Both branches return false, so the event still
        // reaches the popup's default handling.
        mWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_sigin_success, null);
        mWindow.setContentView(view);
        TextView value = (TextView) view.findViewById(R.id.value);
        LinearLayout items = (LinearLayout) view.findViewById(R.id.items);
        view.findViewById(R.id.sigin_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWindow.dismiss();
                UISiginCalendarFragment.launch(activity);
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWindow.dismiss();
            }
        });
        // Earned points get a leading plus sign, so 20 shows as +20.
        value.setText("+" + model.getIntegral());
        List<SignInDayModel> signInIntegralInfos = model.getSignInIntegralInfos();
        if (signInIntegralInfos == null || signInIntegralInfos.isEmpty()) {
            // INVISIBLE rather than GONE keeps the row's space, so the popup layout does not
            // shrink when there are no entries.
            items.setVisibility(View.INVISIBLE);
        } else {
            // Cleared first so any children inflated with the layout are replaced by the model's
            // entries.
            items.removeAllViews();
            items.setVisibility(View.VISIBLE);
            // Only the third element is used, and it is compared with each entry's day of month.
            int[] ts = CalendarUtil.getCurrentDate();
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            for (int i = 0; i < signInIntegralInfos.size(); i++) {
                SignInDayModel signInDayModel = signInIntegralInfos.get(i);
                View item = layoutInflater.inflate(R.layout.item_sigin_calendar_date, items, false);
                TextView icon = (TextView) item.findViewById(R.id.icon);
                TextView value1 = (TextView) item.findViewById(R.id.value);
                boolean hasSignIn = signInDayModel.isHasSignIn();
                // Signed days get the solid circle and white text; unsigned days get the light
                // circle and pale text.
                icon.setBackgroundResource(hasSignIn ? R.drawable.bg_circle_accent_f55555 : R.drawable.bg_circle_accent_ffdddd);
                icon.setText("+" + signInDayModel.getIntegral());
                icon.setTextColor(hasSignIn ? 0xFFFFFFFF : 0xFFFCBD94);
                Calendar calendar = Calendar.getInstance();
                // getDay() is read as epoch milliseconds and split into fields using the device's
                // default time zone.
                calendar.setTimeInMillis(signInDayModel.getDay());
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so +1 gives the usual month number; March becomes
                // 3.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Only the day of month is compared. With ts[2] equal to 15, day 14 gets the
                // yesterday label, day 15 the today label, and the 9th of March shows 3.9.
                if (day == ts[2] - 1) {
                    value1.setText("昨天");
                } else if (day == ts[2]) {
                    value1.setText("今天");
                } else {
                    value1.setText(month + "." + day);
                }

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item.getLayoutParams();
                // The cast works because the item was inflated against items, which gives it
                // LinearLayout params. Weight 1 on every cell splits the row width equally.
                layoutParams.weight = 1;
                item.setLayoutParams(layoutParams);
                items.addView(item);
            }
        }
    }

    public static SiginWindow of(Activity activity, SignInModel model) {
        return new SiginWindow(activity, model);
    }

    /**
     * Created in the constructor. It is protected so subclasses that override onShowConfig can
     * adjust it.
     */
    protected PopupWindow mWindow;

    public void show() {
        // The content view is both the anchor for showAtLocation and the view whose detachment
        // closes the popup.
        View animateTarget = activity.findViewById(android.R.id.content);
        onShowConfig();

        mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // setAttachedInDecor exists from API 22. Passing false stops the full-screen popup from
        // being laid out inside the decor view's bounds.
        if (Build.VERSION.SDK_INT >= 22) {
            mWindow.setAttachedInDecor(false);
        }
        mWindow.showAtLocation(animateTarget, Gravity.TOP, 0, 0);
        // 这里要处理的问题是，如果当前也绑定的 View 被移除了，我们需要手动把浮窗也收起来，避免被孤零零的留在界面上
        animateTarget.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mWindow != null && mWindow.isShowing()) {
                    mWindow.dismiss();
                }

            }
        });
    }

    /**
     * Runs before each show. The half-transparent background dims the Activity, and focusable plus
     * outside-touchable let back presses and outside taps close the popup.
     */
    protected void onShowConfig() {
        mWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        mWindow.setTouchable(true);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
    }
}
