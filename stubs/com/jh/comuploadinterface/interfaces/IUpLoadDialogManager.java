/* Stand-in for the upload component's upload dialog interface (found through ImplerControl as ("upload", "IUpLoadDialogManager")). */
package com.jh.comuploadinterface.interfaces;

import android.content.Context;

import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;

import java.util.List;

public interface IUpLoadDialogManager {
    void initUploadDialog(Context context);

    void setUploadType(UploadConstants.UploadType type);

    void setUploadUrl(String url);

    void setUploadResultListener(IUploadResultListener listener);

    /** Uploads the files, showing the dialog until they are done. */
    void addUploadFiles(List<UploadFileInfo> files);

    void setCanceledOnTouchOutside(boolean cancel);

    void dismissUploadDialog(Context context);
}
