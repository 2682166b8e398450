/*
 * Composite view built in code. It holds a horizontal row of TextView cells with thin separator
 * views, and a full-size EditText added after the row so it lies on top and receives taps and
 * typing. The EditText's TextWatcher drives everything: each change redraws the dots through
 * showDots and reports to the listener. buildCells owns the cell layout and the length limit and
 * runs from the constructor with defaults and from initStyle, so pwdLength, cells and the input
 * filter always describe the same number of digits.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Password entry shown as a row of cells separated by lines, one dot per digit entered. A
 * transparent EditText over the cells takes the input. After every change the
 * OnTextFinishListener gets (whether all cells are filled, the digits entered).
 * initStyle sets the look; until it is called a 6-cell default is shown.
 */
public class PayPwdEditText extends RelativeLayout {

    public interface OnTextFinishListener {
        void onFinish(boolean isFinish, String password);
    }

    private final EditText editText;
    private final LinearLayout cellsLayout;
    /**
     * Empty until the constructor's buildCells runs; showDots walks this array.
     */
    private TextView[] cells = new TextView[0];
    /**
     * Cell count; the listener reports finished when the text length equals it.
     */
    private int pwdLength;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cellsLayout = new LinearLayout(context);
        cellsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(cellsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        // No background, transparent text and no cursor leave only the cells visible while the
        // EditText still takes input; turning off long click keeps the text-selection popup away.
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        // Digit-only keyboard with masked input.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, deletions included, so the listener sees isFinish return to
                // false when a digit is removed.
                showDots(s.length());
                if (onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.length() == pwdLength, s.toString());
                }
            }
        });
        // Defaults: six cells, 1dp grey lines and dark 24sp dots.
        buildCells(6, 1f, 0xFFCCCCCC, 0xFF333333, 24);
        // 44dp minimum height, converted to pixels.
        setMinimumHeight((int) (44 * getResources().getDisplayMetrics().density));
    }

    /**
     * @param bgdrawable      drawable resource behind the cells
     * @param pwdlength       number of cells (digits)
     * @param splilinewidth   width of the lines between cells, in dp
     * @param splilinecolor   colour resource of those lines
     * @param pwdcolor        colour resource of the dots
     * @param pwdsize         dot size, in sp
     */
    public void initStyle(int bgdrawable, int pwdlength, float splilinewidth, int splilinecolor, int pwdcolor, int pwdsize) {
        cellsLayout.setBackgroundResource(bgdrawable);
        buildCells(pwdlength, splilinewidth,
                ContextCompat.getColor(getContext(), splilinecolor),
                ContextCompat.getColor(getContext(), pwdcolor), pwdsize);
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }

    /** Focuses the input and opens the soft keyboard. */
    public void setFocus() {
        // Focusability is set first because requestFocus fails on a view that cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void buildCells(int length, float lineWidthDp, int lineColor, int dotColor, float dotSizeSp) {
        pwdLength = length;
        // The length filter caps input at the cell count, so the entered digits never outnumber
        // the cells.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        // Rebuilding removes the previous cells and lines, so initStyle can be called more than
        // once.
        cellsLayout.removeAllViews();
        cells = new TextView[length];
        // At least one pixel: 0.3dp at density 1 truncates to 0 and would hide the lines.
        int lineWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                lineWidthDp, getResources().getDisplayMetrics()));
        for (int i = 0; i < length; i++) {
            // Lines go only between cells, so n cells get n-1 lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(lineColor);
                cellsLayout.addView(line, new LinearLayout.LayoutParams(lineWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(dotColor);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, dotSizeSp);
            // Zero width with weight 1 shares the width the lines leave equally among the cells.
            cellsLayout.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            cells[i] = cell;
        }
        // Shows dots again for any digits already typed, since the new cells start empty.
        showDots(editText.getText().length());
    }

    private void showDots(int entered) {
        for (int i = 0; i < cells.length; i++) {
            // The first entered cells get a dot and the rest are cleared.
            cells[i].setText(i < entered ? "\u2022" : "");
        }
    }
}
