/*
 * Clickable span whose only change to drawing is dropping the underline.
 */
package com.pridatro.ljd.utils;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span for names in comment text: subclasses implement onClick(View). The text keeps
 * its color and gets no underline. The TextView needs a LinkMovementMethod for clicks to arrive.
 */
public abstract class TextClick extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so the link color is never applied and the text keeps the
        // TextView's own color.
        ds.setUnderlineText(false);
    }
}
