/*
 * A single shared instance picks a charset once, at construction. getSpelling walks the text one
 * char at a time: ASCII is appended as is, and any other char goes to firstLetter. firstLetter
 * encodes the char, turns its two bytes into a code and scans the boundary table for its initial.
 * When no charset is available, firstLetter always returns 0, so every non-ASCII char passes
 * through unchanged.
 */
package com.pridatro.ljd.im.server.pinyin;

import java.nio.charset.Charset;

/**
 * Turns text into a lower-case "spelling" for sorting and searching: each common Chinese character
 * (GB2312 level 1, the 3755 most used ones, which the encoding orders by pinyin) becomes the first
 * letter of its pinyin, found from its GB2312 code in the classic boundary table. ASCII letters and
 * digits are kept as they are; other characters (rarer Chinese characters, symbols) are kept
 * unchanged too, so they sort under "#". "张三abc" gives "zsabc".
 */
public class CharacterParser {

    /** First GB2312 code (high byte * 256 + low byte) of each initial below, plus the end. */
    private static final int[] BOUNDARIES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * LETTERS[i] belongs to the range from BOUNDARIES[i] up to BOUNDARIES[i+1], so BOUNDARIES has
     * one more entry than LETTERS. The letters skip i, u and v, which begin no pinyin syllable.
     */
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
            'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static final CharacterParser INSTANCE = new CharacterParser();

    private final Charset gb2312;

    private CharacterParser() {
        Charset charset = null;
        // The names are tried in order and the first supported one wins. GBK and GB18030 encode
        // GB2312 characters with the same two bytes, so the table still applies to them.
        for (String name : new String[]{"GB2312", "GBK", "GB18030"}) {
            try {
                if (Charset.isSupported(name)) {
                    charset = Charset.forName(name);
                    break;
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        gb2312 = charset;
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * The spelling of a text. A null or empty text spells as "#", so callers can always take its
     * first letter.
     */
    public String getSpelling(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // ASCII is appended without lowercasing, so "ABC" stays upper-case; PinyinComparator
            // lowercases the result itself.
            if (c < 0x80) {
                builder.append(c);
            } else {
                char letter = firstLetter(c);
                builder.append(letter != 0 ? letter : c);
            }
        }
        return builder.toString();
    }

    /**
     * The pinyin initial of a common Chinese character, or 0 when the character is not a GB2312
     * level-1 character.
     */
    private char firstLetter(char c) {
        // Non-ideographic chars are rejected before encoding, so symbols are never looked up in
        // the table.
        if (gb2312 == null || !Character.isIdeographic(c)) {
            return 0;
        }
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        // A char the charset cannot encode comes out as the replacement byte, and GB18030 uses
        // four bytes for chars outside GBK. In both cases the length is not 2 and the char is
        // rejected.
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        // Codes before the first boundary or at or after the end boundary are outside level 1 and
        // keep the char unchanged.
        if (code < BOUNDARIES[0] || code >= BOUNDARIES[BOUNDARIES.length - 1]) {
            return 0;
        }
        // Scanning from the last letter down, the first boundary at or below the code gives the
        // letter. For example, code 0xB0C5 stops at i=1 and gives 'b', while 0xB0C4 falls through
        // to i=0 and gives 'a'.
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= BOUNDARIES[i]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}
