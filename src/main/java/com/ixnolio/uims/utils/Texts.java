package com.ixnolio.uims.utils;

/**
 * Messages shown when a request fails.
 */
public class Texts {
    public static final String RESPONSE_FAILED = "Something went wrong, please try again";
    public static final String NO_CONNECTION = "No internet connection";
}
