/* Stand-in for the live (store) component's interface module: its platform page. */
package com.jh.liveinterface.interfaces;

public interface ISettledPlatformInterface {
    void toPlatformActivity();
}
