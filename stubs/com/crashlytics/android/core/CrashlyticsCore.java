// Stand-in for Crashlytics: keeps the user it is told about and sends nothing, written from the app's callers.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();
    private String userIdentifier;

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
