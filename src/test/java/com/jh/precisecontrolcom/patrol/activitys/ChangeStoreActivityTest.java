/*
 * Opens ChangeStoreActivity against a stub backend seeded with stores and follows where a picked
 * store goes. With a page url it opens a JHWebViewActivity and finishes; without one, types 1 and
 * 3 post the store as an event and type 0 returns it as the result. A row in the entry list opens
 * LivePageActivity instead. The test object subscribes itself to EventControler to collect posted
 * stores, open waits for the store list to load, and pick lays a list out so its rows exist before
 * a click.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.liveinterface.LivePageActivity;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.webviewinterface.JHWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ChangeStoreActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule("stubs/backend/seed/precise-store.json");
    /**
     * Filled by onEventMainThread only while this test is registered, in delivery order.
     */
    private final List<ResChangeStore.DataBean> posted = new ArrayList<>();

    public void onEventMainThread(ResChangeStore.DataBean store) {
        posted.add(store);
    }

    @Test
    public void formalStorePickedIsSavedAndHandedOnByType() {
        // Type 1 with a page url: after the pick the same url must come back with its chooseStore
        // parameter replaced by storeId=store1.
        ChangeStoreActivity web = open("http://127.0.0.1:8321/page?a=1&chooseStore=1", 1);
        assertEquals("北门店(入驻中)", ((TextView) web.findViewById(R.id.tv_select_store_nick)).getText().toString());
        assertEquals(2, list(web, R.id.rv_select_authorization_store).getAdapter().getItemCount());
        pick(web, R.id.rv_select_authorization_store, 0);
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(JHWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8321/page?a=1&storeId=store1", page.getStringExtra("url"));
        assertTrue(web.isFinishing());
        // The pick is also saved through the ISelectStoreCallback implementation.
        assertEquals("store1", ((ISelectStoreCallback) ImplerControl.getInstance()
                .getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null)).getStoreInfo().getStoreId());

        EventControler.getDefault().register(this);
        // An empty url with type 1 opens no page; the pick is posted as an event instead.
        ChangeStoreActivity event = open("", 1);
        assertEquals("东门店", ((TextView) event.findViewById(R.id.tv_select_store_nick)).getText().toString());
        pick(event, R.id.rv_select_authorization_store, 1);
        // A null url with type 3 also posts, so the two posts arrive as store3 then store1, in
        // pick order.
        pick(open(null, 3), R.id.rv_select_authorization_store, 0);
        EventControler.getDefault().unregister(this);
        assertEquals("store3", posted.get(0).getStoreId());
        assertEquals("store1", posted.get(1).getStoreId());

        // Type 0 hands the pick back through a RESULT_OK intent, in its serializable
        // ResChangeStore extra.
        ChangeStoreActivity result = open(null, 0);
        pick(result, R.id.rv_select_authorization_store, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertEquals("store3", ((ResChangeStore.DataBean) shadowOf(result).getResultIntent()
                .getSerializableExtra("ResChangeStore")).getStoreId());
    }

    @Test
    public void otherStoreOpensTheEntryFlowAndTheTitleOpensThePlatform() {
        ChangeStoreActivity screen = open(null, 0);
        assertEquals(1, list(screen, R.id.rv_enter_authorization_store).getAdapter().getItemCount());
        pick(screen, R.id.rv_enter_authorization_store, 0);
        Intent entry = shadowOf(screen).getNextStartedActivity();
        assertEquals(LivePageActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("store4", entry.getStringExtra("storeId"));
        assertFalse(screen.isFinishing());

        ((ViewGroup) screen.findViewById(R.id.title_bar_view)).getChildAt(2).performClick();
        // The platform page is started from the application context, so its intent is read from
        // the application's shadow, not the screen's.
        assertEquals("入驻平台", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("title"));
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms, about five seconds in all,
     * until the authorised store list has rows. The sleeps give the backend time to answer off the
     * main thread. If nothing loads it returns anyway, and the caller's asserts fail.
     */
    private static ChangeStoreActivity open(String url, int type) {
        ChangeStoreActivity screen = Robolectric.buildActivity(ChangeStoreActivity.class,
                ChangeStoreActivity.getIntent(RuntimeEnvironment.getApplication(), "", url, "门店", type)).setup().get();
        for (int i = 0; i < 200 && list(screen, R.id.rv_select_authorization_store).getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return screen;
    }

    private static RecyclerView list(Activity screen, int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    private static void pick(Activity screen, int list, int row) {
        RecyclerView rows = list(screen, list);
        // A RecyclerView binds no rows until it is measured and laid out. The width is exact at
        // 1080 and the height at most 1920, so a row below that height has no holder and the click
        // throws.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
    }
}
