/*
 * Carries one exam and its list of controls as a server reply, on top of the version and state
 * codes kept by Response. Gson fills the two fields from the JSON keys ExamInfo and ExamControls.
 */
package com.ixnolio.uims.response;

import com.ixnolio.uims.model.Exam;
import com.ixnolio.uims.model.ExamControl;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamsControlsResponse extends Response {

    @SerializedName("ExamInfo")
    private Exam exam;
    @SerializedName("ExamControls")
    private List<ExamControl> controls;

    public ExamsControlsResponse() {
        super();
    }

    /**
     * Sets only the codes, so exam and controls stay null until their setters are called.
     */
    public ExamsControlsResponse(int versionState, int stateCode) {
        super(versionState, stateCode);
    }

    public Exam getExam() {
        return exam;
    }

    public void setExam(Exam exam) {
        this.exam = exam;
    }

    public List<ExamControl> getControls() {
        return controls;
    }

    public void setControls(List<ExamControl> controls) {
        this.controls = controls;
    }
}
