/*
 * Shows the loaded student's profile and their vouchers. The identity fields and photo come from
 * the activity-scoped MainViewModel, along with three totals and a voucher list. onActivityCreated
 * fills the header once and observes the view model's existing voucher resource; on success it
 * writes the totals, installs a new VouchersAdapter and then calls refresh. refresh is also wired
 * to swipe-to-refresh; it observes the resource requested for the student's guid and drives the
 * spinner, totals, list and error toast from that resource's state. VouchersAdapter renders each
 * voucher as an amount, a label and a formatted date.
 */
package com.ixnolio.uims.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnolio.uims.R;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.model.StudentVoucher;
import com.ixnolio.uims.model.VouchersTotalAmount;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.response.StudentVouchersResponse;
import com.ixnolio.uims.utils.DateUtils;
import com.ixnolio.uims.utils.GlideUtils;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.MainViewModel;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import javax.inject.Inject;

public class InfoFragemnt extends Fragment implements Injectable {

    /**
     * Package-visible so the members injector can assign it, together with glideUtils, before
     * onActivityCreated runs.
     */
    @Inject
    ViewModelsFactory factory;
    @Inject
    GlideUtils glideUtils;

    private MainViewModel viewModel;
    private TextViewBold name;
    private TextView code;
    private TextView department;
    private TextView section;
    private TextView stage;
    /**
     * The three totals views, written only when a response carries a non-null VouchersTotalAmount;
     * otherwise they keep their previous text.
     */
    private TextView remainingAmount, totalCredit, totalDept;
    private ImageView imageView;

