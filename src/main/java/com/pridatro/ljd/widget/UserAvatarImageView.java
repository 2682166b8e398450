/*
 * Round avatar image with a thin border taken from app resources. Both shorter constructors chain
 * into the three-argument one, so every creation path applies the circle and border settings after
 * the base class has read its XML attributes.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * desc  : 用户头像
 */
public class UserAvatarImageView extends QMUIRadiusImageView {
    public UserAvatarImageView(Context context) {
        this(context, null);
    }

    public UserAvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = getResources();
        //设置边框效果
        this.setCircle(true);
        // getDimensionPixelOffset truncates the half-dp value to whole pixels, which can be 0 on
        // low-density screens.
        this.setBorderWidth(resources.getDimensionPixelOffset(R.dimen.dp_0_5));
        this.setBorderColor(ResourcesCompat.getColor(resources, R.color.color_user_avatar_border, null));
    }
}
