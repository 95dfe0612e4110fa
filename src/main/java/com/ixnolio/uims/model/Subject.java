/*
 * Holds one subject as read from JSON through Gson and stored as a DBFlow row keyed by guid. Its
 * teacher list is not a column here: it is loaded lazily from the SubjectTeacher table by subject
 * guid when first requested, and on save each teacher is stamped with this subject's guid and
 * saved before the subject itself. Equality and hashing use only guid.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;
import java.util.UUID;

public class Subject extends BaseModel {

    /**
     * The key for both the database row and equals/hashCode; it must be set before a Subject is
     * saved, compared or put in a hash collection.
     */
    @PrimaryKey
    @SerializedName("Guid")
    private UUID guid;

    @SerializedName("SectionGuid")
    private UUID sectionGuid;

    @SerializedName("SectionName")
    private String sectionName;

    @SerializedName("SubjectName")
    private String subjectName;

    @SerializedName("StagesGuid")
    private UUID stagesGuid;

    /**
     * Filled from the JSON "Teachers" array, or left null until getSubjectTeachers queries the
     * database.
     */
    @SerializedName("Teachers")
    private List<SubjectTeacher> subjectTeachers;

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public UUID getSectionGuid() {
        return sectionGuid;
    }

    public void setSectionGuid(UUID sectionGuid) {
        this.sectionGuid = sectionGuid;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public UUID getStagesGuid() {
        return stagesGuid;
    }

    public void setStagesGuid(UUID stagesGuid) {
        this.stagesGuid = stagesGuid;
    }

    public List<SubjectTeacher> getSubjectTeachers() {
        // Queries only while the field is null; an empty result is still a non-null list, so it is
        // cached and not queried again.
        if(subjectTeachers==null)
            subjectTeachers = SQLite.select().from(SubjectTeacher.class).where(SubjectTeacher_Table.subjectGuid.eq(guid)).queryList();
        return subjectTeachers;
    }

    public void setSubjectTeachers(List<SubjectTeacher> subjectTeachers) {
        this.subjectTeachers = subjectTeachers;
    }

    @Override
    public int hashCode() {
        // Delegates to guid, so a null guid throws here and in equals.
        return guid.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Subject))
            return false;
        return ((Subject) obj).guid.equals(guid);
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {
        // Teachers are saved first, each linked to this subject's guid; the returned value
        // reflects only the subject's own save.
        if(subjectTeachers!=null){
            for(SubjectTeacher subjectTeacher:subjectTeachers){
                subjectTeacher.setSubjectGuid(guid);
                subjectTeacher.save(wrapper);
            }
        }
        return super.save(wrapper);
    }
}
