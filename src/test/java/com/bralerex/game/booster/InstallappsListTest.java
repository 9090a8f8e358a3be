/*
 * Robolectric tests of the app picker reached from the home grid's add control. Setup installs
 * three user apps and one app flagged FLAG_SYSTEM, stores Chess in DataBase, then opens the picker
 * from MainActivity. The tests check that the picker hides system apps and apps already stored,
 * and that the ticked app is saved and the screen closes. They also check that add with nothing
 * ticked shows a toast and stays open, and that ticks left by pressing back are gone on reopening.
 */
package com.bralerex.game.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class InstallappsListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DataBase db;
    private MainActivity main;
    private InstallappsList picker;
    private RecyclerView list;

    /**
     * Installs a minimal package. nonLocalizedLabel becomes the label shown as its title, and
     * flags decides whether it counts as a system app.
     */
    private void install(String title, String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = title;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Two user apps to offer, one system app, and one app already in the grid. */
    @Before
    public void openPickerFromTheGrid() {
        // Icons load at once, so the list is in its final state when the screen is up.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install("Chess", "com.example.chess", 0);
        install("Racer", "com.example.racer", 0);
        install("Puzzle", "com.example.puzzle", 0);
        install("Phone", "com.example.phone", ApplicationInfo.FLAG_SYSTEM);
        db = new DataBase(app);
        // Chess is stored before the home screen opens, so the picker has to leave it out.
        db.insertrow("Chess", "com.example.chess");
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.addappsbtn).performClick();
        picker = Ui.follow(main, InstallappsList.class);
        list = (RecyclerView) picker.findViewById(R.id.listapps);
    }

    @Test
    public void listsOtherUserAppsAndSavesTheTickedOne() {
        // Compared as sets, so the test does not depend on the order in which the picker lists
        // apps.
        assertEquals(new HashSet<>(Arrays.asList("Racer", "Puzzle")), new HashSet<>(Ui.texts(list, R.id.apptitle)));

        // Racer's row is found by its text instead of by an assumed position.
        int racer = Ui.texts(list, R.id.apptitle).indexOf("Racer");
        Ui.tap(list, racer);
        picker.findViewById(R.id.addbtn).performClick();

        assertTrue(picker.isFinishing());
        // Chess plus the new Racer. Racer is second because rows come back in insert order.
        assertEquals(2, db.getvalues().size());
        assertEquals("com.example.racer", db.getvalues().get(1).getPackege());
    }

    @Test
    public void addWithNothingTickedSavesNothingAndBackCloses() {
        picker.findViewById(R.id.addbtn).performClick();

        // The exact toast InstallappsList shows when add is pressed with no tick.
        assertEquals("Select item first", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getvalues().size());
        assertFalse(picker.isFinishing());

        // backlay closes the picker without saving.
        picker.findViewById(R.id.backlay).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void ticksLeftByBackDoNotCountWhenThePickerReopens() {
        // Ticks the first listed app, then leaves by back without adding it.
        Ui.tap(list, 0);
        picker.findViewById(R.id.backlay).performClick();
        main.findViewById(R.id.addappsbtn).performClick();
        InstallappsList reopened = Ui.follow(main, InstallappsList.class);

        // The new picker must see no tick from the last one. A leftover tick would save an app and
        // finish, and both checks below would fail.
        reopened.findViewById(R.id.addbtn).performClick();

        assertEquals("Select item first", ShadowToast.getTextOfLatestToast());
        assertFalse(reopened.isFinishing());
    }
}
