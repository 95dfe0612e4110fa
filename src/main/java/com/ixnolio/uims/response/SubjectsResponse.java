/*
 * Wraps the subject list read from the Subjects key. It reads the same key that MarksResponse
 * reads, but without the marks list and without a setter.
 */
package com.ixnolio.uims.response;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.model.Subject;

import java.util.List;

public class SubjectsResponse extends Response {

    @SerializedName("Subjects")
    private List<Subject> subjects;

    public SubjectsResponse() {
    }

    public SubjectsResponse(int versionState, int stateCode, List<Subject> subjects) {
        super(versionState, stateCode);
        this.subjects = subjects;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }
}
