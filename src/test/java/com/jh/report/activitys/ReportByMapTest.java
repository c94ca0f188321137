/*
 * Exercises the map report and the photo report of the report component against a StubServer
 * seeded from report-map.json. The map flow starts through the component registry: a type grid
 * opens a map screen, an event is picked, a description and photo are added, and the report is
 * submitted. The test then checks the stored question, the uploaded files and the posted
 * PreciseBusinessEvent. The photo flow and its failure cases check upload order, location timing
 * and progress dialogs. The remaining tests cover GetLocationUtils, ReportConfigHttp with
 * ReportSharePreferences, ReprotEditActivity and MReportSubmitItem.
 */
package com.jh.report.activitys;

import static com.jh.report.activitys.ReportScreens.next;
import static com.jh.report.activitys.ReportScreens.post;
import static com.jh.report.activitys.ReportScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jh.amaplocationcomponent.location.LocationUtils;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.commonlib.report.R;
import com.jh.eventControler.EventControler;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.report.model.res.GetClassifiEventBean;
import com.jh.report.utils.GetLocationUtils;
import com.jh.report.utils.InspectSelfDialogUtils;
import com.jh.report.utils.ReportConfigHttp;
import com.jh.report.utils.ReportSharePreferences;
import com.jh.report.views.MReportSubmitItem;
import com.jh.reprotinterface.data.GetConfigData;
import com.jh.reprotinterface.data.GetTodayByPersonageData;
import com.jh.reprotinterface.interfaces.IReprotProblem;
import com.telromex.APP123.LauncherActivity;

