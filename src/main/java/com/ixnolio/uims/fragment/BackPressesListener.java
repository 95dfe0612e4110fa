package com.ixnolio.uims.fragment;

/**
 * Lets a fragment decide whether it consumes a back press.
 */
public interface BackPressesListener {
    /**
     * Method called on back pressed
     * @return true if the back press is handled by the fragment, false otherwise
     */
    boolean onBackPressed();
}
