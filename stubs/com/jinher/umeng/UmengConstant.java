/* Stand-in for the Umeng analytics event names. */
package com.jinher.umeng;

public class UmengConstant {
    public static final String patrol_task = "patrol_task";
    public static final String patrol_task_manager = "patrol_task_manager";
}
