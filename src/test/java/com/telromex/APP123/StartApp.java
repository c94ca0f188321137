/*
 * Runs the app once by hand for inspection. start brings StubServer up with the given seeds. show
 * builds the launcher, optionally opens one entry and follows the activity it starts, then prints
 * every visible text and saves a PNG of the screen. The finally block stops the server even when
 * show throws.
 */
package com.telromex.APP123;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in Robolectric, its host here (not part of the plain test run): starts the
 * stand-in server with the demo seed (or the files or folders that -Dseed lists, comma-separated),
 * builds the launcher, opens the entry named by -Dentry if one is, prints the texts on the screen
 * and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without -Dseed, DEMO_SEED is used; a comma-separated value gives several seeds.
        StubServer.start(System.getProperty("seed", StubServer.DEMO_SEED).split(","));
        try {
            show();
        } finally {
            StubServer.stop();
        }
    }

    private void show() throws Exception {
        Activity screen = Robolectric.setupActivity(LauncherActivity.class);
        // An empty entry means the launcher itself is printed and drawn.
        String entry = System.getProperty("entry", "");
        if (!entry.isEmpty()) {
            // LABELS and ENTRIES are matched by index, so the two lists must stay in the same
            // order.
            int index = LauncherActivity.LABELS.indexOf(entry);
            if (index < 0) {
                throw new IllegalArgumentException("no entry " + entry + "; entries: " + LauncherActivity.LABELS);
            }
            LauncherActivity.ENTRIES.get(index).open(screen);
            // Runs posted work, so a start that the entry posts to the looper is recorded before
            // the intent is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                // Falls back to the application's record when the entry started its screen from
                // the application context rather than the launcher.
                next = shadowOf(screen.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                // Only the first recorded start is followed. If none was recorded, the launcher
                // stays the screen.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                // Lets the screen's requests to the stand-in server come back (two seconds at most).
                for (int i = 0; i < 20; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }
        // Starting at the decor view covers the content set by the activity plus the window's own
        // views.
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(root);
        // Nothing else gives the window a size here, so it is laid out at a fixed 1080x1920. The
        // bitmap uses the same size, so the picture matches the layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolved against the working directory. FileOutputStream throws if the
        // target folder does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all its children, since none of them are on
        // screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so the output holds only what a user would read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
