/* Stand-in for the platform's component list. */
package com.jh.component;

import com.jh.component.getImpl.ImplerControl;
import com.jhcplus.logincomponentinterface.constants.CPlusConstants;

public class Components {
    public static boolean hasCPlus() {
        return ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null) != null;
    }
}
