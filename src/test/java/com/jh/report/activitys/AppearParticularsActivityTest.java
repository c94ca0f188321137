/*
 * Drives AppearParticularsActivity, the question detail screen, against a StubServer seeded from
 * report-question.json. Each test opens a question from a LauncherActivity host, clicks the
 * screen's buttons and dialogs, and follows the activities they start. It then checks two things:
 * which sections are visible, and the question records the server stored. The ReportScreens
 * helpers do the plumbing: next takes the started activity, post calls the server directly, and
 * waitFor polls a condition. Results from child screens are fed back by hand with receiveResult.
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
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.report.views.PictureDialog;
import com.telromex.APP123.LauncherActivity;

import backend.StubServer;
import backend.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppearParticularsActivityTest {

    /**
     * The rule loads the seed for every test, so changes a test makes to the server stay inside
     * that test.
     */
    @Rule
    public StubServerRule server = new StubServerRule("stubs/backend/seed/report-question.json");

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh host activity.
     */
    private final Activity host = Robolectric.setupActivity(LauncherActivity.class);

    /**
     * Opens the actionable form of the screen, using list position 0, the id and an address with
     * coordinates. It returns only once text_state has text, which is the sign that the detail
     * answer has been applied.
     */
    private AppearParticularsActivity open(String id) throws InterruptedException {
        AppearParticularsActivity.startActivity(host, 0, id, "东城区东长安街1号", "39.9087", "116.3975");
        AppearParticularsActivity detail = next(host, AppearParticularsActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.text_state)).length() > 0);
        return detail;
    }

    /**
     * Scans the server's stored "questions" array for a matching Id. An unknown id throws
     * AssertionError carrying that id, so a wrong seed fails loudly instead of giving null.
     */
    private static JsonObject question(String id) {
        for (com.google.gson.JsonElement question : StubServer.stored("questions")) {
            if (question.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return question.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void claimTakesTheQuestionAndOpensItsCheckForm() throws Exception {
        AppearParticularsActivity detail = open("q1");
        // q1 starts unclaimed, so both the claim button and the hang-up button are offered.
        assertTrue(shown(detail, R.id.button_get) && shown(detail, R.id.button_invalids));

        detail.findViewById(R.id.button_get).performClick();
        waitFor(() -> shown(detail, R.id.to_check_view));

        // Claiming moves the question to status 2 and records ChargeCode "user001".
        assertEquals(2, question("q1").get("QuestionStatus").getAsInt());
        assertEquals("user001", question("q1").get("ChargeCode").getAsString());
        assertFalse(shown(detail, R.id.button_get));
    }

    @Test
    public void hangUpSendsTheRemarkAndShowsTheInvalidRecord() throws Exception {
        AppearParticularsActivity detail = open("q1");
        detail.findViewById(R.id.button_invalids).performClick();
        // Hanging up goes through DisposeRemarkActivity, which returns its remark as an activity
        // result.
        DisposeRemarkActivity remark = next(detail, DisposeRemarkActivity.class);
        ((EditText) remark.findViewById(R.id.edit_remart)).setText("不属于本辖区");
        // The counter shows the remark length against a 150 limit: the 6-character remark gives
        // "6/150".
        assertEquals("6/150", ((TextView) remark.findViewById(R.id.fixation_num)).getText().toString());
        remark.findViewById(R.id.submit_button).performClick();
        waitFor(remark::isFinishing);
        assertEquals(200, shadowOf(remark).getResultCode());

        // Robolectric does not send results back by itself, so the remark screen's result is
        // handed to the detail screen here.
        shadowOf(detail).receiveResult(remark.getIntent(), 200, shadowOf(remark).getResultIntent());
        waitFor(() -> shown(detail, R.id.invalid_view));

        // A hung-up question ends in status 5, and its remark shows in the invalid section.
        assertEquals(5, question("q1").get("QuestionStatus").getAsInt());
        assertEquals("不属于本辖区", ((TextView) detail.findViewById(R.id.text_remark_content)).getText().toString());
    }

    @Test
    public void aCheckIsSubmittedWithItsPhotoAndDescriptionThenShownReadOnly() throws Exception {
        AppearParticularsActivity detail = open("q3");
        // q3 is seeded as already claimed, so the check form appears without a claim.
        waitFor(() -> shown(detail, R.id.to_check_view));
        View submit = detail.findViewById(R.id.button_result);
        // Submit is visible but disabled until both a photo and a description exist.
        assertTrue(submit.getVisibility() == View.VISIBLE && !submit.isClickable());

        RecyclerView photos = detail.findViewById(R.id.recycle_photo);
        // The first photo slot opens a PictureDialog; its picture_upload button adds a photo.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PictureDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_upload).performClick();
        // The adapter count goes from one to two, and the upload has to reach the server's "files"
        // store before the test continues.
        waitFor(() -> photos.getAdapter().getItemCount() == 2 && !StubServer.stored("files").isEmpty());
        // A photo alone still leaves submit disabled.
        assertFalse(submit.isClickable());

        detail.findViewById(R.id.text_content).performClick();
        InspectionResultDescribeActivity describe = next(detail, InspectionResultDescribeActivity.class);
        ((EditText) describe.findViewById(R.id.edit_remart)).setText("油烟净化器已安装");
        describe.findViewById(R.id.submit_button).performClick();
        // The description screen sets result 235 right away on submit, so no wait is needed.
        assertEquals(235, shadowOf(describe).getResultCode());
        shadowOf(detail).receiveResult(describe.getIntent(), 235, shadowOf(describe).getResultIntent());
        // With both a photo and a description present, submit becomes clickable.
        assertTrue(submit.isClickable());

        submit.performClick();
        waitFor(() -> shown(detail, R.id.check_view));

        // The check is read from the first OpercationList entry, with the key spelled as the
        // server stores it.
        JsonObject checked = question("q3").getAsJsonArray("OpercationList").get(0).getAsJsonObject();
        assertEquals(4, question("q3").get("QuestionStatus").getAsInt());
        assertEquals("油烟净化器已安装", checked.get("OperationDesc").getAsString());
        assertEquals(1, checked.getAsJsonArray("ImageUrls").size());
        // The stored image is referenced through a GetFile?fileURL= address, not a local path.
        assertTrue(checked.getAsJsonArray("ImageUrls").get(0).getAsString().contains("GetFile?fileURL="));
        assertEquals("油烟净化器已安装", ((TextView) detail.findViewById(R.id.text_describe_content)).getText().toString());
        // After a successful check the form and its submit button are hidden, and the result is
        // shown read-only.
        assertFalse(shown(detail, R.id.to_check_view) || shown(detail, R.id.button_result));
    }

    @Test
    public void aQuestionHandledMeanwhileShowsItsMessageAndCloses() throws Exception {
        AppearParticularsActivity detail = open("q1");
        // A claim by another charge code is written straight to the server, so the screen's own
        // claim arrives too late.
        post("api/Question/SaveQuestionToWaitingCheck", "{\"Id\":\"q1\",\"ChargeCode\":\"user002\",\"ChargeName\":\"李明\"}");

        detail.findViewById(R.id.button_get).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The server's message for the already-handled question is shown as is in an AlertDialog.
        assertEquals("该问题待检查", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's click handler finish the activity.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(detail.isFinishing());
        // The earlier claim by user002 stays; the failed claim did not overwrite it.
        assertEquals("user002", question("q1").get("ChargeCode").getAsString());
    }

    @Test
    public void anUnknownQuestionShowsItsNotFoundState() throws Exception {
        // An unknown id is opened with empty address and coordinates.
        AppearParticularsActivity.startActivity(host, 0, "q-unknown", "", "", "");
        AppearParticularsActivity detail = next(host, AppearParticularsActivity.class);
        waitFor(() -> shown(detail, R.id.view_state));

        // The message sits in the second child of view_state, and the scrolling detail stays
        // hidden.
        assertEquals("问题不存在", ((TextView) ((ViewGroup) detail.findViewById(R.id.view_state)).getChildAt(1)).getText().toString());
        assertFalse(shown(detail, R.id.scrol));
    }

    @Test
    public void readOnlyDetailShowsTheQuestionWithoutActions() throws Exception {
        // The overload with only an id opens the detail read-only.
        AppearParticularsActivity.startActivity(host, "q4");
        AppearParticularsActivity detail = next(host, AppearParticularsActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.text_state)).length() > 0);

        assertEquals("已检查", ((TextView) detail.findViewById(R.id.text_state)).getText().toString());
        assertEquals("违规广告", ((TextView) detail.findViewById(R.id.text_event_name)).getText().toString());
        assertEquals("上报时间: 2026-12-05 09:30:00", ((TextView) detail.findViewById(R.id.text_appear_date)).getText().toString());
        // In read-only mode every action button and form section stays hidden, including
        // relative_five.
        for (int id : new int[] {R.id.button_get, R.id.button_invalids, R.id.button_result, R.id.check_view, R.id.to_check_view, R.id.relative_five}) {
            assertFalse(shown(detail, id));
        }
    }

    @Test
    public void aPhotoTakenOfflineEndsTheSubmitThenIsUploadedAloneOnceOnline() throws Exception {
        AppearParticularsActivity detail = open("q3");
        waitFor(() -> shown(detail, R.id.to_check_view));
        ConnectivityManager net = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later; setting null makes the
        // device look offline.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        RecyclerView photos = detail.findViewById(R.id.recycle_photo);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PictureDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_upload).performClick();
        // Offline, only the adapter is awaited, because no file reaches the server.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        detail.findViewById(R.id.text_content).performClick();
        InspectionResultDescribeActivity describe = next(detail, InspectionResultDescribeActivity.class);
        ((EditText) describe.findViewById(R.id.edit_remart)).setText("已整改");
        describe.findViewById(R.id.submit_button).performClick();
        shadowOf(detail).receiveResult(describe.getIntent(), 235, shadowOf(describe).getResultIntent());

        detail.findViewById(R.id.button_result).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An offline submit ends with the failure toast and leaves no dialog showing, so no
        // progress indicator is left open.
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }

        // Once the network is back, the same screen submits again without retaking the photo.
        shadowOf(net).setActiveNetworkInfo(online);
        detail.findViewById(R.id.button_result).performClick();
        waitFor(() -> shown(detail, R.id.check_view));
        // Exactly one image URL shows the offline photo was uploaded once, not once per submit
        // attempt.
        assertEquals(1, question("q3").getAsJsonArray("OpercationList").get(0).getAsJsonObject().getAsJsonArray("ImageUrls").size());
    }

    @Test
    public void theDescriptionImageOpensTheQuestionsOwnPicture() throws Exception {
        AppearParticularsActivity detail = open("q1");
        // The description image opens BrowseImgActivity, and the first entry of its "paths" list
        // must point at the question's own q1.jpg.
        detail.findViewById(R.id.describe_icon).performClick();

        BrowseImgActivity browser = next(detail, BrowseImgActivity.class);
        assertTrue(browser.getIntent().getStringArrayListExtra("paths").get(0).endsWith("fileURL=q1.jpg"));
    }

    @Test
    public void aQuestionWithoutAnIconIsShown() throws Exception {
        // The server is restarted with an extra seed file that adds q-noicon, a question with no
        // icon.
        StubServer.start("stubs/backend/seed/report-question.json", "src/test/resources/seed/report-no-icon.json");
        AppearParticularsActivity.startActivity(host, "q-noicon");
        AppearParticularsActivity detail = next(host, AppearParticularsActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.text_state)).length() > 0);

        // Without an icon, the description text still appears.
        assertEquals("店外摆摊", ((TextView) detail.findViewById(R.id.describe_content)).getText().toString());
    }
}
