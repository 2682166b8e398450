/*
 * Checked exception, so callers must catch or declare it; the two-argument form keeps the
 * underlying cause.
 */
package com.pridatro.ljd.utils.codec;

/**
 * Thrown when a decoder cannot handle its input.
 */
public class DecoderException extends Exception {
    public DecoderException(String message) {
        super(message);
    }

    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
