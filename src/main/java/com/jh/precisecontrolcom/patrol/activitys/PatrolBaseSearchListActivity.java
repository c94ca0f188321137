/*
 * Keeps the search history in one SharedPreferences file, with one entry per history key. Each
 * entry holds the searches joined by newlines, newest first, at most ten. onCreate loads the entry
 * into a list that backs the ListView. search moves the text to the front, saves, fires the event
 * and closes the screen. The event travels as its enum name so it fits in the Intent.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A search box with the earlier searches under the given history key. A search, typed or picked
 * from the history, is kept first in the history and fired as the given event with (0, text).
 */
public class PatrolBaseSearchListActivity extends Activity {

    /**
     * Caps only what is written. The list in memory can hold one more entry before it is saved.
     */
    private static final int HISTORY_SIZE = 10;
    private EventOldHandler.Event event;
    private String historyKey;
    private final List<String> history = new ArrayList<>();

    public static void turnToBaseSearch(Context context, EventOldHandler.Event event, String historyKey) {
        context.startActivity(new Intent(context, PatrolBaseSearchListActivity.class)
                .putExtra("event", event.name()).putExtra("historyKey", historyKey));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_base_search_list);
        // valueOf throws if the name is missing or unknown, so this screen must be opened through
        // turnToBaseSearch.
        event = EventOldHandler.Event.valueOf(getIntent().getStringExtra("event"));
        historyKey = getIntent().getStringExtra("historyKey");
        String kept = history().getString(historyKey, "");
        if (!kept.isEmpty()) {
            // Entries were saved newline-joined, so each line is one earlier search, newest first.
            history.addAll(Arrays.asList(kept.split("\n")));
        }
        final EditText text = (EditText) findViewById(R.id.et_search_text);
        ListView list = (ListView) findViewById(R.id.lv_search_history);
        // The adapter wraps the history list itself. search reorders it, but the screen closes
        // right away, so the new order is seen only on the next open.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(history.get(position));
            }
        });
        findViewById(R.id.btn_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(text.getText().toString().trim());
            }
        });
    }

    private SharedPreferences history() {
        return getSharedPreferences("patrol_search_history", MODE_PRIVATE);
    }

    private void search(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Removing first keeps each text once: searching "a" with history [b, a] gives [a, b].
            history.remove(text);
            history.add(0, text);
            // Only the first ten are written: with eleven entries, the oldest is dropped from
            // storage.
            history().edit().putString(historyKey,
                    TextUtils.join("\n", history.subList(0, Math.min(HISTORY_SIZE, history.size())))).apply();
        }
        // Fired even for empty text, once the history step has been skipped; 0 goes as the event's
        // first value.
        EventOldHandler.fireEvent(event, 0, text);
        finish();
    }
}
