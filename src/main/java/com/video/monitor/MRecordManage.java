/*
 * Combines a recorded video, or a picture, with a drawing captured from an on-screen layout, then
 * either uploads the results or reports local paths through a registered callback.
 * mergeRecordVideo does the work in an AsyncTask: it grabs a video thumbnail, scales the drawing
 * to it and has ffmpeg overlay it on the video, or saves the drawing alone as a JPEG when there is
 * no thumbnail. Back on the main thread it hands an upload list to the upload dialog service,
 * whose listener maps returned URLs back to the local paths kept in the instance fields. Those
 * fields are shared, so a second merge started before the first ends overwrites them.
 */
package com.video.monitor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.net.NetStatus;
import com.jh.net.NetworkUtils;
import com.jh.util.LogUtil;
import com.video.monitor.model.UpLoadDTO;
import com.video.monitor.utils.HttpUtils;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 *处理录制的的视频
 */
public class MRecordManage {

	private static MRecordManage mMRecordManage;
	private MergeVideoCallback mMergeVideoCallback;
	/**
	 * True only when a video path was given and a thumbnail could be taken from it; this decides
	 * which fields the upload listener matches and which paths the callback receives.
	 */
	private boolean mIsVideo = false;
	/**
	 * Local paths: the Five fields hold the merged output, the Bihend fields hold the source
	 * picture or video, and mVideoBihendThumbLocal holds the video's thumbnail.
	 */
	private String mPictureFiveLocal,mPictureBihendLocal,mVideoPath,mVideoFiveLocal,mVideoBihendLocal,mVideoBihendThumbLocal;

	private MRecordManage() {
	}

	public static MRecordManage getInstance() {
		if (mMRecordManage == null) {
			mMRecordManage = new MRecordManage();
		}
		return mMRecordManage;
	}

