/*
 * EditText that regroups typed characters into blocks of 3, 4, 4 and so on, separated by spaces.
 * An internal TextWatcher, registered through the superclass method, rewrites the text on each
 * change while formatEnabled is true and forwards every callback to one user watcher. The
 * overridden addTextChangedListener only stores that watcher, replacing any earlier one.
 * ignoreChange marks the change caused by its own setText, so the rewrite does not recurse.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 有手机号码格式的EditText
 *
 */
public class TelEditText extends EditText {
    private TextWatcher userWatcher;
    public boolean formatEnabled = true;

    private String separator = " ";
    /**
     * Set before setText, so the nested onTextChanged returns at once and clears it. That nested
     * call is not forwarded to the user watcher.
     */
    private boolean ignoreChange = false;

    public TelEditText(Context context) {
        this(context, null);
    }

    public TelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWatcher();
    }


    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        this.userWatcher = watcher;
    }

    private void initWatcher() {
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ignoreChange) {
                    ignoreChange = false;
                    return;
                }
                if (formatEnabled) {
                    ignoreChange = true;
                    // Spaces are stripped and regrouped. For "13812345678" the first block is "138
                    // ", then i=3 adds "1234 ", then i=7 fails the loop test and "5678" is
                    // appended, giving "138 1234 5678".
                    String text = s.toString().replace(" ", "");

                    String restlt = "";
                    int i = 3;
                    if (3 < text.length()) {
                        restlt += text.substring(0, 3) + separator;

                    } else {
                        // Three or fewer characters stay ungrouped; four become "123 4".
                        i = 0;
                    }
                    for (; i + 4 < text.length(); i += 4) {
                        restlt += text.substring(i, i + 4) + separator;
                    }
                    restlt += text.substring(i, text.length());

                    setText(restlt);
                    // Puts the cursor at the end of the reformatted text, whatever position was
                    // edited.
                    setSelection(restlt.length());
                }

                // The user watcher receives the unformatted sequence and indices of the change
                // that triggered the rewrite.
                if (userWatcher != null)
                    userWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (userWatcher != null)
                    userWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (userWatcher != null)
                    userWatcher.afterTextChanged(s);
            }
        });
    }
}
