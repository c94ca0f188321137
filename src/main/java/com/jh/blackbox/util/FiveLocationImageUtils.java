/*
 * Compresses a local image and uploads it to the picture file server, reporting the outcome
 * through an ImageFileUpLoadInterface callback. The four-argument constructor starts the work at
 * once. A GUID-based name is made, a smaller copy is written only when the file exceeds 250 KB,
 * and UpLoadService receives that path with a listener that hands the caller's flag back on
 * success or failure. The static helpers first shrink pixel dimensions by sampling, then lower
 * JPEG quality in steps until the output fits a size in KB.
 */
package com.jh.blackbox.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.jh.app.util.ImageFactory;
import com.jh.blackbox.impl.ImageFileUpLoadInterface;
import com.jh.common.app.application.AppSystem;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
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
	/**
	 * Callback and opaque token set by the constructor; the token is passed back unchanged with
	 * every success or failure so one listener can tell several uploads apart.
	 */
	private ImageFileUpLoadInterface upListener;
	private  Object flag;
	public FiveLocationImageUtils(){
		
	}

	public FiveLocationImageUtils(Context mContext,String imageUrl,ImageFileUpLoadInterface upListener,Object flag){
		this.mContext = mContext;
		this.imageUrl = imageUrl;
		this.upListener = upListener;
		this.flag = flag;
		upLoadImage(imageUrl);
	}

	private void upLoadImage(String imageUrl){
		// Returns without calling the listener, so a caller waiting on upLoadSuccess or
		// upLoadFaild gets no reply for a null context or empty path.
		if (mContext == null || TextUtils.isEmpty(imageUrl)) {
			return;
		}
		// The path must contain a dot: the extension is taken from the last one, so photo.jpg
		// becomes a fresh GUID followed by .jpg.
		String fullName = GUID.getGUID()+ imageUrl.substring(imageUrl.lastIndexOf("."),imageUrl.length());
		String localNewPath = compressImage(imageUrl, 250);
		executeUploadTask(Constants.getPicUploadUrl(), Constants.PIC_UPLOAD_BASE_URL + "Jinher.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",new ImageClass(localNewPath, 0, fullName));
	}


	private void executeUploadTask(String uploadurl, String downloadurl,ImageClass imageClass) {
		 File file = new File(imageClass.getImagePath());
		 System.out.println("当前上传的图片：fileName="+imageClass.getFullName()+";filePath="+imageClass.getImagePath()+";file的大小为"+file.length()/1024+"k");
		 UpLoadService.getInstance().executeRetryUploadTask(uploadurl, downloadurl, imageClass.getImagePath(), imageClass.getFullName(), new UploadListener() {

			@Override
			public void success(String filePath, String uploadSrc) {
				// A success callback with a null source address is reported to the listener as a
				// failure.
				if (uploadSrc != null) {
					upListener.upLoadSuccess(uploadSrc,flag);
					
				} else {
					upListener.upLoadFaild(flag);
				}
			}

			@Override
			public void setUploadedSize(float uploadedSize) {}

			@Override
			public void setUpAllSize(float uploadedSize) {}

			@Override
			public void failed(String filePath, Exception e) {
				upListener.upLoadFaild(flag);
				e.printStackTrace();
			}
		});
	}

	/**
	 * 小于设定阀值不压缩，大于阀值的话进行压缩。
	 */
	public String compressImage(String path, int size){
		File f = new File(path);
        // size is in KB: with 250 the limit is 256000 bytes, and a smaller file keeps its original
        // path with no copy made.
        if(f.length() > size * 1024){
        	path = compressImage_Size(path, size);
        }
        return path;
	}

	public int[] getImageWH(String path){
		BitmapFactory.Options option=new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        option.inSampleSize = 1;
        BitmapFactory.decodeFile(path, option);
        return new int[]{option.outWidth,option.outHeight};
	}

	/**
	  * 质量压缩到SIZE内，
	 */

	public String compressImage_Size(String path, int size){
        Bitmap image = null;
        String uuid = GUID.getGUID();
        // The output sits next to the original: /a/b.jpg becomes /a/b_<guid>.jpg, computed from
        // the path before GetImagePath may replace it.
        String newPath = path.substring(0,path.lastIndexOf(".")) + "_" + uuid + path.substring(path.lastIndexOf("."),path.length());
		BitmapFactory.Options option=new BitmapFactory.Options();

		try {
			path = ImageFactory.GetImagePath(path, AppSystem.getInstance().getContext());
			image = BitmapFactory.decodeFile(path, option);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			option.inSampleSize = 2;
			image = BitmapFactory.decodeFile(path, option);
		}

		if (image != null) {
			ByteArrayOutputStream baos = compressBitmap(image, size);
			System.out.println("当前上传的图片此时最终压缩------质量-----"+((float)baos.toByteArray().length/1024));
			File f = new File(newPath);
			// Any leftover file at the new path is removed first, and missing parent folders are
			// created, so the write starts from an empty file.
			if(f.exists()){
				f.delete();
			}
			FileOutputStream fileOut = null;
			try {
				File parentFile = f.getParentFile();
				if (!parentFile.exists()) {
					parentFile.mkdirs();
				}
				if(!f.exists()){
					f.createNewFile();
				}
				fileOut = new FileOutputStream(f);
				baos.writeTo(fileOut);
				baos.flush();
				fileOut.flush();
				fileOut.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				f.delete();
			} catch (IOException e) {
				e.printStackTrace();
				f.delete();
			} finally {
				if(fileOut != null){
					try {
						fileOut.close();
					} catch (Exception e2) {
					}
				}
			}
			image.recycle();
		}
		return newPath;
	}


	/**
	 * Encodes at JPEG quality 90, re-encodes at 60 above 1024 KB, reads only the bounds to pick a
	 * sample size against a 1920 by 1080 box turned to match the image, then decodes again and
	 * passes the result on for quality reduction.
	 */
	public static ByteArrayOutputStream compressBitmap(Bitmap image, float imageSize) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		if(baos.toByteArray().length / 1024 > 1024){//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
			baos.reset();//重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, 60, baos);//把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		System.out.println("此时的w与h为:"+w+"----"+h);
		float hh;
		float ww;
		if (w > h) {
			hh = 1080f;
			ww = 1920f;
		} else if (w < h) {
			hh = 1920f;
			ww = 1080f;
		} else {
			hh = 1920f;
			ww = 1920f;
		}
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;//be=1表示不缩放
		// Example: 4000x3000 gives round(4000/1920)=2, and so does 3000x4000. The decoder rounds
		// inSampleSize down to a power of two, so 4 stays 4 and 3 would become 2.
		if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
			be = Math.round(newOpts.outWidth / ww);
		} else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
			be = Math.round(newOpts.outHeight / hh);
		}else{
			// Square images and images within the box land here; 1000x800 gives round(800/1080) =
			// 1, so no sampling.
			be = Math.round(newOpts.outHeight / hh);
		}
		// A small image such as 500x400 rounds 400/1080 down to 0, which is not a valid sample
		// size, so it becomes 1.
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		newOpts.inPreferredConfig=Bitmap.Config.RGB_565;
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		return compressBitmapByQuality(bitmap,imageSize);
	}
	//压缩bitmap的大小
	public static ByteArrayOutputStream  compressBitmapByQuality(Bitmap bitmap, float imageSize){
		System.out.println("进行bitmap压缩："+imageSize+";getBitmapSize(bitmap):"+getBitmapSize(bitmap));
		if(null == bitmap){
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int num =70;
		bitmap.compress(Bitmap.CompressFormat.JPEG, num, baos);//质量压缩方法
		int quality = 90;
		while ((float)baos.toByteArray().length / 1024f > imageSize) {
			num = baos.toByteArray().length;
			if(num>5*1024 && quality>10){
				quality-=20;
			}else if(num>2*1024 && quality>18){
				quality-=10;
			} else{
				quality-= 4;//每次都减4
			}
			System.out.println("压缩的值为："+quality);
			if(quality <= 0){//质量已降到0，直接返回当前结果
				return baos;
			}else {
				System.out.println("压缩的值为："+quality);
				baos.reset();//重置baos即清空baos
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//将bitmap压缩到指定值存放到baos中
				System.out.println("此时的压缩------质量-----"+((float)baos.toByteArray().length/1024));
			}
		}
		return baos;
	}

	/**
	 * 获取bitmap的内存大小
	 *
	 * @param bitMap
	 * @return
	 */
	@SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap bitMap) {
		if (Build.VERSION.SDK_INT >= 19) { // API 19
			return bitMap.getByteCount();
		}
		if (Build.VERSION.SDK_INT >= 12) { // API 12
			return bitMap.getByteCount();
		}
		return bitMap.getRowBytes() * bitMap.getHeight();
	}

	class ImageClass{
		private String imagePath;
		private int imageFlag;
		private String fullName;
		
		public ImageClass(String imagePath, int imageFlag, String fullName) {
			super();
			this.imagePath = imagePath;
			this.imageFlag = imageFlag;
			this.fullName = fullName;
		}

		public ImageClass() {
			super();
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
