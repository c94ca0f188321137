/* Stand-in for the template component's action item: name, id, business and icon. */
package com.jh.templateinterface.menu.clickbinder;

public class JHMenuItem {
    private String name;
    private String id;
    private String business;
    private String iconum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getIconum() {
        return iconum;
    }

    public void setIconum(String iconum) {
        this.iconum = iconum;
    }
}
