/*
 * Describes one lecture file both as the JSON object Gson reads through the SerializedName keys
 * and as a DBFlow row keyed by guid. The server supplies the names, the date, the URL, and both a
 * raw byte count and a ready-made size string. The remaining columns are filled by the app before
 * saving. downloadableItem is transient, so Gson skips it, and it has no Column annotation, so
 * DBFlow does not store it. Equality and hashing use guid only, so lists and sets treat a reloaded
 * copy of a file as the same file.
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
 * A lecture file of a subject. subjectGuid, stageGuid, extension, fileType and newFIle are set by
 * the app; downloadableItem is attached by the screen and not stored.
 */
@Table(database = DB.class)
public class LectureFile extends BaseModel {

    @PrimaryKey
    @SerializedName("Guid")
    private UUID guid;
    /**
     * Holds the server's numeric ID, kept beside guid. guid, not id, is the primary key and the
     * basis of equals.
     */
    @Column
    @SerializedName("ID")
    private int id;
    @Column
    @SerializedName("LectureName")
    private String lectureName;
    @Column
    @SerializedName("StageName")
    private String stageName;
    @Column
    @SerializedName("SubjectName")
    private String subjectName;
    /**
     * Read from the JSON key Datex into a long. Because the key differs from the field name,
     * changing the SerializedName value would leave date at 0.
     */
    @Column
    @SerializedName("Datex")
    private long date;
    @Column
    @SerializedName("FileUrl")
    private String fileUrl;
    @Column
    private UUID subjectGuid;
    @Column
    private UUID stageGuid;
    /**
     * fileSize is the raw count and formattedSize is the server's display text for it. The two are
     * stored separately, and nothing in this class keeps them in step.
     */
    @Column
    @SerializedName("FileSize")
    private long fileSize;
    @Column
    @SerializedName("FormattedSize")
    private String formattedSize;
    @Column
    private String extension;
    @Column
    private int fileType;
    @Column
    private boolean newFIle;

    /**
     * transient keeps Gson from reading or writing it, so the value lives only on this instance
     * and is null on every freshly parsed or loaded file.
     */
    private transient DownloadableItem downloadableItem;

    public LectureFile() {
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public UUID getSubjectGuid() {
        return subjectGuid;
    }

    public void setSubjectGuid(UUID subjectGuid) {
        this.subjectGuid = subjectGuid;
    }

    public UUID getStageGuid() {
        return stageGuid;
    }

    public void setStageGuid(UUID stageGuid) {
        this.stageGuid = stageGuid;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFormattedSize() {
        return formattedSize;
    }

    public void setFormattedSize(String formattedSize) {
        this.formattedSize = formattedSize;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isNewFIle() {
        return newFIle;
    }

    public void setNewFIle(boolean newFIle) {
        this.newFIle = newFIle;
    }

    public DownloadableItem getDownloadableItem() {
        return downloadableItem;
    }

    public void setDownloadableItem(DownloadableItem downloadableItem) {
        this.downloadableItem = downloadableItem;
    }

    @Override
    public int hashCode() {
        // guid must be set first.
        return guid.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Any other type is unequal, and so is null, since instanceof is false for null.
        return obj instanceof LectureFile && ((LectureFile) obj).guid.equals(guid);
    }
}
