/*
 * Carries one Mail object, read by Gson from the Mail key, together with the version state and
 * state code kept by the base Response.
 */
package com.ixnolio.uims.response;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.model.Mail;

public class MailResponse extends Response {

    @SerializedName("Mail")
    private Mail mail;

    public MailResponse() {
    }

    public MailResponse(int versionState, int stateCode, Mail mail) {
        super(versionState, stateCode);
        this.mail = mail;
    }

    public Mail getMail() {
        return mail;
    }
}
