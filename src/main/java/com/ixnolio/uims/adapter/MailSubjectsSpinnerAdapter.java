/*
 * Feeds a list of subjects to an AdapterView as plain text rows, one per subject name. The adapter
 * keeps the caller's list and changes it in place on clear and setData, then notifies observers so
 * the view redraws.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixnolio.uims.model.Subject;
import com.ixnolio.uims.widgets.TextView;

import java.util.List;

public class MailSubjectsSpinnerAdapter extends BaseAdapter {

    List<Subject> subjects;
    Context context;

    public MailSubjectsSpinnerAdapter(Context context, List<Subject> subjectList) {
        this.context = context;
        this.subjects = subjectList;
    }


    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Subject getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call and convertView is ignored. BaseAdapter's default
        // drop-down view calls this method too, so the open list builds its rows the same way.
        TextView textView = new TextView(context);
        // setPadding takes pixels, so the 8 on each side is not scaled for screen density.
        textView.setPadding(8,8,8,8);
        textView.setText(subjects.get(position).getSubjectName());
        return textView;
    }

    public void clear() {
        subjects.clear();
        notifyDataSetChanged();
    }

    public void setData(List<Subject> subjectsList) {
        // The stored list is cleared before addAll, so passing in the adapter's own list leaves it
        // empty with zero items.
        subjects.clear();
        subjects.addAll(subjectsList);
        notifyDataSetChanged();

    }
}
