package com.lanlavel.dpsmart.contacts;

/**
 * The shared parser the store and contact lists hold for turning names into sort letters.
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }
}
