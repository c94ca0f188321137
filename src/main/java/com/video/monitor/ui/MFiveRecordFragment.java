/*
 * Runs a capture screen on top of a native recorder, producing either a merged short video or a
 * single still frame, and hands the result to EditVideoActivity. A long press on rb_start records
 * segments into mMediaObject while myHandler ticks the button's progress; releasing or reaching
 * the limit leads to videoFinish, which polls the native filter parser and then runs syntVideo to
 * remux and concatenate the segments with ffmpeg into finish.mp4. A tap instead records briefly,
 * and after polling, syntCamera remuxes the first segment, grabs a frame, saves it as JPEG and
 * stores it in one of the static bitmaps depending on the recorder's camera state. isRecordedOver,
 * isVideoData, mMediaObject's part list and progressDialog are shared between the gesture
 * callbacks, the handler and the background tasks. The recorder must exist before any listener
 * fires, so onViewCreated creates it before wiring the button and surface.
 */
package com.video.monitor.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.video.monitor.EditVideoActivity;
import com.video.monitor.FocusSurfaceView;
import com.video.monitor.MyVideoView;
import com.video.monitor.R;
import com.video.monitor.RecordedButton;
import com.video.monitor.SDKUtil;
import com.video.monitor.camera.MediaRecorderNative;
import com.video.monitor.camera.VCamera;
import com.video.monitor.camera.model.MediaObject;
import com.video.monitor.utils.EventHandler;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MFiveRecordFragment extends Fragment {
    /**
     * Message codes for myHandler: recording progress ticks, polling before the video merge, and
     * polling before the photo frame is extracted.
     */
    private static final int HANDLER_RECORD = 200;
    private static final int HANDLER_EDIT_VIDEO = 201;
    private static final int HANDLER_CAMERA_PHOTO = 202;
    /**
     * Request code passed to startActivityForResult whenever EditVideoActivity is opened from
     * iv_next.
     */
    private static final int REQUEST_KEY = 100;
    /**
     * Static, so the captured photos outlive this fragment and are read by EditVideoActivity.
     */
    public static Bitmap photoBitmapFront;
    /**
     * Assigned in syntCamera when the camera state is 1; photoBitmapFront is assigned when it is
     * 2.
     */
    public static Bitmap photoBitmapBack;
    private View mView;
    private FocusSurfaceView sv_ffmpeg;
    private RecordedButton rb_start;
    private MyVideoView vv_play;
    private ImageView iv_finish;
    private ImageView iv_back;
    private TextView tv_hint;
    private ImageView iv_next;
    private ImageView iv_close;
    private MediaRecorderNative mMediaRecorder;
    /**
     * Upper bound given to rb_start.setMax; progress is later set from mMediaObject.getDuration(),
     * so both are in the same unit.
     */
    private int maxDuration = 5000;
    /**
     * Returned by setOutputDirectory; its part list is the set of recorded segments that syntVideo
     * merges, syntCamera reads, and the back and close buttons trim.
     */
    private MediaObject mMediaObject;
    private ImageView iv_change_flash;
    private ImageView iv_change_camera;
    private AlertDialog progressDialog;
    /**
     * Gets one camera type per long-press segment and loses its last entry whenever the last
     * segment is deleted, so it stays aligned with the part list.
     */
    private List<Integer> cameraTypeList = new ArrayList<>();
    private ImageView iv_photo;
    /**
     * Timestamped JPEG path chosen in syntCamera; it is the one file spared when the work
     * directory is emptied.
     */
    private String imagePath;
    private ImageView qu_jing_kuang;
    private TextView keep_hint;
    private RelativeLayout rl_bottom;
    private RelativeLayout rl_bottom2;
    private RelativeLayout rl_top;
    private TextView left_top_first, left_top_second, right_top_first, right_top_second, right_bottom;
    /**
     * Holds the untouched first parameter, so repeated setFiveParameter calls append a single time
     * of day to it instead of stacking times onto an already stamped value.
     */
    private String mData;
    private ImageView backDown;
    /**
     * True after a long press; cleared by a tap in camera state 1 or when every segment is
     * deleted; decides whether iv_next passes the merged video path.
     */
    private boolean isVideoData;
    /**
     * Set by setFiveParameter, with its first entry rewritten to carry the time; forwarded to
     * EditVideoActivity only when the fragment has arguments.
     */
    private String[] mFiveParameter;
    private EventHandler.Event[] evts = {EventHandler.Event.onPhotographChanged};
    /**
     * An onPhotographChanged event acts like a tap on the record button and starts a photo
     * capture; registered at the end of initData and removed in onDestroy.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void onPhotographChanged(Object... args) {
            rb_start.onClick();
        }
    };
    private TextView dialogTextView;
    /**
     * Set when recording ends; the HANDLER_RECORD loop checks it to stop rescheduling itself.
     */
    private boolean isRecordedOver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout root's own layout parameters are not resolved
        // against container.
        mView = getActivity().getLayoutInflater().inflate(R.layout.m_frgment_five_recorded, null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: views must be bound before initData attaches listeners, and
        // initMediaRecorder must run before the recorder is handed to rb_start.
        initView();
        SDKUtil.initSDK(getContext());
        initUI();
        initData();
        initMediaRecorder();
        rb_start.setVisibility(View.VISIBLE);
        rb_start.setmMediaRecorder(mMediaRecorder);
        // Runs after initMediaRecorder, which creates the recorder that tap-to-focus and the click
        // handler's switchCamera use.
        sv_ffmpeg.setTouchFocus(mMediaRecorder);
        // Performs one camera switch at startup through the same listener a user tap uses, which
        // also resets the flash icon.
        iv_change_camera.callOnClick();
        super.onViewCreated(view, savedInstanceState);
    }

    public void initView() {

    }

    /**
     * Binds every view the fragment touches and starts with no video data.
     */
    private void initUI() {
        sv_ffmpeg = (FocusSurfaceView) mView.findViewById(R.id.sv_ffmpeg);
        rb_start = (RecordedButton) mView.findViewById(R.id.rb_start);
        vv_play = (MyVideoView) mView.findViewById(R.id.vv_play);
        iv_finish = (ImageView) mView.findViewById(R.id.iv_finish);
        iv_back = (ImageView) mView.findViewById(R.id.iv_back);
        tv_hint = (TextView) mView.findViewById(R.id.tv_hint);
        rl_bottom = (RelativeLayout) mView.findViewById(R.id.rl_bottom);
        rl_bottom2 = (RelativeLayout) mView.findViewById(R.id.rl_bottom2);
        iv_next = (ImageView) mView.findViewById(R.id.iv_next);
        iv_close = (ImageView) mView.findViewById(R.id.iv_close);
        iv_change_flash = (ImageView) mView.findViewById(R.id.iv_change_flash);
        iv_change_camera = (ImageView) mView.findViewById(R.id.iv_change_camera);
        iv_photo = (ImageView) mView.findViewById(R.id.iv_photo);

        rl_top = (RelativeLayout) mView.findViewById(R.id.rl_top);
        left_top_first = (TextView) mView.findViewById(R.id.left_top_first);
        left_top_second = (TextView) mView.findViewById(R.id.left_top_second);
        right_top_first = (TextView) mView.findViewById(R.id.right_top_first);
        right_top_second = (TextView) mView.findViewById(R.id.right_top_second);
        right_bottom = (TextView) mView.findViewById(R.id.right_bottom);
        backDown = (ImageView) mView.findViewById(R.id.backDown);
        keep_hint = (TextView) mView.findViewById(R.id.keep_hint);
        qu_jing_kuang = (ImageView) mView.findViewById(R.id.qu_jing_kuang);
        isVideoData = false;
    }

    /**
     * Configures the record button limit and every click handler, then subscribes to the
     * photograph event.
     */
    private void initData() {
        rb_start.setMax(maxDuration);
        rb_start.setOnGestureListener(new RecordedButton.OnGestureListener() {

            @Override
            public void onLongClick() {
                isRecordedOver = false;
                // Each long press starts a new segment; setSplit marks the boundary on the button
                // so it can be removed later by the back button.
                mMediaRecorder.startRecord("");
                rb_start.setSplit();
                // The first progress tick comes after 50 ms, then HANDLER_RECORD keeps polling
                // until isRecordedOver is set.
                myHandler.sendEmptyMessageDelayed(HANDLER_RECORD, 50);
                cameraTypeList.add(mMediaRecorder.getCameraType());
                isVideoData = true;
            }

            @Override
            public void onClick() {
                // A tap in camera state 1 marks the session as having no video for iv_next.
                if (mMediaRecorder.getCameraState() == 1) {
                    isVideoData = false;
                }
                rb_start.setVisibility(View.GONE);
                dialogTextView = showProgressDialog();
                dialogTextView.setText("\u6b63\u5728\u6293\u53d6\u5c4f\u5e55, \u8bf7\u4fdd\u6301\u9759\u6b62");
                // 开始录制
                mMediaRecorder.startRecord("");
                // The still is taken from a short clip: about 500 ms of recording happens before
                // HANDLER_CAMERA_PHOTO stops it and starts frame extraction.
                myHandler.sendEmptyMessageDelayed(HANDLER_CAMERA_PHOTO, 500);
            }

            @Override
            public void onLift() {
                isRecordedOver = true;
                mMediaRecorder.stopRecord();
                // With at least one part, changeButton(true) fires iv_finish, so lifting the
                // finger starts the merge right away.
                changeButton(mMediaObject.getMediaParts().size() > 0);
            }

            @Override
            public void onOver() {
                isRecordedOver = true;
                // Reaching the limit closes the button and goes straight to videoFinish without
                // the changeButton route.
                rb_start.closeButton();
                mMediaRecorder.stopRecord();
                videoFinish();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Deletion takes two presses: the first arms delete mode and swaps the icon, the
                // second removes the newest segment.
                if (rb_start.isDeleteMode()) {
                    MediaObject.MediaPart part = mMediaObject.getPart(mMediaObject.getMediaParts().size() - 1);
                    // Passes true to removePart, the same flag initMediaRecorderState uses when it
                    // clears every part.
                    mMediaObject.removePart(part, true);
                    // Progress falls back to the duration of the remaining parts, and deleteSplit
                    // drops the matching mark.
                    rb_start.setProgress(mMediaObject.getDuration());
                    rb_start.deleteSplit();
                    if (cameraTypeList.size() > 0) {
                        cameraTypeList.remove(cameraTypeList.size() - 1);
                    }
                    iv_back.setImageResource(R.mipmap.video_delete);
                    int size = mMediaObject.getMediaParts().size();
                    if (size > 0) {
                        // With parts remaining, changeButton(true) again clicks iv_finish, so the
                        // remaining segments are merged at once.
                        changeButton(true);
                    } else {
                        isVideoData = false;
                        changeButton(false);
                    }
                } else if (mMediaObject.getMediaParts().size() > 0) {
                    rb_start.setDeleteMode(true);
                    iv_back.setImageResource(R.mipmap.video_delete_click);
                }
            }
        });
        iv_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                videoFinish();
            }
        });

        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] strings = null;
                // strings stays null when the fragment has no arguments, so EditVideoActivity then
                // gets a null fiveParameter extra.
                Bundle arguments = getArguments();
                if (arguments != null) {
                    strings = mFiveParameter;
                }
                if (isVideoData) {
                    rb_start.setDeleteMode(false);
                    Intent intent = new Intent(getActivity(), EditVideoActivity.class);
                    // Points at the copy syntVideo places in VIDEO_PATH_PREANT, not the file in
                    // the work directory, which may be emptied later.
                    intent.putExtra("path", SDKUtil.VIDEO_PATH_PREANT + "/finish.mp4");
                    intent.putExtra("fiveParameter", strings);
                    startActivityForResult(intent, REQUEST_KEY);
                } else {
                    Intent intent = new Intent(getActivity(), EditVideoActivity.class);
                    intent.putExtra("fiveParameter", strings);
                    startActivityForResult(intent, REQUEST_KEY);
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops all recorded parts and returns the screen to its ready-to-record layout.
                initMediaRecorderState();
            }
        });

        iv_change_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeFlash returns the new flash state, and the icon is set to match it.
                boolean flash = mMediaRecorder.changeFlash(getContext());
                if (flash) {
                    iv_change_flash.setImageResource(R.mipmap.video_flash_open);
                } else {
                    iv_change_flash.setImageResource(R.mipmap.video_flash_close);
                }
            }
        });

        iv_change_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMediaRecorder.switchCamera();
                // A camera switch always shows the flash as off; onPause does the same.
                iv_change_flash.setImageResource(R.mipmap.video_flash_close);
            }
        });

        backDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Registration happens here, after the button listener is set, because the event handler
        // calls rb_start.onClick.
        EventHandler.addEventHandler(evts, eventHandler);
    }

    /**
     * The hint is shown in both branches. With video, iv_finish is clicked immediately, and
     * videoFinish then calls changeButton(false), so the bottom bar is only briefly visible.
     */
    private void changeButton(boolean hasVideo) {
        if (hasVideo) {// 当视频存在的时候
            tv_hint.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
            iv_finish.callOnClick();
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Resets previews, top bar, record button and hints, then discards every recorded segment and
     * clears the button's progress and split marks.
     */
    private void initMediaRecorderState() {
        // 视频预览
        vv_play.setVisibility(View.GONE);
        vv_play.pause();

        // 图片预览
        iv_photo.setVisibility(View.GONE);

        // 顶部 首页、拍摄描述
        rl_top.setVisibility(View.VISIBLE);

        // 开始按钮
        rb_start.setVisibility(View.VISIBLE);

        // 底部下一步按钮
        rl_bottom2.setVisibility(View.GONE);
        // 是否存在
        changeButton(false);
        tv_hint.setVisibility(View.VISIBLE);
        keep_hint.setVisibility(View.GONE);

        // The parts are copied first so removePart does not modify the list that the loop is
        // iterating.
        LinkedList<MediaObject.MediaPart> mediaParts = new LinkedList<MediaObject.MediaPart>();
        mediaParts.addAll(mMediaObject.getMediaParts());
        for (MediaObject.MediaPart part : mediaParts) {
            mMediaObject.removePart(part, true);
        }
        rb_start.setProgress(mMediaObject.getDuration());
        rb_start.cleanSplit();
    }

    /**
     * Hides the controls, opens the progress dialog and starts HANDLER_EDIT_VIDEO polling, which
     * runs syntVideo once the native parser reports it is ready.
     */
    private void videoFinish() {
        changeButton(false);
        rb_start.setVisibility(View.GONE);
        dialogTextView = showProgressDialog();
        myHandler.sendEmptyMessage(HANDLER_EDIT_VIDEO);
    }

    /**
     * 合成视频
     */
    @SuppressLint("StaticFieldLeak")
    private void syntVideo() {
        // Builds the final video off the main thread, then updates the UI on it. For example, with
        // two parts the background step writes 0.mp4 and 1.mp4, then 0.ts and 1.ts, then
        // concatenates those into finish.mp4.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(Void... params) {
                List<String> mp4List = new ArrayList<>();
                for (int i = 0; i < mMediaObject.getMediaParts().size(); i++) {
                    MediaObject.MediaPart mediaPart = mMediaObject.getMediaParts().get(i);
                    // 将ts转为mp4

                    // mp4的输出路径
                    String output = SDKUtil.VIDEO_PATH + "/" + i + ".mp4";

                    List<String> inputs = new ArrayList<>();
                    inputs.add(mediaPart.mediaPath);

                    // 转为mp4
                    ts2Mp4(inputs, output);
                    mp4List.add(output);
                }

                // 将mp4转为ts
                List<String> ts = new ArrayList<>();
                for (int i = 0; i < mp4List.size(); i++) {
                    // 输入mp4
                    String mp4Path = mp4List.get(i);
                    // 输出ts
                    String tsPath = SDKUtil.VIDEO_PATH + "/" + i + ".ts";
                    mp4ToTs(mp4Path, tsPath);
                    ts.add(tsPath);
                }

                // 将ts合成一个mp4--->finish.mp4
                String path = SDKUtil.VIDEO_PATH + "/finish.mp4";
                // When the merge fails, the empty path is what tells onPostExecute to show the
                // failure toast.
                if (!ts2Mp4(ts, path)) {// 视频合成失败
                    path = "";
                }
                // Empties the work directory of the numbered intermediates (and anything else
                // there) except finish.mp4, then copies the result to VIDEO_PATH_PREANT, where
                // iv_next looks for it.
                deleteDirRoom(new File(SDKUtil.VIDEO_PATH), path);
                copyFile(path,SDKUtil.VIDEO_PATH_PREANT+"/finish.mp4");
                return path;
            }

            @Override
            protected void onPostExecute(String s) {
                closeProgressDialog();
                rb_start.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(s)) {
                    // The success path first runs the full reset, which clears the recorded parts,
                    // and then overrides visibility for the preview layout.
                    initMediaRecorderState();
                    rl_bottom2.setVisibility(View.GONE);
                    iv_photo.setVisibility(View.VISIBLE);
                    rl_top.setVisibility(View.GONE);
                    rb_start.setVisibility(View.GONE);
                    rl_bottom2.setVisibility(View.GONE);
                    vv_play.setVisibility(View.GONE);

                    rl_top.setVisibility(View.GONE);
                    backDown.setVisibility(View.GONE);
                    vv_play.setVideoPath(s);
                    // Loops once the player is prepared; the isPrepared branch starts it
                    // immediately if preparation already happened.
                    vv_play.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setLooping(true);
                            vv_play.start();
                        }
                    });
                    if (vv_play.isPrepared()) {
                        vv_play.setLooping(true);
                        vv_play.start();
                    }
                    // Switches camera again and calls startGoogleDetect, then shows the keep-still
                    // hint and the framing overlay.
                    iv_change_camera.callOnClick();
                    mMediaRecorder.startGoogleDetect();
                    tv_hint.setVisibility(View.GONE);
                    keep_hint.setVisibility(View.VISIBLE);
                    qu_jing_kuang.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getContext(), "\u89c6\u9891\u5408\u6210\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * 合成拍照
     */
    @SuppressLint("StaticFieldLeak")
    private void syntCamera() {
        // Produces one still from the recording. It expects at least one part, because getFirst
        // throws on an empty list.
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                // 将ts转为mp4
                LinkedList<MediaObject.MediaPart> parts = mMediaObject.getMediaParts();
                String tsPath = parts.getFirst().mediaPath;
                // 转为mp4
                ArrayList<String> inputs = new ArrayList<>();
                inputs.add(tsPath);
                // mp4的输出路径
                String output = SDKUtil.VIDEO_PATH + "/" + "cameraTemp.mp4";
                // The first segment is remuxed to cameraTemp.mp4 so MediaMetadataRetriever can
                // open it.
                ts2Mp4(inputs, output);
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(output);
                // getFrameAtTime takes microseconds, so 1 asks for the frame closest to the very
                // start of the clip.
                Bitmap bitmap = media.getFrameAtTime(1);
                // release() declares IOException on newer Android versions.
                try {
                    media.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 保存图片的路径
                imagePath = SDKUtil.VIDEO_PATH + "/" + System.currentTimeMillis() + ".jpg";
                if (bitmap != null) {
                    try {
                        FileOutputStream out = new FileOutputStream(imagePath);
                        // Written at JPEG quality 100; a failed write is only logged, and the
                        // bitmap is still returned.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Keeps only the saved JPEG; cameraTemp.mp4 and the ts segment files are removed.
                deleteDirRoom(new File(SDKUtil.VIDEO_PATH), imagePath);
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                closeProgressDialog();
                if (bitmap != null) {
                    initMediaRecorderState();
                    changeButton(false);
                    rl_bottom2.setVisibility(View.GONE);
                    iv_photo.setVisibility(View.VISIBLE);
                    rl_top.setVisibility(View.GONE);
                    rb_start.setVisibility(View.GONE);
                    if (mMediaRecorder.getCameraState() == 1) {
                        iv_change_camera.callOnClick();
                        mMediaRecorder.startGoogleDetect();
                        photoBitmapBack = bitmap;
                        backDown.setVisibility(View.GONE);
                        tv_hint.setVisibility(View.GONE);
                        keep_hint.setVisibility(View.VISIBLE);
                        qu_jing_kuang.setVisibility(View.VISIBLE);
                    } else if (mMediaRecorder.getCameraState() == 2) {
                        Bundle arguments = getArguments();
                        // The parameters come straight from the fragment arguments; without
                        // arguments, setFiveParameter gets null and leaves the overlay texts
                        // unchanged.
                        String[] strings = arguments != null ? arguments.getStringArray("fiveParameter") : null;
                        setFiveParameter(strings);
                        photoBitmapFront = bitmap;
                        tv_hint.setVisibility(View.GONE);
                        keep_hint.setVisibility(View.GONE);
                        qu_jing_kuang.setVisibility(View.GONE);
                        iv_next.callOnClick();
                    }
                } else {
                    // On failure the screen is reset, but the record button stays hidden.
                    Toast.makeText(getContext(), "\u7167\u7247\u62cd\u6444\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    initMediaRecorderState();
                    rb_start.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * 复制文件
     *
     * @param sourceFile 要被复制的文件路径
     * @param targetFile 复制的路径
     */
    public boolean copyFile(String sourceFile, String targetFile) {
        boolean flag = false;
        FileInputStream fileInputstream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // 新建文件输入流
            fileInputstream = new FileInputStream(sourceFile);

            // 新建文件输出流
            fileOutputStream = new FileOutputStream(targetFile);

            // 缓冲数组
            byte[] b = new byte[1024];
            int len;
            while ((len = fileInputstream.read(b)) != -1) {
                fileOutputStream.write(b, 0, len);
            }
            fileInputstream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            flag = true;
        } catch (Exception ec) {
            ec.printStackTrace();
        }

        return flag;
    }

    /**
     * 删除目录下除指定文件以外的所有文件（目录本身保留）
     */
    public static void deleteDirRoom(File Dir, String absolutePath) {
        if (Dir.exists() && Dir.isDirectory()) {
            for (File file : Dir.listFiles()) {
                deleteDirRoom(file, absolutePath);
            }
        } else if (Dir.exists() && !Dir.getAbsolutePath().equals(absolutePath)) {
            Dir.delete();
        }
    }

    /**
     * 将mp4转为ts
     *
     * @param path 输入的路径
     */
    public void mp4ToTs(String path, String output) {
        StringBuilder sb = new StringBuilder();
        sb.append("ffmpeg");
        sb.append(" -i " + path);
        sb.append(" -c copy");
        sb.append(" -bsf:v h264_mp4toannexb");
        sb.append(" -f mpegts");
        sb.append(" " + output);
        UtilityAdapter.FFmpegRun("", sb.toString());
    }

    /**
     * 将ts合并成一个mp4文件
     */
    public boolean ts2Mp4(List<String> path, String output) {
        boolean ok = false;
        StringBuilder sb = new StringBuilder();
        sb.append("ffmpeg");
        sb.append(" -i");
        // 输入
        String concat = "concat:";
        for (String p : path) {
            concat += p;
            concat += "|";
        }
        concat = concat.substring(0, (concat.length() - 1));
        sb.append(" " + concat);
        sb.append(" -c");
        sb.append(" copy");
        sb.append(" -bsf:a");
        sb.append(" aac_adtstoasc");
        sb.append(" -y");// 覆盖
        // 输出
        sb.append(" " + output);
        int res = UtilityAdapter.FFmpegRun("", sb.toString());
        if (res == 0) {
            ok = true;
        }
        return ok;
    }


    /**
     * Created on the main thread during field initialisation, so its messages run there and can
     * touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_RECORD:
                    // Reschedules itself every 30 ms until onLift or onOver sets isRecordedOver, so
                    // the button progress follows the recorded duration; the first tick comes 50 ms
                    // after the long press.
                    if (!isRecordedOver) {
                        if (rl_bottom.getVisibility() == View.VISIBLE) {
                            changeButton(false);
                        }
                        rb_start.setProgress(mMediaObject.getDuration());
                        myHandler.sendEmptyMessageDelayed(HANDLER_RECORD, 30);
                    }
                    break;
                case HANDLER_EDIT_VIDEO: {
                    // Polls the native parser every 20 ms: 100 starts syntVideo, -1 closes the
                    // dialog with a failure toast, and any other value retries.
                    int state = UtilityAdapter.FilterParserAction("", 5);
                    if (state == 100) {
                        syntVideo();
                    } else if (state == -1) {
                        closeProgressDialog();
                        Toast.makeText(getContext(), "\u89c6\u9891\u5408\u6210\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    } else {
                        sendEmptyMessageDelayed(HANDLER_EDIT_VIDEO, 20);
                    }
                }
                break;
                case HANDLER_CAMERA_PHOTO: {
                    // 停止录制
                    if (mMediaRecorder.getRecordState()) {
                        mMediaRecorder.stopRecord();
                    }
                    // Same polling as the video case but every 10 ms, updating the dialog text
                    // while it waits.
                    int state = UtilityAdapter.FilterParserAction("", 5);
                    if (state == 100) {
                        syntCamera();
                    } else if (state == -1) {
                        closeProgressDialog();
                        Toast.makeText(getContext(), "\u7167\u7247\u62cd\u6444\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    } else {
                        dialogTextView.setText("\u7167\u7247\u7f16\u8f91\u4e2d");
                        sendEmptyMessageDelayed(HANDLER_CAMERA_PHOTO, 10);
                    }
                }
                break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The camera preview only runs while the fragment is resumed; onPause stops it again.
        mMediaRecorder.startPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMediaRecorder.stopPreview();
        iv_change_flash.setImageResource(R.mipmap.video_flash_close);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A recording still running stops its progress polling with the screen.
        myHandler.removeCallbacksAndMessages(null);
        mMediaObject.cleanTheme();
        mMediaRecorder.release();
        EventHandler.removeEventHandler(evts, eventHandler);
    }

    private void initMediaRecorder() {
        // Uses the current time as the output key, so each fragment instance writes into its own
        // cache folder.
        mMediaRecorder = new MediaRecorderNative(getContext());
        String key = String.valueOf(System.currentTimeMillis());
        mMediaObject = mMediaRecorder.setOutputDirectory(key,
                VCamera.getVideoCachePath());
        // The surface holder is attached before prepare, and the filter parser is freed and
        // reinitialised so the handler's polling starts from a fresh parser.
        mMediaRecorder.setSurfaceHolder(sv_ffmpeg.getHolder());
        mMediaRecorder.prepare();
        UtilityAdapter.freeFilterParser();
        UtilityAdapter.initFilterParser();
    }

    /**
     * 设置五个参数
     */
    private void setFiveParameter(String[] strings) {
        mFiveParameter = strings;
        if (mFiveParameter != null && mFiveParameter.length >= 1) {
            if (TextUtils.isEmpty(mData)) {
                mData = mFiveParameter[0];
            }
            String dateString = mData;
            if (!TextUtils.isEmpty(dateString)) {
                long time = System.currentTimeMillis();
                Date date = new Date(time);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(" HH:mm:ss");
                String format = simpleDateFormat.format(date);
                if (!TextUtils.isEmpty(format)) {
                    dateString += (" " + format);
                }
                left_top_first.setText(dateString);
                mFiveParameter[0] = dateString;
            }
            if (mFiveParameter != null && mFiveParameter.length >= 2) {
                String left_top_second_string = mFiveParameter[1];
                if (!TextUtils.isEmpty(left_top_second_string)) {
                    left_top_second.setText(left_top_second_string);
                }
                if (mFiveParameter != null && mFiveParameter.length >= 3) {
                    String right_top_first_string = mFiveParameter[2];
                    if (!TextUtils.isEmpty(right_top_first_string)) {
                        right_top_first.setText(right_top_first_string);
                    }
                    if (mFiveParameter != null && mFiveParameter.length >= 4) {
                        String right_top_second_string = mFiveParameter[3];
                        if (!TextUtils.isEmpty(right_top_second_string)) {
                            right_top_second.setText(right_top_second_string);
                        }
                    }

                    if (mFiveParameter != null && mFiveParameter.length >= 5) {
                        String right_bottom_string = mFiveParameter[4];
                        if (!TextUtils.isEmpty(right_bottom_string)) {
                            right_bottom.setText(right_bottom_string);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new non-cancelable dialog on every call and keeps only the latest one in
     * progressDialog. It returns the dialog's own hint TextView, not the fragment's field, so
     * callers can change the message while it is shown.
     */
    public TextView showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        View loadingView = View.inflate(getContext(), R.layout.dialog_loading, null);
        builder.setView(loadingView);
        ProgressBar progressBarLoading = (ProgressBar) loadingView.findViewById(R.id.pb_loading);
        TextView tv_hint = (TextView) loadingView.findViewById(R.id.tv_hint);
        // setIndeterminateTintList exists only from API 21, so older devices keep the default
        // tint.
        if (Build.VERSION.SDK_INT >= 21) {
            //判断版本，如果大于等于21即为安卓5.0
            progressBarLoading.setIndeterminateTintList(ContextCompat.getColorStateList(getContext(), R.color.dialog_pro_color));
        }
        progressDialog = builder.create();
        progressDialog.show();
        return tv_hint;
    }

    /**
     * Dismisses only the most recently shown dialog; any exception during dismissal is logged and
     * swallowed.
     */
    public void closeProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
