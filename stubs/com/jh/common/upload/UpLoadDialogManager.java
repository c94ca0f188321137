/*
 * Stand-in for the upload component's upload dialog: shows a progress dialog while it uploads the files through
 * UpLoadService, one after the other, to the file server (mode Old) or to the address set by setUploadUrl (mode Stream).
 * Each file record gets the server's key (attachment id, download key), its download address and its type (extension).
 */
package com.jh.common.upload;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.dialog.ProgressDialog;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;

import java.util.ArrayList;
import java.util.List;

public class UpLoadDialogManager implements IUpLoadDialogManager {
    private ProgressDialog dialog;
    private UploadConstants.UploadType type = UploadConstants.UploadType.Old;
    private String uploadUrl;
    private IUploadResultListener listener;
    private volatile boolean cancelled;

    @Override
    public void initUploadDialog(Context context) {
        dialog = new ProgressDialog(context, "上传中...");
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                cancelled = true;
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });
        type = UploadConstants.UploadType.Old;
        uploadUrl = null;
    }

    @Override
    public void setUploadType(UploadConstants.UploadType type) {
        this.type = type;
    }

    @Override
    public void setUploadUrl(String url) {
        uploadUrl = url;
    }

    @Override
    public void setUploadResultListener(IUploadResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void dismissUploadDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void addUploadFiles(final List<UploadFileInfo> files) {
        final ProgressDialog shown = dialog;
        final IUploadResultListener result = listener;
        final String url = type == UploadConstants.UploadType.Stream && !TextUtils.isEmpty(uploadUrl) ? uploadUrl
                : AddressConfig.getInstance().getAddress("FileServerAddress") + "Jinher.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
        cancelled = false;
        if (shown != null) {
            shown.show();
        }
        final UpLoadService service = UpLoadService.getInstance();
        service.executor.execute(new Runnable() {
            @Override
            public void run() {
                String error = null;
                final List<UploadFileInfo> done = new ArrayList<>();
                for (UploadFileInfo file : files) {
                    if (cancelled) {
                        return;
                    }
                    String path = TextUtils.isEmpty(file.getFileRealPath()) ? file.getFileLocalPath() : file.getFileRealPath();
                    try {
                        JsonObject answer = service.upload(url, path, file.getFileName(), null);
                        String key = answer.get("fileURL").getAsString();
                        file.setAttachmentId(key);
                        file.setDownLoadUrl(key);
                        file.setFileNetUrl(answer.get("url").getAsString());
                        String name = file.getFileName() == null ? path : file.getFileName();
                        file.setFileType(name.substring(name.lastIndexOf('.') + 1));
                        done.add(file);
                    } catch (Exception e) {
                        error = "上传失败：" + e.getMessage();
                        break;
                    }
                }
                final String message = error;
                service.main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (shown != null && shown.isShowing()) {
                            shown.dismiss();
                        }
                        if (result == null || cancelled) {
                            return;
                        }
                        if (message == null) {
                            result.onSuccess(done);
                        } else {
                            result.onFail(message);
                        }
                    }
                });
            }
        });
    }
}
