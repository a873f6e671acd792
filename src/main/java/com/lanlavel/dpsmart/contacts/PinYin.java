/*
 * Converts a string to lowercase pinyin by joining HanziToPinyin tokens, taking each PINYIN
 * token's target and every other token's source text.
 */
package com.lanlavel.dpsmart.contacts;

import com.lanlavel.dpsmart.contacts.HanziToPinyin.Token;

import java.util.ArrayList;

public class PinYin {
	
	public static String getPinYin(String input) {
		ArrayList<Token> tokens = HanziToPinyin.getInstance().get(input);
		StringBuilder sb = new StringBuilder();
		
		// A null or empty token list yields an empty string.
		if (tokens != null && tokens.size() > 0) {
			for (Token token : tokens) {
				// the token has a pinyin target
				if (Token.PINYIN == token.type) {
					sb.append(token.target);
				} else {
					sb.append(token.source);
				}
			}
		}
		String namepinyin = sb.toString().toLowerCase();
		return namepinyin;
	}
}
