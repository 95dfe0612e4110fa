/*
 * Shows timetable entries as rows that expand on tap to reveal a detail section, and plays a
 * slide-in animation when a row first appears. OnBindViewHolder stores the highest position
 * already animated in lastPosition, so scrolling back up does not replay the animation. clear()
 * resets that mark so a refilled list animates again. Each row's expanded state lives on its
 * TimeTableItem, so it survives recycling and rebinding.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.TimeTableItem;
import com.ixnolio.uims.utils.DateUtils;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class TimeTableListAdapter extends RecyclerArrayAdapter<TimeTableItem> {
    /**
     * Holds the highest position animated so far, or -1 when no row has been animated.
     */
    private int lastPosition = -1;

    public TimeTableListAdapter(Context context, List<TimeTableItem> list) {
        super(context, list);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_timetable, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        // Animate only items appearing for the first time
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
            holder.itemView.startAnimation(animation);
            // Positions are expected to grow as the list scrolls down. After a jump ahead, rows
            // above the jump count as already animated and never slide in.
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void clear() {
        super.clear();
        // Resetting after the clear lets the next batch animate again from position 0.
        lastPosition = -1;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    class ViewHolder extends BaseViewHolder<TimeTableItem> {
        TextViewBold text;
        TextView classroomName, classroomLocation, teacherName, details;
        View subItem;
        TextView date, date2;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            classroomName = itemView.findViewById(R.id.classroomName);
            classroomLocation = itemView.findViewById(R.id.classroomLocation);
            teacherName = itemView.findViewById(R.id.teacher);
            details = itemView.findViewById(R.id.details);
            subItem = itemView.findViewById(R.id.subItem);
            date = itemView.findViewById(R.id.date);
            date2 = itemView.findViewById(R.id.date2);
        }

        @Override
        public void setData(final TimeTableItem data) {
            super.setData(data);
            text.setText(data.getSubjectsText());
            classroomName.setText(data.getRoomName());
            classroomLocation.setText(data.getRoomLocation());
            teacherName.setText(data.getTeacherName());
            details.setText(data.getDescription());
            date.setText(DateUtils.formatTime(data.getFromTime()));
            date2.setText(DateUtils.formatTime(data.getToTime()));
            // Both branches set visibility because holders are reused for other items.
            if (data.isExpanded())
                subItem.setVisibility(View.VISIBLE);
            else
                subItem.setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is toggled on the item rather than the holder, so it stays with
                    // the entry when views are recycled. The rebind then shows or hides subItem.
                    data.setExpanded(!data.isExpanded());
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }
    }


}
