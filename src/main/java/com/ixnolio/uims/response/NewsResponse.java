/*
 * Unlike the other responses, it does not extend Response, so it carries no version state or state
 * code. The three-argument constructor leaves contents null until setContents is called, and count
 * has no getter.
 */
package com.ixnolio.uims.response;

import com.ixnolio.uims.model.Content;

import java.util.List;

/**
 * One page of the news list. Gson fills it from the field names.
 */
public class NewsResponse {

    private int page;
    private int pages;
    private int count;
    private List<Content> contents;

    public NewsResponse() {
    }

    public NewsResponse(int page, int pages, int count) {
        this.page = page;
        this.pages = pages;
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }
}
