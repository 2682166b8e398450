/* Stand-in for PictureSelector 2.2.x's rxbus2.Subscribe (com.luck.picture.lib), which no registry
   serves at 2.2.x: marks an event handler method. */
package com.luck.picture.lib.rxbus2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.CURRENT_THREAD;
}
