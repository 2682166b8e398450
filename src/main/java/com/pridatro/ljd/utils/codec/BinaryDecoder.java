/*
 * Byte-array decoding contract, narrowing Decoder to byte[] input and output.
 */
package com.pridatro.ljd.utils.codec;

public interface BinaryDecoder extends Decoder {
    byte[] decode(byte[] arg0) throws DecoderException;
}
