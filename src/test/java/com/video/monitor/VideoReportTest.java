/*
 * Drives the video report flow against StubServer seeded from report-video.json. The launcher
 * entry locates the device, the recorder captures a photo or video and runs the selfie countdown,
 * the edit screen produces and uploads the files, and the submit form posts the question. idle
 * advances the main looper's clock by a set amount. waitFor polls conditions with looper time plus
 * short real sleeps for the server's answers. Each step builds the next screen from the intent the
 * previous one recorded on the application.
 */
package com.video.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jh.report.activitys.MReportSubmitActivity;
import com.jh.report.activitys.MyContributionActivity;
import com.jh.report.impl.GetInterfaceImpl;
import com.jh.commonlib.report.R;
import com.telromex.APP123.LauncherActivity;
import com.video.monitor.model.FiveVideoReturnParam;
import com.video.monitor.model.FiveVideoStartParam;
import com.video.monitor.model.OnFiveVideoBack;
import com.video.monitor.ui.MFiveRecordFragment;

import backend.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoReportTest {
    /**
     * Uploaded files come back as URLs on this address, and the assertions match them by this
     * prefix.
     */
    private static final String SERVER = "http://127.0.0.1:8321/";
    @Rule
    public StubServerRule server = new StubServerRule("src/test/resources/seed/report-video.json");
    private final Application app = RuntimeEnvironment.getApplication();
    private LauncherActivity launcher;

    /**
     * Runs before every test. It grants camera and microphone, registers one back and one front
     * camera, clears the last location, and builds a launcher to open entries from.
     */
    @Before
    public void device() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        // A static field that outlives a single test; the first test below needs it to start out
        // null.
        GetInterfaceImpl.mLocation = null;
        launcher = Robolectric.setupActivity(LauncherActivity.class);
    }

    @Test
    public void withoutKeptConfigAndLocationTheEntryOnlyLocates() {
        openVideoReport();
        // With no location yet, the entry shows only its locating toast and starts no activity.
        waitFor(() -> "定位中,稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void photoReportEndsInTheSubmitFormWithItsPictureUrls() {
        ActivityController<RecordedActivity> recorder = openRecorder();
        // A 100 ms hold acts as a tap: no video path comes back, so the capture is a photo.
        // fiveParameter carries the values the recorder received, and its third one is checked.
        Intent edit = capture(recorder, 100);
        assertNull(edit.getStringExtra("path"));
        assertEquals("上报", edit.getStringArrayExtra("fiveParameter")[2]);
        // For a photo the form gets two distinct uploaded URLs. The behind picture doubles as the
        // thumbnail, so exactly two files reach the server.
        Intent submit = merge(recorder, edit);
        String behind = submit.getStringExtra("questionIcon");
        String five = submit.getStringExtra("questionLocationIcon");
        assertTrue(behind.startsWith(SERVER) && five.startsWith(SERVER));
        assertNotEquals(behind, five);
        assertEquals(behind, submit.getStringExtra("videoThumbURl"));
        assertEquals(2, server.stored("files").size());
        // The recorder closes itself once the submit form is started.
        assertTrue(recorder.get().isFinishing());
    }

    @Test
    public void videoReportEndsInTheSubmitFormWithVideoMergedAndThumbnailUrls() {
        ActivityController<RecordedActivity> recorder = openRecorder();
        // A 1500 ms hold records a video ending in finish.mp4. Three separate uploads follow: the
        // video, the merged picture and the thumbnail.
        Intent edit = capture(recorder, 1500);
        assertTrue(edit.getStringExtra("path").endsWith("/finish.mp4"));
        Intent submit = merge(recorder, edit);
        String video = submit.getStringExtra("questionIcon");
        String merged = submit.getStringExtra("questionLocationIcon");
        String thumb = submit.getStringExtra("videoThumbURl");
        assertTrue(video.startsWith(SERVER) && merged.startsWith(SERVER) && thumb.startsWith(SERVER));
        assertEquals(3, server.stored("files").size());
        assertFalse(video.equals(merged) || video.equals(thumb) || merged.equals(thumb));
    }

    @Test
    public void bottomRightTipOpensMyContribution() {
        ActivityController<RecordedActivity> recorder = openRecorder();
        // This id comes from the video module's R, not the report library's.
        TextView tip = recorder.get().findViewById(com.video.monitor.R.id.video_bottom_right_tip);
        assertEquals("我的贡献", tip.getText().toString());
        tip.performClick();
        // The tip starts MyContributionActivity from the application and closes the recorder.
        assertEquals(MyContributionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(recorder.get().isFinishing());
    }

    @Test
    public void withoutUploadTheLocalFilesComeBack() {
        // Started through recordVideo with a callback, the flow returns local paths. Both pictures
        // exist on disk, and no file reaches the server.
        AtomicReference<FiveVideoReturnParam> result = recordLocally();
        // The edit screen is built straight from the captured intent; merge is not used because no
        // submit form follows.
        Robolectric.buildActivity(EditVideoActivity.class, capture(recorder(), 100)).setup();
        waitFor(() -> result.get() != null);
        assertFalse(result.get().isVideo());
        assertTrue(new File(result.get().getFivePictureURL()).isFile());
        assertTrue(new File(result.get().getBehindPictureURL()).isFile());
        assertEquals(0, server.stored("files").size());
    }

    @Test
    public void aVideoWithNoFrameComesBackAsTheMergedPicture() {
        AtomicReference<FiveVideoReturnParam> result = recordLocally();
        // noframe.mp4 has no frame registered with ShadowMediaMetadataRetriever, unlike the two
        // files recorder() prepares. The callback must still receive a picture file and report no
        // video.
        Robolectric.buildActivity(EditVideoActivity.class, new Intent(app, EditVideoActivity.class)
                .putExtra("path", SDKUtil.VIDEO_PATH_PREANT + "/noframe.mp4")).setup();
        waitFor(() -> result.get() != null);
        assertFalse(result.get().isVideo());
        assertTrue(new File(result.get().getFivePictureURL()).isFile());
    }

    @Test
    public void closingTheRecorderWhileRecordingStopsItsProgressLoop() throws Exception {
        // Only the recorder start matters here; the returned holder is not used.
        recordLocally();
        ActivityController<RecordedActivity> recorder = recorder();
        View button = recorder.get().findViewById(com.video.monitor.R.id.rb_start);
        long now = SystemClock.uptimeMillis();
        // Pressing without releasing keeps the recording going. After one second of looper time,
        // the fragment's handler has messages with what 200 waiting.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(1000);
        Fragment fragment = recorder.get().getSupportFragmentManager().findFragmentById(com.video.monitor.R.id.video_container);
        // The handler is private, so it is read by reflection; renaming myHandler in
        // MFiveRecordFragment breaks this test.
        Field field = MFiveRecordFragment.class.getDeclaredField("myHandler");
        field.setAccessible(true);
        Handler progress = (Handler) field.get(fragment);
        assertTrue(progress.hasMessages(200));
        // Pausing, stopping and destroying while the button is still down must leave no such
        // message pending.
        recorder.pause().stop().destroy();
        assertFalse(progress.hasMessages(200));
    }

    /** Starts the recorder for local files (no upload) and keeps what it hands back. */
    private AtomicReference<FiveVideoReturnParam> recordLocally() {
        // The holder lets the anonymous listener pass the result out, and waitFor polls it until
        // it is set.
        AtomicReference<FiveVideoReturnParam> result = new AtomicReference<>();
        MFiveVideoCallBack.getInstance().setOnFiveVideoBack(new OnFiveVideoBack() {
            @Override
            public void setOnFiveVideoBack(FiveVideoReturnParam param) {
                result.set(param);
            }

            // Left empty, because the local-file tests never tap the tip.
            @Override
            public void setBottomRightBack() {
            }
        });
        FiveVideoStartParam param = new FiveVideoStartParam();
        // The five display values handed to the recorder.
        param.setFiveParam(new String[]{"2026年01月02日 10:00:00", "Demo User", "上报", "Demo User", "幸福路1号"});
        // Records a start on the application, which recorder() then builds into the activity.
        RecordedActivity.recordVideo(app, param);
        return result;
    }

    @Test
    public void submitFormSendsTheEventDescriptionAndPictures() {
        ActivityController<MReportSubmitActivity> form = openForm();
        ((GridView) form.get().findViewById(R.id.rcy_task_report)).getChildAt(0).performClick();
        // The tap above selects the first entry of rcy_task_report. The short idle lets rey_report
        // fill before its second entry is tapped, and the posted EventId is later expected to be
        // e12.
        GridView events = form.get().findViewById(R.id.rey_report);
        idle(100);
        events.getChildAt(1).performClick();
        form.get().findViewById(R.id.et_value).performClick();
        // Tapping the description opens an editor. Its result is delivered by hand, with request
        // code 100 and the text under content_text.
        Intent editor = shadowOf(app).getNextStartedActivity();
        shadowOf(form.get()).receiveResult(editor, 100, new Intent().putExtra("content_text", "路边垃圾"));
        // The stored question carries the three URLs the form was opened with, unchanged. Once the
        // question is stored, the form finishes and starts MyContributionActivity.
        form.get().findViewById(R.id.btn_submite).performClick();
        waitFor(() -> server.stored("questions").size() > 0);
        JsonObject report = server.stored("questions").get(0).getAsJsonObject();
        assertEquals("e12", report.get("EventId").getAsString());
        assertEquals("路边垃圾", report.get("QuestionDesc").getAsString());
        assertEquals(SERVER + "b", report.get("QuestionIcon").getAsString());
        assertEquals(SERVER + "f", report.get("QuestionLocationIcon").getAsString());
        assertEquals(SERVER + "t", report.get("QuestionThumbnailIcon").getAsString());
        waitFor(() -> form.get().isFinishing());
        assertEquals(MyContributionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countdownSubmitsOnItsOwnUnlessTheDescriptionIsBeingEdited() {
        // An open description editor must hold the countdown: after 6 s of looper time nothing has
        // been posted.
        ActivityController<MReportSubmitActivity> editing = openForm();
        editing.get().findViewById(R.id.et_value).performClick();
        idle(6000);
        assertEquals(0, server.stored("questions").size());
        // A second form left alone submits by itself within 6 s, while the first, still editing,
        // stays open.
        ActivityController<MReportSubmitActivity> waiting = openForm();
        idle(6000);
        waitFor(() -> waiting.get().isFinishing());
        assertEquals(1, server.stored("questions").size());
        assertFalse(editing.get().isFinishing());
    }

    private ActivityController<MReportSubmitActivity> openForm() {
        // The three URLs end in b, f and t, so each posted field can be told apart.
        MReportSubmitActivity.startActivity(launcher, SERVER + "b", SERVER + "f", SERVER + "t", "东城区", 39.9, 116.4, "东长安街1号");
        ActivityController<MReportSubmitActivity> form = Robolectric.buildActivity(MReportSubmitActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        GridView classes = form.get().findViewById(R.id.rcy_task_report);
        // The form counts as ready once its class list has children.
        waitFor(() -> classes.getChildCount() > 0);
        return form;
    }

    private void openVideoReport() {
        // The entry is looked up by its label; if the label is missing, indexOf gives -1 and get
        // throws.
        LauncherActivity.ENTRIES.get(LauncherActivity.LABELS.indexOf("视频上报")).open(launcher);
    }

    /** The first tap keeps the config and finds the location, the second opens the recorder. */
    private ActivityController<RecordedActivity> openRecorder() {
        openVideoReport();
        // First tap: wait for its toast and a location. Second tap: wait until it records a start.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && GetInterfaceImpl.mLocation != null);
        openVideoReport();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return recorder();
    }

    private ActivityController<RecordedActivity> recorder() {
        // Frames are registered for the temporary recording and for finish.mp4, so the edit screen
        // can read a picture from either. This happens after setup but before any capture.
        ActivityController<RecordedActivity> recorder = Robolectric.buildActivity(RecordedActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(SDKUtil.VIDEO_PATH + "/cameraTemp.mp4", 1, frame);
        ShadowMediaMetadataRetriever.addFrame(SDKUtil.VIDEO_PATH_PREANT + "/finish.mp4", 1, frame);
        return recorder;
    }

    /** Presses the record button (a tap or a long press), then waits for the selfie's 15 s countdown. */
    private Intent capture(ActivityController<RecordedActivity> recorder, long holdMillis) {
        Activity activity = recorder.get();
        View button = activity.findViewById(com.video.monitor.R.id.rb_start);
        long now = SystemClock.uptimeMillis();
        // Down and up share the same down time; holdMillis of looper time between them decides
        // whether the press is a tap or a long press.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(holdMillis);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + holdMillis, MotionEvent.ACTION_UP, 10, 10, 0));
        // After release the keep_hint appears. 16 s of looper time then let the 15 s selfie
        // countdown run out, so the recorder starts the edit screen.
        idle(600);
        waitFor(() -> activity.findViewById(com.video.monitor.R.id.keep_hint).getVisibility() == View.VISIBLE);
        idle(16000);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the edit screen and hands its result back to the recorder, as the system does. */
    private Intent merge(ActivityController<RecordedActivity> recorder, Intent edit) {
        // Waits until the editor records a start, then hands the editor's result code to the
        // recorder with the original intent. The next recorded start must then be the submit form.
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class, edit).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(recorder.get()).receiveResult(edit, shadowOf(editor).getResultCode(), null);
        Intent submit = shadowOf(app).getNextStartedActivity();
        assertEquals(MReportSubmitActivity.class.getName(), submit.getComponent().getClassName());
        return submit;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs everything that falls due,
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 20 ms looper time each, about 10 s on the looper clock. The 10 ms
        // real sleep gives the server threads time to answer.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // If the condition never held, this reports the timeout as a plain assertion failure.
        assertTrue(condition.getAsBoolean());
    }
}
