/* Stand-in for the web view component's page description: a title and a URL. */
package com.jh.webviewinterface.dto;

public class JHWebViewData {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
