/* Stand-in for the upload component's result listener. */
package com.jh.comuploadinterface.interfaces;

import com.jh.comuploadinterface.dto.UploadFileInfo;

import java.util.List;

public interface IUploadResultListener {
    void onSuccess(List<UploadFileInfo> files);

    void onFail(String message);

    void onCancle();
}
