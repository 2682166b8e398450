/*
 * Byte-array encoding contract, narrowing Encoder to byte[] input and output.
 */
package com.pridatro.ljd.utils.codec;

public interface BinaryEncoder extends Encoder {
    byte[] encode(byte[] arg0) throws EncoderException;
}
