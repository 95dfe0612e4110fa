/*
 * Shows a launch screen whose logo grows and fades in over one second, then opens MainActivity
 * after three seconds, forwarding the extras of the intent that started this screen, and closes
 * itself. The animation and the delayed hand-off are started together on the main thread and do
 * not wait on each other, so the finished logo stays on screen for about two seconds.
 */
package com.ixnolio.uims.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.ixnolio.uims.R;
import com.ixnolio.uims.source.uni.UService;

import javax.inject.Inject;

public class SplashActivity extends AppCompatActivity {

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    UService service;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        final View logo = findViewById(R.id.logo);

        ValueAnimator setIconAnimator = ValueAnimator.ofFloat(0, 1);
        setIconAnimator.setDuration(1000);
        setIconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same value from 0 to 1 drives scale and opacity together, so at 0.5 the logo
                // is half size and half transparent.
                float val = Float.parseFloat(animation.getAnimatedValue().toString());
                logo.setScaleX(val);
                logo.setScaleY(val);
                logo.setAlpha(val);
            }

        });
        setIconAnimator.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The posted task still runs if the user leaves early. A destroyed activity sits
                // in DESTROYED, below CREATED, so this check stops MainActivity from opening after
                // the splash is gone.
                if (SplashActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class).putExtras(getIntent());
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                }
            }
        }, 3000);

    }

}
