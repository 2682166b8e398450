/*
 * A search bar that inflates its layout into itself, wires the text field, clear button and
 * right-hand action area, and reports events through listeners the caller sets. The constructor
 * reads styled attributes for hint, action label or icon, whether the action area shows, and
 * whether the field is editable. Typing shows or hides the clear button, the keyboard search key
 * or Enter calls the search listener, and the clear button empties the field before calling its
 * own listener. Listeners are read when their event fires, so they may be set at any time after
 * construction.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatro.ljd.R;

public class SearchBarView extends FrameLayout implements TextView.OnEditorActionListener, View.OnClickListener, TextWatcher {
    private View barView, spaceRight;
    private ImageView icon, clear;
    private EditText input;
    private RelativeLayout action;
    private TextView actionText;
    private View.OnClickListener clearOnClickListener, mSearchListener;
    private ImageView actionIcon;


    public SearchBarView(@NonNull Context context) {
        this(context, null);
    }

    public SearchBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBarView(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching and then added, so the lookups below find the inflated views
        // inside this frame.
        barView = LayoutInflater.from(context).inflate(R.layout.nav_search, this, false);
        addView(barView);
        icon = findViewById(R.id.icon_search);
        input = findViewById(R.id.search_input_edit_text);
        clear = findViewById(R.id.search_close);
        action = findViewById(R.id.action);
        actionText = findViewById(R.id.cancel);
        actionIcon = findViewById(R.id.action_icon);
        spaceRight = findViewById(R.id.space);
        input.setOnEditorActionListener(this);
        input.addTextChangedListener(this);
        clear.setOnClickListener(this);
        // Hidden at first; onTextChanged shows it once the field holds text.
        clear.setVisibility(View.GONE);
        // attributes are read by their index in R.styleable.SearchBarView
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBarView);
        String hint = mTypedArray.getString(5);
        String actionTextString = mTypedArray.getString(2);
        Drawable actionIconDrawable = mTypedArray.getDrawable(0);
        // Defaults to 0 when the attribute is absent, which hides the action area below.
        int actionIconVisibility = mTypedArray.getInt(3, 0);
        mTypedArray.getInt(1, 2);
        boolean enableEdit = mTypedArray.getBoolean(4, true);
        setEnableSearchView(enableEdit);
        input.setHint(hint);
        actionText.setText(actionTextString);
        actionIcon.setImageDrawable(actionIconDrawable);
        // A drawable takes the place of the text label, so only one of the two is shown.
        if (actionIconDrawable != null) {
            actionText.setVisibility(View.GONE);
            actionIcon.setVisibility(View.VISIBLE);
        } else {
            actionText.setVisibility(View.VISIBLE);
            actionIcon.setVisibility(View.GONE);
        }
        // Only 0 shows the spacer instead of the action area; any other value shows the action
        // area.
        if (actionIconVisibility == 0) {
            spaceRight.setVisibility(View.VISIBLE);
            action.setVisibility(View.GONE);
        } else {
            spaceRight.setVisibility(View.GONE);
            action.setVisibility(View.VISIBLE);
        }

        // Called after the last read, because the TypedArray must not be used once recycled.
        mTypedArray.recycle();
    }

    /**
     * All three flags change together, so a disabled field neither takes focus from a touch nor
     * opens the keyboard.
     */
    public void setEnableSearchView(boolean canSearch ){
         input.setClickable(canSearch);
         input.setFocusable(canSearch);
         input.setFocusableInTouchMode(canSearch);
         postInvalidate();
    }

    public void requestInputFocus() {
        input.requestFocus();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the IME search action or a hardware Enter on key-down only, so one press fires
        // once. The event is consumed even when no search listener is set.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (mSearchListener != null) {
                // The listener gets the EditText as its view, so it can read the query from it.
                mSearchListener.onClick(input);
            }
            return true;
        } else {
            return false;
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Covers typing, setInputText and clearing alike, because every text change passes through
        // here.
        clear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_close) {
            // Emptying the text runs onTextChanged, which hides the clear button before the clear
            // listener runs.
            input.setText("");
            if (clearOnClickListener != null) clearOnClickListener.onClick(v);
        }
    }

    public void setInputText(String text) {
        input.setText(text);
        // Puts the cursor after the new text, or at 0 when there is none.
        input.setSelection(input.getText() == null ? 0 : input.getText().length());
    }

    public void setInputHint(String text) {
        input.setHint(text);
    }

    public String getInputText() {
        // Never returns null; an absent text gives "".
        return input.getText() == null ? "" : input.getText().toString();
    }

    public EditText getInputView() {
        return input;
    }

    public void setActionClickListener(OnClickListener clickListener) {
        action.setClickable(true);
        action.setOnClickListener(clickListener);
    }

    public void setOnClearClickListener(OnClickListener clickListener) {
        clearOnClickListener = clickListener;
    }

    public void setOnSearchListener(OnClickListener clickListener) {
        mSearchListener = clickListener;
    }

    /**
     * Click listeners go to the text field and not to this frame. Focus is requested when the
     * listener is set, not when a click happens.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        input.requestFocus();
        input.setOnClickListener(l);
    }
}
