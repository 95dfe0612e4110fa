/*
 * Bundles one load result: its State, the data, a message and whether more pages remain. After
 * construction, only hasMore can change.
 */
package com.ixnolio.uims.source;

import com.ixnolio.uims.response.State;

public class PagedResource<T> {

    private State state;
    private T data;
    private String message;
    private boolean hasMore;

    public PagedResource(State state, T data, String message, boolean hasMore) {
        this.state = state;
        this.data = data;
        this.message = message;
        this.hasMore = hasMore;
    }

    public State getState() {
        return state;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * This is the only setter, so a holder can change hasMore on a result it already has without
     * rebuilding it.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
