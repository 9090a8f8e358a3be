/*
 * Plays a timed "boosting" sequence for the app selected on the main list, then lets the user
 * launch that app. onCreate binds views, requests a native ad and starts three endlessly spinning
 * circles through rotateAnimation. It then queues seven Runnables on one Handler, with delays
 * counted from onCreate: the circles fade at 5 s, the rocket rises at 6.6 s and fades at 9.2 s,
 * the completion text and Done button appear at 9.6 s, and the tick grows at 10.2 s, shakes at 11
 * s and stops at 13 s.
 */
package com.bralerex.game.booster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class BoostingScreen extends AppCompatActivity {
    private RelativeLayout rocketLay, TickLay;
    private ImageView pCircleFirst, pCircleSecond, pCircleThird, tickEmptyImg;
    private Button doneBtn;
    private TextView shakeTxt, boostingTxt, boostingCompleteTxt;
    private Animation fadeOut, fadeIn, bottomToTopAnim, shakeAnim, growFromMidle;
    Context context;
    private NativeExpressAdView adViewNative;
    /**
     * Created during field initialisation on the thread that builds the activity, so every posted
     * Runnable runs on that thread's looper and may touch views directly.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous listeners and Runnables below can load animations and start
        // activities through one reference.
        context = this;
        setContentView(R.layout.activity_boosting_screen);
        pCircleFirst = (ImageView) findViewById(R.id.p_circle_first);
        pCircleSecond = (ImageView) findViewById(R.id.p_circle_second);
        pCircleThird = (ImageView) findViewById(R.id.p_circle_third);
        shakeTxt = (TextView) findViewById(R.id.shakeTxt);
        boostingTxt = (TextView) findViewById(R.id.boostingTxt);
        boostingCompleteTxt = (TextView) findViewById(R.id.boostingCompleteTxt);
        doneBtn = (Button) findViewById(R.id.doneBtn);
        rocketLay = (RelativeLayout) findViewById(R.id.rockLay);
        TickLay = (RelativeLayout) findViewById(R.id.tickeLay);
        tickEmptyImg = (ImageView) findViewById(R.id.tick_emptyRing);
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        bottomToTopAnim = AnimationUtils.loadAnimation(context, R.anim.bottomtotop);
        shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
        growFromMidle = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
        adViewNative =(NativeExpressAdView)findViewById(R.id.Nativesmall);
        // The ad view keeps the visibility the layout gives it until a load succeeds, and is shown
        // only then.
        adViewNative.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewNative.setVisibility(View.VISIBLE);
            }
        });
        adViewNative.loadAd(new AdRequest.Builder().build());
        // The selected app is the mainlist entry at index MainActivity.pos. When its title is
        // non-null, the shake text reads, for example, "Chess Boosted".
        if (MainAdaptar.mainlist.get(MainActivity.pos).getTitle() != null)
            shakeTxt.setText((MainAdaptar.mainlist.get(MainActivity.pos).getTitle()) + " Boosted");
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Looks up a launch intent for the selected entry's package. A package with no
                    // launchable activity yields null and the tap does nothing, and any exception,
                    // such as an out-of-range index, is only printed.
                    Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(MainAdaptar.mainlist.get(MainActivity.pos).getPackege());
                    if (LaunchIntent != null) {
                        context.startActivity(LaunchIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        handler.postDelayed(new Runnable() {
            public void run() {
                // Starting fadeOut replaces each endless rotation, and the views are then hidden
                // so they stay gone once the fade ends.
                pCircleFirst.startAnimation(fadeOut);
                pCircleSecond.startAnimation(fadeOut);
                pCircleThird.startAnimation(fadeOut);
                boostingTxt.startAnimation(fadeOut);
                boostingTxt.setVisibility(View.INVISIBLE);
                pCircleFirst.setVisibility(View.INVISIBLE);
                pCircleSecond.setVisibility(View.INVISIBLE);
                pCircleThird.setVisibility(View.INVISIBLE);
            }
        }, 5000);
        // At 6.6 s, 1.6 s after the circles fade, the rocket layout is made visible before its
        // rise animation starts, so the animation is drawn.
        handler.postDelayed(new Runnable() {
            public void run() {
                shakeTxt.startAnimation(shakeAnim);
                rocketLay.setVisibility(View.VISIBLE);
                rocketLay.startAnimation(bottomToTopAnim);
            }
        }, 6600);
        // At 9.2 s the shake on the title is cleared and the rocket is hidden, which ends its part
        // of the sequence.
        handler.postDelayed(new Runnable() {
            public void run() {
                shakeTxt.clearAnimation();
                rocketLay.startAnimation(fadeOut);
                rocketLay.setVisibility(View.INVISIBLE);
            }
        }, 9200);
        // At 9.6 s the completion text fades in and the Done button slides up and is made visible.
        handler.postDelayed(new Runnable() {
            public void run() {
                boostingCompleteTxt.setVisibility(View.VISIBLE);
                boostingCompleteTxt.startAnimation(fadeIn);
                doneBtn.startAnimation(bottomToTopAnim);
                doneBtn.setVisibility(View.VISIBLE);
            }
        }, 9600);
        // The tick layout grows at 10.2 s. Its ring shakes from 11 s until the shake is cleared at
        // 13 s, a 2 s window.
        handler.postDelayed(new Runnable() {
            public void run() {
                TickLay.setVisibility(View.VISIBLE);
                TickLay.startAnimation(growFromMidle);
            }
        }, 10200);
        handler.postDelayed(new Runnable() {
            public void run() {
                tickEmptyImg.startAnimation(shakeAnim);
            }
        }, 11000);
        handler.postDelayed(new Runnable() {
            public void run() {
                tickEmptyImg.clearAnimation();
            }
        }, 13000);
        // Durations are milliseconds per full turn. The first and third circles spin clockwise
        // once every 0.6 s and 0.9 s, and the second spins counter-clockwise once every 0.8 s.
        rotateAnimation(pCircleFirst, 600, true);
        rotateAnimation(pCircleSecond, 800, false);
        rotateAnimation(pCircleThird, 900, true);
    }
    /**
     * Spins a view endlessly about its own centre. Speed is the time in milliseconds for one full
     * turn, so a larger value spins slower, and ClockWise picks 0 to 360 degrees or 360 to 0.
     */
    public void rotateAnimation(ImageView circle, int speed, boolean ClockWise) {
        RotateAnimation anim;
        if (ClockWise)
            anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        else
            anim = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A linear interpolator keeps the angular speed constant, so each restart from the start
        // angle joins the previous turn without a visible pause.
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(true);
        anim.setDuration(speed);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        circle.startAnimation(anim);
    }
}
