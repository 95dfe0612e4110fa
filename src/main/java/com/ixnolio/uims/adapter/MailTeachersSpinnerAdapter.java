/*
 * Supplies a list of SubjectTeacher entries to an AdapterView, showing each one as a padded
 * TextView with the teacher name. The clear and setData methods change the list given to the
 * constructor in place, then notify observers so the view redraws.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixnolio.uims.model.SubjectTeacher;
import com.ixnolio.uims.widgets.TextView;

import java.util.List;

public class MailTeachersSpinnerAdapter extends BaseAdapter {

    Context context;
    /**
     * The caller shares this list, because clear and setData modify this same object rather than
     * replacing it.
     */
    List<SubjectTeacher> teachers;

    public MailTeachersSpinnerAdapter(Context context, List<SubjectTeacher> teachers) {
        this.context = context;
        this.teachers = teachers;
    }

    @Override
    public int getCount() {
        return teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an entry's id changes whenever setData reorders or
        // replaces the contents.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is built on every call, and convertView is not reused.
        TextView tv = new TextView(context);
        tv.setPadding(8, 8, 8, 8);
        tv.setText(teachers.get(position).getTeacherName());
        return tv;

    }

    public void clear() {
        teachers.clear();
        notifyDataSetChanged();
    }

    public void setData(List<SubjectTeacher> list) {
        // Replaces the contents rather than appending to them, and the list object itself stays
        // the same.
        teachers.clear();
        teachers.addAll(list);
        notifyDataSetChanged();
    }
}
