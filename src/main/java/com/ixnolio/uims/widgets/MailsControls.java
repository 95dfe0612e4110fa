/*
 * Bar of mail actions inflated from a layout into this RelativeLayout. It forwards delete, mark
 * read, mark unread and archive taps to one InteractionListener, and hides itself with a short
 * animated transition when its hide button is tapped. setForSentMails and setForReceivedMails
 * switch which actions are shown, and setArchiveToUnArchive swaps the archive icon; the listener
 * decides what each action does.
 */
package com.ixnolio.uims.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.ixnolio.uims.R;

public class MailsControls extends RelativeLayout {

    /**
     * Found once in init, so each id must exist in widget_mails_controls, or setting its click
     * listener fails.
     */
    private View delete;
    private View read;
    private View unread;
    /**
     * Typed as an image view so its icon can be swapped by setArchiveToUnArchive.
     */
    private AppCompatImageView archive;

    private View hideControls;
    private InteractionListener interactionListener;

    public MailsControls(Context context) {
        super(context);
        init();
    }

    public MailsControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MailsControls(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MailsControls(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init(){
        // Inflating with this as root attaches the layout's views as children, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate( R.layout.widget_mails_controls, this);
        delete = findViewById(R.id.delete);
        read = findViewById(R.id.markRead);
        unread = findViewById(R.id.markUnread);
        archive = findViewById(R.id.archive);
        hideControls = findViewById(R.id.hideControls);
        // Taps made before a listener is set do nothing. The listener field is read at tap time,
        // so it can be set or replaced after init.
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null)
                    interactionListener.delete();
            }
        });
        read.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null)
                    interactionListener.read();
            }
        });
        unread.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null)
                    interactionListener.unread();
            }
        });
        archive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null)
                    interactionListener.archive();
            }
        });
        hideControls.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setControlsVisibility(false);
            }
        });
    }

    /**
     * beginDelayedTransition on the parent animates the change over 100 ms, including siblings
     * moving into freed space, so call this while the view is attached to a ViewGroup parent.
     */
    public void setControlsVisibility(boolean visible){
        Transition transition = new AutoTransition();
        transition.setDuration(100);
        TransitionManager.beginDelayedTransition((ViewGroup)getParent(), transition);
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * true shows the unarchive icon and false the archive icon. Only the image changes; a tap
     * still calls archive().
     */
    public void setArchiveToUnArchive(boolean unArchive){
        if (unArchive)
            archive.setImageResource(R.drawable.ic_unarchive);
        else
            archive.setImageResource(R.drawable.ic_archive);
    }

    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Sent mails show delete and hide both read markers. Archive and hide are left as they were.
     */
    public void setForSentMails(){
        delete.setVisibility(VISIBLE);
        read.setVisibility(GONE);
        unread.setVisibility(GONE);
    }

    /**
     * Received mails show both read markers and hide delete, the reverse of setForSentMails.
     */
    public void setForReceivedMails(){
        delete.setVisibility(GONE);
        read.setVisibility(VISIBLE);
        unread.setVisibility(VISIBLE);
    }

    /**
     * Actions raised by the buttons; each is called from a click on the UI thread.
     */
    public interface InteractionListener {
        void delete();

        void read();

        void unread();

        void archive();
    }
}
