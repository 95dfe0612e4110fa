/*
 * Maps one exam choice both to a JSON object read by Gson and to a DBFlow row keyed by guid, with
 * UUID columns relying on the UUIDConverter registered in GeneratedDatabaseHolder. Equality and
 * hashing go by guid alone, so two instances with the same guid but different text are equal and
 * collapse to one entry in a HashSet.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.source.DB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

/**
 * One choice of an exam question. examControlGuid is set by the app to link it to its question.
 */
@Table(database = DB.class)
public class ExamItem extends BaseModel {

    @PrimaryKey
    @SerializedName("Guid")
    private UUID guid;
    @Column
    @SerializedName("Text")
    private String text;
    @Column
    private UUID examControlGuid;

    public ExamItem() {
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public UUID getExamControlGuid() {
        return examControlGuid;
    }

    public void setExamControlGuid(UUID examControlGuid) {
        this.examControlGuid = examControlGuid;
    }

    @Override
    public int hashCode() {
        // guid must be set first.
        return guid.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not an ExamItem is unequal, and that includes null, since instanceof
        // is false for null.
        return obj instanceof ExamItem && ((ExamItem) obj).guid.equals(guid);
    }
}
