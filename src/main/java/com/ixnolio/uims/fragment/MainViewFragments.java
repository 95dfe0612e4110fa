package com.ixnolio.uims.fragment;

/**
 * Marks the fragments shown as main views of MainActivity.
 */
public interface MainViewFragments {
}
