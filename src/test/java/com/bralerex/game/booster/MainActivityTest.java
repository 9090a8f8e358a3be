/*
 * Robolectric tests of the home grid. The first test starts whatever activity the manifest's
 * launch intent names, which also proves MainActivity is the start screen. It then checks the
 * stored titles, the icons from the package manager, and that a tap sets MainActivity.pos and
 * opens BoostingScreen. The second test drives selection mode with a real long press and tap. It
 * checks that delete removes exactly the ticked rows from DataBase and from the grid and hides the
 * control.
 */
package com.bralerex.game.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private RecyclerView grid(Activity main) {
        return (RecyclerView) main.findViewById(R.id.gridapps);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsStoredAppsWithIconsAndATapBoostsOne() throws Exception {
        DataBase db = new DataBase(app);
        db.insertrow("Chess", "com.example.chess");
        db.insertrow("Racer", "com.example.racer");
        // A single drawable instance, compared by identity later with assertSame.
        Drawable chessIcon = new ColorDrawable(0xFF0000FF);
        // The icon that loadApps should fetch for Chess.
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.chess", chessIcon);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is resolved from the launch intent, not named by the test.
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(start, launch).setup().get();

        RecyclerView grid = grid(main);
        assertEquals(Arrays.asList("Chess", "Racer"), Ui.texts(grid, R.id.grid_text));
        // The grid shows the icon as the background of grid_image, hence getBackground.
        assertSame(chessIcon, grid.getChildAt(0).findViewById(R.id.grid_image).getBackground());
        // Racer is not installed, so it keeps the default icon.
        assertNotSame(chessIcon, grid.getChildAt(1).findViewById(R.id.grid_image).getBackground());

        Ui.tap(grid, 1);
        Ui.follow(main, BoostingScreen.class);
        // pos holds the tapped row, Racer at 1.
        assertEquals(1, MainActivity.pos);
    }

    @Test
    public void selectionModeDeletesTheTickedApps() {
        DataBase db = new DataBase(app);
        db.insertrow("Chess", "com.example.chess");
        db.insertrow("Racer", "com.example.racer");
        db.insertrow("Puzzle", "com.example.puzzle");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View delete = main.findViewById(R.id.deletebtn);
        assertEquals(View.GONE, delete.getVisibility());

        // The long press on Chess enters selection mode and ticks it, so the tap that follows
        // ticks Racer and does not boost it.
        Ui.longPress(grid(main), 0);
        Ui.tap(grid(main), 1);
        delete.performClick();

        // Only Puzzle, the one row left unticked, remains.
        assertEquals(1, db.getvalues().size());
        assertEquals("Puzzle", db.getvalues().get(0).getTitle());
        assertEquals(Arrays.asList("Puzzle"), Ui.texts(grid(main), R.id.grid_text));
        // The reload after delete hides the control again.
        assertEquals(View.GONE, delete.getVisibility());
    }
}
