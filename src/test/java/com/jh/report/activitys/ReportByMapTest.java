package com.jh.report.activitys;

import static com.jh.report.activitys.ReportScreens.post;
import static com.jh.report.activitys.ReportScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.report.utils.ReportConfigHttp;
import com.jh.report.utils.ReportSharePreferences;
import com.jh.reprotinterface.data.GetConfigData;
import com.jh.reprotinterface.data.GetTodayByPersonageData;
import com.telromex.APP123.LauncherActivity;

import backend.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportByMapTest {

    @Rule
    public StubServerRule server = new StubServerRule("stubs/backend/seed/report-map.json");

    private final Activity host = Robolectric.setupActivity(LauncherActivity.class);

    @Test
    public void configIsFetchedAndKeptAndTodaysReportsAreCounted() throws Exception {
        GetConfigData[] config = new GetConfigData[1];
        ReportConfigHttp.getInstance().setOnReportConfigCallBack(answer -> config[0] = answer);
        ReportConfigHttp.getInstance().getConfigHttpData();
        waitFor(() -> config[0] != null);

        GetConfigData kept = ReportSharePreferences.getInstance().getConfigData();
        assertEquals("请对准问题拍照", kept.getData().getCameraTip());
        assertEquals(5, kept.getData().getCameraTime());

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
        ReprotEditActivity editor = Robolectric.buildActivity(ReprotEditActivity.class, intent).setup().get();
        EditText input = editor.findViewById(R.id.edit_input);

        input.append("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出五个字");

        assertEquals(30, input.length());
        assertEquals("30/30", ((TextView) editor.findViewById(R.id.text_size)).getText().toString());
        assertEquals("最多只能输入30个文字", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.text_update).performClick();
        assertEquals(100, shadowOf(editor).getResultCode());
        assertEquals(input.getText().toString(), shadowOf(editor).getResultIntent().getStringExtra("content_text"));
    }
}
