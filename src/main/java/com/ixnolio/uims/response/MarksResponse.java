/*
 * Returns marks and subjects together, read from the Marks and Subjects keys into two separate
 * lists. Unlike most responses here, it has setters, so callers can replace either list after
 * parsing. Nothing inside this class links a mark to its subject.
 */
package com.ixnolio.uims.response;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.model.Mark;
import com.ixnolio.uims.model.Subject;

import java.util.List;

public class MarksResponse extends Response {

    @SerializedName("Marks")
    private List<Mark> marks;
    @SerializedName("Subjects")
    private List<Subject> subjects;

    public MarksResponse() {
    }

    public MarksResponse(int versionState, int stateCode, List<Mark> marks, List<Subject> subjects) {
        super(versionState, stateCode);
        this.marks = marks;
        this.subjects = subjects;
    }

    public List<Mark> getMarks() {
        return marks;
    }

    public void setMarks(List<Mark> marks) {
        this.marks = marks;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }
}
