/*
 * Keeps the home grid in step with DataBase. Every onResume rebuilds the static
 * MainAdaptar.mainlist from DataBase and adds each app's icon from PackageManager. Taps and long
 * presses reach the grid through Setting.RecyclerTouchListener. The static MainAdaptar.chk flag
 * decides whether a tap ticks an app or records MainActivity.pos and opens BoostingScreen. The
 * delete control removes the ticked titles and reloads, which also resets chk and hides the
 * control.
 */
package com.bralerex.game.booster;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The start: a grid of the apps stored in DataBase. A tap boosts an app; a long press enters
 * selection mode, where taps tick apps and the delete control removes the ticked ones.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Position in MainAdaptar.mainlist of the app BoostingScreen boosts.
     */
    public static int pos;
    private MainAdaptar adaptar;
    private DataBase db;
    private View deleteBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new DataBase(this);
        RecyclerView grid = (RecyclerView) findViewById(R.id.gridapps);
        // Three apps per row.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adaptar = new MainAdaptar(this);
        grid.setAdapter(adaptar);
        findViewById(R.id.addappsbtn).setOnClickListener(this);
        findViewById(R.id.settingbtn).setOnClickListener(this);
        deleteBtn = findViewById(R.id.deletebtn);
        deleteBtn.setOnClickListener(this);
        grid.addOnItemTouchListener(new Setting.RecyclerTouchListener(this, grid, new Setting.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // chk is selection mode, shared through MainAdaptar: 1 means taps tick apps, and
                // any other value means a tap boosts the app.
                if (MainAdaptar.chk == 1) {
                    listitem app = MainAdaptar.mainlist.get(position);
                    app.ischecked = !app.ischecked;
                    adaptar.notifyItemChanged(position);
                } else {
                    // pos is static so BoostingScreen can look up the app in mainlist, so it has
                    // to be set before startActivity.
                    pos = position;
                    startActivity(new Intent(MainActivity.this, BoostingScreen.class));
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                // The long-pressed app is ticked at once, so selection mode always starts with one
                // app chosen.
                MainAdaptar.chk = 1;
                MainAdaptar.mainlist.get(position).ischecked = true;
                deleteBtn.setVisibility(View.VISIBLE);
                adaptar.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Reloads the grid from DataBase with each app's icon, and leaves selection mode.
     */
    private void loadApps() {
        // Because loadApps runs from onResume and after a delete, coming back to this screen
        // always leaves selection mode.
        MainAdaptar.chk = 0;
        deleteBtn.setVisibility(View.GONE);
        // The whole shared list is replaced. Tap positions index into it, so it must match what
        // the adapter draws, hence the notify at the end.
        MainAdaptar.mainlist = db.getvalues();
        for (listitem app : MainAdaptar.mainlist) {
            try {
                app.setImage(getPackageManager().getApplicationIcon(app.getPackege()));
            } catch (PackageManager.NameNotFoundException e) {
                // The adapter shows its default icon for an app that is gone.
            }
        }
        adaptar.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here and not in onCreate means apps added in InstallappsList appear when the
        // user returns.
        loadApps();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addappsbtn:
                startActivity(new Intent(this, InstallappsList.class));
                break;
            case R.id.settingbtn:
                startActivity(new Intent(this, Setting.class));
                break;
            case R.id.deletebtn:
                for (listitem app : MainAdaptar.mainlist) {
                    if (app.ischecked) {
                        // Rows are removed by title, not by package name.
                        db.deleterow(app.getTitle());
                    }
                }
                // Rebuilding from DataBase drops the deleted apps from the grid and also ends
                // selection mode.
                loadApps();
                break;
            default:
                break;
        }
    }
}
