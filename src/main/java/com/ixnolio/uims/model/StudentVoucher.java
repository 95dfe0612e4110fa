/*
 * Holds one voucher entry for a student: a UUID id, a code mask, debit and credit amounts, two
 * note strings, a date and a voucher type. Gson SerializedName keys map JSON fields to these
 * members, and the class extends DBFlow's BaseModel. The full constructor sets all eight fields;
 * the no-argument one leaves them at Java defaults.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

public class StudentVoucher extends BaseModel {
    @SerializedName("Guid")
    private UUID guid;
    @SerializedName("CodeMask")
    private int codeMask;
    /**
     * Debit and credit are held as two separate longs, and nothing here nets one against the
     * other.
     */
    @SerializedName("Debit")
    private long debit;
    @SerializedName("Credit")
    private long credit;
    @SerializedName("Notes")
    private String notes;
    @SerializedName("NotesAll")
    private String notesAll;
    /**
     * The JSON key "Datex" fills the field date, whose accessors are getDate and setDate.
     */
    @SerializedName("Datex")
    private long date;
    /**
     * When a key is absent from the JSON, primitive fields such as this one keep 0 and the object
     * fields stay null.
     */
    @SerializedName("VoucherType")
    private int voucherType;

    public StudentVoucher() {
    }

    public StudentVoucher(UUID guid, int codeMask, long debit, long credit, String notes, String notesAll, long date, int voucherType) {
        this.guid = guid;
        this.codeMask = codeMask;
        this.debit = debit;
        this.credit = credit;
        this.notes = notes;
        this.notesAll = notesAll;
        this.date = date;
        this.voucherType = voucherType;
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public int getCodeMask() {
        return codeMask;
    }

    public void setCodeMask(int codeMask) {
        this.codeMask = codeMask;
    }

    public long getDebit() {
        return debit;
    }

    public void setDebit(long debit) {
        this.debit = debit;
    }

    public long getCredit() {
        return credit;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotesAll() {
        return notesAll;
    }

    public void setNotesAll(String notesAll) {
        this.notesAll = notesAll;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }
}
