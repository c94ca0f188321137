/* Stand-in for the platform's input filters: limits an EditText to a number of characters. */
package com.jh.publicintelligentsupersion.utils;

import android.text.InputFilter;
import android.widget.EditText;

public class EditTextFilterUtils {
    public static void setFilters(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
