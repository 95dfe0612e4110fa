/*
 * Lists Mail items in rows of list_item_mail, each showing the title, the recipient, a time
 * formatted by DateUtils.format and the subject name. It keeps no state and adds no behaviour
 * beyond binding.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.Mail;
import com.ixnolio.uims.utils.DateUtils;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class SentMailsListAdapter extends RecyclerArrayAdapter<Mail> {
    public SentMailsListAdapter(Context context, List<Mail> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_mail, parent, false));
    }

    class ViewHolder extends BaseViewHolder<Mail> {
        TextView title, time, subject;
        TextViewBold sender;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            sender = itemView.findViewById(R.id.sender);
            time = itemView.findViewById(R.id.time);
            subject = itemView.findViewById(R.id.subject);
        }

        @Override
        public void setData(Mail data) {
            super.setData(data);
            title.setText(data.getTitle());
            // The view named sender is filled from getTo(), the mail's recipient field.
            sender.setText(data.getTo());
            time.setText(DateUtils.format(data.getDatex()));
            subject.setText(data.getSubjectName());
        }
    }
}
