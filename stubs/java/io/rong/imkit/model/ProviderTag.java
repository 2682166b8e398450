/* Stand-in for RongCloud IMKit 2.x's @ProviderTag, which no registry serves: names the message
 * content class a message item provider draws, and how the kit frames it. */
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    /**
     * Only three attributes exist here; IMKit's tag also has others, such as showPortrait and
     * centerInHorizontal.
     */
    Class<? extends MessageContent> messageContent();

    boolean showReadState() default false;

    boolean showProgress() default true;
}
