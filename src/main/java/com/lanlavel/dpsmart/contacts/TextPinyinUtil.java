package com.lanlavel.dpsmart.contacts;

/**
 * The pinyin of a text in capitals, for sorting by first letter; Latin letters stay as they are
 * and any other character becomes "#".
 */
public class TextPinyinUtil {
    private static final TextPinyinUtil INSTANCE = new TextPinyinUtil();

    public static TextPinyinUtil getInstance() {
        return INSTANCE;
    }

    public String getPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(text)) {
            if (token.type == HanziToPinyin.Token.PINYIN) {
                sb.append(token.target);
                continue;
            }
            for (char c : token.source.toCharArray()) {
                sb.append(Character.isLetter(c) ? c : '#');
            }
        }
        return sb.toString();
    }
}