import backend.StubServerRule;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportByMapTest {

    /**
     * The seed is loaded again for every test, so reports stored by one test never reach another.
     */
    @Rule
    public StubServerRule server = new StubServerRule("stubs/backend/seed/report-map.json");

    private final Activity host = Robolectric.setupActivity(LauncherActivity.class);

    /** The map report entry as other components call it, through the component registry. */
    private ReportTypeListActivity openTypes() throws InterruptedException {
        ((IReprotProblem) ImplerControl.getInstance().getImpl("report", "IReprotProblem", null)).startReprotMapActivity(host);
        // The type list loads over the network, so the helper waits until the three seeded types
        // are laid out.
        ReportTypeListActivity types = next(host, ReportTypeListActivity.class);
        RecyclerView grid = types.findViewById(R.id.rcy_task);
        waitFor(() -> grid.getChildCount() == 3);
        return types;
    }

    /** Hears the business event that a submitted report posts. */
    public static class BusinessEvents {
        /**
         * Holds only the most recent event and stays null until one arrives; the test reads it
         * directly.
         */
        PreciseBusinessEvent last;

        public void onEventMainThread(PreciseBusinessEvent event) {
            last = event;
        }
    }

    /**
     * Clicks the first laid-out child, and throws NullPointerException if the list has no children
     * yet.
     */
    private static void tapFirst(Activity activity, int gridId) {
        ((RecyclerView) activity.findViewById(gridId)).getChildAt(0).performClick();
    }

    @Test
    public void typeGridOpensMyReportsAndTheMapReportWithTheTypesEvents() throws Exception {
        ReportTypeListActivity types = openTypes();
        assertEquals("市容环境", ((TextView) types.findViewById(R.id.text_title)).getText().toString());
        // btn_submite on the types screen opens MyContributionActivity, not a submit.
        types.findViewById(R.id.btn_submite).performClick();
        assertEquals(MyContributionActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());

        tapFirst(types, R.id.rcy_task);
        ReportTaskMapActivity map = next(types, ReportTaskMapActivity.class);
        // btn_sure loads the chosen type's events into rey_report.
        map.findViewById(R.id.btn_sure).performClick();
        RecyclerView events = map.findViewById(R.id.rey_report);
        waitFor(() -> events.getChildCount() == 3);
        assertEquals("占道经营", ((TextView) events.getChildAt(0).findViewById(R.id.text_content)).getText().toString());
    }

    @Test
    public void signedOutTapOnATypeOpensTheSignIn() throws Exception {
        ReportTypeListActivity types = openTypes();
        // Signing out after the grid has loaded means only the tap sees the signed-out state.
        ILoginService.getIntance().logout();

        tapFirst(types, R.id.rcy_task);

        assertEquals(LoginActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapReportReachesTheServerWithPhotoAndMapPicture() throws Exception {
        ReportTypeListActivity types = openTypes();
        tapFirst(types, R.id.rcy_task);
        ReportTaskMapActivity map = next(types, ReportTaskMapActivity.class);
        // The resolved address must arrive before events are requested and the report is built.
        waitFor(() -> ((TextView) map.findViewById(R.id.text_address_content)).length() > 0);
        map.findViewById(R.id.btn_sure).performClick();
        RecyclerView events = map.findViewById(R.id.rey_report);
        waitFor(() -> events.getChildCount() == 3);

        // Submit stays off until an event is picked.
        int dialogs = ShadowDialog.getShownDialogs().size();
        map.findViewById(R.id.btn_submite).performClick();
        // An unchanged dialog count shows that submit started nothing while no event was picked.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        tapFirst(map, R.id.rey_report);

        View photo = map.findViewById(R.id.rlt_take_photo);
        ((View) photo.getParent()).findViewById(R.id.text_content).performClick();
        // The description editor is opened for a result. Its answer is fed back with code 100 and
        // a "content_text" extra, the same code and key ReprotEditActivity returns below.
        Intent edit = shadowOf(map).getNextStartedActivityForResult().intent;
        shadowOf(map).receiveResult(edit, 100, new Intent().putExtra("content_text", "店外摆摊"));
        // Taking the photo uploads one file before submit.
        photo.performClick();
        waitFor(() -> server.stored("files").size() == 1);
        BusinessEvents business = new BusinessEvents();
        // The listener is registered only around the submit and removed afterwards, so it cannot
        // hear events from other tests.
        EventControler.getDefault().register(business);
        map.findViewById(R.id.btn_submite).performClick();
        waitFor(map::isFinishing);
        EventControler.getDefault().unregister(business);

        JsonArray files = server.stored("files");
        JsonObject report = server.stored("questions").get(0).getAsJsonObject();
        assertEquals("e1", report.get("EventId").getAsString());
        assertEquals("店外摆摊", report.get("QuestionDesc").getAsString());
        // Upload order fixes the file roles here: the first stored file is the photo, and the
        // second is the map picture uploaded during submit.
        assertTrue(report.get("QuestionIcon").getAsString().endsWith(files.get(0).getAsJsonObject().get("fileURL").getAsString()));
        assertTrue(report.get("QuestionLocationIcon").getAsString().endsWith(files.get(1).getAsJsonObject().get("fileURL").getAsString()));
        assertEquals(39.9087, report.get("QuestionFixedLatitude").getAsDouble(), 1e-6);
        assertEquals("问题上报成功", ShadowToast.getTextOfLatestToast());
        // A successful map report also finishes the type list behind it.
        assertTrue(types.isFinishing());
        // The business event carries flag 5 and the new report's Id.
        assertEquals(5, business.last.getIntFlag());
        assertEquals(report.get("Id").getAsString(), business.last.getStFlag());
    }

    @Test
    public void photoReportHandsItsTwoPhotosAndPositionToTheSubmitForm() throws Exception {
        MReportPhotoActivity.startActivity(host, null);
        MReportPhotoActivity camera = next(host, MReportPhotoActivity.class);

        // One tap on iv_photo takes the photo, uploads it, shows the toast and opens
        // MReportSubmitActivity.
        camera.findViewById(R.id.iv_photo).performClick();
        waitFor(camera::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        MReportSubmitActivity form = next(camera, MReportSubmitActivity.class);
        form.findViewById(R.id.btn_submite).performClick();
        waitFor(form::isFinishing);

        JsonArray files = server.stored("files");
        JsonObject report = server.stored("questions").get(0).getAsJsonObject();
        // In this flow the order is reversed: the second stored file is the report's icon and the
        // first its location picture.
        assertTrue(report.get("QuestionIcon").getAsString().endsWith(files.get(1).getAsJsonObject().get("fileURL").getAsString()));
        assertTrue(report.get("QuestionLocationIcon").getAsString().endsWith(files.get(0).getAsJsonObject().get("fileURL").getAsString()));
        assertEquals(39.9087, report.get("QuestionFixedLatitude").getAsDouble(), 1e-6);
        assertEquals(116.3975, report.get("QuestionFixedLongitude").getAsDouble(), 1e-6);
    }

    @Test
    public void photoReportWithNoPositionYetWaitsForBothUploadsOfTheNextPhoto() throws Exception {
        MReportPhotoActivity.startActivity(host, null);
        // Only create runs, so the location request can be withdrawn before the screen starts.
        ActivityController<MReportPhotoActivity> opening = Robolectric.buildActivity(MReportPhotoActivity.class, shadowOf(host).getNextStartedActivity()).create();
        // No position comes: the screen's location request is withdrawn before it is answered.
        Field location = MReportPhotoActivity.class.getDeclaredField("getLocationUtils");
        // getLocationUtils is private, so reflection is needed to reach it.
        location.setAccessible(true);
        ((GetLocationUtils) location.get(opening.get())).unRegister();
        // The remaining lifecycle steps are run by hand, after the request has been withdrawn.
        MReportPhotoActivity camera = opening.start().postCreate(null).resume().visible().get();

        camera.findViewById(R.id.iv_photo).performClick();
        waitFor(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
        // The toast count is taken after the first photo, so only the second photo's toasts are
        // counted.
        int toasts = ShadowToast.shownToastCount();
        camera.findViewById(R.id.iv_photo).performClick();
        // Two photos with two uploads each give four stored files.
        waitFor(() -> server.stored("files").size() == 4);
        // The check waits until every dialog is closed, so the toasts are counted after both
        // uploads finish.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // One 上传成功 and one 定位失败 for the second photo, after both of its uploads.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoReportHidesItsProgressWhenTheUploadIsCancelledOrOffline() throws Exception {
        MReportPhotoActivity.startActivity(host, null);
        MReportPhotoActivity camera = next(host, MReportPhotoActivity.class);

        camera.findViewById(R.id.iv_photo).performClick();
        // One main-thread task runs, so the upload dialog is up before the test cancels it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The user cancels the upload dialog (back key) while the photos upload.
        Dialog progress = InspectSelfDialogUtils.progressDialog;
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());

        // The next photo is taken with no network.
        shadowOf((ConnectivityManager) camera.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        camera.findViewById(R.id.iv_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Offline, the newest dialog must already be closed after the looper idles.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void photoReportTakesAPositionThatArrivesWhileItIsPaused() throws Exception {
        MReportPhotoActivity.startActivity(host, null);
        // setup runs the full lifecycle, and the following pause stands for the screen going to
        // the background.
        ActivityController<MReportPhotoActivity> camera = Robolectric.buildActivity(MReportPhotoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        camera.pause();
        // The location service answers while the screen is paused.
        camera.get().success("东长安街2号", LocationUtils.currentLocation());
        camera.resume();

        camera.get().findViewById(R.id.iv_photo).performClick();
        MReportSubmitActivity form = next(camera.get(), MReportSubmitActivity.class);
        // The position that arrived while paused is used after resume and reaches the form as
        // "address".
        assertEquals("东长安街2号", form.getIntent().getStringExtra("address"));
    }

    @Test
    public void locationRequestGivesOneOutcomeAndEndsWhenUnregistered() {
        // Every callback, whether success, fail or timeOut, is recorded in order.
        List<String> heard = new ArrayList<>();
        GetLocationUtils.IInspectLocationResultCallBack callBack = new GetLocationUtils.IInspectLocationResultCallBack() {
            @Override
            public void success(String address, LocationInfo location) {
                heard.add(address);
            }

            @Override
            public void fail() {
                heard.add("fail");
            }

            @Override
            public void timeOut() {
                heard.add("timeOut");
            }
        };
        // One request is answered; the other's caller unregisters before the answer comes.
        GetLocationUtils found = new GetLocationUtils(host);
        found.setLocationResultCallBack(callBack);
        found.getLocation();
        GetLocationUtils closed = new GetLocationUtils(host);
        closed.setLocationResultCallBack(callBack);
        closed.getLocation();
        // Unregistering before the main looper runs means the answer for closed is never heard.
        closed.unRegister();

        // Running ten seconds of delayed tasks also fires any timeouts. A single entry then shows
        // that found gave exactly one outcome and closed gave none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(Arrays.asList("北京市东城区东长安街1号"), heard);
    }

    @Test
    public void configIsFetchedAndKeptAndTodaysReportsAreCounted() throws Exception {
        // One-element arrays let the callbacks store answers from inside lambdas.
        GetConfigData[] config = new GetConfigData[1];
        ReportConfigHttp.getInstance().setOnReportConfigCallBack(answer -> config[0] = answer);
        ReportConfigHttp.getInstance().getConfigHttpData();
        waitFor(() -> config[0] != null);

        // The fetched config is also kept in ReportSharePreferences and can be read back without
        // the network.
        GetConfigData kept = ReportSharePreferences.getInstance().getConfigData();
        assertEquals("请对准问题拍照", kept.getData().getCameraTip());
        assertEquals(5, kept.getData().getCameraTime());

        // One report for user001 is posted directly, so today's count for that person should be 1.
        post("api/Personage/Report", "{\"AppId\":\"app123\",\"QuestionReporterCode\":\"user001\"}");
        GetTodayByPersonageData[] today = new GetTodayByPersonageData[1];
        ReportConfigHttp.getInstance().setmOnReportTodayByPersonageCallBack(answer -> today[0] = answer);
        ReportConfigHttp.getInstance().getGetTodayByPersonageData();
        waitFor(() -> today[0] != null);
        assertEquals(Integer.valueOf(1), today[0].getData());
    }

    @Test
    public void editorKeepsThirtyCharactersAndAnswersWithCode100() {
        ReprotEditActivity.startEditActivityResult(host, null, "", 101);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        // Robolectric does not launch started activities, so the editor is built from the captured
        // intent.
        ReprotEditActivity editor = Robolectric.buildActivity(ReprotEditActivity.class, intent).setup().get();
        EditText input = editor.findViewById(R.id.edit_input);

        // 35 characters are appended, and the editor keeps only the first 30 and shows the limit
        // toast.
        input.append("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出五个字");

        assertEquals(30, input.length());
        assertEquals("30/30", ((TextView) editor.findViewById(R.id.text_size)).getText().toString());
        assertEquals("最多只能输入30个文字", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.text_update).performClick();
        // Saving answers with code 100 and returns the kept text under "content_text".
        assertEquals(100, shadowOf(editor).getResultCode());
        assertEquals(input.getText().toString(), shadowOf(editor).getResultIntent().getStringExtra("content_text"));
    }

    @Test
    public void anEventItemGivenNoBeanKeepsItsEvent() {
        MReportSubmitItem item = new MReportSubmitItem(host);
        // The item is first given a selected event bean parsed from JSON.
        item.setAreaInfoData(new Gson().fromJson("{\"EventName\":\"占道经营\",\"isSelect\":true}", GetClassifiEventBean.DataBean.EventListBean.class));

        // Passing null leaves the earlier event in place, so the name does not disappear.
        item.setAreaInfoData(null);

        assertEquals("占道经营", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
    }
}
