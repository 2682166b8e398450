/* Stand-in for RongCloud IMKit 2.x's @ConversationProviderTag, which no registry serves: names the
 * conversation type (ConversationType.getName(), e.g. "private") a conversation-list row provider
 * draws. */
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConversationProviderTag {
    String conversationType();

    int portraitPosition() default 1;
}
