/*
 * Keeps one shared pinyin4j output format, set once in the private constructor, and reuses it for
 * every character that get hands to pinyinOf. get scans the text once, buffering ASCII letters and
 * digits and flushing the buffer as a LATIN token whenever another character arrives, so the
 * tokens keep the text's order.
 */
package com.lanlavel.dpsmart.contacts;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits a text into tokens: each Chinese character becomes a PINYIN token whose target is its
 * pinyin in capitals, runs of Latin letters and digits become LATIN tokens, anything else UNKNOWN.
 */
public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Capitals without tone marks, with ü written as v; pinyin4j rejects some setting
        // combinations with BadHanyuPinyinOutputFormatCombination, which pinyinOf turns into null.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        // Null input gives an empty list rather than an exception.
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (char c : input.toCharArray()) {
            String pinyin = pinyinOf(c);
            // Only ASCII letters and digits join a LATIN run; a letter such as é has no pinyin and
            // becomes an UNKNOWN token.
            if (pinyin == null && c < 128 && Character.isLetterOrDigit(c)) {
                latin.append(c);
                continue;
            }
            // Flushing here keeps order: "ab张" yields LATIN "ab" before PINYIN "张".
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            if (pinyin != null) {
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyin));
            } else if (!Character.isWhitespace(c)) {
                tokens.add(new Token(Token.UNKNOWN, String.valueOf(c), String.valueOf(c)));
            }
        }
        // A run at the end of the text has no later character to flush it.
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }

    private String pinyinOf(char c) {
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // A character with several readings takes only its first; a character without pinyin
            // gets null.
            return all == null || all.length == 0 ? null : all[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
