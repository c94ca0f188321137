/*
 * Starts patrol checks through PatrolCheckStartOptionActivity from a LauncherActivity host,
 * against a stub backend seeded with stores and check items. Each test checks which screen
 * follows: the photo step, the plain item list, or a toast and no screen at all. The tests also
 * cover the network and sign-in gates behind the launcher row, the picked store used by
 * viewActivity, and a progress dialog left on a destroyed screen. next and waitForToast poll the
 * main looper with short sleeps, because answers arrive off the main thread.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.precisecontrolcom.patrol.utils.PatrolCheckOptionUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.telromex.APP123.LauncherActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PatrolCheckStartOptionActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule("stubs/backend/seed/precise-store.json",
            "src/test/resources/seed/precise-check.json");
    /**
     * A fresh launcher per test hosts every start, and next reads started intents only from its
     * shadow.
     */
    private LauncherActivity launcher;

    @Before
    public void openLauncher() {
        launcher = Robolectric.setupActivity(LauncherActivity.class);
    }

    @Test
    public void checkWithPhotoItemsOpensThePhotoStepOnTheApplicableOnes() {
        // The helper is made with new, never through an activity lifecycle, and is used only for
        // methods that take the launcher as context.
        new PatrolCheckStartOptionActivity().startCheckStudy(launcher, "store1", "");
        Intent photo = next();
        assertEquals(PatrolCheckOptionPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("store1", photo.getStringExtra("storeId"));
        // startCheckStudy also fills the PatrolCheckOptionUtils singleton; the third item of the
        // first class must carry status 2.
        assertEquals("2", PatrolCheckOptionUtils.getInstance().getOptionClassList().get(0)
                .getInspectOptionList().get(2).getStatus());
        // The photo screen's list must hold exactly two entries, with the expected item name at
        // index 1.
        ListView items = content(Robolectric.buildActivity(PatrolCheckOptionPhotoActivity.class, photo).setup().get());
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("地面清洁", items.getAdapter().getItem(1));
    }

    @Test
    public void checkWithoutPhotoItemsOpensTheItemList() {
        new PatrolCheckStartOptionActivity().startCheckStudy(launcher, "store3", "");
        Intent list = next();
        assertEquals(PatrolCheckOptionListActivity.class.getName(), list.getComponent().getClassName());
        ListView items = content(Robolectric.buildActivity(PatrolCheckOptionListActivity.class, list).setup().get());
        assertEquals("消防 · 灭火器", items.getAdapter().getItem(1));
    }

    @Test
    public void viewActivityChecksThePickedStoreWithoutAnEarlierTaskStore() {
        PatrolCheckStartOptionActivity helper = new PatrolCheckStartOptionActivity();
        // With a task store id passed, this start must end in the no-task toast rather than a
        // screen.
        helper.startCheckStudy(launcher, "store1", "taskStore7");
        waitForToast("您暂无需要检查的任务");

        StoreBaseInfo picked = new StoreBaseInfo();
        picked.setStoreId("store1");
        ((ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null)).saveStoreInfo(picked);
        // Once store1 is saved as the picked store, viewActivity must start the check for it.
        helper.viewActivity(launcher);
        Intent photo = next();
        assertEquals(PatrolCheckOptionPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("store1", photo.getStringExtra("storeId"));
    }

    @Test
    public void aProgressLeftOnAClosedScreenGivesWayToTheNextCheck() {
        ActivityController<LauncherActivity> closed = Robolectric.buildActivity(LauncherActivity.class).setup();
        PatrolDialogUtils.showDialogProgress(closed.get(), "加载中...");
        closed.pause().stop().destroy();
        // As the system does for the windows a closed screen leaves.
        closed.get().getWindowManager().removeViewImmediate(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The next check must still reach the item list despite the progress dialog left behind.
        new PatrolCheckStartOptionActivity().startCheckStudy(launcher, "store3", "");
        assertEquals(PatrolCheckOptionListActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void incompleteItemTreeStopsTheCheck() {
        // The seed's item tree for store9 is incomplete, so a toast appears and no screen starts.
        new PatrolCheckStartOptionActivity().startCheckStudy(launcher, "store9", "");
        waitForToast("检查项配置数据不完整");
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkOrSignInNoCheckStarts() {
        ConnectivityManager connectivity = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored for the sign-in half of the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        clickLauncherRow("开始巡店检查");
        assertEquals("无网络连接，请检查网络！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Online but signed out, the row must open LoginActivity instead of a check.
        ILoginService.getIntance().logout();
        clickLauncherRow("开始巡店检查");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    private void clickLauncherRow(String label) {
        // The label's index in LABELS serves as both position and id; an unknown label gives -1.
        int row = LauncherActivity.LABELS.indexOf(label);
        content(launcher).performItemClick(null, row, row);
    }

    private static ListView content(Activity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Runs up to 200 rounds of idle, check and a 25 ms sleep, then fails after about five seconds
     * with no screen. getNextStartedActivity consumes the intent it returns, so each call yields
     * the next started screen.
     */
    private Intent next() {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            pause();
        }
        throw new AssertionError("no screen opened");
    }

    /**
     * Stops early once the latest toast matches; the final assert then reports whatever text was
     * seen after about five seconds.
     */
    private static void waitForToast(String text) {
        for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void pause() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
