/* Stand-in for the personal-page component's constants: its name in the component registry. */
package com.jh.mypersonalpagerinterface.entry;

public class MyPagerConstants {
    public static final String COMPONENTNAME = "MyPersonalPager";
}
