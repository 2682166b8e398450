/* Stand-in for QMUI 1.x's QMUIAlphaImageButton, which no registry serves: an ImageButton that turns half transparent while pressed. */
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class QMUIAlphaImageButton extends ImageButton {

    public QMUIAlphaImageButton(Context context) {
        this(context, null);
    }

    public QMUIAlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Disabled buttons stay fully opaque here, whereas QMUI's alpha helper also dims a button
        // while it is disabled.
        setAlpha(pressed && isEnabled() ? 0.5f : 1f);
    }
}
