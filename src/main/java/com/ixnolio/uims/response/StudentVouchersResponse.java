/*
 * Carries a student's vouchers and their totals as one reply. Gson reads the list from
 * StudentVouchers and the totals object from Amounts, while Response supplies the version and
 * state codes.
 */
package com.ixnolio.uims.response;

import com.ixnolio.uims.model.StudentVoucher;
import com.ixnolio.uims.model.VouchersTotalAmount;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentVouchersResponse extends Response {

    /**
     * The totals arrive as a single object, kept apart from the per-voucher list.
     */
    @SerializedName("Amounts")
    private VouchersTotalAmount vouchersTotalAmount;
    @SerializedName("StudentVouchers")
    private List<StudentVoucher> studentVouchers;

    public StudentVouchersResponse() {
        super();
    }

    /**
     * Sets both payload fields in one step with no null check, so a null argument is stored and
     * later returned by its getter.
     */
    public StudentVouchersResponse(int versionState, int stateCode, VouchersTotalAmount vouchersTotalAmount, List<StudentVoucher> studentVouchers) {
        super(versionState, stateCode);
        this.vouchersTotalAmount = vouchersTotalAmount;
        this.studentVouchers = studentVouchers;
    }

    public List<StudentVoucher> getStudentVouchers() {
        return studentVouchers;
    }

    public void setStudentVouchers(List<StudentVoucher> studentVouchers) {
        this.studentVouchers = studentVouchers;
    }

    public VouchersTotalAmount getVouchersTotalAmount() {
        return vouchersTotalAmount;
    }

    public void setVouchersTotalAmount(VouchersTotalAmount vouchersTotalAmount) {
        this.vouchersTotalAmount = vouchersTotalAmount;
    }
}
