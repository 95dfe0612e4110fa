/*
 * Holds one exam mark, filled from JSON through the Gson names on each field and usable as a
 * DBFlow model through BaseModel. Besides plain accessors, it formats the degree for display and
 * compares marks only by guid, so two instances with the same guid count as equal in sets and maps
 * whatever their other fields hold.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;

public class Mark extends BaseModel {
    @SerializedName("Guid")

    private UUID guid;
    @SerializedName("SubjectName")
    private String subjectName;
    @SerializedName("TeacherName")
    private String teacherName;
    @SerializedName("ExamMonth")
    private String examMonth;
    @SerializedName("ExamDate")

    private long examDate;
    @SerializedName("ExamDegree")

    private float examDegree;
    @SerializedName("ExamType")

    private int examType;
    @SerializedName("SubjectGuid")
    private UUID subjectGuid;
    @SerializedName("Note")
    private String note;

    public Mark() {}



    /**
     * examDegree arrives as an int and is widened to the float field, while subjectGuid and note
     * stay null.
     */
    public Mark(UUID guid, String subjectName, String teacherName, String examMonth, long examDate, int examDegree, int examType) {
        this.guid = guid;
        this.subjectName = subjectName;
        this.teacherName = teacherName;
        this.examMonth = examMonth;
        this.examDate = examDate;
        this.examDegree = examDegree;
        this.examType = examType;
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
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

    public String getExamMonth() {
        return examMonth;
    }

    public void setExamMonth(String examMonth) {
        this.examMonth = examMonth;
    }

    public long getExamDate() {
        return examDate;
    }

    public void setExamDate(long examDate) {
        this.examDate = examDate;
    }

    public float getExamDegree() {
        return examDegree;
    }
    /**
     * Shared by all Mark instances and created on the first call to getExamDegreeString.
     */
    static NumberFormat numberFormat;
    public String getExamDegreeString() {
        // The English locale fixes '.' as the decimal mark and ',' for grouping, with at most two
        // fraction digits and no trailing zeros, so 17.5 gives 17.5, 18.0 gives 18 and 1234.5
        // gives 1,234.5.
        if(numberFormat == null){
            numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);

            numberFormat.setMaximumFractionDigits(2);
        }
        return numberFormat.format(examDegree);
    }
    public void setExamDegree(float examDegree) {
        this.examDegree = examDegree;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public UUID getSubjectGuid() {
        return subjectGuid;
    }
    public void setSubjectGuid(UUID subjectGuid) {
        this.subjectGuid = subjectGuid;
    }
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
    }
    @Override
    public int hashCode() {
        // Uses only guid, in line with equals, so a mark needs a guid before it is hashed or
        // compared.
        return guid.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Any other type, including null, is unequal; for two marks the result depends only on
        // their guids.
        return obj instanceof Mark && ((Mark)obj).guid.equals(guid);
    }

}
