/*
 * An ImageSpan that draws its drawable vertically centered on the text line's ascent-to-descent
 * midpoint, instead of on the baseline.
 */
package com.pridatro.ljd.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

  public CenterAlignImageSpan(Drawable drawable) {
    super(drawable);
  }

  public CenterAlignImageSpan(Bitmap b) {
    super(b);
  }

  @Override
  public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
      @NonNull Paint paint) {

    Drawable drawable = getDrawable();
    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
    // The midpoint between ascent and descent, minus half the drawable's height, gives its top.
    // For example, baseline 100, ascent -20, descent 5 and height 30 give 92 - 15 = 77.
    int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
    canvas.save();
    canvas.translate(x, transY);
    drawable.draw(canvas);
    canvas.restore();

  }
}
