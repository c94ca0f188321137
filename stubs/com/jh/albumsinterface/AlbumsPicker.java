/*
 * Stand-in for the album component ("jhalbums" / "IStartAlbumsInterface"): a plain picker that lists the pictures
 * under the request's folder and returns the chosen file; with isAutoUpload it first uploads it to the file server
 * (the request's uploadUrl, else the file server's upload path) and returns its download address too.
 */
package com.jh.albumsinterface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
import com.jh.util.GUID;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumsPicker implements IStartAlbumsInterface {
    private static final String FILE_SERVER = "Jinher.JAP.BaseApp.FileServer.UI/FileManage/";

    @Override
    public void showAlbumsDialog(Context context, final AlbumsAttrs attrs, final IOnChoosePhotoFinishedListener listener) {
        final List<File> pictures = new ArrayList<>();
        collect(new File(attrs.scanAttrs.picPath == null ? "" : attrs.scanAttrs.picPath), pictures, 3);
        if (pictures.isEmpty()) {
            listener.cantTakePhoto("没有图片");
            return;
        }
        String[] names = new String[pictures.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = pictures.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choose(pictures.get(which).getPath(), attrs, listener);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.choosePhotoCanceled();
                    }
                })
                .show();
    }

    private static void collect(File folder, List<File> pictures, int depth) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory() && depth > 0) {
                collect(file, pictures, depth - 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                pictures.add(file);
            }
        }
    }

    private static void choose(String path, final AlbumsAttrs attrs, final IOnChoosePhotoFinishedListener listener) {
        final PhotoModel photo = new PhotoModel(path);
        attrs.selectedPhoto = new ArrayList<>();
        attrs.selectedPhoto.add(photo);
        if (!attrs.isAutoUpload) {
            listener.choosePhotoFinished(attrs);
            return;
        }
        String server = AddressConfig.getInstance().getAddress("FileServerAddress") + FILE_SERVER;
        String uploadUrl = TextUtils.isEmpty(attrs.uploadUrl) ? server + "UploadFile" : attrs.uploadUrl;
        UpLoadService.getInstance().executeRetryUploadTask(uploadUrl, server + "GetFile?fileURL=", path,
                GUID.getGUID() + path.substring(path.lastIndexOf('.')), new UploadListener() {
                    @Override
                    public void success(String filePath, String uploadSrc) {
                        photo.setWebPath(uploadSrc);
                        listener.choosePhotoFinished(attrs);
                    }

                    @Override
                    public void failed(String filePath, Exception e) {
                        listener.choosePhotoFinished(attrs);
                    }

                    @Override
                    public void setUploadedSize(float uploadedSize) {
                    }

                    @Override
                    public void setUpAllSize(float size) {
                    }
                });
    }
}
