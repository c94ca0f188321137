/*
 * Burns the five-line watermark and a selfie into a photo or a video. onCreate fills the overlay
 * from the Intent extras path and fiveParameter and from the bitmaps that MFiveRecordFragment
 * holds in static fields, waits for the overlay's layout, and then starts the MRecordManage merge
 * with this activity as its callback. An empty path means photo mode: the scene photo is shown and
 * first saved to a file; otherwise the video plays in a loop behind the overlay. onMergeVideoURl
 * wraps the returned URLs in a FiveVideoReturnParam, hands it to the OnFiveVideoBack held by
 * MFiveVideoCallBack and finishes with RESULT_OK; onMergeVideoError shows a toast and finishes.
 */
package com.video.monitor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.video.monitor.model.FiveVideoReturnParam;
import com.video.monitor.model.OnFiveVideoBack;
import com.video.monitor.ui.MFiveRecordFragment;
import com.video.monitor.utils.FiveDialogUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lays the five watermark lines and the selfie over the scene photo (or, for a video, over
 * nothing), has MRecordManage burn them in and upload the files, and hands the result to the
 * caller's OnFiveVideoBack.
 */
public class EditVideoActivity extends Activity implements MRecordManage.MergeVideoCallback {
    /**
     * Ids of the watermark text views, in the order fiveParameter fills them: the two at top left,
     * the two at top right, then bottom right.
     */
    private static final int[] LINES = {R.id.left_top_first, R.id.left_top_second, R.id.right_top_first, R.id.right_top_second, R.id.right_bottom};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_edit);
        final RelativeLayout rl_tuya = findViewById(R.id.rl_tuya);
        final String videoPath = getIntent().getStringExtra("path");
        String[] fiveParameter = getIntent().getStringArrayExtra("fiveParameter");
        // Fills only as far as both arrays reach. For example, three strings set the first three
        // views and leave the last two with the layout's text, and a null array sets none.
        for (int i = 0; fiveParameter != null && i < fiveParameter.length && i < LINES.length; i++) {
            ((TextView) findViewById(LINES[i])).setText(fiveParameter[i]);
        }
        ((ImageView) findViewById(R.id.iv_selfie)).setImageBitmap(MFiveRecordFragment.photoBitmapFront);
        String picturePath = "";
        if (TextUtils.isEmpty(videoPath)) {
            ((ImageView) findViewById(R.id.iv_background)).setImageBitmap(MFiveRecordFragment.photoBitmapBack);
            picturePath = savePicture(MFiveRecordFragment.photoBitmapBack);
        } else {
            MyVideoView video = findViewById(R.id.vv_background);
            video.setVisibility(View.VISIBLE);
            video.setVideoPath(videoPath);
            video.setLooping(true);
            video.start();
        }
        // Copied into a final local so the anonymous listener can capture it.
        final String behindPicture = picturePath;
        // The overlay is drawn at its laid-out size, so merging waits for the layout.
        rl_tuya.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes that report a zero size are skipped, and the listener stays
                // registered until a real size arrives.
                if (rl_tuya.getWidth() == 0 || rl_tuya.getHeight() == 0) {
                    return;
                }
                // Removed before merging, so the merge starts once however many layout passes
                // follow.
                rl_tuya.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FiveDialogUtils.showDialogProgress(EditVideoActivity.this, null);
                MRecordManage.getInstance().setMergeVideoCallback(EditVideoActivity.this);
                // The upload flag comes from RecordedActivity's start parameters. In video mode,
                // behindPicture is the empty path.
                MRecordManage.getInstance().mergeRecordVideo(EditVideoActivity.this, rl_tuya, videoPath, behindPicture,
                        RecordedActivity.getStartParam().isUpload());
            }
        });
    }

    /** Writes the scene photo beside the recorder's working folder; "" without a photo. */
    private String savePicture(Bitmap bitmap) {
        // The file name is fixed, so each new photo replaces the previous behind.jpg.
        String path = SDKUtil.VIDEO_PATH_PREANT + "/behind.jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The path is returned only when there is a bitmap and compress reports success. Any
            // IOException, including a missing folder, gives the empty result.
            return bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) ? path : "";
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    public void onMergeVideoURl(String bigUrl, String bihendPictureUrl, String videoThumbUrl, boolean isVideo) {
        FiveDialogUtils.hiddenDialogProgress();
        FiveVideoReturnParam param = new FiveVideoReturnParam();
        param.setFivePictureURL(bigUrl);
        param.setBehindPictureURL(bihendPictureUrl);
        param.setVideoThumbURl(videoThumbUrl);
        param.setVideo(isVideo);
        OnFiveVideoBack back = MFiveVideoCallBack.getInstance().getOnFiveVideoBack();
        if (back != null) {
            back.setOnFiveVideoBack(param);
        }
        // RESULT_OK reaches an activity that started this one for a result; the data itself goes
        // through the callback, not through the Intent.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * This screen finishes only on the URL callback or the error callback.
     */
    @Override
    public void onMergeVideoLocal(String bigLocal, String bihendPictureLocal, String videoThumbLocal) {
    }

    @Override
    public void onMergeVideoError() {
        FiveDialogUtils.hiddenDialogProgress();
        Toast.makeText(this, R.string.video_merge_failed, Toast.LENGTH_SHORT).show();
        finish();
    }
}
