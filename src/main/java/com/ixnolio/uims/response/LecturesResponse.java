/*
 * Wraps the list of lecture subjects read from the JSON key Subjects, alongside the version and
 * state codes inherited from Response.
 */
package com.ixnolio.uims.response;

import com.ixnolio.uims.model.LectureSubject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LecturesResponse extends Response {

    @SerializedName("Subjects")
    private List<LectureSubject> subjects;

    /**
     * Gson fills subjects from the JSON, and subjects stays null if the key is absent.
     */
    public LecturesResponse() {
        super();
    }

    public LecturesResponse(int versionState, int stateCode, List<LectureSubject> subjects) {
        super(versionState, stateCode);
        this.subjects = subjects;
    }

    public List<LectureSubject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<LectureSubject> subjects) {
        this.subjects = subjects;
    }
}
