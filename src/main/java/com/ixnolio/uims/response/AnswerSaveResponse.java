package com.ixnolio.uims.response;

import com.google.gson.annotations.SerializedName;

public class AnswerSaveResponse extends Response {

    /**
     * Name the server gave the uploaded answer file.
     */
    @SerializedName("FileName")
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
