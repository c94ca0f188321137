/*
 * Stand-in for the upload component's recording queue (ICustomRecordListView): each queued file is uploaded at once
 * through UpLoadService to its upload address; a finished one keeps the server's file key as its download URL and is
 * told to the app with OnSuccessUploadEvent. Its view lists the queue, one row a file with its state.
 */
package com.jh.comupload;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
import com.jh.comuploadinterface.dto.OnSuccessUploadEvent;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.interfaces.ICustomRecordListView;
import com.jh.comuploadinterface.interfaces.IUploadSubsectControl;
import com.jh.eventControler.EventControler;

import java.util.ArrayList;
import java.util.List;

public class CustomRecordListView implements ICustomRecordListView {
    private final List<UploadFileInfo> queued = new ArrayList<>();
    private final List<UploadFileInfo> uploaded = new ArrayList<>();

    @Override
    public IUploadSubsectControl getView(Context context) {
        return new QueueView(context);
    }

    @Override
    public void addUpLoadTask(final UploadFileInfo info) {
        queued.add(info);
        UpLoadService.getInstance().executeRetryUploadTask(info.getFileNetUrl(), "", info.getFileLocalPath(), info.getFileName(),
                new UploadListener() {
                    @Override
                    public void success(String filePath, String uploadSrc) {
                        info.setDownLoadUrl(uploadSrc);
                        uploaded.add(info);
                        EventControler.getDefault().post(new OnSuccessUploadEvent(info));
                    }

                    @Override
                    public void setUploadedSize(float size) {
                    }

                    @Override
                    public void setUpAllSize(float size) {
                    }

                    @Override
                    public void failed(String filePath, Exception e) {
                    }
                });
    }

    @Override
    public List<UploadFileInfo> getSuccessUpload() {
        return new ArrayList<>(uploaded);
    }

    @Override
    public void deleteUpLoad(String localPath) {
        for (UploadFileInfo info : new ArrayList<>(queued)) {
            if (info.getFileLocalPath().equals(localPath)) {
                queued.remove(info);
                uploaded.remove(info);
            }
        }
    }

    /** The queue: each file's name and whether it is uploaded. */
    private class QueueView extends ListView implements IUploadSubsectControl {
        QueueView(Context context) {
            super(context);
            List<String> rows = new ArrayList<>();
            for (UploadFileInfo info : queued) {
                rows.add(info.getFileName() + (uploaded.contains(info) ? "  已上传" : "  上传中"));
            }
            setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        }
    }
}
