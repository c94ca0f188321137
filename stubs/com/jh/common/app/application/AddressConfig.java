/* Stand-in for the platform's address book: each address key is read from assets/appId.xml. */
package com.jh.common.app.application;

public class AddressConfig {
    private static final AddressConfig INSTANCE = new AddressConfig();

    public static AddressConfig getInstance() {
        return INSTANCE;
    }

    public String getAddress(String key) {
        return AppSystem.getInstance().readXMLFromAssets("appId.xml", key);
    }
}
