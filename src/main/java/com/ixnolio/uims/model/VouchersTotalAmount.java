/*
 * A persisted model that holds voucher totals, filled from JSON through the Gson names and stored
 * as one row per id through DBFlow.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class VouchersTotalAmount extends BaseModel {


    /**
     * Every new instance starts with id 1, so saving without changing the id always targets the
     * same row.
     */
    @PrimaryKey
    private int id = 1;

    @Column
    @SerializedName("AmountRemaining")
    private long remainingAmount;

    /**
     * JSON field TotalDebit is read into this field.
     */
    @Column
    @SerializedName("TotalDebit")
    private long totalDept;

    @Column
    @SerializedName("TotalCredit")
    private long totalCredit;


    public long getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(long remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public long getTotalDept() {
        return totalDept;
    }

    public void setTotalDept(long totalDept) {
        this.totalDept = totalDept;
    }

    public long getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(long totalCredit) {
        this.totalCredit = totalCredit;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
