/* Stand-in for RongCloud IMLib 2.x's @MessageTag, which no registry serves: names a message type
 * (value, e.g. "RC:TxtMsg") and says whether it is stored (ISPERSISTED) and counted as unread
 * (ISCOUNTED, which includes stored). */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.message.DefaultMessageHandler;
import io.rong.message.MessageHandler;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;

    String value();

    int flag() default NONE;

    Class<? extends MessageHandler> messageHandler() default DefaultMessageHandler.class;
}
