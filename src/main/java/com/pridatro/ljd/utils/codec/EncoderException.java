/*
 * Checked exception, so callers must catch or declare it; the two-argument form keeps the
 * underlying cause.
 */
package com.pridatro.ljd.utils.codec;

/**
 * Thrown when a encoder cannot handle its input.
 */
public class EncoderException extends Exception {
    public EncoderException(String message) {
        super(message);
    }

    public EncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
