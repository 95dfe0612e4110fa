/*
 * Keeps one download record per item guid, storing its model name, download reference, state code
 * and url, and offers a lookup of the stored record by guid. The progress value has no column and
 * is transient, so it lives only in the instance that set it. A record read again from the
 * database comes back with progress at 0.
 */
package com.ixnolio.uims.model;

import com.ixnolio.uims.source.DB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

/**
 * A file download of one item (mail, exam, lecture file), keyed by that item's guid. state: 1 not
 * downloaded, 2 downloading, 3 done, 4 failed. Local only, never JSON.
 */
@Table(database = DB.class)
public class DownloadableItem extends BaseModel {

    /**
     * One row per guid; saving a second record with the same guid updates the stored one.
     */
    @PrimaryKey
    private UUID guid;
    @Column
    private String model;
    @Column
    private long downloadReference;
    @Column
    private int state;
    @Column
    private String url;

    /**
     * Memory-only: it has no column, and transient also keeps it out of Java serialization.
     */
    private transient float progress;

    public DownloadableItem() {
    }

    public DownloadableItem(UUID guid, String model, long downloadReference, int state, String url) {
        this.guid = guid;
        this.model = model;
        this.downloadReference = downloadReference;
        this.state = state;
        this.url = url;
    }

    /**
     * The stored item for this guid, or null.
     */
    public static DownloadableItem getForGuid(UUID guid) {
        // querySingle returns the matching row or null, and the guid key allows at most one match.
        // Each call returns a freshly read instance, so progress set on another copy is not
        // carried over.
        return SQLite.select().from(DownloadableItem.class).where(DownloadableItem_Table.guid.eq(guid)).querySingle();
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public long getDownloadReference() {
        return downloadReference;
    }

    public void setDownloadReference(long downloadReference) {
        this.downloadReference = downloadReference;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
