/*
 * Shows lecture subjects as single-line rows holding the subject name, using the library's array
 * adapter with no diffing. Each holder finds its one text view once and fills it on every bind.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.LectureSubject;
import com.ixnolio.uims.widgets.TextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class LectureSubjectsListListAdapter extends RecyclerArrayAdapter<LectureSubject> {


    public LectureSubjectsListListAdapter(Context context, List<LectureSubject> subjectList) {

        // The given list goes straight to the base array adapter; no copy or diff callback is
        // added here.
        super(context, subjectList);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_lecture_subject, parent, false));
    }

    class ViewHolder extends BaseViewHolder<LectureSubject> {
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
        }

        @Override
        public void setData(LectureSubject data) {
            super.setData(data);
            title.setText(data.getSubjectName());
        }
    }


}