	/**
	 * rl_tuya must already be laid out, because a zero width or height makes Bitmap.createBitmap
	 * throw in the background step. The callback should be set first, since the offline branch
	 * calls it without a null check.
	 */
	public void mergeRecordVideo(final Activity context, final RelativeLayout rl_tuya, final String video_Path, String picture_Path,final boolean isUpload) {
		mPictureBihendLocal=picture_Path;
		if (TextUtils.isEmpty(video_Path)) {
			mIsVideo=false;
			mVideoPath="";
		} else {
			mVideoPath=video_Path;
			mIsVideo=true;
		}
		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected String doInBackground(Void... params) {
				LogUtil.println("zjh_开始处理视频");
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Stays {0,0} when no thumbnail is made, but that case always takes the picture
				// branch below, so the zeros never reach the video merge.
				int[]	wh=new int[2];
				if(!TextUtils.isEmpty(video_Path)){
					mVideoBihendThumbLocal=saveVideoThumb(video_Path);
					if(!TextUtils.isEmpty(mVideoBihendThumbLocal)){
						wh= getPictureWH(mVideoBihendThumbLocal);
					}
				}
				
				mVideoPath = video_Path;
				// With no thumbnail, the video path is cleared and only the drawing is saved as a
				// picture, reported as one.
				if(TextUtils.isEmpty(mVideoBihendThumbLocal)){
					mVideoPath="";
					mIsVideo=false;
				}
				// An empty result from either merge means saving or ffmpeg failed, which
				// onPostExecute reports as an error.
				return TextUtils.isEmpty(mVideoPath) ? mergeImage(rl_tuya,context) : mergeImage(mVideoPath, rl_tuya, wh[0], wh[1]);

			}

			@Override
			protected void onPostExecute(String result) {
				LogUtil.println("zjh_结束处理视频-------------------");
				LogUtil.println("zjh_开始上传视频");
				// The result goes into whichever field matches the branch taken, so the upload
				// listener can later recognise it by its local path.
				if(TextUtils.isEmpty(mVideoPath)){
					mPictureFiveLocal=result;
				}else {
					mVideoFiveLocal=result;
				}
				mVideoBihendLocal=mVideoPath;
				if (!NetworkUtils.isNetworkAvailable(context)) {
					mMergeVideoCallback.onMergeVideoError();
				} else {
					if (isUpload) {
						if (!TextUtils.isEmpty(result)) {
							List<UpLoadDTO> upLoadDtos = new ArrayList<UpLoadDTO>();
							
								// Upload order is the sources first and the merged result last. A
								// video gives three entries (video, thumbnail, merged mp4); a
								// picture gives two (source picture, merged jpg).
								if(TextUtils.isEmpty(mVideoPath)){
									upLoadDtos.add(getUpLoadDTO(mPictureBihendLocal));
								}else  {
									upLoadDtos.add(getUpLoadDTO(mVideoBihendLocal));
									upLoadDtos.add(getUpLoadDTO(mVideoBihendThumbLocal));
								}
								upLoadDtos.add(getUpLoadDTO(result));
							uploadImgToServer(upLoadDtos, HttpUtils.getUploadUrl(), context);
						} else {
							if (mMergeVideoCallback != null) {
								mMergeVideoCallback.onMergeVideoError();
							}
						}

					} else {
						// Without upload, the local paths are reported through the URL callback; a
						// picture passes "" as its thumbnail.
						if (mMergeVideoCallback != null) {
							if(mIsVideo){
								mMergeVideoCallback.onMergeVideoURl(mVideoFiveLocal,mVideoBihendLocal,mVideoBihendThumbLocal,mIsVideo);
							}else {
								mMergeVideoCallback.onMergeVideoURl(mPictureFiveLocal,mPictureBihendLocal,"",mIsVideo);
							}
						}
					}
				}
			}

		}.execute();
	}

	/**
	 * Overlays a blank 50x50 PNG at 0:0 onto videoPath and writes to outputPath.
	 * Returns "" when ffmpeg exits non-zero.
	 */
	public String videoYS(String videoPath, String outputPath) {
		// Writes to the same tuya.png that the video mergeImage uses, so each call overwrites the
		// other's file.
		Bitmap bimap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		String image_path = SDKUtil.VIDEO_PATH + "/tuya.png";
		File cutFile = new File(image_path);
		try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(cutFile))) {
			bimap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		int coverInt = UtilityAdapter.FFmpegRun("", "ffmpeg -i " + videoPath + " -i " + image_path
		+ " -filter_complex overlay=0:0 -vcodec libx264 -profile:v baseline -preset ultrafast -b:v 2500k -g 20 -f mp4 " + outputPath);
		if (coverInt != 0) {
			outputPath = "";
		}
		return outputPath;
	}

	/**
	 * onMergeVideoURl receives uploaded URLs after an upload, or local paths when mergeRecordVideo
	 * is called with isUpload false.
	 */
	public interface MergeVideoCallback {
		void onMergeVideoURl(String bigUrl,String bihendPictureUrl,String videoThumbUrl,boolean isVideo);

		void onMergeVideoLocal(String bigLocal,String bihendPictureLocal,String videoThumbLocal);

		void onMergeVideoError();

	}

	/**
	 * The same path is used as both upload and local URL; uploadImgToServer sets the file's local
	 * path from it, and the listener matches that path against the fields.
	 */
	public UpLoadDTO getUpLoadDTO(String path) {
		UpLoadDTO upLoadDTO = new UpLoadDTO();
		upLoadDTO.setUploadUrl(path);
		upLoadDTO.setLocalUrl(path);
		return upLoadDTO;
	}

	/**
	 * Draws the layout at its own size, then scales the width by 0.5 and the height by 0.4: a
	 * 1080x1920 layout becomes 540x768. Always overwrites mergePicture.jpg and returns "" if
	 * writing fails.
	 */
	private String mergeImage(RelativeLayout rl_tuya,final Activity context) {
		Bitmap bimap = Bitmap.createBitmap(rl_tuya.getWidth(), rl_tuya.getHeight(), Bitmap.Config.ARGB_8888);
		rl_tuya.draw(new Canvas(bimap));
		bimap=bitmapZoomByScale(bimap, 0.5f, 0.4f);
		String image_path = SDKUtil.VIDEO_PATH + "/mergePicture.jpg";
		File cutFile = new File(image_path);
		try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(cutFile))) {
			bimap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return image_path;

	}

	private Bitmap zoomImage(Bitmap bgimage,float wh,Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 获取这个图片的宽和高
		float width = bgimage.getWidth();
		float height = bgimage.getHeight();
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 计算宽高缩放率
		matrix.postScale(0.5f, 0.5f);
		// 创建新的图片
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,  (int) height, matrix,true);
		return bitmap;
	}

	
	/**
	 * For example, scales 0.5 and 0.4 turn 1000x1000 into 500x400. If createBitmap returns null,
	 * the source bitmap is returned unchanged.
	 */
	public static Bitmap bitmapZoomByScale(Bitmap srcBitmap, float scaleWidth, float scaleHeight) {
	
		int width = srcBitmap.getWidth();
		int height = srcBitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth,scaleHeight); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(srcBitmap, 0, 0, width, height, matrix, true);

		return resizeBmp == null ? srcBitmap : resizeBmp;
	}
	
	/**
	 * getFrameAtTime takes microseconds, so this asks for the frame at 1 µs, at the start of the
	 * video. Returns "" when no frame is decoded or the JPEG cannot be written. The current time
	 * in milliseconds names the file, so each thumbnail gets its own file.
	 */
	public String saveVideoThumb(String bihendPath) {
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		mmr.setDataSource(bihendPath);
		Bitmap photo = mmr.getFrameAtTime(1);
		// release() declares IOException on newer Android versions.
		try {
			mmr.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (photo == null) {
			return "";
		}
		String pthumbPath = SDKUtil.VIDEO_PATH + "/" + System.currentTimeMillis() + ".jpg";
		try (FileOutputStream os = new FileOutputStream(pthumbPath)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 100, os);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return pthumbPath;
	}
	
	/**
	 * Scales the drawing to the thumbnail's size so the overlay at 0:0 covers the whole frame: a
	 * 1080x1920 layout with a 720x1280 thumbnail is scaled by about 0.667 on both axes. PNG keeps
	 * transparency, so the video shows through where nothing was drawn.
	 */
	private String mergeImage(String path, RelativeLayout rl_tuya, int videoWidth, int videoHeight) {
		Bitmap bimap = Bitmap.createBitmap(rl_tuya.getWidth(), rl_tuya.getHeight(), Bitmap.Config.ARGB_8888);
		rl_tuya.draw(new Canvas(bimap));
		Matrix matrix = new Matrix();
		matrix.postScale(videoWidth * 1.0f / bimap.getWidth(), videoHeight * 1.0f / bimap.getHeight()); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bimap, 0, 0, bimap.getWidth(), bimap.getHeight(), matrix, true);

		String image_path = SDKUtil.VIDEO_PATH + "/tuya.png";
		File cutFile = new File(image_path);
		try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(cutFile))) {
			resizeBmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
		} catch (IOException e) {
			// A failed write is only logged and ffmpeg still runs on whatever tuya.png holds.
			e.printStackTrace();
		}
		String out_path = SDKUtil.VIDEO_PATH + "/mergeVideo.mp4";
		// Re-encodes to H.264 baseline at 2000 kbit/s with a keyframe every 20 frames into the
		// fixed mergeVideo.mp4, which each call overwrites; a non-zero exit code gives "".
		int coverInt = UtilityAdapter.FFmpegRun("", "ffmpeg -i " + path + " -i " + image_path
		+ " -filter_complex overlay=0:0 -vcodec libx264 -profile:v baseline -preset ultrafast -b:v 2000k -g 20 -f mp4 "
		+ out_path);
		if (coverInt != 0) {
			return "";
		}
		return out_path;
	}
	
	private String videoTrantion(String path){
		StringBuilder builder=new StringBuilder();
		builder.append("ffmpeg");
		builder.append(" -i");
		builder.append(" "+path);
		builder.append(" -codec");
		builder.append(" copy");
		builder.append(" -bsf");
		builder.append(" h264_mp4toannexb ");
		builder.append("-r 25  ");
		builder.append("-s 720x1280 ");
		builder.append("-pix_fmt nv21  ");
		builder.append("-ar 44100  ");
		builder.append("-ac 1  ");
		builder.append("-analyzeduration 500  ");
		builder.append("-vcodec libx264  ");
		builder.append("-profile:v baseline  ");
		builder.append("-preset ultrafast  ");
		builder.append("-b:v 4m -g 30  ");
		builder.append("-acodec libfdk_aac  ");
		builder.append("-b:a 512k  ");
		builder.append(" -f");
		builder.append(" "+path);
		return path;
	}
	
	/**
	 * inJustDecodeBounds reads only the image size without allocating pixels; outWidth and
	 * outHeight come back as -1 if the file cannot be decoded.
	 */
	private int[] getPictureWH(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int w = options.outWidth;
		int h = options.outHeight;
		int[] wh = { w, h };
		return wh;
	}

	private IUpLoadDialogManager iUpLoadDialogManager;

	/**
	 * When NetStatus reports no network, nothing is uploaded and the callback is not called.
	 */
	private void uploadImgToServer(List<UpLoadDTO> selectList, String uploadurl, Context context) {
		if (NetStatus.hasNet(context)) {
			List<UploadFileInfo> uploadFileInfo = new ArrayList<UploadFileInfo>();

			for (UpLoadDTO uploadDto : selectList) {
				UploadFileInfo uploadInfo = new UploadFileInfo();
				uploadInfo.setFileLocalPath(uploadDto.getUploadUrl());
				uploadInfo.setFileRealPath(uploadDto.getLocalUrl());
				// Six random digits give names such as Img_042917.jpg. A path ending in neither
				// .jpg nor .mp4 is still added, but with no type or name set.
				Random random = new Random();
				String fileName = "";
				for (int i = 0; i < 6; i++) {
					fileName += random.nextInt(10);
				}
				if (uploadDto.getLocalUrl().endsWith(".jpg")) {
					uploadInfo.setUploadFileType(UploadFileType.picture);
					uploadInfo.setFileName("Img_" + fileName + ".jpg");
				} else if (uploadDto.getLocalUrl().endsWith(".mp4")) {
					uploadInfo.setUploadFileType(UploadFileType.video);
					uploadInfo.setFileName("Video_" + fileName + ".mp4");
				}
				uploadFileInfo.add(uploadInfo);
			}

			// The upload dialog is looked up by component name on each call; if none is found,
			// nothing is uploaded and no callback fires.
			iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
			if (iUpLoadDialogManager != null) {
				iUpLoadDialogManager.initUploadDialog(context);
				iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
				iUpLoadDialogManager.setUploadResultListener(uploadListener);
				iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
				iUpLoadDialogManager.setCanceledOnTouchOutside(false);
			}
		}
	}

	/**
	 * Matches each returned file by its local path against the shared fields to rebuild the three
	 * URLs passed to the callback.
	 */
	private IUploadResultListener uploadListener = new IUploadResultListener() {
		@Override
		public void onSuccess(List<UploadFileInfo> uploadFileInfoList) {

			if (uploadFileInfoList != null) {
				LogUtil.println("zjh_上传结束");
				LogUtil.println("zjh_UploadResult_size:" + uploadFileInfoList.size());
				String bihendUrl = "";
				String fiveUrl = "";
				String videoThumbUrl="";
				for (UploadFileInfo uploadFileInfo : uploadFileInfoList) {
					LogUtil.println("zjh_UploadResult_url:" + uploadFileInfo.getFileNetUrl());
					// In video mode each of the three paths fills its own URL. In picture mode the
					// source picture's URL is used both as the source and as the thumbnail URL.
					if (mIsVideo) {
						if(uploadFileInfo.getFileLocalPath().equals(mVideoBihendLocal)){
							bihendUrl = uploadFileInfo.getFileNetUrl();
						}else if(uploadFileInfo.getFileLocalPath().equals(mVideoFiveLocal)){
							fiveUrl = uploadFileInfo.getFileNetUrl();
						}else if(uploadFileInfo.getFileLocalPath().equals(mVideoBihendThumbLocal)){
							videoThumbUrl=uploadFileInfo.getFileNetUrl();
						}
					} else {
						if(uploadFileInfo.getFileLocalPath().equals(mPictureBihendLocal)){
							bihendUrl = uploadFileInfo.getFileNetUrl();
							videoThumbUrl=uploadFileInfo.getFileNetUrl();
						}else if(uploadFileInfo.getFileLocalPath().equals(mPictureFiveLocal)){
							fiveUrl=uploadFileInfo.getFileNetUrl();
						}
					}
				}
				// With no callback registered, the results are dropped.
				if (mMergeVideoCallback == null) {
					return;
				}
				mMergeVideoCallback.onMergeVideoURl(fiveUrl,bihendUrl,videoThumbUrl,mIsVideo);

			} else {
				mMergeVideoCallback.onMergeVideoError();
			}

		}

		@Override
		public void onFail(String message) {
			mMergeVideoCallback.onMergeVideoError();
		}

		// A cancelled upload reports nothing to the callback.
		@Override
		public void onCancle() {
		}
	};

	/**
	 * The callback is kept by the shared instance and stays registered until it is replaced.
	 */
	public void setMergeVideoCallback(MergeVideoCallback mMergeVideoCallback) {
		this.mMergeVideoCallback = mMergeVideoCallback;
	}

}
