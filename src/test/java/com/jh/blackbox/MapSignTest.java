/*
 * Drives the map sign-in screen under Robolectric against StubServer, which the rule starts with
 * the seed folder around each test. openMapSign opens the screen through StartMapSignTaskActivity
 * from a launcher screen, then waits until two site marks and the timer text appear. Tests then
 * click the dial and the dialog, or start a sound clock-in, and check the records and files the
 * server stored and the screen opened next. Other tests cover the dial's hit area, the failure
 * callbacks of the token tasks, the sign-in and location-permission gates, and photo compression
 * sizes. The controller field lets the After method close whichever screen a test left open.
 */
package com.jh.blackbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.blackbox.DependencyManage.StartMapSignTaskActivity;
import com.jh.blackbox.activities.MapSignActivity;
import com.jh.blackbox.activities.StartBlackBoxSoundRecording;
import com.jh.blackbox.activities.WorkMenuActivity;
import com.jh.blackbox.resp.PagePermissionResult;
import com.jh.blackbox.task.Jc6GetUserInfoTask;
import com.jh.blackbox.task.MapDataTask;
import com.jh.blackbox.task.PagePermissionTask;
import com.jh.blackbox.util.FiveLocationImageUtils;
import com.jh.blackbox.view.IWorkMenuPermissonView;
import com.jh.blackbox.views.DialView;
import com.jh.blackboxinterface.interfaces.IShowBlackBoxView;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.telromex.APP123.LauncherActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import backend.StubServerRule;

