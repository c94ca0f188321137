/* Stand-in for the upload component's event that a queued file finished uploading. */
package com.jh.comuploadinterface.dto;

public class OnSuccessUploadEvent {
    private final UploadFileInfo info;

    public OnSuccessUploadEvent(UploadFileInfo info) {
        this.info = info;
    }

    public UploadFileInfo getInfo() {
        return info;
    }
}
