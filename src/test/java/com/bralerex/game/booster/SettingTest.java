/*
 * A single Robolectric test opens Settings from the home screen and checks the four row labels in
 * order. It then taps each row and checks the store, mail and publisher-search intents and the
 * version text in the About dialog.
 */
package com.bralerex.game.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Test
    public void eachOfTheFourRowsDoesWhatItNames() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.settingbtn).performClick();
        Setting setting = Ui.follow(main, Setting.class);
        RecyclerView rows = (RecyclerView) setting.findViewById(R.id.settinglist);
        // This order matches the positions that Setting's onClick switches on.
        assertEquals(Arrays.asList("Feedback", "Rate Us", "About Us", "More Apps"), Ui.texts(rows, R.id.apptitle));

        Ui.tap(rows, 1);
        Intent rate = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The id is this app's own package name, appended by Setting.
        assertEquals("market://details?id=com.bralerex.game.booster", rate.getDataString());

        Ui.tap(rows, 0);
        // getNextStartedActivity removes each intent as it is read, so each check sees only the
        // latest tap's intent.
        Intent feedback = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());

        Ui.tap(rows, 3);
        assertTrue(shadowOf(setting).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));

        Ui.tap(rows, 2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Setting adds "Version " in front of the versionName, which is 1.0 in this build.
        assertEquals("Version 1.0", message.getText().toString());
    }
}
