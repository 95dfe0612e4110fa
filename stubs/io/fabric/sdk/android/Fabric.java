// Stand-in for Fabric: keeps the context it is started with and sends nothing, written from the app's callers.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;
    private final Context context;

    private Fabric(Context context) {
        this.context = context;
    }

    public static Fabric with(Context context) {
        return singleton = new Fabric(context.getApplicationContext());
    }
}
