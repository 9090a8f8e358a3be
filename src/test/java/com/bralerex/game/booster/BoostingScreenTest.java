/*
 * Robolectric tests of the boost screen opened from the home grid. Setup stores two apps but
 * installs only one, with a launcher activity. Each test taps a grid row, follows to
 * BoostingScreen, advances the paused main looper past the screen's timed steps and presses done.
 * The tests check the status text, that done appears, and that done launches the app only when it
 * is installed with a launcher.
 */
package com.bralerex.game.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class BoostingScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Chess is not installed; Racer is, with a launcher activity. */
    @Before
    public void storeTwoApps() {
        DataBase db = new DataBase(app);
        // Rows come back in insert order, so Chess is grid position 0 and Racer is position 1.
        db.insertrow("Chess", "com.example.chess");
        db.insertrow("Racer", "com.example.racer");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo racer = new PackageInfo();
        racer.packageName = "com.example.racer";
        // Only Racer is known to the package manager, so Chess counts as not installed.
        packages.installPackage(racer);
        ComponentName game = new ComponentName("com.example.racer", "com.example.racer.Game");
        packages.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN plus LAUNCHER filter makes com.example.racer.Game the launcher activity of Racer.
        packages.addIntentFilterForActivity(game, launcher);
    }

    private BoostingScreen boostFromGrid(int position) {
        // setupActivity runs create, start and resume, so onResume has loaded the stored rows
        // before the tap.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Ui.tap((RecyclerView) main.findViewById(R.id.gridapps), position);
        return Ui.follow(main, BoostingScreen.class);
    }

    @Test
    public void boostsTheTappedAppThenItsDoneButtonLaunchesIt() {
        BoostingScreen boost = boostFromGrid(1);
        assertEquals("Racer Boosted", ((TextView) boost.findViewById(R.id.shakeTxt)).getText().toString());
        View done = boost.findViewById(R.id.doneBtn);
        assertEquals(View.INVISIBLE, done.getVisibility());

        // Advances main-looper time by 9600 ms so that BoostingScreen's delayed work runs and done
        // becomes visible.
        Ui.idle(9600);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        // Done started an activity in Racer's package.
        assertEquals("com.example.racer", shadowOf(boost).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void doneDoesNothingForAnAppWithoutLauncher() {
        BoostingScreen boost = boostFromGrid(0);
        Ui.idle(9600);
        boost.findViewById(R.id.doneBtn).performClick();
        // For the uninstalled Chess, done starts nothing at all.
        assertNull(shadowOf(boost).getNextStartedActivity());
    }
}
