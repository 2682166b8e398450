/*
 * Push categories, each with an int value exposed through LJEnumType.
 */
package com.pridatro.ljd.service;

import com.pridatro.ljd.model.LJEnumType;

public enum LYPushMessageType implements LJEnumType {
    NONE(0),
    USER_LOGIN_OR_REG(1), // 登录或注册
    NEW_CHALLENGE_PUBLISHED(2),
    ;

    int value;

    LYPushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns the first constant whose value equals the argument, or null if none matches; this is
     * separate from the name-based valueOf(String) used when parsing pushes.
     */
    public static LYPushMessageType valueOf(int value) {
        try {
            for (LYPushMessageType type : values()) {
                if (value == type.getValue()) {
                    return type;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
