/*
 * Generic encoding contract from object to object, failing with EncoderException.
 */
package com.pridatro.ljd.utils.codec;

public interface Encoder {
    Object encode(Object arg0) throws EncoderException;
}
