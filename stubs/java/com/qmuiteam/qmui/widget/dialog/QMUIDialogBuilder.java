/* Stand-in for QMUI 1.x's QMUIDialogBuilder, which no registry serves: builds a QMUIDialog in code from a title, the subclass's content and a row of actions. */
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {

    protected final Context mContext;
    private CharSequence mTitle;
    private final List<QMUIDialogAction> mActions = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public T setTitle(String title) {
        mTitle = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
        mActions.add(new QMUIDialogAction(text, listener));
        return (T) this;
    }

    /** Adds the subclass's content (message, fields...) below the title. */
    protected abstract void onCreateContent(QMUIDialog dialog, LinearLayout parent, Context context);

    public QMUIDialog create() {
        Context context = mContext;
        QMUIDialog dialog = new QMUIDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);
        root.setMinimumWidth(dp(context, 280));

        if (!TextUtils.isEmpty(mTitle)) {
            TextView titleView = new TextView(context);
            titleView.setText(mTitle);
            titleView.setTextColor(0xFF000000);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            int padding = dp(context, 24);
            titleView.setPadding(padding, padding, padding, 0);
            root.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        onCreateContent(dialog, root, context);

        if (!mActions.isEmpty()) {
            LinearLayout actionRow = new LinearLayout(context);
            actionRow.setOrientation(LinearLayout.HORIZONTAL);
            actionRow.setGravity(Gravity.END);
            int padding = dp(context, 12);
            actionRow.setPadding(padding, 0, padding, padding);
            for (int i = 0; i < mActions.size(); i++) {
                actionRow.addView(mActions.get(i).buildActionView(context, dialog, i),
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            root.addView(actionRow, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public QMUIDialog show() {
        QMUIDialog dialog = create();
        dialog.show();
        return dialog;
    }

    static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
