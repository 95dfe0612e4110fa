/*
 * Wraps the exam list found under the Exams key, with the version state and state code passed to
 * the base Response by the full constructor.
 */
package com.ixnolio.uims.response;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.model.Exam;

import java.util.List;

public class ExamsResponse extends Response {

    @SerializedName("Exams")
    private List<Exam> items;

    public ExamsResponse() {
    }

    public ExamsResponse(int versionState, int stateCode, List<Exam> items) {
        super(versionState, stateCode);
        this.items = items;
    }

    public List<Exam> getItems() {
        return items;
    }
}
