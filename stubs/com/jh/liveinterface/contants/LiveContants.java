/* Stand-in for the live (store) component's interface module: the name it is registered under. */
package com.jh.liveinterface.contants;

public class LiveContants {
    public static final String LIVECOMCONTANTS = "LiveComponent";
}
