/* Stand-in for the platform's basic user info record. */
package com.jh.userinfo;

public class BasicUserInfo {
    private final String name;

    public BasicUserInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
