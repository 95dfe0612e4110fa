/*
 * Shows a static about page by inflating activity_about; the activity holds no state or logic of
 * its own.
 */
package com.ixnolio.uims.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnolio.uims.R;

/**
 * Shows the about-app page.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
