/* Stand-in for the CPlus sign-in component's constants. */
package com.jhcplus.logincomponentinterface.constants;

public class CPlusConstants {
    public static final String CPLUS_COMPONENT_NAME = "CPlusLoginComponent";
}
