/*
 * Routes a tapped push notification to the screen it refers to. onCreate sets up the toolbar
 * buttons, gets a MainViewModel from the injected factory and observes its login response. Each
 * emission hides the progress bar and calls setContent with the current intent's extras, and the
 * database load starts only when the app holds a session. setContent picks a fragment from the
 * notificationType extra, building it from the JSON in the data extra where needed, and
 * setFragment swaps it into the main frame. onNewIntent stores the new intent before rebuilding,
 * so later emissions also use the newest extras.
 */
package com.ixnolio.uims.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixnolio.uims.R;
import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.fragment.FragmentsListener;
import com.ixnolio.uims.fragment.LectureFilesFragment;
import com.ixnolio.uims.fragment.MailReadFragment;
import com.ixnolio.uims.fragment.MarksFragment;
import com.ixnolio.uims.fragment.TimeTableFragment;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.ixnolio.uims.widgets.TextViewBold;
import com.google.android.material.appbar.AppBarLayout;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONObject;

public class NotificationsActivity extends AppCompatActivity implements Injectable, HasSupportFragmentInjector, FragmentsListener {
    private TextViewBold title;

    @Inject
    UIMSApp app;
    @Inject
    DispatchingAndroidInjector<Fragment> androidInjector;
    @Inject
    ViewModelsFactory factory;
    private MainViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppBarLayout mActionBar = findViewById(R.id.appbar);
        title = mActionBar.findViewById(R.id.pageTitle);
        // Back returns to MainActivity and closes this screen, while the close icon only finishes
        // it.
        findViewById(R.id.backIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotificationsActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        ProgressBar progressBar = findViewById(R.id.progressBar);

        viewModel = ViewModelProviders.of(this, factory).get(MainViewModel.class);
        viewModel.getLoginResponse().observe(this, new Observer<Resource<LoginResponse>>() {
            @Override
            public void onChanged(Resource<LoginResponse> loginResponseResource) {
                progressBar.setVisibility(View.GONE);
                // Content is rebuilt on every login response emission. It reads getIntent() rather
                // than the extras from creation time, so an intent set in onNewIntent takes over.
                setContent(getIntent().getExtras());
            }
        });

        // The load uses the session's guid, type and token and runs only when a session exists.
        if (app.getSession() != null)
            viewModel.loadFromDB(app.getSession().getGuid(), app.getSession().getType(), app.getSession().getToken());
    }

    private void setContent(Bundle bundle) {
        String type = bundle.getString("notificationType");
        // A missing type is reported instead of shown. Every extra is written as a "key: value"
        // line ending in \n\r to the error log and to the crash report, and the fragment does not
        // change.
        if (type == null) {
            StringBuilder message = new StringBuilder();
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                message.append(key + ": " + bundle.get(key) + "\n\r");
            }
            Log.e("notificationActivity: ", message.toString());
            Utils.logCrash(new Exception("notificationType is null \n" + message.toString()));
            return;
        }
        Fragment fragment = null;
        switch (type) {
            // Unknown types leave fragment null, so the screen keeps whatever it showed before.
            case "degree":
                fragment = new MarksFragment();
                break;
            case "schedule":
                fragment = new TimeTableFragment();
                break;
            case "mail":
                // For mail, the data extra is a JSON object whose CollectionGuid string selects
                // the message. Any parse failure is logged and nothing new is shown.
                String extraData = bundle.getString("data");
                try {
                    fragment = MailReadFragment.newInstance(new JSONObject(extraData).getString("CollectionGuid"));
                } catch (Exception e) {
                    Utils.logCrash(e);
                }
                break;

            case "lecture":
                extraData = bundle.getString("data");
                UUID subjectGuid;
                try {
                    // SubjectGuid must be a valid UUID string. UUID.fromString throws on a bad
                    // format, the same catch logs it, and fragment stays null.
                    subjectGuid = UUID.fromString(new JSONObject(extraData).getString("SubjectGuid"));
                    fragment = LectureFilesFragment.newInstance(subjectGuid, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.logCrash(e);
                }
                break;
        }
        if (fragment != null)
            setFragment(fragment);
    }

    private void setFragment(Fragment fragment) {
        // replace removes whatever fragment the main frame held, so only one notification screen
        // is shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).commit();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return androidInjector;
    }

    @Override
    public void setTitle(String title) {

        // title stays null until onCreate looks up the page title view, so calls made before that
        // are ignored.
        if (this.title != null)
            this.title.setText(title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest notification for the observer
        // registered in onCreate.
        setIntent(intent);
        setContent(intent.getExtras());
    }
}
