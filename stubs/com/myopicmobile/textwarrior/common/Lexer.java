package com.myopicmobile.textwarrior.common;

/**
 * Stand-in for the editor's lexer: hands out the one Language the editor highlights with.
 */
public class Lexer {
    private static final Language language = new Language();

    public static Language getLanguage() {
        return language;
    }
}
