/*
 * Runs a recording on a caller's behalf. recordVideo stores the parameters in a static field and
 * launches the screen. onCreate fills the two tip labels from those parameters. On a fresh start
 * with camera and microphone granted, it adds the recording fragment with the five parameter
 * strings. Otherwise it asks for the permissions, then adds the fragment or closes depending on
 * the answer. A tap on the bottom-right tip reports to MFiveVideoCallBack's listener and closes
 * the screen.
 */
package com.video.monitor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.video.monitor.model.FiveVideoStartParam;
import com.video.monitor.model.OnFiveVideoBack;
import com.video.monitor.ui.MFiveRecordFragment;

/**
 * Hosts the watermark recorder with the caller's two tips. It closes once EditVideoActivity has
 * handed the result back; the result itself goes to MFiveVideoCallBack's listener.
 */
public class RecordedActivity extends FragmentActivity {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Static so getStartParam can hand it to other classes without an intent. Each recordVideo
     * call replaces it, so a second launch overwrites the first's parameters. It starts as a new
     * object, so onCreate reads from an object rather than null even without recordVideo.
     */
    private static FiveVideoStartParam sStartParam = new FiveVideoStartParam();

    public static void recordVideo(Context context, FiveVideoStartParam param) {
        sStartParam = param;
        Intent intent = new Intent(context, RecordedActivity.class);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The parameters of the recording in progress. */
    public static FiveVideoStartParam getStartParam() {
        return sStartParam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_recorded);
        ((TextView) findViewById(R.id.video_top_tip)).setText(sStartParam.getTopCenterTip());
        TextView bottomRightTip = findViewById(R.id.video_bottom_right_tip);
        bottomRightTip.setText(sStartParam.getBottomRightTip());
        bottomRightTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnFiveVideoBack back = MFiveVideoCallBack.getInstance().getOnFiveVideoBack();
                if (back != null) {
                    back.setBottomRightBack();
                }
                finish();
            }
        });
        // After a recreation the fragment manager restores the fragment it already holds, so
        // adding here again would stack a second recorder; permissions are not asked again in that
        // case either.
        if (savedInstanceState == null) {
            if (granted()) {
                addRecorder();
            } else {
                // Request code 1 is never checked; onRequestPermissionsResult reads the real grant
                // state instead.
                ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
            }
        }
    }

    private boolean granted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks both permissions rather than reading grantResults. Denying either one, or an
        // empty answer from a dismissed dialog, closes the screen.
        if (granted()) {
            addRecorder();
        } else {
            finish();
        }
    }

    private void addRecorder() {
        MFiveRecordFragment fragment = new MFiveRecordFragment();
        Bundle arguments = new Bundle();
        // The five strings are passed under the key fiveParameter, the only thing the fragment
        // receives from here.
        arguments.putStringArray("fiveParameter", sStartParam.getFiveParam());
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.video_container, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that reaches this activity closes it, including one meant for its
        // fragment; a cancel leaves the recorder open for another try.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
