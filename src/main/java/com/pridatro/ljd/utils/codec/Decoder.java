/*
 * Generic decoding contract from object to object, failing with DecoderException.
 */
package com.pridatro.ljd.utils.codec;

public interface Decoder {
    Object decode(Object arg0) throws DecoderException;
}
