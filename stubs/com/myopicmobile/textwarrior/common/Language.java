package com.myopicmobile.textwarrior.common;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the editor's word lists: keeps the names, keywords and user words it is given.
 */
public class Language {
    private final Set<String> names = new HashSet<String>();
    private final Set<String> keywords = new HashSet<String>();
    private final Set<String> userWords = new HashSet<String>();

    public void setNames(String[] words) {
        names.clear();
        names.addAll(Arrays.asList(words));
    }

    public void setKeywords(String[] words) {
        keywords.clear();
        keywords.addAll(Arrays.asList(words));
    }

    public void addUserWord(String word) {
        userWords.add(word);
    }

    /** Whether the editor highlights this word. */
    public boolean isWord(String word) {
        return names.contains(word) || keywords.contains(word) || userWords.contains(word);
    }
}
