/*
 * Renders exam marks in a RecyclerView through the easyrecyclerview array adapter. Each row shows
 * a title built from the exam type and month, the degree, a formatted date and an optional note.
 * The title colour comes from a fixed four-entry palette indexed by exam type.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.Mark;
import com.ixnolio.uims.utils.DateUtils;
import com.ixnolio.uims.widgets.TextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class MarksListAdapter extends RecyclerArrayAdapter<Mark> {
    /**
     * Holds one colour per exam type 0 to 3, read by indexing directly with getExamType().
     */
    private int[] colors = new int[]{
            Color.parseColor("#32ca00"),
            Color.parseColor("#0013f7"),
            Color.parseColor("#ffb100"),
            Color.parseColor("#f70000"),
    };

    public MarksListAdapter(Context context) {
        // The adapter starts with no rows, and marks arrive through the inherited addAll.
        super(context, new ArrayList());
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_mark, parent, false));
    }

    class ViewHolder extends BaseViewHolder<Mark> {
        TextView title, mark, date, notes;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            mark = itemView.findViewById(R.id.mark);
            date = itemView.findViewById(R.id.date);
            notes = itemView.findViewById(R.id.notes);
        }

        @Override
        public void setData(Mark data) {
            super.setData(data);
            // The label stays empty for exam types outside 0 to 3, so in that case the title
            // starts with the dash.
            String type = "";
            switch (data.getExamType()) {
                case 0: type = "يومي"; break;
                case 1: type = "شهري"; break;
                case 2: type = "نصف السنة"; break;
                case 3: type = "نهائي"; break;
            }
            // For exam type 1 and month 4, the title is the type-1 label followed by "-4".
            type += "-" + data.getExamMonth();
            title.setText(type);
            mark.setText(String.valueOf(data.getExamDegree()));
            // This upper bound keeps the palette lookup within its four entries.
            if (data.getExamType() <= 3)
                title.setTextColor(colors[data.getExamType()]);
            date.setText(DateUtils.formatDate(data.getExamDate()));
            // Both branches set visibility so that a recycled row never keeps another mark's note
            // on screen.
            if (data.getNote() != null && !data.getNote().isEmpty()) {
                notes.setText(data.getNote());
                notes.setVisibility(View.VISIBLE);
            } else
                notes.setVisibility(View.GONE);
        }
    }
}
