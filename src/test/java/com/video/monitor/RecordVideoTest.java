package com.video.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.video.monitor.model.FiveVideoReturnParam;
import com.video.monitor.model.FiveVideoStartParam;
import com.video.monitor.model.OnFiveVideoBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {
    private final AtomicReference<FiveVideoReturnParam> result = new AtomicReference<>();

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
        MFiveVideoCallBack.getInstance().setOnFiveVideoBack(new OnFiveVideoBack() {
            @Override
            public void setOnFiveVideoBack(FiveVideoReturnParam param) {
                result.set(param);
            }

            @Override
            public void setBottomRightBack() {
            }
        });
    }

    @Test
    public void photoAndSelfieWithoutUploadComeBackAsLocalFiles() {
        ActivityController<RecordedActivity> recorder = record(false);
        View button = recorder.get().findViewById(R.id.rb_start);
        tap(button, 100);
        waitFor(() -> recorder.get().findViewById(R.id.keep_hint).getVisibility() == View.VISIBLE);
        // No face shows, so the selfie is taken when the 15 s countdown runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(null, edit.getStringExtra("path"));
        assertEquals("上报", edit.getStringArrayExtra("fiveParameter")[2]);
        Robolectric.buildActivity(EditVideoActivity.class, edit).setup();
        waitFor(() -> result.get() != null);
        assertFalse(result.get().isVideo());
        assertTrue(new File(result.get().getFivePictureURL()).isFile());
        assertTrue(new File(result.get().getBehindPictureURL()).isFile());
    }

    private ActivityController<RecordedActivity> record(boolean upload) {
        FiveVideoStartParam param = new FiveVideoStartParam();
        param.setUpload(upload);
        param.setFiveParam(new String[]{"2026年01月02日 10:00:00", "Demo User", "上报", "Demo User", "幸福路1号"});
        Application app = RuntimeEnvironment.getApplication();
        RecordedActivity.recordVideo(app, param);
        ActivityController<RecordedActivity> recorder = Robolectric.buildActivity(RecordedActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(SDKUtil.VIDEO_PATH + "/cameraTemp.mp4", 1, frame);
        ShadowMediaMetadataRetriever.addFrame(SDKUtil.VIDEO_PATH_PREANT + "/finish.mp4", 1, frame);
        return recorder;
    }

    private static void tap(View view, long holdMillis) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + holdMillis, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
