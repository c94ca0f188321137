/*
 * Stand-in for the upload component's recording queue (ICustomRecordListView): each queued file is uploaded at once
 * through UpLoadService to its upload address; a finished one keeps the server's file key as its download URL and is
 * told to the app with OnSuccessUploadEvent. Its view lists the queue, one row a file with its state, built again
 * while it is shown on each upload's end and each deleteUpLoad.
 */
package com.jh.comupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
    private final List<UploadFileInfo> failed = new ArrayList<>();
    private final List<QueueView> shown = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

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
                        showRows();
                    }

                    @Override
                    public void setUploadedSize(float size) {
                    }

                    @Override
                    public void setUpAllSize(float size) {
                    }

                    @Override
                    public void failed(String filePath, Exception e) {
                        failed.add(info);
                        showRows();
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
                failed.remove(info);
            }
        }
        showRows();
    }

    /** Builds the rows of the shown lists again, on the main thread. */
    private void showRows() {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (QueueView view : shown) {
                    view.showRows();
                }
            }
        });
    }

    /** The queue: each file's name and whether it is uploaded, failed or still uploading. */
    private class QueueView extends ListView implements IUploadSubsectControl {
        QueueView(Context context) {
            super(context);
            showRows();
        }

        void showRows() {
            List<String> rows = new ArrayList<>();
            for (UploadFileInfo info : queued) {
                rows.add(info.getFileName() + (uploaded.contains(info) ? "  已上传" : failed.contains(info) ? "  上传失败" : "  上传中"));
            }
            setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            shown.add(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            shown.remove(this);
            super.onDetachedFromWindow();
        }
    }
}
