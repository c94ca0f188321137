/* Stand-in for the black-box component's interface, as other components call it. */
package com.jh.blackboxinterface.interfaces;

import android.content.Context;

public interface IShowBlackBoxView {
    void startMapSignActivity(Context context, String layoutTwo);

    void startWorkMenuActivity(Context context);

    void startRecordActivity(Context context);
}
