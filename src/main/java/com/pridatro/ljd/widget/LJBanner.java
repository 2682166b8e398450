/*
 * A Banner subclass whose position mapping reads the superclass's private item count through
 * reflection and returns 0 when that count is zero. In every other case, including a missing field
 * or any reflection failure, the superclass mapping gives the result unchanged.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pridatro.ljd.utils.ReflectionUtils;
import com.youth.banner.Banner;

import java.lang.reflect.Field;

public class LJBanner extends Banner {

    public LJBanner(Context context) {
        super(context);
    }

    public LJBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LJBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int toRealPosition(int position) {
        try {
            Field declaredField = ReflectionUtils.getDeclaredField(this, "count");
            if (declaredField == null) {
                return super.toRealPosition(position);
            }
            // Read the banner's private item count; an empty banner has no real position
            declaredField.setAccessible(true);
            int count = (Integer) declaredField.get(this);
            // Returns before the superclass mapping runs, so with no items any position maps to 0.
            if (count == 0) {
                return 0;
            }
        } catch (Exception e) {
            return super.toRealPosition(position);
        }

        return super.toRealPosition(position);
    }
}
