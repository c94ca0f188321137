/* Stand-in for the live (store) component's store-entry and platform pages: a plain page with its title. */
package com.jh.liveinterface;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LivePageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("title"));
        setContentView(text);
    }
}
