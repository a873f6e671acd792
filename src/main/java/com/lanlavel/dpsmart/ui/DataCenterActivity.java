/*
 * Shows a menu screen of tiles under a title bar and opens the screen that matches the tile
 * clicked. initView finds the tiles and the back image and registers the activity itself as the
 * one listener for all of them. onClick then picks the action by the clicked view's id. A view id
 * with no matching case leaves the click without effect.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.utils.Utils;

/**
 * The activity is its own click listener, so every registered view's clicks arrive at onClick.
 */
public class DataCenterActivity extends AppCompatActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_center);
        Utils.initTranslucentStatus(this,R.color.blue);
        initView();
    }

    /**
     * Views are looked up directly by id and cast, so the layout must contain each id as the shown
     * view type.
     */
    private void initView() {
        RelativeLayout checkRela = (RelativeLayout) findViewById(R.id.data_rela_check_video);
        RelativeLayout alarmRela = (RelativeLayout) findViewById(R.id.data_rela_alarm_video);
        RelativeLayout eventRela = (RelativeLayout) findViewById(R.id.data_rela_event_record);
        RelativeLayout albumRela = (RelativeLayout) findViewById(R.id.data_rela_album);
        RelativeLayout infoRela = (RelativeLayout) findViewById(R.id.data_rela_info_center);
        TextView titleTv = (TextView) findViewById(R.id.bar_tv_title);
        ImageView backImg = (ImageView) findViewById(R.id.bar_iv_back);
        titleTv.setText("数据中心");
        backImg.setOnClickListener(this);
        checkRela.setOnClickListener(this);
        alarmRela.setOnClickListener(this);
        eventRela.setOnClickListener(this);
        albumRela.setOnClickListener(this);
        infoRela.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Built once before the switch. The event record and info center cases each set their
        // target class on it.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.data_rela_album:{
                // The album screen opens through its own actionStart helper with an empty string
                // and 0 rather than through this intent.
                AlbumActivity.actionStart(this,"",0);
                break;
            }
            case R.id.data_rela_event_record:
                intent.setClass(DataCenterActivity.this,EventRecordActivity.class);
                startActivity(intent);
                break;

                case R.id.data_rela_info_center:{
                    intent.setClass(DataCenterActivity.this,InfoCenterActivity.class);
                    startActivity(intent);
                    break;
                }
            // The back image in the title bar closes this screen.
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }
}
