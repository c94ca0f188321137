/* Stand-in for the upload component's file kinds. */
package com.jh.comuploadinterface.dto;

public enum UploadFileType {
    picture, video
}
