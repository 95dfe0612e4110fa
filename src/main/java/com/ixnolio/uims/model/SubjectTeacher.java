/*
 * Stores one teacher entry of a subject, read from JSON through Gson and saved as a DBFlow row
 * keyed by a string guid; equality and hashing use only that guid.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

public class SubjectTeacher extends BaseModel {
    @PrimaryKey
    @SerializedName("Guid")
    private String guid;

    /**
     * Has no serialized name annotation, so Gson maps it by field name; Subject.save overwrites it
     * with the owning subject's guid before saving.
     */
    private UUID subjectGuid;

    @SerializedName("TeacherName")
    private String teacherName;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public UUID getSubjectGuid() {
        return subjectGuid;
    }

    public void setSubjectGuid(UUID subjectGuid) {
        this.subjectGuid = subjectGuid;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SubjectTeacher))
            return false;
        // Compares string guids; a null guid on this object throws in hashCode and when another
        // object's equals compares against it.
        return ((SubjectTeacher) obj).guid.equals(getGuid());
    }

    @Override
    public int hashCode() {
        return guid.hashCode();
    }
}
