/*
 * Shows a single news item opened from a notification. It reads a news id and a language id from
 * the launching intent's extras and puts a NewsReadFragment for them into the main frame. Its
 * fragment injector is supplied from outside and handed to fragments that ask for injection.
 */
package com.ixnolio.uims.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixnolio.uims.R;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.fragment.NewsReadFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public  class NewsNotificationsActivity extends AppCompatActivity implements Injectable ,HasSupportFragmentInjector{

    //اشعار الاخبار
    @Inject
    DispatchingAndroidInjector<Fragment> androidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // The activity itself loads nothing, so the progress bar in the shared layout is hidden at
        // once.
        progressBar.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // Both extras arrive as strings, e.g. "42" and "1", and are parsed to ints. A zero or
        // negative id leaves the frame empty while the activity stays open.
        int id = Integer.parseInt(bundle.getString("id"));
        int langId = Integer.parseInt(bundle.getString("LangId"));
        if (id > 0) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, NewsReadFragment.newInstance(id, langId, true)).commit();
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return androidInjector;
    }
}
