/*
 * Carries the mail list read from the Mails key. getItems hands out the list object itself, so
 * changes made through it show up in this response.
 */
package com.ixnolio.uims.response;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.model.Mail;

import java.util.List;

public class MailsResponse extends Response {

    @SerializedName("Mails")
    private List<Mail> items;

    public MailsResponse() {
    }

    public MailsResponse(int versionState, int stateCode, List<Mail> items) {
        super(versionState, stateCode);
        this.items = items;
    }

    public List<Mail> getItems() {
        return items;
    }
}
