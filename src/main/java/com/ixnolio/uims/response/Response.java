/*
 * Holds the two integer codes, VersionState and StateCode, that each response class in this
 * package inherits alongside its own payload. Gson leaves either one at 0 when its key is missing.
 */
package com.ixnolio.uims.response;

import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("VersionState")
    private int VersionState;
    @SerializedName("StateCode")
    private int stateCode;

    public Response() {
    }

    public Response(int versionState, int stateCode) {
        VersionState = versionState;
        this.stateCode = stateCode;
    }

    public int getVersionState() {
        return VersionState;
    }

    public void setVersionState(int versionState) {
        VersionState = versionState;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * Gives a compact form, for example v:2,s:1 for VersionState 2 and StateCode 1.
     */
    @Override
    public String toString() {
        return "v:" + getVersionState() + ",s:" + getStateCode();
    }
}
