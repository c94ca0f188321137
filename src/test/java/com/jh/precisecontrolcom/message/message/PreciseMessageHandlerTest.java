/*
 * Pushes packets through MessageCenter and reads back what PrecisePatrolDBHelper stored. Each
 * routed pair of type and second type must land in its own table, in arrival order, and unrouted
 * pairs must store nothing. The database must also open again after a close. content builds a
 * packet body, rows dumps a table as pipe-separated text, and row gives the line one content body
 * should produce.
 */
package com.jh.precisecontrolcom.message.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jh.common.app.application.AppSystem;
import com.jh.common.messagecenter.MessageCenter;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.precisecontrolcom.message.database.PrecisePatrolDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreciseMessageHandlerTest {

    /**
     * The title is spliced into the JSON unescaped, so it must hold no quote or backslash;
     * messageId is built as m- plus the title, which gives each packet its own id.
     */
    private static String content(String title) {
        return "{\"title\":\"" + title + "\",\"content\":\"store 7 checked\",\"userId\":\"user001\",\"msgTime\":\"2026-12-15 08:00:00\","
                + "\"storeId\":\"store7\",\"taskId\":\"task3\",\"isSubTask\":\"1\",\"messageId\":\"m-" + title + "\",\"businessTime\":\"08:00-20:00\"}";
    }

    private static String rows(String table) {
        SQLiteDatabase db = PrecisePatrolDBHelper.getInstance(AppSystem.getInstance().getContext()).getDb();
        StringBuilder rows = new StringBuilder();
        // Ordering by ID keeps rows in insertion order, so the expected text follows the order of
        // the receive calls; a missing column fails the test through getColumnIndexOrThrow.
        try (Cursor cursor = db.query(table, null, null, null, null, null, "ID")) {
            while (cursor.moveToNext()) {
                for (String column : new String[] {"title", "content", "userId", "msgTime", "storeId", "taskId", "isSubTask", "messageId"}) {
                    rows.append(cursor.getString(cursor.getColumnIndexOrThrow(column))).append('|');
                }
                if (table.equals(PrecisePatrolDBHelper.INTELLIGENCE_DEVICE_TABLE)) {
                    rows.append(cursor.getString(cursor.getColumnIndexOrThrow("businessTime"))).append('|')
                            .append(cursor.getString(cursor.getColumnIndexOrThrow("productSecondType"))).append('|');
                }
                rows.append('\n');
            }
        }
        return rows.toString();
    }

    /**
     * Covers only the eight shared columns; a device row also carries businessTime and
     * productSecondType after them.
     */
    private static String row(String title) {
        return title + "|store 7 checked|user001|2026-12-15 08:00:00|store7|task3|1|m-" + title + "|";
    }

    @Test
    public void eachRoutedPushLandsInItsTableAndOthersStoreNothing() {
        MessageCenter.receive(new MessagePacket("21", "1", content("self")));
        MessageCenter.receive(new MessagePacket("22", "1", content("patrol")));
        MessageCenter.receive(new MessagePacket("24", "1", content("abnormal")));
        MessageCenter.receive(new MessagePacket("103", "2", content("device")));
        // The last three pairs each differ from a routed pair in type or in second type, so
        // neither table may gain a row for them.
        MessageCenter.receive(new MessagePacket("23", "1", content("unrouted type")));
        MessageCenter.receive(new MessagePacket("21", "2", content("unrouted second type")));
        MessageCenter.receive(new MessagePacket("103", "4", content("unrouted device type")));

        assertEquals(row("self") + "\n" + row("patrol") + "\n" + row("abnormal") + "\n",
                rows(PrecisePatrolDBHelper.PRECISE_SELF_TABLE));
        // The device row also records the packet's business time, and the packet's second type, 2,
        // as productSecondType.
        assertEquals(row("device") + "08:00-20:00|2|\n", rows(PrecisePatrolDBHelper.INTELLIGENCE_DEVICE_TABLE));
    }

    @Test
    public void theHelperOpensAgainAfterAClose() {
        PrecisePatrolDBHelper helper = PrecisePatrolDBHelper.getInstance(AppSystem.getInstance().getContext());
        helper.getDb();
        // After close, the next getDb must still hand back an open database.
        helper.close();
        assertTrue(helper.getDb().isOpen());
    }
}
