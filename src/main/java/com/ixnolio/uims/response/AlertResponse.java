/*
 * Carries a single Alert, read by Gson from the Alert key, alongside the version state and state
 * code passed to the base Response.
 */
package com.ixnolio.uims.response;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.model.Alert;

public class AlertResponse extends Response {

    @SerializedName("Alert")
    private Alert alert;

    public AlertResponse() {
    }

    public AlertResponse(int versionState, int stateCode, Alert alert) {
        super(versionState, stateCode);
        this.alert = alert;
    }

    public Alert getAlert() {
        return alert;
    }
}
