/*
 * Lists the questions of an exam, one row per control, showing the question text, a numbered
 * badge, an optional mark and an optional hint. The constructor resolves two badge colours once,
 * and each bind picks one of them depending on whether the control has any answers. Because rows
 * are recycled, every branch in setData writes both outcomes explicitly so no state from an
 * earlier row survives.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.ExamControl;
import com.ixnolio.uims.widgets.TextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class ExamControlsListAdapter extends RecyclerArrayAdapter<ExamControl> {

    int[] colors;

    public ExamControlsListAdapter(Context context, List<ExamControl> ExamList) {

        super(context, ExamList);

        // Index 0 is the grey used when there are no answers and index 1 is the blue used when
        // there is at least one.
        colors = new int[2];
        colors[0] = ContextCompat.getColor(context, R.color.material_grey300);
        colors[1] = ContextCompat.getColor(context, R.color.material_blue500);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_exam_control, parent, false));
    }

    class ViewHolder extends BaseViewHolder<ExamControl> {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.number)
        android.widget.TextView number;
        @BindView(R.id.mark)
        TextView mark;
        @BindView(R.id.hint)
        TextView hint;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(ExamControl data) {
            super.setData(data);
            title.setText(data.getQuestion());
            // A null answers list and an empty one are treated the same way and both give the grey
            // badge.
            if (data.getAnswersList()!=null&&data.getAnswersList().size()>0) {
                ViewCompat.setBackgroundTintList(number, ColorStateList.valueOf(colors[1]));
            }else{
                ViewCompat.setBackgroundTintList(number, ColorStateList.valueOf(colors[0]));
            }
            // The badge number is 1-based, taken from the holder's position: the first row, at
            // position 0, shows "1".
            number.setText(String.valueOf(getAdapterPosition()+1));

            if(data.getMark()!=null){
                mark.setText("الدرجة: "+data.getMark());
            }else{
                // The text is cleared so a recycled row does not keep the mark of the control it
                // showed before.
                mark.setText("");
            }

            // trim makes a hint of only spaces count as empty, so it hides the view rather than
            // showing a blank line.
            if(data.getHint()==null||data.getHint().trim().isEmpty()){

                hint.setVisibility(View.GONE);
            }else{
                hint.setText(data.getHint());
                hint.setVisibility(View.VISIBLE);
            }
        }
    }


}
