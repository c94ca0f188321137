/*
 * Shows as text the rectification the screen was started with. toStartAcitivty puts the four
 * extras that onCreate reads back.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * One rectification, in its plainest form: the title, id, source and screen type (6 pending, 7
 * rectified, 8 overdue) it was opened with.
 */
public class ReorganizeControlActivity extends Activity {

    public static void toStartAcitivty(Context context, int type, String title, String reformId, String reformSource) {
        context.startActivity(new Intent(context, ReorganizeControlActivity.class).putExtra("type", type)
                .putExtra("title", title).putExtra("reformId", reformId).putExtra("reformSource", reformSource));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing type reads as 6.
        int type = intent.getIntExtra("type", 6);
        TextView text = new TextView(this);
        // Any type other than 7 or 8 shows the pending label: type 8 shows "已超期", while 6 or 5
        // shows "待整改".
        text.setText(intent.getStringExtra("title")
                + "\n" + (type == 7 ? "已整改" : type == 8 ? "已超期" : "待整改")
                + "\n整改单: " + intent.getStringExtra("reformId")
                + "\n来源: " + intent.getStringExtra("reformSource"));
        setContentView(text);
    }
}
