/*
 * Holds one exam as read from JSON by Gson, and extends DBFlow's BaseModel. The @SerializedName
 * keys give the JSON field names, and every field has a plain getter and setter with no checks.
 * Identity for equals and hashCode rests on guid alone, so two Exam objects with the same guid are
 * equal whatever their other fields hold.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

public class Exam extends BaseModel {

    /**
     * The JSON keys are case-sensitive and mix styles (Guid, isActive, attachFileUrl), so each
     * must match the incoming JSON exactly; a key absent from the JSON leaves the Java default of
     * null, 0 or false.
     */
    @SerializedName("Guid")
    private UUID guid;
    @SerializedName("Title")
    private String title;
    @SerializedName("Description")
    private String description;
    /**
     * Start and end dates are kept as raw long values; this class applies no unit conversion, time
     * zone or ordering check between them.
     */
    @SerializedName("StartDate")
    private long startDate;
    @SerializedName("EndDate")
    private long endDate;
    @SerializedName("SubjectName")
    private String subjectName;
    @SerializedName("TeacherName")
    private String teacherName;
    @SerializedName("TeacherGuid")
    private UUID teacherGuid;
    @SerializedName("isActive")
    private boolean active;
    @SerializedName("ContainAttach")
    private boolean containAttach;
    /**
     * Gson fills this field from the isDone key by field annotation, independent of the accessor
     * names isDone and setDone.
     */
    @SerializedName("isDone")
    private boolean isDone;
    @SerializedName("attachFileUrl")
    private String attachFileUrl;
    @SerializedName("Degree")
    private String degree;
    @SerializedName("ShowResult")
    private boolean showResult;
    /**
     * The JSON key Note fills degreeNote, a field whose name differs from its key.
     */
    @SerializedName("Note")
    private String degreeNote;

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public UUID getTeacherGuid() {
        return teacherGuid;
    }

    public void setTeacherGuid(UUID teacherGuid) {
        this.teacherGuid = teacherGuid;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isContainAttach() {
        return containAttach;
    }

    public void setContainAttach(boolean containAttach) {
        this.containAttach = containAttach;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public String getAttachFileUrl() {
        return attachFileUrl;
    }

    public void setAttachFileUrl(String attachFileUrl) {
        this.attachFileUrl = attachFileUrl;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public boolean isShowResult() {
        return showResult;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    public String getDegreeNote() {
        return degreeNote;
    }

    public void setDegreeNote(String degreeNote) {
        this.degreeNote = degreeNote;
    }


    /**
     * Kept consistent with equals, since both use only guid, so hash sets and maps treat Exam
     * objects with the same guid as one entry.
     */
    @Override
    public int hashCode() {
        return guid.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false; an instance of a subclass
        // with the same guid also counts as equal.
        return obj instanceof Exam && ((Exam) obj).guid.equals(this.guid);
    }
}