    private RecyclerView list;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_info, container, false);
        name = rootview.findViewById(R.id.name);
        code = rootview.findViewById(R.id.code);
        department = rootview.findViewById(R.id.department);
        section = rootview.findViewById(R.id.section);
        stage = rootview.findViewById(R.id.stage);
        imageView = rootview.findViewById(R.id.image);
        remainingAmount = rootview.findViewById(R.id.amountRemaining);
        totalCredit = rootview.findViewById(R.id.totalCredit);
        totalDept = rootview.findViewById(R.id.totalDebit);
        swipeRefreshLayout = rootview.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        list = rootview.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setItemAnimator(new DefaultItemAnimator());
        // The list is created with an empty adapter slot; a new VouchersAdapter replaces the whole
        // adapter on each successful response instead of updating rows in place.
        list.setHasFixedSize(true);
        list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // With nested scrolling disabled, the list does not pass nested scroll events to its
        // parent.
        ViewCompat.setNestedScrollingEnabled(list, false);
        return rootview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the activity as the scope, so the student and voucher data are the same instances
        // the activity and other fragments see.
        viewModel = new ViewModelProvider(getActivity(), factory).get(MainViewModel.class);
        Student student = viewModel.getStudent();
        // Without a student, the header stays empty and no voucher observer is attached;
        // swipe-to-refresh then only stops its spinner.
        if(student == null)return;
        name.setText(student.getStudentFullName());
        code.setText(student.getStudentCode());
        department.setText(student.getDepartmentsName());
        stage.setText("المرحلة: " + student.getStageName());
        section.setText("الشعبة: " + student.getSectionName());
        // Loads the photo rounded, using the person icon both as the placeholder and as the error
        // image.
        glideUtils.loadRounded(this, student.getStudentImage(), imageView, R.drawable.ic_person, R.drawable.ic_person);
        viewModel.getStudentVouchers().observe(getViewLifecycleOwner(), new Observer<Resource<StudentVouchersResponse>>() {
            @Override
            public void onChanged(Resource<StudentVouchersResponse> studentVouchersResponseResource) {
                if (studentVouchersResponseResource.getState().equals(State.SUCCESS)) {
                    VouchersTotalAmount totalAmount = studentVouchersResponseResource.getData().getVouchersTotalAmount();
                    if (totalAmount != null) {
                        // Each total is shown as its String.valueOf form followed by a fixed unit
                        // suffix, for example a remaining amount of 250 shows as "250" plus the
                        // suffix.
                        remainingAmount.setText(String.valueOf(totalAmount.getRemainingAmount())+ " دينار");
                        totalCredit.setText(String.valueOf(totalAmount.getTotalCredit())+ " دينار");
                        totalDept.setText(String.valueOf(totalAmount.getTotalDept())+ " دينار");
                    }
                    // Installs the list from this response even when the totals are null.
                    VouchersAdapter adapter = new VouchersAdapter(getContext(), studentVouchersResponseResource.getData().getStudentVouchers());
                    list.setAdapter(adapter);
                    // Both success and error on this initial resource lead to refresh, which
                    // requests the student's vouchers by guid and attaches a second observer.
                    refresh();
                } else if (studentVouchersResponseResource.getState().equals(State.ERROR)) {
                    refresh();
                }
            }
        });
    }


    /**
     * Each call attaches a new observer to the LiveData returned for the student's guid. Only stops
     * the spinner when no student is loaded.
     */
    private void refresh(){
        Student student = viewModel.getStudent();
        if(student == null){
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The LiveData is requested using only the student's guid, and the observer is tied to the
        // view lifecycle, so it is removed when the view is destroyed.
        viewModel.getStudentVouchers(student.getGuid()).observe(getViewLifecycleOwner(), new Observer<Resource<StudentVouchersResponse>>() {
            @Override
            public void onChanged(Resource<StudentVouchersResponse> studentVouchersResponseResource) {
                if (studentVouchersResponseResource.getState().equals(State.SUCCESS)) {
                    swipeRefreshLayout.setRefreshing(false);
                    VouchersTotalAmount vouchersTotalAmount = studentVouchersResponseResource.getData().getVouchersTotalAmount();
                    // Unlike the initial observer, this path replaces the list only when the
                    // totals are present, so a success without totals leaves the previous rows and
                    // text as they were.
                    if(vouchersTotalAmount!=null) {
                        remainingAmount.setText(String.valueOf(vouchersTotalAmount.getRemainingAmount()) + " دينار");
                        totalCredit.setText(String.valueOf(vouchersTotalAmount.getTotalCredit()) + " دينار");
                        totalDept.setText(String.valueOf(vouchersTotalAmount.getTotalDept()) + " دينار");
                        VouchersAdapter adapter = new VouchersAdapter(getContext(), studentVouchersResponseResource.getData().getStudentVouchers());
                        list.setAdapter(adapter);
                    }
                } else if (studentVouchersResponseResource.getState().equals(State.LOADING)) {
                    // A loading state only turns the spinner on; the current rows and totals stay
                    // visible until success or error.
                    swipeRefreshLayout.setRefreshing(true);


                } else if (studentVouchersResponseResource.getState().equals(State.ERROR)) {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.toast(getContext(), studentVouchersResponseResource.getMessage());

                }

            }
        });
    }

    /**
     * Inner, non-static class so OnCreateViewHolder can use the adapter's context to inflate each
     * voucher row.
     */
    class VouchersAdapter extends RecyclerArrayAdapter<StudentVoucher> {
        public VouchersAdapter(Context context, List<StudentVoucher> objects) {
            super(context, objects);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_voucher, viewGroup, false));
        }

        class ViewHolder extends BaseViewHolder<StudentVoucher> {
            private TextView label, value, date;

            public ViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.label);
                value = itemView.findViewById(R.id.value);
                date = itemView.findViewById(R.id.date);
            }

            @Override
            public void setData(StudentVoucher data) {
                super.setData(data);
                String labelText;
                // A positive debit is shown with the first label; otherwise the credit is shown
                // with the second. For example, debit 0 and credit 50 give "50" and the second
                // label, and a negative debit also falls through to the credit branch.
                if (data.getDebit() > 0) {
                    value.setText(String.valueOf(data.getDebit()));
                    labelText = "تم الاستلام: ";
                } else {
                    value.setText(String.valueOf(data.getCredit()));
                    labelText = "تم الدفع: ";
                }
                // The unit suffix is appended to the label text rather than to the amount.
                labelText += " دينار";
                label.setText(labelText);
                // DateUtils.formatDate handles the raw date, so the row shows whatever that
                // formatting returns.
                date.setText(DateUtils.formatDate(data.getDate()));
            }
        }
    }
}
