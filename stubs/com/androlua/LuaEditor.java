package com.androlua;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.myopicmobile.textwarrior.common.Lexer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the script editor: a text field that colours each whole word that
 * Lexer.getLanguage() holds, again whenever the text changes.
 */
public class LuaEditor extends EditText {
    private static final Pattern WORD = Pattern.compile("\\w+");

    public LuaEditor(Context context) {
        super(context);
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable text) {
                for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
                    text.removeSpan(span);
                }
                Matcher word = WORD.matcher(text);
                while (word.find()) {
                    if (Lexer.getLanguage().isWord(word.group())) {
                        text.setSpan(new ForegroundColorSpan(Color.BLUE), word.start(), word.end(),
                                Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        });
    }
}
