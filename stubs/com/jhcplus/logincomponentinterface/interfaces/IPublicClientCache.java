/* Stand-in for the CPlus sign-in component's client cache interface (found through ImplerControl when that component is present). */
package com.jhcplus.logincomponentinterface.interfaces;

public interface IPublicClientCache {
    String getDomain();
}