/** The map sign-in: photo and sound clock-in against the stand-in server, its entries and the photo compression. */
@RunWith(RobolectricTestRunner.class)
public class MapSignTest {
    @Rule
    public StubServerRule server = new StubServerRule("stubs/backend/seed");
    /**
     * Set by each openMapSign call, so closeMapSign tears down the most recently opened screen;
     * tests that never open one leave it null.
     */
    private ActivityController<MapSignActivity> controller;

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times. Each pass advances the main looper by 100 ms of clock time and
        // sleeps 20 ms of real time for background threads. That allows about 30 s of looper time,
        // and at least 6 s of real time, before the final assert fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The assert after the loop turns a timeout into a test failure instead of letting the
        // test continue.
        assertTrue(done.getAsBoolean());
    }

    private MapSignActivity openMapSign() throws InterruptedException {
        Activity host = Robolectric.setupActivity(LauncherActivity.class);
        new StartMapSignTaskActivity().viewActivity(host);
        // The shadow records the launch rather than performing it, so the recorded intent is taken
        // and the screen is built from it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(MapSignActivity.class, intent).setup();
        MapSignActivity activity = controller.get();
        // The screen counts as ready only when the map shows two site marks and the timer2 label
        // has text.
        waitFor(() -> siteMarks(activity) == 2 && ((TextView) activity.findViewById(R.id.timer2)).getText().length() > 0);
        return activity;
    }

    @After
    public void closeMapSign() {
        if (controller != null) {
            // Runs the rest of the life cycle for the screen that is still open.
            controller.pause().stop().destroy();
        }
    }

    private static int count(View view, boolean self) {
        int found = 0;
        // A store-name label counts as the user's own mark when empty and as a site mark when it
        // has text. The comparison with self picks which kind is counted, and every view with this
        // id is cast to TextView.
        if (view.getId() == R.id.tv_store_name && ((TextView) view).getText().length() == 0 == self) {
            found++;
        }
        // Recurses through the whole tree, so marks nested at any depth under the map are counted.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += count(((ViewGroup) view).getChildAt(i), self);
            }
        }
        return found;
    }

    private static int selfMarks(Activity activity) {
        return count(activity.findViewById(R.id.fragment_frame), true);
    }

    private static int siteMarks(Activity activity) {
        return count(activity.findViewById(R.id.fragment_frame), false);
    }

    /** The mark holding the text lies on the map, its content in sight and smaller than the map. */
    private static void assertMarkShown(Activity activity, String text) {
        ViewGroup map = activity.findViewById(R.id.fragment_frame);
        ArrayList<View> found = new ArrayList<>();
        map.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The mark is taken as the parent of the first view holding the text; get(0) throws if
        // nothing matches, which fails the test.
        View mark = (View) found.get(0).getParent();
        assertTrue(found.get(0).getGlobalVisibleRect(new Rect()));
        // Half the map's size in each direction is the upper bound for the mark.
        assertTrue(mark.getWidth() < map.getWidth() / 2 && mark.getHeight() < map.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoClockInAfterLocatingAgainEndsInSaveClockWithTheMarksShown() throws InterruptedException {
        MapSignActivity activity = openMapSign();
        assertMarkShown(activity, "华北建材公司");
        activity.findViewById(R.id.btn_icon_location).performClick();
        // Three seconds of looper time let the relocation run before the dial is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ViewGroup dial = activity.findViewById(R.id.dialview);
        // Clicking the dial's first child is expected to open the rly_dialog confirmation panel,
        // which the wait below checks.
        dial.getChildAt(0).performClick();
        waitFor(() -> activity.findViewById(R.id.rly_dialog).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.btn_sure).performClick();
        // Both the stored clock and the user's own mark must appear, the latter being an empty
        // store-name label counted by selfMarks.
        waitFor(() -> server.stored("clocks").size() == 1 && selfMarks(activity) == 1);
        JsonObject clock = server.stored("clocks").get(0).getAsJsonObject();
        // A photo clock-in is expected to store docType 1; the sound test expects 2.
        assertEquals("1", clock.get("docType").getAsString());
        assertEquals("user001", clock.get("userId").getAsString());
        assertEquals("39.9087", clock.get("latitude").getAsString());
        // The document link must point at a file endpoint, and exactly one file must have reached
        // the server.
        assertTrue(clock.get("docUrl").getAsString().contains("FileManage/GetFile?fileURL="));
        assertEquals(1, server.stored("files").size());
        // After saving, the screen is expected to move on to the work menu.
        assertEquals(WorkMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundClockInEndsInSaveClockWithTheMarkShownThenAndOnReturn() throws InterruptedException {
        MapSignActivity activity = openMapSign();
        // Starts the sound clock-in with the open map screen as its context.
        new StartBlackBoxSoundRecording().viewActivity(activity);
        waitFor(() -> server.stored("clocks").size() == 1 && selfMarks(activity) == 1);
        JsonObject clock = server.stored("clocks").get(0).getAsJsonObject();
        assertEquals("2", clock.get("docType").getAsString());
        // The stored recording length is expected to be the string 1.
        assertEquals("1", clock.get("docTime").getAsString());
        assertTrue(clock.get("docUrl").getAsString().contains("FileManage/GetFile?fileURL="));
        assertEquals(1, server.stored("files").size());

        // The first screen is torn down here because openMapSign replaces controller, leaving
        // closeMapSign to handle only the second. The second screen must then show the saved clock
        // again as an own mark.
        controller.pause().stop().destroy();
        MapSignActivity again = openMapSign();
        waitFor(() -> selfMarks(again) == 1);
    }

    /** The work sites come with a token asked for with the account and password of the sign-in code. */
    @Test
    public void workSitesShowForAPasswordHoldingAPlus() throws Exception {
        // Starts the server with these two seed sources in place of the rule's folder. The only
        // check is openMapSign's own wait for two site marks and the timer text.
        StubServer.start("stubs/backend/seed/blackbox.json", "src/test/resources/seed/user-plus-password.json");
        openMapSign();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFailedPhotoUploadClosesTheProgress() throws InterruptedException {
        MapSignActivity activity = openMapSign();
        ((ViewGroup) activity.findViewById(R.id.dialview)).getChildAt(0).performClick();
        waitFor(() -> activity.findViewById(R.id.rly_dialog).getVisibility() == View.VISIBLE);
        // Stopping the server after the panel opens makes the upload that follows the confirm
        // fail.
        StubServer.stop();
        activity.findViewById(R.id.btn_sure).performClick();
        // The progress dialog must be showing straight after the click, with no wait, and must
        // close once the failure comes back.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A tap on the dot above the centre (a morning time at 12 o'clock), given through a parent as a screen does. */
    @Test
    public void aDotTapOnADialBuiltInCodeIsHeard() {
        Activity host = Robolectric.setupActivity(LauncherActivity.class);
        DialView dial = new DialView(host);
        int[] taps = new int[1];
        dial.setCentClick(new DialView.OnCircleClickListener() {
            public void onSmallClick() { taps[0]++; }
            public void onCenterClick(View view) { }
            public void onCenterLongClick() { }
        });
        FrameLayout frame = new FrameLayout(host);
        frame.addView(dial);
        // Measured and laid out at 2000 by 2000 pixels so that the dial has real bounds to
        // hit-test against.
        frame.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 2000, 2000);
        dial.setPoints(true, 90);
        // The tap is on the vertical centre line, above the centre by an offset computed in
        // integer steps. With a dial 2000 wide, 2000 * 572 / 2 / 626 is 913, and 913 * 201 / 286
        // is 641, so y is 1000 - 641 = 359.
        float x = dial.getWidth() / 2f, y = dial.getWidth() / 2f - (dial.getWidth() * 572 / 2 / 626) * 201 / 286;
        // A down at time 0 and an up 10 ms later at the same point make a short tap.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, taps[0]);
    }

    /**
     * Records each outcome by name, so the test can check both the order and the count of calls.
     */
    private static <T> ICallBack<T> heard(List<String> calls) {
        return new ICallBack<T>() {
            public void success(T result) { calls.add("success"); }
            public void fail(String errMsg, boolean isNoNetWork) { calls.add("fail"); }
        };
    }

    /** The token-based tasks, run as the executor runs them, with a token answer that reads as nothing. */
    @Test
    public void aTokenAnswerReadAsNothingGivesOnlyTheFailure() throws InterruptedException {
        List<String> calls = new CopyOnWriteArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        JHTaskExecutor.getInstance().addTask(new MapDataTask(context, heard(calls)) {
            // Each task's doTask is replaced by a direct success call with null, and each task is
            // expected to turn that into its failure callback.
            public void doTask() throws JHException { customeSuccess(null); }
        });
        JHTaskExecutor.getInstance().addTask(new Jc6GetUserInfoTask(context, heard(calls)) {
            public void doTask() throws JHException { customeSuccess(null); }
        });
        JHTaskExecutor.getInstance().addTask(new PagePermissionTask(context, "user001", new IWorkMenuPermissonView() {
            public void pagePermissionCallBack(PagePermissionResult permissionResult) { calls.add("success"); }
            public void onWorkMenuPerFail(String msg) { calls.add("fail"); }
        }) {
            public void doTask() throws JHException { customeSuccess(null); }
        });
        // Waits for three calls, then sleeps and drains the main looper so that any late extra
        // call would break the exact list comparison.
        waitFor(() -> calls.size() >= 3);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("fail", "fail", "fail"), calls);
    }

    @Test
    public void notSignedInOpensTheSignInScreen() {
        // Signing out first makes the start call lead to the sign-in screen.
        ILoginService.getIntance().logout();
        Activity host = Robolectric.setupActivity(LauncherActivity.class);
        new StartMapSignTaskActivity().viewActivity(host);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapSignThroughTheComponentWaitsForTheLocationPermission() throws InterruptedException {
        IShowBlackBoxView blackBox = (IShowBlackBoxView) ImplerControl.getInstance().getImpl("blackbox", "IShowBlackBoxView", null);
        Activity host = Robolectric.setupActivity(LauncherActivity.class);
        blackBox.startMapSignActivity(host, "");
        shadowOf(Looper.getMainLooper()).idle();
        // Without the location permission, the only intent started names no component and no
        // second intent follows, so the map screen is not opened.
        assertNull(shadowOf(host).getNextStartedActivity().getComponent());
        assertNull(shadowOf(host).getNextStartedActivity());

        // Granting coarse location alone is enough for the second call to open the map screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        blackBox.startMapSignActivity(host, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MapSignActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private static int[] compressedSize(int width, int height) {
        // Compresses a blank RGB_565 bitmap of the given size, with 250 as the second argument,
        // then decodes only the JPEG's bounds, not its pixels.
        byte[] jpeg = FiveLocationImageUtils.compressBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565), 250).toByteArray();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new ByteArrayInputStream(jpeg), null, bounds);
        return new int[]{bounds.outWidth, bounds.outHeight};
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosAreScaledIntoTheirBoxAndSmallOnesKept() {
        // A long side of 3840 comes down to 1920 in either orientation, while a 400 by 300 photo
        // keeps its height of 300.
        assertEquals(1920, compressedSize(3840, 1920)[0]);
        assertEquals(1920, compressedSize(1920, 3840)[1]);
        assertEquals(300, compressedSize(400, 300)[1]);
    }
}
