/*
 * Content.getContentImages loads these rows by matching their contentId to a Content's id.
 */
package com.ixnolio.uims.model;

import com.ixnolio.uims.source.DB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A secondary image of a news Content, linked by contentId.
 */
@Table(database = DB.class)
public class ContentImage extends BaseModel {

    @Column
    private int contentId;
    /**
     * The file name alone is the key, so a file name maps to only one content; saving the same
     * name again replaces that row's contentId.
     */
    @PrimaryKey
    private String fileName;

    public ContentImage() {
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
