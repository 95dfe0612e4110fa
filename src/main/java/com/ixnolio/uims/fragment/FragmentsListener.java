/*
 * Lets a fragment ask its host to change the displayed title.
 */
package com.ixnolio.uims.fragment;

public interface FragmentsListener {

    void setTitle(String title);
}
