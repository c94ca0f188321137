/*
 * Checks that the app is already signed in when Robolectric starts it, before any activity exists.
 * It also checks that the launcher's list shows LauncherActivity.LABELS in order, one row per
 * label.
 */
package com.telromex.APP123;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import com.jh.common.login.ILoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void appStartsSignedInAndLauncherListsItsEntries() {
        assertTrue(ILoginService.getIntance().isUserLogin());
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // The list is read as the first child of the content view.
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertFalse(LauncherActivity.LABELS.isEmpty());
        // The non-empty check above keeps two lists of size zero from passing this comparison.
        assertEquals(LauncherActivity.LABELS.size(), list.getAdapter().getCount());
        for (int i = 0; i < LauncherActivity.LABELS.size(); i++) {
            assertEquals(LauncherActivity.LABELS.get(i), list.getAdapter().getItem(i));
        }
    }
}
