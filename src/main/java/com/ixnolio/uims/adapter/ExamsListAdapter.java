/*
 * Lists exams, one row per exam with title and subject, and shows either the start and end times
 * or the mark, depending on whether results are to be shown. A DiffUtil callback matches exams by
 * guid and compares the fields the row shows, so submitting a new list rebinds only rows whose
 * displayed data changed. The holder's views are bound once when it is created.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.Exam;
import com.ixnolio.uims.utils.DateUtils;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;
import com.jude.easyrecyclerview.listAdapter.BaseViewHolder;
import com.jude.easyrecyclerview.listAdapter.RecyclerListAdapter;

import java.util.List;
import java.util.Objects;

public class ExamsListAdapter extends RecyclerListAdapter<Exam> {

    public ExamsListAdapter(Context context, List<Exam> ExamList) {

        super(context, ExamList, new DiffUtil.ItemCallback<Exam>() {
            @Override
            public boolean areItemsTheSame(Exam oldExam, Exam newExam) {
                // Exams without a guid are never matched, so each one counts as removed and
                // re-inserted rather than updated, and its row is recreated instead of rebound.
                if(oldExam.getGuid()==null)return false;
                if (newExam.getGuid()==null) return false;
                return oldExam.getGuid().equals(newExam.getGuid());
            }

            @Override
            public boolean areContentsTheSame(Exam oldExam, Exam newExam) {
                // Title, subject, result visibility and degree are compared too, so a change to
                // any of them rebinds the row.
                return oldExam.isActive()==newExam.isActive() && oldExam.isDone()==newExam.isDone() && oldExam.getStartDate()==newExam.getStartDate() && oldExam.getEndDate()==newExam.getEndDate()
                        && oldExam.isShowResult()==newExam.isShowResult() && Objects.equals(oldExam.getTitle(), newExam.getTitle()) && Objects.equals(oldExam.getSubjectName(), newExam.getSubjectName()) && Objects.equals(oldExam.getDegree(), newExam.getDegree());
            }
        });
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_exam, parent, false));
    }

    class ViewHolder extends BaseViewHolder<Exam> {


        @BindView(R.id.title)
        TextViewBold title;
        @BindView(R.id.subject)
        TextView subject;
        @BindView(R.id.fromTime)
        TextView fromTime;
        @BindView(R.id.toTime)
        TextView toTime;
        @BindView(R.id.mark)
        TextView mark;
        @BindView(R.id.container1)
        View container1;
        @BindView(R.id.container2)
        View container2;


        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Exam data) {

            super.setData(data);

            title.setText(data.getTitle());
            subject.setText(data.getSubjectName());
            // With results shown, the time container is hidden and the mark container is shown,
            // for example a finished exam with showResult true displays only its degree.
            if (data.isShowResult()) {
                container1.setVisibility(View.GONE);
                container2.setVisibility(View.VISIBLE);
                mark.setText(data.getDegree());

            } else {
                // Both containers get an explicit visibility in each branch because rows are
                // recycled, and a row that last showed a result would otherwise keep the mark
                // container visible.
                container2.setVisibility(View.GONE);
                container1.setVisibility(View.VISIBLE);
                fromTime.setText(DateUtils.formatLong(data.getStartDate()));
                toTime.setText(DateUtils.formatLong(data.getEndDate()));
            }
        }

    }
}
