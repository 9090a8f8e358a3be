/*
 * Maps the tapped settings row to an action through the nested RecyclerTouchListener, which
 * MainActivity also uses for its grid. The mail, store and publisher actions all go through open,
 * so a device with no app to handle them only logs the error. About reads this package's
 * versionName from PackageManager into a dialog. ClickListener is the pair of callbacks that
 * RecyclerTouchListener reports taps and long presses into.
 */
package com.bralerex.game.booster;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows SettingAdaptar's rows: Feedback, Rate Us, About Us and More Apps, each doing what it names.
 */
public class Setting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        RecyclerView list = (RecyclerView) findViewById(R.id.settinglist);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SettingAdaptar(this));
        list.addOnItemTouchListener(new RecyclerTouchListener(this, list, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The positions follow SettingAdaptar.addItems.
                switch (position) {
                    case 0:
                        // ACTION_SENDTO with a bare mailto: URI offers only apps that handle
                        // mailto, and the subject is the app's name.
                        open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)));
                        break;
                    case 1:
                        // The store page for this app, found by its own package name. With no
                        // store app installed, open catches the failure.
                        open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        break;
                    case 2:
                        showAbout();
                        break;
                    case 3:
                        // A store search by publisher.
                        open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Bralerex")));
                        break;
                    default:
                        break;
                }
            }

            // Long presses do nothing on this screen.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Wraps startActivity so that a missing handler prints a stack trace and the screen stays
     * open, with no crash.
     */
    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showAbout() {
        // Starts empty, so the dialog still shows "Version " if the lookup fails.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("Version " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Callbacks from RecyclerTouchListener. The position comes from getChildAdapterPosition of the
     * row under the touch.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns a tap on a row of a RecyclerView into onClick, and a long press into onLongClick, each
     * with the row's view and its adapter position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Decides from the stream of touch events whether a gesture is a tap or a long press.
         */
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true for the
                    // ACTION_UP of a tap. onInterceptTouchEvent uses that as its tap signal. After
                    // a long press GestureDetector skips onSingleTapUp, so a long press never also
                    // fires onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press comes from the detector's timer and not from a touch event, so
                    // the row is found here from the press coordinates.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Feeding every event keeps the detector's down-to-up tracking complete. Because &&
            // stops first, an event with no row under it is not fed to the detector.
            if (child != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Never claiming the gesture lets the RecyclerView still scroll and its rows still get
            // their own touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
