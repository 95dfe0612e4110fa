package com.ixnolio.uims.di;

/**
 * Marker interface for classes that are injected by Dagger.
 */
public interface Injectable {
}
