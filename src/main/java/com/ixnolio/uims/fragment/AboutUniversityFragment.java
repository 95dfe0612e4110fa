/*
 * Shows the static fragment_about_university layout with no behavior of its own; inflation passes
 * false for attachToRoot because the fragment manager adds the returned view to the container
 * itself.
 */
package com.ixnolio.uims.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixnolio.uims.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutUniversityFragment extends Fragment {

    public AboutUniversityFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_university, container, false);
    }

}
