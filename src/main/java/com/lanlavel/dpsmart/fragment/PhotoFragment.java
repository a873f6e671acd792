/*
 * Inflates a layout holding a PhotoView and has Glide load the argument string into it. The
 * address or file path travels in the fragment arguments under ARG_URL, so it comes back when the
 * system re-creates the fragment.
 */
package com.lanlavel.dpsmart.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lanlavel.dpsmart.R;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of the picture viewers: the picture at the given address or file, zoomable.
 */
public class PhotoFragment extends Fragment {

    private static final String ARG_URL = "url";

    public static PhotoFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_img, container, false);
        PhotoView photoView = view.findViewById(R.id.photoview);
        // Glide.with(this) ties the load to this fragment's lifecycle, so it is cancelled when the
        // fragment is destroyed.
        Glide.with(this).load(getArguments().getString(ARG_URL)).into(photoView);
        return view;
    }
}
