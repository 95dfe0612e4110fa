/*
 * Reads the same Exams key into the same Exam type as ExamsResponse, so the two classes differ
 * only by type, not by what they parse.
 */
package com.ixnolio.uims.response;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.model.Exam;

import java.util.List;

public class ExamsResultsResponse extends Response {

    @SerializedName("Exams")
    private List<Exam> items;

    public ExamsResultsResponse() {
    }

    public ExamsResultsResponse(int versionState, int stateCode, List<Exam> items) {
        super(versionState, stateCode);
        this.items = items;
    }

    public List<Exam> getItems() {
        return items;
    }
}
