/* Stand-in for the template component's menu item: its event ("JhItemId:<id>" for a business page). */
package com.jh.templateinterface.model;

public class SonMenuItem {
    private String event;

    public String getEvent() {
        return event;
    }
}
