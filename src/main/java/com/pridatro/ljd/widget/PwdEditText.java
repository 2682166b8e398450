/*
 * Hides a numeric password entry of at most six digits behind a row of six boxes and draws one
 * filled dot per entered digit. The constructor fixes the input type, length filter, cursor and
 * background. onTextChanged redraws and passes the whole current text to the listener on every
 * change, including deletions. onSelectionChanged pins the caret to the end, so digits are only
 * appended or removed there. onDraw replaces the EditText drawing entirely and depends only on the
 * text length.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

/**
 * Six-digit password field drawn as a row of boxes, one dot per digit entered. The text itself is
 * never shown. Every change is reported to the OnTextChangeListener with the digits entered so far;
 * the entry is complete when their length equals getTextLength().
 */
public class PwdEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnTextChangeListener onTextChangeListener;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is at least 1 px, and one dp on denser screens.
        borderPaint.setStrokeWidth(Math.max(1f, density));
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(0xFF333333);
        // Without a background, only the boxes and dots from onDraw appear.
        setBackground(null);
        setCursorVisible(false);
        // Disabling long click keeps the selection and paste menu from opening on this field.
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter drops input beyond six characters, which keeps the text within the six
        // boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setMinHeight((int) (44 * density));
    }

    /** Number of digits of a complete entry. */
    public int getTextLength() {
        return LENGTH;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    /** Focuses the field and opens the soft keyboard. */
    public void setFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        if (onTextChangeListener != null) {
            // The listener receives the full text rather than the change; a caller compares its
            // length with getTextLength to detect a complete entry.
            onTextChangeListener.onTextChange(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Input always goes at the end.
        int end = getText() == null ? 0 : getText().length();
        // The selection moves only when it is elsewhere, so the callback caused by setSelection
        // passes this check and stops.
        if (selStart != end || selEnd != end) {
            setSelection(end);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the digits themselves never appear.
        float stroke = borderPaint.getStrokeWidth();
        // Insetting by half the stroke keeps each border line fully inside the padded area.
        // Example: width 600, no padding and stroke 3 give left 1.5, right 598.5 and cells 99.5
        // wide.
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float right = getWidth() - getPaddingRight() - stroke / 2;
        float bottom = getHeight() - getPaddingBottom() - stroke / 2;
        float cell = (right - left) / LENGTH;
        for (int i = 0; i < LENGTH; i++) {
            box.set(left + i * cell, top, left + (i + 1) * cell, bottom);
            canvas.drawRect(box, borderPaint);
        }
        int entered = getText() == null ? 0 : getText().length();
        float radius = Math.min(cell, bottom - top) / 8f;
        float cy = (top + bottom) / 2f;
        // The i < LENGTH bound keeps the dots inside the six boxes.
        for (int i = 0; i < entered && i < LENGTH; i++) {
            canvas.drawCircle(left + (i + 0.5f) * cell, cy, radius, dotPaint);
        }
    }
}
