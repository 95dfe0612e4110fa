/*
 * Wraps the timetable entries that Gson reads from the JSON key Schedule into items, plus the
 * version and state codes from Response.
 */
package com.ixnolio.uims.response;

import com.ixnolio.uims.model.TimeTableItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeTableResponse extends Response {

    @SerializedName("Schedule")
    private List<TimeTableItem> items;


    /**
     * The implicit super call leaves both codes at 0 and items null.
     */
    public TimeTableResponse() {
    }

    public TimeTableResponse(int versionState, int stateCode, List<TimeTableItem> items) {
        super(versionState, stateCode);
        this.items = items;
    }

    public List<TimeTableItem> getItems() {
        return items;
    }

    public void setItems(List<TimeTableItem> items) {
        this.items = items;
    }
}
