/*
 * Shows subjects as an accordion list in which tapping a row toggles a nested list of that
 * subject's marks, with one row meant to be open at a time. Each MarkSubject carries its subject,
 * an expanded flag and its marks, and the adapter-wide expandedPosition remembers the row last
 * opened. Binding an expanded row collapses the previously open one through a posted
 * notifyItemChanged, fills the row's inner RecyclerView with a new MarksListAdapter, and scrolls
 * the outer list to the row. Clicks only flip the flag and rebind the row, so every visible change
 * runs through setData.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.Mark;
import com.ixnolio.uims.model.Subject;
import com.ixnolio.uims.widgets.TextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;
import jp.wasabeef.recyclerview.animators.LandingAnimator;

public class MarksSubjectsListAdapter extends RecyclerArrayAdapter<MarksSubjectsListAdapter.MarkSubject> {
    /**
     * Holds the adapter position of the row last bound as expanded, or -1 before any row has been
     * expanded. Collapsing a row by tapping it does not reset this value.
     */
    private int expandedPosition = -1;

    public MarksSubjectsListAdapter(Context context, List<MarkSubject> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_subject, parent, false));
    }

    /**
     * Wraps each Subject as a collapsed MarkSubject whose marks are still null. setMarks must be
     * called before that row is expanded, because setData reads marks.size().
     */
    public void addAll(List<Subject> list) {
        List<MarkSubject> markSubjects = new ArrayList<>();
        for (Subject subject : list) {
            markSubjects.add(new MarkSubject(subject, false));
        }
        super.addAll(markSubjects);
    }

    public interface SubjectListListener {
        void onMarksNull(UUID subjectID);
    }

    public static class MarkSubject {
        Subject subject;
        boolean expanded;
        /**
         * This stays null until setMarks is called.
         */
        List<Mark> marks;

        public MarkSubject(Subject subject, boolean expanded) {
            this.subject = subject;
            this.expanded = expanded;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void setMarks(List<Mark> marks) {
            this.marks = marks;
        }
    }


    class ViewHolder extends BaseViewHolder<MarkSubject> {
        TextView title;
        TextView noMarks;
        RecyclerView recyclerView;
        View subView;
        /**
         * Holders are recycled across rows, so the inner list setup runs only once per holder
         * rather than on every bind.
         */
        boolean inited = false;
        MarksListAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            noMarks = itemView.findViewById(R.id.noMarks);
            subView = itemView.findViewById(R.id.subView);
            recyclerView = itemView.findViewById(R.id.list);
        }

        @Override
        public void setData(final MarkSubject data) {
            super.setData(data);
            title.setText(data.subject.getSubjectName());
            if (!inited) {
                // Turning off nested scrolling makes the inner list move with the outer one
                // instead of scrolling on its own.
                ViewCompat.setNestedScrollingEnabled(recyclerView, false);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                BaseItemAnimator animator = new LandingAnimator();
                animator.setChangeDuration(50);
                recyclerView.setItemAnimator(animator);
                recyclerView.setHasFixedSize(true);
                // Puts the pivot at the top edge of subView for any scale or rotation applied to
                // it.
                subView.setPivotY(0);
                inited = true;
            }

            if (data.isExpanded()) {
                // Only one subject stays expanded; collapse the previous one
                if (expandedPosition >= 0 && expandedPosition != getAdapterPosition()) {
                    // The old row's flag is cleared right away. Its redraw is posted because
                    // notifyItemChanged may not be called while the RecyclerView is binding.
                    getItem(expandedPosition).setExpanded(false);
                    // The value is copied into a final local because expandedPosition is
                    // overwritten below, before the Runnable runs.
                    final int oldpos = expandedPosition;
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(oldpos);
                        }
                    });
                }
                expandedPosition = getAdapterPosition();
                subView.setVisibility(View.VISIBLE);

                if (data.marks.size() > 0) {
                    noMarks.setVisibility(View.GONE);
                    // A new inner adapter is created on every bind of an expanded row, so the
                    // inner list never shows the marks of a subject bound earlier.
                    adapter = new MarksListAdapter(getContext());
                    recyclerView.setAdapter(adapter);
                    adapter.addAll(data.marks);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Posting the scroll makes it run after the current layout pass. It reads
                    // expandedPosition when it runs, not when it is posted.
                    getOwnerRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            getOwnerRecyclerView().scrollToPosition(expandedPosition);
                        }
                    });
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noMarks.setVisibility(View.VISIBLE);
                }
            } else {
                subView.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on an open row are ignored while its inner item animator is still
                    // running.
                    if (data.isExpanded() && recyclerView.getItemAnimator().isRunning())
                        return;
                    // Flips the flag on the item at the current position and rebinds that row.
                    // When the row is being expanded, setData then collapses the previously open
                    // row.
                    getItem(getAdapterPosition()).setExpanded(!data.isExpanded());
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }
    }
}
