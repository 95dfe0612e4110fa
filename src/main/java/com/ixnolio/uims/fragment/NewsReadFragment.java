/*
 * Shows one news item that the view model loads by id and language, driven by the fragment's
 * arguments. The factory methods put id, language and notification flag into a Bundle; onCreate
 * reads them back, and onActivityCreated passes them to the view model. The views found in
 * onCreateView must exist before the loading observer fires, since it hides or shows the progress
 * bar and on success calls setValues. setValues fills the title, HTML body, date and header image,
 * wires image viewing and sharing, builds a three-column grid of secondary images when there are
 * several, and records a view whose new count is saved back to the content.
 */
package com.ixnolio.uims.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;

import com.ixnolio.uims.R;
import com.ixnolio.uims.activities.ImageViewActivity;
import com.ixnolio.uims.activities.SlidingImagesActivity;
import com.ixnolio.uims.di.Injectable;
import com.ixnolio.uims.di.ViewModelsFactory;
import com.ixnolio.uims.model.Content;
import com.ixnolio.uims.model.ContentImage;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.DateUtils;
import com.ixnolio.uims.utils.GlideUtils;
import com.ixnolio.uims.utils.HtmlParser;
import com.ixnolio.uims.utils.Texts;
import com.ixnolio.uims.utils.Urls;
import com.ixnolio.uims.utils.Utils;
import com.ixnolio.uims.viewModels.NewsReadViewModel;
import com.ixnolio.uims.widgets.TextView;
import com.ixnolio.uims.widgets.TextViewBold;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.xml.sax.Attributes;

public class NewsReadFragment extends Fragment implements Injectable {

    @Inject
    ViewModelsFactory factory;

    @Inject
    GlideUtils glideUtils;

    private NewsReadViewModel viewModel;

    /**
     * With a Bundle present but a key missing, id becomes 0 and lang 1; with no Bundle at all, the
     * fields keep their Java defaults (0, 0, false).
     */
    private int id;
    private int lang;
    private boolean fromNotification;

    private TextViewBold title;
    private TextView date;
    private TextView body;
    private ImageView imageView;
    private ImageView shareIcon;
    private View progressBar;
    private RecyclerView imagesList;


    /**
     * Uses language 1 as the default.
     */
    public static NewsReadFragment newInstance(int id, boolean fromNotification) {
        return newInstance(id, 1, fromNotification);
    }

    public static NewsReadFragment newInstance(int id, int lang, boolean fromNotification) {
        NewsReadFragment d = new NewsReadFragment();
        // Only views carrying these ids slide in from the bottom on enter.
        d.setEnterTransition(new Slide(Gravity.BOTTOM)
                .addTarget(R.id.transitionsContainer)
                .addTarget(R.id.image)
                .addTarget(R.id.title)
                .addTarget(R.id.date)
                .addTarget(R.id.body)
        );

        d.setExitTransition(new Slide(Gravity.BOTTOM));


        // The keys "id", "lang" and "fn" must match those read in onCreate.
        Bundle b = new Bundle();
        b.putInt("id", id);
        b.putInt("lang", lang);
        b.putBoolean("fn", fromNotification);
        d.setArguments(b);

        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            id = b.getInt("id", 0);
            lang = b.getInt("lang", 1);
            fromNotification = b.getBoolean("fn");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.news_read_fragment, container, false);

        title = v.findViewById(R.id.title);
        date = v.findViewById(R.id.date);
        body = v.findViewById(R.id.body);
        // Without a link movement method, the URL spans that fromHtml builds in the body would not
        // react to taps.
        body.setMovementMethod(LinkMovementMethod.getInstance());

        imageView = v.findViewById(R.id.image);
        shareIcon = v.findViewById(R.id.shareIcon);
        progressBar = v.findViewById(R.id.progressBar);
        imagesList = v.findViewById(R.id.imagesList);

        // Turns off nested scrolling for the grid so it does not scroll separately from the
        // surrounding layout.
        ViewCompat.setNestedScrollingEnabled(imagesList, false);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so the same instance is returned while the
        // fragment lives.
        viewModel = ViewModelProviders.of(this, factory).get(NewsReadViewModel.class);
        // Tied to the view lifecycle, so updates stop once the view is destroyed; SUCCESS and
        // ERROR hide the progress bar, and every other state is treated as loading and shows it.
        viewModel.loadContent(id, lang, fromNotification).observe(getViewLifecycleOwner(), new Observer<Resource<Content>>() {
            @Override
            public void onChanged(final Resource<Content> contentResource) {
                if (contentResource.getState().equals(State.SUCCESS)) {
                    setValues(contentResource.getData());
                    progressBar.setVisibility(View.GONE);
                } else if (contentResource.getState().equals(State.ERROR)) {
                    progressBar.setVisibility(View.GONE);
                    Utils.toast(getContext(), Texts.RESPONSE_FAILED);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs on the main thread from the loading observer, once for each SUCCESS update, and
     * re-registers every listener and the view-count observer each time.
     */
    private void setValues(final Content content) {
        title.setText(content.getTitle());
        // Compact mode separates block elements with single line breaks.
        body.setText(HtmlCompat.fromHtml(content.getContent(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        date.setText(DateUtils.formatRead(content.getDate()));
        String url = Urls.contentImage(content.getImage());
        glideUtils.loadRadius(this, url, imageView);
        // The click handler rebuilds the image URL from content when tapped and sends it to the
        // viewer under the "url" extra.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = Urls.contentImage(content.getImage());
                Intent intent = new Intent(getActivity(), ImageViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.share(getContext(), content.getTitle() + "\n" + "http://university.example/articles/view/single?id=" + content.getId());
            }
        });

        // The grid is built only for more than one secondary image; with null, empty or a single
        // image the list is left as the layout defines it.
        if (content.getContentImages() != null && content.getContentImages().size() > 1) {
            // The Handler uses the main thread's looper, so the grid is set up on the UI thread
            // 500 ms after the other fields are filled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imagesList.setVisibility(View.VISIBLE);
                    imagesList.setHasFixedSize(true);
                    imagesList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    imagesList.setItemAnimator(new DefaultItemAnimator());

                    final ImagesAdapter imagesAdapter = new ImagesAdapter(getContext(), content.getContentImages(), content.getId());
                    imagesList.setAdapter(imagesAdapter);

                    imagesAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Guards against negative positions before getItem is called.
                            if (position < 0) {
                                return;
                            }
                            ContentImage contentImage = imagesAdapter.getItem(position);
                            String url = contentImage.getFileName();

                            Intent intent = new Intent(getActivity(), SlidingImagesActivity.class);

                            // Every image URL is passed so the sliding viewer can page through
                            // them all, starting at the tapped index; with three images and a tap
                            // on the second, it opens at index 1 of three URLs.
                            ArrayList<String> images = new ArrayList<>();
                            for (ContentImage ci : content.getContentImages()) {
                                String imagePath = ci.getFileName();
                                images.add(Urls.contentSecondaryImage(imagePath, id));
                            }

                            intent.putExtra("urls", images);
                            intent.putExtra("index", position);
                            startActivity(intent);
                        }
                    });
                }
            }, 500);
        }

