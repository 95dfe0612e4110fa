/*
 * Holds one student's profile: ids for the student and for the section, stage, department, college
 * and university, plus names, a code, an image reference and two site domains. Each field carries
 * a Gson SerializedName, so a JSON key such as "StudentFullName" fills the matching field when
 * Gson builds the object. The class extends DBFlow's BaseModel. It has only plain getters and
 * setters with no checks, so any field may be null.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

public class Student extends BaseModel {
    /**
     * JSON keys are matched exactly as written here, so a payload key spelled or cased differently
     * leaves its field null.
     */
    @SerializedName("Guid")
    private UUID guid;
    @SerializedName("SectionGuid")
    private UUID sectionGuid;
    @SerializedName("StudentCode")
    private String studentCode;
    @SerializedName("StudentFullName")
    private String studentFullName;
    /**
     * The key is "StudentGander", spelled as written, and the field and accessors use the same
     * spelling. Renaming the key changes which JSON value gets read.
     */
    @SerializedName("StudentGander")
    private String studentGander;
    @SerializedName("StageName")
    private String stageName;
    /**
     * The JSON key DepartmentName fills the field departmentsName, so the accessors use the plural
     * form while the payload uses the singular.
     */
    @SerializedName("DepartmentName")
    private String departmentsName;
    @SerializedName("SectionName")
    private String sectionName;
    @SerializedName("TeacherSiteDomain")
    private String teacherSiteDomain;
    @SerializedName("MainSiteDomain")
    private String mainSiteDomain;
    @SerializedName("StudentImage")
    private String studentImage;
    /**
     * This field and the three UUIDs after it are not parameters of the full constructor. They are
     * filled only by a setter or by deserialization.
     */
    @SerializedName("StageGuid")
    private UUID stageGuid;
    @SerializedName("DepartmentGuid")
    private UUID departmentGuid;
    @SerializedName("CollegeGuid")
    private UUID collegeGuid;
    @SerializedName("UniversityGuid")
    private UUID universityGuid;

    /**
     * Gson can use this no-argument constructor to create the instance before it fills the fields
     * from JSON.
     */
    public Student() {
    }

    /**
     * Sets eleven of the fifteen fields, so stageGuid, departmentGuid, collegeGuid and
     * universityGuid stay null until set.
     */
    public Student(UUID guid, UUID sectionGuid, String studentCode, String studentFullName, String studentGander,
                   String stageName, String departmentsName, String sectionName,
                   String teacherSiteDomain, String mainSiteDomain, String studentImage) {
        this.guid = guid;
        this.sectionGuid = sectionGuid;
        this.studentCode = studentCode;
        this.studentFullName = studentFullName;
        this.studentGander = studentGander;
        this.stageName = stageName;
        this.departmentsName = departmentsName;
        this.sectionName = sectionName;
        this.teacherSiteDomain = teacherSiteDomain;
        this.mainSiteDomain = mainSiteDomain;
        this.studentImage = studentImage;
    }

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

    public String getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public String getStudentFullName() {
        return studentFullName;
    }

    public void setStudentFullName(String studentFullName) {
        this.studentFullName = studentFullName;
    }

    public String getStudentGander() {
        return studentGander;
    }

    public void setStudentGander(String studentGander) {
        this.studentGander = studentGander;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getDepartmentsName() {
        return departmentsName;
    }

    public void setDepartmentsName(String departmentsName) {
        this.departmentsName = departmentsName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getTeacherSiteDomain() {
        return teacherSiteDomain;
    }

    public void setTeacherSiteDomain(String teacherSiteDomain) {
        this.teacherSiteDomain = teacherSiteDomain;
    }

    public String getMainSiteDomain() {
        return mainSiteDomain;
    }

    public void setMainSiteDomain(String mainSiteDomain) {
        this.mainSiteDomain = mainSiteDomain;
    }

    public String getStudentImage() {
        return studentImage;
    }

    public void setStudentImage(String studentImage) {
        this.studentImage = studentImage;
    }

    public UUID getStageGuid() {
        return stageGuid;
    }

    public void setStageGuid(UUID stageGuid) {
        this.stageGuid = stageGuid;
    }

    public UUID getDepartmentGuid() {
        return departmentGuid;
    }

    public void setDepartmentGuid(UUID departmentGuid) {
        this.departmentGuid = departmentGuid;
    }

    public UUID getCollegeGuid() {
        return collegeGuid;
    }

    public void setCollegeGuid(UUID collegeGuid) {
        this.collegeGuid = collegeGuid;
    }

    public UUID getUniversityGuid() {
        return universityGuid;
    }

    public void setUniversityGuid(UUID universityGuid) {
        this.universityGuid = universityGuid;
    }
}
