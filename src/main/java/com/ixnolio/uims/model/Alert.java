/*
 * Maps one alert both to a database row and to the JSON object it is parsed from, with each field
 * bound to a column and to a JSON key. The guid is the primary key, so saving an alert whose guid
 * is already stored writes to that guid's row.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.source.DB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

@Table(database = DB.class)
public class Alert extends BaseModel {

    /**
     * Rows are keyed by the guid, not by the numeric ID below.
     */
    @PrimaryKey
    @SerializedName("Guid")
    private UUID guid;
    @Column
    @SerializedName("ID")
    private long id;
    @Column
    @SerializedName("Title")
    private String title;
    @Column
    @SerializedName("Details")
    private String details;
    /**
     * Epoch milliseconds.
     */
    @Column
    @SerializedName("Datex")
    private long date;

    /**
     * The no-argument constructor lets the database library and Gson create an instance before
     * filling its fields.
     */
    public Alert() {
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
