/* Stand-in for the platform's fragment base, on the support Fragment. */
package com.jh.common.collect;

import android.support.v4.app.Fragment;

public class BaseCollectFragment extends Fragment {
}
