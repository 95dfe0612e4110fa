/*
 * Names the states a load can be in, as PagedResource carries them.
 */
package com.ixnolio.uims.response;

public enum State {
    SUCCESS,
    LOADED,
    LOADING,
    ERROR,
    EMPTY,
    NOT_CONNECTED,
    LOGGED_OUT,
    SAVED
}
