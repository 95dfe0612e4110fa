/*
 * Drives a menu list in which enabled items can be tapped and the tapped item is highlighted as
 * the current selection. The selection is stored as a pair of adapter position and item. select()
 * treats a tap as a plain click, a reselection or a new selection, redraws the old and new rows,
 * and reports the item id to MenuListListener. setSelectedMenuItem sets the highlight from code
 * without calling the listener, and the loggedIn flag is only stored and returned here.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.MenuItem;
import com.ixnolio.uims.widgets.TextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class MenuListAdapter extends RecyclerArrayAdapter<MenuItem> {
    private MenuListListener listener;
    private boolean loggedIn;
    /**
     * Stores the position and item of the highlighted row, and is null until the first selection.
     * Binding compares first against each holder's adapter position.
     */
    private Pair<Integer, MenuItem> selectedMenuItem;

    public MenuListAdapter(Context context, List<MenuItem> list, boolean loggedIn) {
        super(context, list);
        // With stable ids turned on and getItemId returning the position, each item's id is its
        // index in the list.
        setHasStableIds(true);
        this.loggedIn = loggedIn;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_menu_item, parent, false));
    }

    public Pair<Integer, MenuItem> getSelectedMenuItem() {
        return selectedMenuItem;
    }

    /**
     * Selects from code: unlike select(), it never calls the listener and applies even when the
     * position is already selected.
     */
    public void setSelectedMenuItem(int position) {
        int oldItem = -1;
        if (selectedMenuItem != null) {
            oldItem = selectedMenuItem.first;
        }
        selectedMenuItem = new Pair<>(position, getItem(position));
        // Redraws the previous row so its highlight is removed; -1 means nothing was selected
        // before.
        if (oldItem >= 0) {
            notifyItemChanged(oldItem);
        }
        notifyItemChanged(position);
    }

    public void setListener(MenuListListener listener) {
        this.listener = listener;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Receives item ids from select(): onItemClicked for ids -3 and -5, onItemReSelected when the
     * highlighted row is tapped again, and onItemSelected for any other tap.
     */
    public interface MenuListListener {
        void onItemSelected(int id);

        void onItemReSelected(int id);

        void onItemClicked(int id);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends BaseViewHolder<MenuItem> {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.title);
        }

        @Override
        public void setData(final MenuItem data) {
            super.setData(data);
            textView.setText(data.getTitle());
            // Disabled items are greyed out, never highlighted, and have their click listener
            // cleared, because a recycled view may still carry one from an enabled item.
            if (data.isEnabled()) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.material_white));
                // The highlight is matched by position, not by item identity.
                if (selectedMenuItem != null && getAdapterPosition() == selectedMenuItem.first)
                    itemView.setBackgroundColor(Color.parseColor("#80deea"));
                else
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select();
                    }
                });
            } else {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.material_grey700));
                itemView.setBackgroundColor(Color.TRANSPARENT);
                itemView.setOnClickListener(null);
            }
        }

        /**
         * Runs on a tap of an enabled row, and expects setListener to have been called first.
         */
        public void select() {
            MenuItem item = getItem(getAdapterPosition());
            // Items -3 and -5 are only clicked, never kept as the selection
            if (item.getId() == -3 || item.getId() == -5)
                listener.onItemClicked(item.getId());
            else {
                int oldPos = -1;
                if (selectedMenuItem != null) {
                    oldPos = selectedMenuItem.first;
                    // Tapping the highlighted row again only reports a reselection and leaves the
                    // highlight where it is.
                    if (oldPos == getAdapterPosition()) {
                        listener.onItemReSelected(item.getId());
                        return;
                    }
                }
                selectedMenuItem = new Pair<>(getAdapterPosition(), item);
                // Both the new row and the old row are redrawn, so the highlight moves from one to
                // the other.
                notifyItemChanged(getAdapterPosition());
                if (oldPos >= 0)
                    notifyItemChanged(oldPos);
                listener.onItemSelected(item.getId());
            }
        }
    }
}
