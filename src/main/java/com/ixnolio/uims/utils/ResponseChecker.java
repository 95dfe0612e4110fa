/*
 * Reads a version code and a state code from a server response and sends each value to a handler
 * method. check runs the version test first and then the state test, and calls pass or failed.
 * Most handlers here have empty bodies and do nothing unless a subclass overrides them. oldVersion
 * is the one with its own behavior: a dialog that cannot be cancelled and offers an update link or
 * a close button.
 */
package com.ixnolio.uims.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.ixnolio.uims.R;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.widgets.Button;

public class ResponseChecker {
    private Context context;
    private int versionState;
    private int stateCode;

    public ResponseChecker(Context context, Response response) {
        this.context = context;
        this.versionState = response.getVersionState();
        this.stateCode = response.getStateCode();
    }

    public ResponseChecker(Context context, int versionState, int stateCode) {
        this.context = context;
        this.versionState = versionState;
        this.stateCode = stateCode;
    }

    /**
     * 0 shows the outdated-version dialog and returns false, 1 returns true, and any other value
     * returns false without showing anything.
     */
    public boolean checkVersion() {
        if (this.versionState == 0) {
            oldVersion();
            return false;
        } else if (this.versionState == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 0 calls invalidState, 2 calls invalidAuthentication, 1 passes, and any other value fails
     * silently.
     */
    public boolean checkState() {
        if (this.stateCode == 0) {
            invalidState();
            return false;
        } else if (this.stateCode == 1) {
            return true;
        } else {
            if (this.stateCode == 2) {
                invalidAuthentication();
                return false;
            }
            return false;
        }
    }

    public void check() {
        // The && short-circuits, so when the version check fails the state handlers are not
        // called. For example, versionState 0 with stateCode 2 shows the dialog and calls failed,
        // but never invalidAuthentication.
        if (checkVersion() && checkState()) {
            pass();
        } else {
            failed();
        }
    }

    public void failed() {

    }

    public void pass() {

    }

    public void invalidState() {

    }

    public void invalidAuthentication() {

    }

    public int getVersionState() {
        return this.versionState;
    }

    public void oldVersion() {
        AppCompatDialog dialog = new AppCompatDialog(this.context);
        dialog.setContentView(R.layout.dialog_old_version);
        // Neither the back key nor an outside tap can close the dialog, so the user has to choose
        // one of the two buttons.
        dialog.setCancelable(false);
        // These lookups must come after setContentView, because before it the window holds no such
        // views.
        Button button = dialog.getWindow().findViewById(R.id.update);
        Button button2 = dialog.getWindow().findViewById(R.id.close);
        button.setOnClickListener(new View.OnClickListener() {
            Intent intent;
            @Override
            public void onClick(View view) {
                // Tries the store app's market URI first; if no activity handles it,
                // ActivityNotFoundException falls back to the web URL shown in a chooser.
                try {
                    this.intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.ixnolio.uims.ixnolio"));
                    context.startActivity(this.intent);
                } catch (ActivityNotFoundException e) {
                    this.intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.ixnolio.uims.ixnolio"));
                    context.startActivity(Intent.createChooser(this.intent, "تحميل التطبيق بـ"));
                }
                // This path calls closeActivity without dismissing the dialog, unlike the close
                // button's handler.
                closeActivity();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                closeActivity();
            }
        });
        dialog.show();
    }

    public void closeActivity() {
    }

    public int getStateCode() {
        return this.stateCode;
    }
}
