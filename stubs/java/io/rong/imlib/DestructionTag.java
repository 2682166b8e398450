/* Stand-in for RongCloud IMLib 2.x's @DestructionTag, which no registry serves: marks a message
 * type that supports burn-after-reading; destructionFlag says when the countdown starts. */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DestructionTag {
    int FLAG_COUNT_DOWN_WHEN_CLICK = 0;
    int FLAG_COUNT_DOWN_WHEN_VISIBLE = 1;

    int destructionFlag() default FLAG_COUNT_DOWN_WHEN_CLICK;
}
