/*
 * Binds news Content items to rows of list_news_item_1, each showing a title, a date formatted by
 * DateUtils.formatNews and an image. The image URL is built by Urls.contentImage from the item's
 * image field and loaded through the injected GlideUtils. Every image load receives the fragment
 * given to the constructor.
 */
package com.ixnolio.uims.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.R;
import com.ixnolio.uims.model.Content;
import com.ixnolio.uims.utils.DateUtils;
import com.ixnolio.uims.utils.GlideUtils;
import com.ixnolio.uims.utils.Urls;
import com.ixnolio.uims.widgets.TextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class NewsListAdapter extends RecyclerArrayAdapter<Content> {
    private GlideUtils glideUtils;
    private Fragment fragment;

    public NewsListAdapter(Context context, List<Content> list, Fragment fragment, GlideUtils glideUtils) {
        super(context, list);
        this.glideUtils = glideUtils;
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_news_item_1, parent, false));
    }

    class ViewHolder extends BaseViewHolder<Content> {
        TextView title;
        ImageView image;
        TextView date;


        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            date = itemView.findViewById(R.id.date);
        }

        @Override
        public void setData(Content data) {
            super.setData(data);
            title.setText(data.getTitle());
            date.setText(DateUtils.formatNews(data.getDate()));
            // The image is requested on every bind, so a recycled row's ImageView is given the
            // current item's image.
            glideUtils.loadNewsList(fragment, Urls.contentImage(data.getImage()), image);
        }
    }
}
