package com.lanlavel.dpsmart.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lanlavel.dpsmart.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows one picture (extra "url": an address or a file path) full screen, zoomable.
 */
public class DisplayPhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_img);
        PhotoView photoView = findViewById(R.id.photoview);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(photoView);
    }
}
