/* Stand-in for RongCloud IMKit 2.x's AndroidEmoji, which no registry serves. The platform draws
 * emoji itself, so ensure() returns the text as it is. */
package io.rong.imkit.emoticon;

import android.text.SpannableStringBuilder;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input == null ? null : new SpannableStringBuilder(input);
    }
}
