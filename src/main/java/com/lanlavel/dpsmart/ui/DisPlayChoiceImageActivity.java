package com.lanlavel.dpsmart.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.PhotoPagerChoiceAdapter;
import com.lanlavel.dpsmart.net.ConnectionManager;

/**
 * Pages through the pictures of the local picker's folder (ConnectionManager.imageSource),
 * opening on extra "number", with a box that ticks or unticks the picture on screen in
 * ConnectionManager.imgaeList. It always answers result code 2 so the picker refreshes.
 */
public class DisPlayChoiceImageActivity extends AppCompatActivity {

    private int number;
    private int page;
    private CheckBox choice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        number = getIntent().getIntExtra("number", 0);
        ViewPager viewPager = findViewById(R.id.viewpager);
        choice = findViewById(R.id.cb_choice);
        choice.setVisibility(CheckBox.VISIBLE);
        // PhotoPagerChoiceAdapter shows picture number on the first page and picture i on page i
        // after it, so the picture on screen is number on page 0 and the page itself after it.
        viewPager.setAdapter(new PhotoPagerChoiceAdapter(getSupportFragmentManager(), ConnectionManager.imageSource, number));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                page = position;
                showChoice();
            }
        });
        showChoice();
        choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = current();
                String path = ConnectionManager.imageSource.get(index);
                if (isChecked && !ConnectionManager.imgaeList.contains(path)) {
                    ConnectionManager.imgaeList.add(path);
                    ConnectionManager.imgaeListPos.add(index + "");
                } else if (!isChecked && ConnectionManager.imgaeList.contains(path)) {
                    ConnectionManager.imgaeList.remove(path);
                    ConnectionManager.imgaeListPos.remove(index + "");
                }
            }
        });
        setResult(2);
    }

    private int current() {
        return page == 0 ? number : page;
    }

    private void showChoice() {
        choice.setChecked(ConnectionManager.imgaeList.contains(ConnectionManager.imageSource.get(current())));
    }
}
