/*
 * Test helpers that drive RecyclerViews with real MotionEvents sent through dispatchTouchEvent.
 * The screens' RecyclerTouchListener and its GestureDetector therefore decide tap or long press as
 * they would on a device. The main looper is paused in these tests, so each helper advances it
 * with idle to let layout, timers and posted work run before the next step. follow reads the
 * Intent a screen queued last and builds that activity from it.
 */
package com.bralerex.game.booster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the screens as a user does: real touches on list rows, and the screens they open. */
final class Ui {
    static void tap(RecyclerView list, int position) {
        // A 50 ms hold is well under the long-press timeout, so GestureDetector reports a single
        // tap up.
        press(list, position, 50);
    }

    static void longPress(RecyclerView list, int position) {
        // A 1000 ms hold passes the long-press timeout, so onLongPress fires while the finger is
        // still down.
        press(list, position, 1000);
    }

    private static void press(RecyclerView list, int position, long holdMs) {
        // Runs pending layout first, so the row exists and has its position before it is looked
        // up.
        idle(0);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The centre of the row in the list's coordinates, where findChildViewUnder will find it.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock during the hold is what fires GestureDetector's long-press timer.
        idle(holdMs);
        // Reusing the same downTime makes the up event part of the same gesture as the down.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Past the double-tap timeout, so the next tap is a tap of its own.
        idle(500);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The texts of the view textId in each row the list shows. */
    static List<String> texts(RecyclerView list, int textId) {
        idle(0);
        List<String> texts = new ArrayList<>();
        // Reads only the rows laid out as children, in display order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Starts the screen that from asked for last, and checks that it is of the given type. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the screen started some other activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
