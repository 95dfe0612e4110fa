/*
 * Persists a lecture subject with its section and stage ids, and links it to the LectureFile rows
 * whose subjectGuid equals its guid. The SerializedName annotations map JSON fields onto the UUID
 * and String columns, while files comes either from JSON or from a lazy query and is not a column
 * of this table. Saving a subject first saves any attached files, then the subject row itself.
 * Equality and hashing use guid only, so guid must be set before either is used.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.source.DB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;
import java.util.UUID;

@SuppressWarnings("WeakerAccess")
@Table(database = DB.class)
public class LectureSubject extends BaseModel {

    @PrimaryKey
    @SerializedName("Guid")
    private UUID guid;

    @Column
    @SerializedName("SectionGuid")
    private UUID sectionGuid;

    @Column
    @SerializedName("SubjectName")
    private String subjectName;

    @Column
    @SerializedName("SectionName")
    private String sectionName;

    @Column
    @SerializedName("StagesGuid")
    private UUID stagesGuid;

    /**
     * Has no Column annotation, so it is never stored in this table; it is filled by JSON parsing,
     * setFiles or getFiles.
     */
    @SerializedName("LectureFiles")
    private List<LectureFile> files;

    @SuppressWarnings("unused")
    public List<LectureFile> getFiles() {
        // Queried only while files is null; for a subject with guid G it loads every LectureFile
        // whose subjectGuid is G, and the result is kept even if empty, so later calls never query
        // again.
        if (files==null) files = SQLite.select()
                .from(LectureFile.class)
                .where(LectureFile_Table.subjectGuid.eq(guid))
                .queryList();
        return files;
    }

    @SuppressWarnings("unused")
    public void setFiles(List<LectureFile> files) {
        this.files = files;
    }

    public LectureSubject() {
    }

    @SuppressWarnings("unused")
    public UUID getGuid() {
        return guid;
    }

    @SuppressWarnings("unused")
    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    @SuppressWarnings("unused")
    public UUID getSectionGuid() {
        return sectionGuid;
    }

    @SuppressWarnings("unused")
    public void setSectionGuid(UUID sectionGuid) {
        this.sectionGuid = sectionGuid;
    }

    @SuppressWarnings("unused")
    public String getSubjectName() {
        return subjectName;
    }

    @SuppressWarnings("unused")
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @SuppressWarnings("unused")
    public String getSectionName() {
        return sectionName;
    }

    @SuppressWarnings("unused")
    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    @SuppressWarnings("unused")
    public UUID getStagesGuid() {
        return stagesGuid;
    }

    @SuppressWarnings("unused")
    public void setStagesGuid(UUID stagesGuid) {
        this.stagesGuid = stagesGuid;
    }

    @Override
    public boolean save() {
        // Each attached file is saved before the subject row; files is left untouched when it was
        // never loaded.
        if (files!=null) for (LectureFile f : files) f.save();
        return super.save();
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {
        // Files not yet stored are inserted and flagged as new
        if (files!=null) for (LectureFile f : files)
            if (!f.exists(wrapper)) {
                // A file stored for the first time is flagged as new before its insert, so the
                // flag reaches the database in the same write.
                f.setNewFIle(true);
                f.insert(wrapper);
            } else f.update(wrapper);
        return super.save(wrapper);
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException when guid is null, as does equals on either side.
        return guid.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LectureSubject && ((LectureSubject) o).guid.equals(guid);
    }
}
