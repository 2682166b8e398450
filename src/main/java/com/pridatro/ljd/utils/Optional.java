/*
 * Wraps a possibly-null value. ofNullable always succeeds, and get returns null when isPresent is
 * false rather than throwing.
 */
package com.pridatro.ljd.utils;

/**
 * A value that may be absent, for streams that cannot carry null.
 */
public class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> ofNullable(T value) {
        return new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        return value;
    }
}
