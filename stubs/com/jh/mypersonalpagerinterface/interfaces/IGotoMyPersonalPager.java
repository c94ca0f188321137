/* Stand-in for the personal-page component's interface: the menu item of a given code. */
package com.jh.mypersonalpagerinterface.interfaces;

import android.content.Context;

import com.jh.templateinterface.model.SonMenuItem;

public interface IGotoMyPersonalPager {
    SonMenuItem getPagerItemObject(Context context, String code);
}
