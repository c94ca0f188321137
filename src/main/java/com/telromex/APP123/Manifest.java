/*
 * Holds permission name strings as static constants in a nested permission class, so other code
 * can refer to each permission through a field instead of a literal.
 */
package com.telromex.APP123;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.meizu.pushdemo.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE="com.telromex.APP123.permission.JPUSH_MESSAGE";
        public static final String MESSAGE= "com.meizu.pushdemo.push.permission.MESSAGE";
        public static final String PROCESS_PUSH_MSG= "com.jinher.commonlib.permission.PROCESS_PUSH_MSG";
    }

}
