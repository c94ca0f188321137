/*
 * Shared helpers for the report tests. waitFor pumps the main looper, where the app's network
 * answers are delivered, until a condition holds. next turns the next recorded start of a given
 * activity into a live, set-up instance. post sends a JSON body to the StubServer port. next
 * relies on waitFor, so both share its ten-second limit.
 */
package com.jh.report.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test helpers for the report screens: waiting for the stand-in server's answers and opening the next screen. */
final class ReportScreens {

    /** Runs the main looper until the condition holds (the server's answers come back on it). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The limit uses wall-clock time, not looper time, because the server answers over real
        // HTTP in real time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs only what is already due on the looper; the sleep below gives background
            // work time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the given activity has started one of the given type, then builds and shows it. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent[] intent = new Intent[1];
        // The one-element array lets the lambda hand the found intent out. started consumes
        // intents from the queue, so each started activity is returned by next only once.
        waitFor(() -> (intent[0] = started(from, type.getName())) != null);
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** The started intent of that class, passing over the others recorded before it. */
    private static Intent started(Activity from, String type) {
        // getNextStartedActivity removes every intent it returns. Intents of other types are
        // therefore dropped during the search, not kept for later calls.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(type)) {
                return intent;
            }
        }
        return null;
    }

    /** Posts a JSON body to the stand-in server, as another user's app would. */
    static void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8321/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code forces the request to be sent and waits for the answer; the
        // code itself is ignored.
        connection.getResponseCode();
    }
}
