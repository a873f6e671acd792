package com.lanlavel.dpsmart.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.PhotoPagerAdapter;
import com.lanlavel.dpsmart.net.ConnectionManager;

/**
 * Pages through the pictures the caller put in ConnectionManager.imgaeList, opening on the one at
 * extra "number".
 */
public class DisPlayImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager(), ConnectionManager.imgaeList,
                getIntent().getIntExtra("number", 0)));
    }
}
