/*
 * Carries a load state, optional data and a message from a repository to the UI. The static
 * factories fix the state and leave the message null except for error.
 */
package com.ixnolio.uims.repo;

import com.ixnolio.uims.response.State;

public class Resource<T> {
    private State state;
    private T data;
    private String message;
    /**
     * Raw response text, set only by callers that keep it, such as sendMail; it stays null
     * otherwise.
     */
    private String json;
    public Resource(State state, T data, String message) {
        this.state = state;
        this.data = data;
        this.message = message;

    }

    public State getState() {
        return state;
    }

    /**
     * The state can change after construction; data and message have no setters.
     */
    public void setState(State state) {
        this.state = state;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static <M> Resource<M> success(M data) {
        return new Resource<>(State.SUCCESS, data, null);
    }

    public static <M> Resource<M> loading(M data) {
        return new Resource<>(State.LOADING, data, null);
    }

    public static <M> Resource<M> error(M data, String msg) {
        return new Resource<>(State.ERROR, data, msg);
    }

    public static <M> Resource<M> saved(M data) {
        return new Resource<>(State.SAVED, data, null);
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
