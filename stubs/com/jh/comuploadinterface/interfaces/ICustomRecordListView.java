/* Stand-in for the upload component's recording queue: queue a file, list the finished uploads, drop one, and a view of the queue. */
package com.jh.comuploadinterface.interfaces;

import android.content.Context;

import com.jh.comuploadinterface.dto.UploadFileInfo;

import java.util.List;

public interface ICustomRecordListView {
    IUploadSubsectControl getView(Context context);

    void addUpLoadTask(UploadFileInfo info);

    List<UploadFileInfo> getSuccessUpload();

    void deleteUpLoad(String localPath);
}
