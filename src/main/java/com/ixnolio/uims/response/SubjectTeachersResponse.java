/*
 * Wraps a list of subject teachers read from the JSON key Subjects, the same key that
 * LecturesResponse maps to lecture subjects, together with the inherited version and state codes.
 */
package com.ixnolio.uims.response;

import com.ixnolio.uims.model.SubjectTeacher;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectTeachersResponse extends Response {

    @SerializedName("Subjects")
    private List<SubjectTeacher> teachers;

    public SubjectTeachersResponse() {
        super();
    }

    public SubjectTeachersResponse(int versionState, int stateCode, List<SubjectTeacher> teachers) {
        super(versionState, stateCode);
        this.teachers = teachers;
    }

    public List<SubjectTeacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<SubjectTeacher> teachers) {
        this.teachers = teachers;
    }
}