         // Observed with the fragment as owner, not the view owner; on success the reply must be a
         // plain integer, since Integer.parseInt throws NumberFormatException for any other text,
         // and the parsed count is stored on the content and saved.
         viewModel.addView(content.getId()).observe(this, new Observer<Resource<String>>() {
             @Override
             public void onChanged(Resource<String> views) {
                 if (views.getState().equals(State.SUCCESS)) {
                     String data = views.getData();
                     int newViewsCount = Integer.parseInt(data);
                     content.setViews(newViewsCount);
                     content.save();
                 }
             }
         });
    }

    /**
     * Inner class, so view holders can reach the fragment's glideUtils and pass the fragment to
     * it; contentId is kept to build each secondary image URL.
     */
    class ImagesAdapter extends RecyclerArrayAdapter<ContentImage> {

        int contentId;
        public ImagesAdapter(Context context, List<ContentImage> objects, int contentId) {
            super(context, objects);
            this.contentId = contentId;
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_news_images_item, parent, false));
        }

        public class ViewHolder extends BaseViewHolder<ContentImage> {
            ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
            }

            @Override
            public void setData(final ContentImage item) {
                super.setData(item);
                // Each thumbnail URL combines the file name with the content id given to the
                // adapter.
                String url = Urls.contentSecondaryImage(item.getFileName(), contentId);
                glideUtils.loadTransForm(NewsReadFragment.this, url, imageView);
            }
        }
    }

    /**
     * Reacts only to "a" tags and returns false for every tag, including those it handled.
     */
    private class TagHandler implements HtmlParser.TagHandler {

        @Override
        public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
            if (tag.equals("a")) {
                processLink(opening, output, attributes);
            }

            return false;
        }

        private void processLink(boolean opening, Editable output, Attributes attributes) {
            // len is the end of the text built so far, which is where the tag occurs.
            int len = output.length();

            if (opening) {

                // href may be absent, in which case getValue returns null and the span is created
                // with a null URL.
                String url = attributes.getValue("href");

                // Zero-length mark span; closed and re-applied when the closing tag is reached
                output.setSpan(new URLSpan(url) {
                    @Override
                    public void onClick(View widget) {
                        super.onClick(widget);
                        Log.e("urlClick", url);
                    }
                }, len, len, Spanned.SPAN_MARK_MARK);
            } else {
                // A closing tag pairs with the most recent still-open mark span; with none found,
                // the tag is ignored.
                Object obj = getLast(output, URLSpan.class);
                if (obj == null) {
                    return;
                }
                int where = output.getSpanStart(obj);
                final URLSpan urlSpan = (URLSpan) obj;

                // The mark span is removed and reapplied as a normal exclusive span over the link
                // text.
                output.removeSpan(obj);
                ForegroundColorSpan c = new ForegroundColorSpan(Color.BLUE);

                // Example: after "see " the opening tag marks position 4; at "</a>" following
                // "docs", len is 8, so both spans cover positions 4 to 8.
                if (where != len) {
                    output.setSpan(urlSpan, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(c, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Link without text: show the URL itself
                    final int whereToWrite = output.length();
                    // Despite the name, this holds the length of the URL, not the URL itself.
                    final int url = urlSpan.getURL().length();

                    output.append(urlSpan.getURL());

                    ClickableSpan s = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Log.e("onClick", urlSpan.getURL());
                        }
                    };

                    // An empty URL appends nothing, so no spans are set.
                    if (url != 0) {
                        output.setSpan(s, whereToWrite, url + whereToWrite, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        output.setSpan(c, whereToWrite, url + whereToWrite, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        // Returns the most recent still-open mark span of the given type
        private Object getLast(Editable text, Class type) {
            // Scans from the end of the array and returns the first span whose flags are exactly
            // SPAN_MARK_MARK; spans already closed carry exclusive flags and are skipped, which
            // lets nested links pair with their closest opening tag.
            Object[] objs = text.getSpans(0, text.length(), type);
            if (objs.length == 0) {
                return null;
            } else {
                for (int i = objs.length; i > 0; i--) {
                    if (text.getSpanFlags(objs[i - 1]) == Spanned.SPAN_MARK_MARK) {
                        return objs[i - 1];
                    }
                }
                return null;
            }
        }
    }

}
