/* Stand-in for the web-view component's attachment to open online: name, type, id, URL and the viewer's title. */
package com.jh.webviewinterface.dto;

public class AttachmentDownLoadDto {
    private final String url;
    private final String title;

    public AttachmentDownLoadDto(String name, String type, String fileId, String url, boolean download, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
