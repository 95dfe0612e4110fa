/*
 * Holds one teacher's data as a DBFlow BaseModel that Gson can fill from JSON. Each field is
 * mapped to a capitalized JSON key by @SerializedName, such as "TeacherName" to teacherName, and
 * the getters and setters only read and write those fields.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

public class Teacher extends BaseModel {

    /**
     * Gson reads the "Guid" value into a UUID, so the JSON string must be in standard UUID form or
     * parsing fails.
     */
    @SerializedName("Guid")
    private UUID guid;
    @SerializedName("TeacherCode")
    private String teacherCode;
    @SerializedName("TeacherName")
    private String teacherName;
    @SerializedName("StudentSiteDomain")
    private String studentSiteDomain;
    @SerializedName("MainSiteDomain")
    private String mainSiteDomain;
    @SerializedName("TeacherImage")
    private String teacherImage;

    /**
     * Leaves every field null, so an instance can be created before its fields are filled in.
     */
    public Teacher() {
    }

    /**
     * Sets all six fields directly, in the same order as they are declared, with no checks on null
     * or empty values.
     */
    public Teacher(UUID guid, String teacherCode, String teacherName
            , String studentSiteDomain, String mainSiteDomain, String teacherImage) {

        this.guid = guid;
        this.teacherCode = teacherCode;
        this.teacherName = teacherName;
        this.studentSiteDomain = studentSiteDomain;
        this.mainSiteDomain = mainSiteDomain;
        this.teacherImage = teacherImage;
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public String getTeacherCode() {
        return teacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStudentSiteDomain() {
        return studentSiteDomain;
    }

    public void setStudentSiteDomain(String studentSiteDomain) {
        this.studentSiteDomain = studentSiteDomain;
    }

    public String getMainSiteDomain() {
        return mainSiteDomain;
    }

    public void setMainSiteDomain(String mainSiteDomain) {
        this.mainSiteDomain = mainSiteDomain;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }


}
