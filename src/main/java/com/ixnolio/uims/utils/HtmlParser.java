package com.ixnolio.uims.utils;

import android.text.Editable;

import org.xml.sax.Attributes;

public class HtmlParser {

    /**
     * Called for each tag while HTML is parsed; returns true when the tag was handled.
     */
    public interface TagHandler {
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }
}
