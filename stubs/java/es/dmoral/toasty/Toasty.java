/* Stand-in for Toasty (es.dmoral.toasty), which no registry serves: builds a Toast whose view is a
   rounded horizontal LinearLayout holding an icon ImageView (child 0) and the message TextView
   (child 1), styled by the global Config. */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
    private static final int DEFAULT_FRAME_COLOR = 0xFF353A3E;
    private static final int TEXT_COLOR = Color.WHITE;

    private static Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    private static int textSizeSp = 16;
    private static boolean tintIcon = true;
    private static boolean allowQueue = true;
    private static Toast lastToast;

    private Toasty() {
    }

    public static Toast custom(Context context, CharSequence message, int iconRes, int tintColorRes,
                               int duration, boolean withIcon, boolean shouldTint) {
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int ph = (int) (24 * density), pv = (int) (12 * density);
        layout.setPadding(ph, pv, ph, pv);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(24 * density);
        // When shouldTint is false, this stub paints a flat dark rounded frame, where Toasty keeps
        // its own nine-patch toast frame.
        frame.setColor(shouldTint ? ContextCompat.getColor(context, tintColorRes) : DEFAULT_FRAME_COLOR);
        layout.setBackground(frame);

        ImageView icon = new ImageView(context);
        int iconSize = (int) (24 * density);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconLp.rightMargin = (int) (8 * density);
        if (withIcon && iconRes != 0) {
            Drawable d = ContextCompat.getDrawable(context, iconRes);
            if (d != null && tintIcon) {
                d = DrawableCompat.wrap(d.mutate());
                DrawableCompat.setTint(d, TEXT_COLOR);
            }
            icon.setImageDrawable(d);
        } else {
            icon.setVisibility(View.GONE);
        }
        layout.addView(icon, iconLp);

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(TEXT_COLOR);
        text.setTypeface(typeface);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        layout.addView(text, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        if (!allowQueue) {
            if (lastToast != null) lastToast.cancel();
            lastToast = toast;
        }
        return toast;
    }

    /** Global style; take it with getInstance(), change it, and call apply(). */
    public static class Config {
        private Typeface typeface = Toasty.typeface;
        private int textSize = Toasty.textSizeSp;
        private boolean tintIcon = Toasty.tintIcon;
        private boolean allowQueue = Toasty.allowQueue;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config setToastTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public Config tintIcon(boolean tintIcon) {
            this.tintIcon = tintIcon;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.typeface = typeface;
            Toasty.textSizeSp = textSize;
            Toasty.tintIcon = tintIcon;
            Toasty.allowQueue = allowQueue;
        }
    }
}
