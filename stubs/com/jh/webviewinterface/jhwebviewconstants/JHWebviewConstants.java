/* Stand-in for the web view component's constants: its name in the component registry. */
package com.jh.webviewinterface.jhwebviewconstants;

public class JHWebviewConstants {
    public static final String COMPONENTNAME = "JHWebViewComponent";
}
