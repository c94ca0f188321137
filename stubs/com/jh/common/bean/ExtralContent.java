/* Stand-in for the platform's launch content that a menu hands an entry: the context and the item's flag. */
package com.jh.common.bean;

import android.content.Context;

public class ExtralContent {
    private final Context context;
    private final String flagSt;

    public ExtralContent(Context context, String flagSt) {
        this.context = context;
        this.flagSt = flagSt;
    }

    public Context getContext() {
        return context;
    }

    public String getFlagSt() {
        return flagSt;
    }
}
