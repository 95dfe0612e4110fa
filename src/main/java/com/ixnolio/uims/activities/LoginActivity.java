/*
 * Collects a username and password and sends them with the device id to userRepository.login, then
 * reacts to the observed result. On success, ResponseChecker chooses pass, invalidState or
 * invalidAuthentication. pass stores the student or teacher and a Session, returns RESULT_OK with
 * the person type, and then, for student data, subscribes to and saves five topics, registers the
 * messaging token and logs an analytics event. Leaving through the back icon or the back key
 * returns RESULT_CANCELED.
 */
package com.ixnolio.uims.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.ixnolio.uims.R;
import com.ixnolio.uims.UIMSApp;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.model.Topic;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.repo.UserRepository;
import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.source.DB;
import com.ixnolio.uims.utils.ResponseChecker;
import com.ixnolio.uims.utils.Session;
import com.ixnolio.uims.utils.Texts;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.widgets.EditText;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.UUID;

import javax.inject.Inject;

public class LoginActivity extends AppCompatActivity implements Injectable {
    private EditText username, password;
    private View backIcon;
    private View loginButton;
    private ProgressBar progressBar;
    @Inject
    UserRepository userRepository;
    @Inject
    UIMSApp app;
    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflating activity_login throws, activity_login_1 is used and the error is logged;
        // both layouts must provide the view ids looked up below.
        try {
            setContentView(R.layout.activity_login);
        } catch (Exception ex) {
            setContentView(R.layout.activity_login_1);
            Utils.logCrash(ex);
        }
        backIcon = findViewById(R.id.backIcon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        progressBar = findViewById(R.id.progressBar);
        // Done or IME_NULL, sent for a hardware enter key, on either field submits the same way
        // the button does.
        username.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_NULL) {
                    login();
                    return true;
                }
                return false;
            }
        });
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_NULL) {
                    login();
                    return true;
                }
                return false;
            }
        });
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        loginButton = findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    /**
     * Submits only when both fields are non-empty, and whitespace counts as content. Each submit
     * creates a new LiveData and observer, which is removed automatically when the activity is
     * destroyed.
     */
    private void login() {
        if (username.getText() == null || username.getText().toString().isEmpty()) {
            return;
        }
        if (password.getText() == null || password.getText().toString().isEmpty()) {
            return;
        }
        hideKeyboard();
        userRepository.login(username.getText().toString(), password.getText().toString(),
                Utils.getDeviceId(this), 1).observe(this, new Observer<Resource<LoginResponse>>() {
            @Override
            public void onChanged(Resource<LoginResponse> ress) {
                if (ress.getState().equals(State.SUCCESS)) {
                    LoginResponse response = ress.getData();
                    // isAtLeast(CREATED) is false once the activity is destroyed, so these UI
                    // updates are skipped after that.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        loginButton.setEnabled(true);
                    }
                    new ResponseChecker(LoginActivity.this,
                            response.getVersionState(), response.getStateCode()) {
                        @Override
                        public void pass() {
                            // When the response has no student, the rest of this method is
                            // skipped, so topics, token and analytics apply only to responses
                            // carrying student data.
                            loginPass(response);
                            if (response.getStudent() == null) {
                                return;
                            }
                            // Topic names are the lowercased GUID strings of the student's
                            // section, college, department, stage and university.
                            Topic sectionTopic = new Topic(response.getStudent().getSectionGuid().toString().toLowerCase());
                            Topic collegeTopic = new Topic(response.getStudent().getCollegeGuid().toString().toLowerCase());
                            Topic departmentTopic = new Topic(response.getStudent().getDepartmentGuid().toString().toLowerCase());
                            Topic stageTopic = new Topic(response.getStudent().getStageGuid().toString().toLowerCase());
                            Topic universityTopic = new Topic(response.getStudent().getUniversityGuid().toString().toLowerCase());
                            sectionTopic.subscribe();
                            collegeTopic.subscribe();
                            departmentTopic.subscribe();
                            stageTopic.subscribe();
                            universityTopic.subscribe();
                            // The five topics are saved in one asynchronous DBFlow transaction
                            // after their subscriptions are requested, so subscribing does not
                            // wait for the save.
                            FlowManager.getDatabase(DB.class).beginTransactionAsync((dbWrapper) -> {
                                sectionTopic.save(dbWrapper);
                                collegeTopic.save(dbWrapper);
                                departmentTopic.save(dbWrapper);
                                stageTopic.save(dbWrapper);
                                universityTopic.save(dbWrapper);
                            }).build().execute();

                            // The token is sent with the device id, and the observer ignores the
                            // outcome, so a failed send is not reported.
                            FirebaseInstanceId.getInstance().getInstanceId()
                                    .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                                        @Override
                                        public void onSuccess(InstanceIdResult instanceIdResult) {
                                            String token = instanceIdResult.getToken();
                                            Log.e("topic ", "token received  ");
                                            userRepository.sendToken(Utils.getDeviceId(LoginActivity.this),
                                                    token).observe(LoginActivity.this, new Observer<Resource<Response>>() {
                                                @Override
                                                public void onChanged(Resource<Response> responseResource) {
                                                }
                                            });
                                        }
                                    });
                            // Success analytics record the student code and three GUIDs under a
                            // Login event.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("Success", true);
                            bundle.putString("Code", response.getStudent().getStudentCode());
                            bundle.putString("Section", response.getStudent().getSectionGuid().toString());
                            bundle.putString("College", response.getStudent().getCollegeGuid().toString());
                            bundle.putString("Department", response.getStudent().getDepartmentGuid().toString());
                            Utils.addAnalyticsEvent(LoginActivity.this, "Login", bundle);
                        }

                        @Override
                        public void invalidState() {
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                                Utils.toast(LoginActivity.this, Texts.RESPONSE_FAILED);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("Success", false);
                                // Failure analytics use the typed username as Code, because no
                                // student data is available here.
                                bundle.putString("Code", username.getText().toString());
                                bundle.putString("Cause", "invalid state");
                                Utils.addAnalyticsEvent(LoginActivity.this, "Login", bundle);
                            }
                        }

                        @Override
                        public void invalidAuthentication() {
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                                Utils.toast(LoginActivity.this, getResources().getString(R.string.loginInvalid));
                            }
                        }
                    }.check();
                } else if (ress.getState().equals(State.ERROR)) {
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        Utils.toast(LoginActivity.this, ress.getMessage());
                        loginButton.setEnabled(true);
                    }
                } else {
                    // Any state other than success or error disables the button, and only a later
                    // success or error re-enables it.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        loginButton.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * A personType of 0 is treated as a student and any other value as a teacher. The matching
     * record is saved and its GUID, with the response token and type, becomes the session kept in
     * shared preferences and on app. If the record is missing, a login-invalid toast is shown and
     * nothing is stored.
     */
    private void loginPass(LoginResponse response) {
        UUID guid;
        if (response.getPersonType() == 0) {
            if (response.getStudent() == null) {
                Utils.toast(this, getResources().getString(R.string.loginInvalid));
                return;
            }
            response.getStudent().save();
            guid = response.getStudent().getGuid();
        } else {
            if (response.getTeacher() == null) {
                Utils.toast(this, getResources().getString(R.string.loginInvalid));
                return;
            }
            response.getTeacher().save();
            guid = response.getTeacher().getGuid();
        }
        Session session = new Session(guid.toString(), response.getToken(), response.getPersonType());
        session.save(sharedPreferences);
        app.setSession(session);
        Intent intent = new Intent();
        intent.putExtra("success", true);
        intent.putExtra("type", response.getPersonType());
        // The session is stored either way; only the result and finish are skipped once the
        // activity is destroyed.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void hideKeyboard() {
        // Uses the focused view's window token; with no focused view the keyboard is left as it
        // is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_CANCELED, the same as the back icon, so the caller sees no successful
        // login.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
