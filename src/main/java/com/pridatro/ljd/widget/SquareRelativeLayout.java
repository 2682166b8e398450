/*
 * Measures its height with the same constraint as its width, so the layout comes out square.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Function: 自定义布局使宽高大小相同
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice makes height follow width; an exact 300px width gives a
        // 300px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


}
