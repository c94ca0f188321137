/*
 * Puts SoLoader in test mode before the app's own onCreate runs, because that call must come
 * first.
 */
package com.telromex.APP123;

import com.facebook.soloader.SoLoader;

/** The app's start under Robolectric: Fresco's native loader is put in test mode before the app starts it. */
public class TestApp123Application extends App123Application {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
