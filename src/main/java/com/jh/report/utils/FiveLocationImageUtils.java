/*
 * Compresses a local image and uploads it, reporting the result to a listener. The four-argument
 * constructor starts the work at once. upLoadImage names the upload with a GUID plus the original
 * extension, compressImage shrinks files above 250 KB by downsampling and then lowering JPEG
 * quality, and executeUploadTask hands the result to UpLoadService. The flag object given to the
 * constructor is echoed back in every success or failure callback, so the caller can tell uploads
 * apart.
 */
package com.jh.report.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.jh.app.util.ImageFactory;
import com.jh.blackbox.util.Constants;
import com.jh.common.app.application.AppSystem;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
import com.jh.blackbox.impl.ImageFileUpLoadInterface;
import com.jh.util.GUID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FiveLocationImageUtils {

    private Context mContext = null;
    private String imageUrl = "";
    private ImageFileUpLoadInterface upListener;
    /**
     * Tag supplied by the caller and returned unchanged through upListener; nothing here inspects
     * it.
     */
    private Object flag;

    /**
     * Starts no upload; it only gives access to the compression methods.
     */
    public FiveLocationImageUtils() {
    }

    public FiveLocationImageUtils(Context mContext,String imageUrl,ImageFileUpLoadInterface upListener,Object flag) {
        this.mContext = mContext;
        this.imageUrl = imageUrl;
        this.upListener = upListener;
        this.flag = flag;
        // Runs after all fields are set, because the upload callbacks read upListener and flag.
        upLoadImage(imageUrl);
    }


    private void upLoadImage(String localPath){
        // Without a context or a path the call returns quietly and the listener is never told.
        if (mContext == null || TextUtils.isEmpty(localPath)){
            return;
        }
        // The extension comes from the last dot, so /a/b.photo.jpg gives a name made of the GUID
        // followed by .jpg.
        String fullName =GUID.getGUID() + localPath.substring(localPath.lastIndexOf("."), localPath.length());
        // 250 means kilobytes here: the file is recompressed only when it exceeds 256000 bytes.
        String localNewPath = compressImage(localPath,250);
        ImageClass imageCton = new ImageClass(localNewPath,0,fullName);
        executeUploadTask(Constants.getPicUploadUrl(), Constants.PIC_UPLOAD_BASE_URL + "Jinher.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=", imageCton);
    }

    /**
     *
     * @param uploadurl  上传路径
     * @param downloadurl  下载路径的前缀url
     * @param imageClass
     */
    private void executeUploadTask(String uploadurl, String downloadurl, ImageClass imageClass) {
        File file = new File(imageClass.getImagePath());
        System.out.println("当前上传的图片：fileName="+imageClass.getFullName()+";filePath=" + imageClass.getImagePath()+";file的大小为"+file.length()/1024 + "k");
        UpLoadService.getInstance().executeRetryUploadTask(uploadurl, downloadurl,  imageClass.getImagePath(),imageClass.getFullName(),new UploadListener() {

            @Override
            public void success(String filePath, String uploadSrc) {
                // A success callback with a null source address is still reported to the listener
                // as a failure.
                if (uploadSrc!=null) {
                    upListener.upLoadSuccess(uploadSrc,flag);
                }else{
                    upListener.upLoadFaild(flag);
                }
            }

            // Progress callbacks are ignored; the listener only hears the final result.
            @Override
            public void setUploadedSize(float uploadedSize) {

            }

            @Override
            public void setUpAllSize(float uploadedSize) {

            }

            @Override
            public void failed(String filePath, Exception e) {
                upListener.upLoadFaild(flag);
                e.printStackTrace();
            }
        });
    }


    /**
     * 压缩图片(采用此方法)
     * @return
     */
    public String compressImage(String path,int compressNum) {
        File file =new File(path);
        // File.length() is in bytes, so compressNum*1024 converts the KB limit. A missing file has
        // length 0, and its path is returned unchanged.
        if (file.length()>compressNum*1024){
            String imgPath = compressImage_Size(path,compressNum);
            return imgPath;
        }
        return path;
    }

    /**
     * 获取图片的宽、高
     * @param path
     * @return
     */
    public int[] getImageWH(String path) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true; // 设置了此属性一定要记得将值设置为false
        option.inSampleSize = 1;
        // Only the bounds are decoded, so no pixel memory is allocated and just outWidth and
        // outHeight are read.
        BitmapFactory.decodeFile(path,option);
        //获取图片的原始宽高
        int width = option.outWidth;
        int height = option.outHeight;
        int[] whs = new int[]{width,height};
        return whs;
    }

    /**
     * 压缩图片
     *
     * @return
     */
    public String compressImage_Size(String path,int length) {
        String uuid = GUID.getGUID();
        // The copy sits beside the source with a GUID suffix, so /a/b.jpg becomes /a/b_GUID.jpg
        // and the original file is kept.
        String newPath = path.substring(0, path.lastIndexOf("."))+"_"+uuid+ path.substring(path.lastIndexOf("."), path.length());
        BitmapFactory.Options option = new BitmapFactory.Options();
        FileOutputStream out = null;
        Bitmap image = null;
        try {
            // path is replaced with the value from ImageFactory before decoding, so the retry
            // below and the fallbacks on write errors both use that resolved path.
            path = ImageFactory.GetImagePath(path,
                    AppSystem.getInstance().getContext());
            image = BitmapFactory.decodeFile(path, option);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            // On out-of-memory the decode is retried at half width and half height, a quarter of
            // the pixels.
            option.inSampleSize = 2;
            image = BitmapFactory.decodeFile(path, option);
        }
        if (image != null) {
            // The length limit is passed down to compressBitmapByQuality, which does the final
            // size check.
            ByteArrayOutputStream baos = compressBitmap(image, length);
            System.out.println("当前上传的图片此时最终压缩------质量-----"
                    + (baos.toByteArray().length / 1024f));
            File file = new File(newPath);
            if (file.exists()) {
                file.delete();
            }
            try {
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                //外部写入
                out = new FileOutputStream(file);
                baos.writeTo(out);
                baos.flush();
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // On a write failure the caller gets the resolved source path, so the upload goes
                // ahead with the uncompressed image.
                newPath = path;
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e2) {
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                newPath = path;
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e2) {
                    }
                }
            } finally {
                // The stream is closed here once more on every path, and any error from that close
                // is swallowed.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e2) {
                    }
                }
            }
            image.recycle();
        }
        return newPath;
    }

    public static ByteArrayOutputStream compressBitmap(Bitmap image,
                                                       float length) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        // The first pass is at quality 90; a second pass at 60 replaces it only when the first
        // output is over 1024 KB.
        if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        }
        // The JPEG bytes are decoded bounds-only to learn the pixel size before a sample factor is
        // chosen.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        System.out.println("此时的w与h为:" + w+"----"+h);
        float hh = 0;
        float ww = 0;
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        if (w > h) {
            ww = 1920f;
            hh = 1080f;
        } else if(w < h){
            hh = 1920f;
            ww = 1080f;
        }else{
            hh = 1920f;
            ww = 1920f;
        }
        int be = 1;// be=1表示不缩放
        // Example: 4000x3000 gives round(4000/1920) = 2, and 3000x4000 likewise round(4000/1920) = 2.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = Math.round(newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = Math.round(newOpts.outHeight / hh);
        }else{
            be = Math.round(newOpts.outHeight / hh);
        }
        // Small images round to 0, for example 400x300 gives round(300/1080) = 0, so the factor is
        // clamped to 1 and the image is decoded at full size.
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // RGB_565 stores 2 bytes per pixel instead of 4, halving the memory of the decoded bitmap.
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;//降低图片从ARGB888到RGB565
        // 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
        isBm = new ByteArrayInputStream(baos.toByteArray());
        // Decoded from the quality-90 or quality-60 JPEG rather than the original file, so this
        // bitmap already carries one round of JPEG loss.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        // 压缩好比例大小后再进行质量压缩
        return compressBitmapByQuality(bitmap, length);
    }

    /**
     * Returns null when the bitmap is null. A bitmap whose pixel memory is already at most size KB
     * is encoded once and returned.
     */
    public static ByteArrayOutputStream compressBitmapByQuality(Bitmap bitmap,
                                                                float size) {
        System.out.println("进行bitmap压缩：" + size+";getBitmapSize(bitmap):"+getBitmapSize(bitmap));
        if (bitmap == null) {
            return null;
        }
        // getBitmapSize measures uncompressed pixel memory, not JPEG size: 1000x750 in RGB_565 is
        // 1,500,000 bytes. A bitmap already within size encodes within size at once, so the loop
        // below does not run for it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first encode is at 70, but the loop steps down from 90, so its first pass re-encodes
        // at 70 again.
        int quality = 70;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        quality = 90;
        while ((baos.toByteArray().length / 1024f) > size) {
            int num = baos.toByteArray().length;
            // num is in bytes, so these 5 KB and 2 KB thresholds apply to nearly every photo. With
            // size 250 and output that never drops below 250 KB, quality goes 70, 50, 30, 10, then
            // 6 and 2 once quality is too low for the larger steps, and it stops at -2.
            if (num > 5*1024 && quality > 10){
                quality -= 20;
            }else if(num > 2*1024 && quality > 18){
                quality -= 10;
            }else{
                quality -= 4;
            }
            System.out.println("压缩的值为："+quality);
            // The break comes before the re-encode, so baos keeps the last encode made, and the
            // returned stream can still exceed size.
            if (quality <= 0) {
                break;
            }
            System.out.println("压缩的值为："+quality);
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            System.out.println("此时的压缩------质量-----"
                    + (baos.toByteArray().length / 1024f));
        }
        return baos;
    }

    @SuppressLint("NewApi")
    public static int getBitmapSize(Bitmap bitmap) {
        // Both version branches call getByteCount; only devices before API 12 fall back to row
        // bytes times height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // API 19
            return bitmap.getByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) { // API
            // 12
            return bitmap.getByteCount();
        }
        // Pre HC-MR1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }


    /**
     * Holds the compressed file path, the upload name and an integer flag that upLoadImage sets to
     * 0. As an inner class, each instance keeps a reference to its enclosing
     * FiveLocationImageUtils.
     */
    class ImageClass{
        private String imagePath;
        private int imageFlag;
        private String fullName;

        public ImageClass(String imagePath, int imageFlag,String fullName) {
            this.imagePath = imagePath;
            this.imageFlag = imageFlag;
            this.fullName = fullName;
        }

        public ImageClass() {
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getImageFlag() {
            return imageFlag;
        }

        public void setImageFlag(int imageFlag) {
            this.imageFlag = imageFlag;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }


    }
}
