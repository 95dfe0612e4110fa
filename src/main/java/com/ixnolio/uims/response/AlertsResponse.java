/*
 * Carries the alert list read from the Alerts key. The list stays null when the key is absent,
 * because Gson leaves unmatched fields at their default.
 */
package com.ixnolio.uims.response;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.model.Alert;

import java.util.List;

public class AlertsResponse extends Response {

    @SerializedName("Alerts")
    private List<Alert> items;

    public AlertsResponse() {
    }

    public AlertsResponse(int versionState, int stateCode, List<Alert> items) {
        super(versionState, stateCode);
        this.items = items;
    }

    public List<Alert> getItems() {
        return items;
    }
}
