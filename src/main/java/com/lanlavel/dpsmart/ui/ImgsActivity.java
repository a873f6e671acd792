/*
 * Shows the images of one folder, passed in as the Parcelable "data" extra, in a grid with check
 * boxes for multiple selection. Selected paths and their positions live in static lists on
 * ConnectionManager. These lists are read back to refresh the count and the grid when the preview
 * screen, opened on an item tap, returns with code 2. The choose button sends the selected paths
 * to a MessageCenter observer picked by the "type" extra. It then closes the activities tracked by
 * ActivityCollector, except the one that receives the paths.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.ImgsAdapter;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.lib.FileTraversal;
import com.lanlavel.dpsmart.lib.MessageCenter;
import com.lanlavel.dpsmart.lib.Util;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ImgsActivity extends AppCompatActivity implements View.OnClickListener {
    private GridView imgGridView;
    private ImgsAdapter imgsAdapter;
    private HashMap<Integer, ImageView> hashImage;
    private Bundle bundle;
    private FileTraversal fileTraversal;
    private Button choise_button;
    private int type = 1;
    private Util util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photogrally);
        ActivityCollector.addActivity(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        initView();
    }

    private void initView() {
        // The selection lists are static, so they are cleared on entry to keep an earlier
        // session's picks from carrying over.
        ConnectionManager.imgaeList.clear();
        ConnectionManager.imgaeListPos.clear();
        ConnectionManager.imageSource.clear();
        TextView title_tv = (TextView) findViewById(R.id.bar_tv_title);
        ImageView back_imageView = (ImageView) findViewById(R.id.bar_iv_back);
        back_imageView.setOnClickListener(this);
        imgGridView = (GridView) findViewById(R.id.gridView1);
        bundle = getIntent().getExtras();
        // Defaults to 0 when absent, and with 0 the choose button sends nothing.
        type = bundle.getInt("type", 0);
        fileTraversal = bundle.getParcelable("data");
        title_tv.setText(fileTraversal.filename);
        // imageSource is assigned the folder's list, and both the adapter and onActivityResult use
        // it.
        ConnectionManager.imageSource = fileTraversal.filecontent;
        imgsAdapter = new ImgsAdapter(this, ConnectionManager.imageSource, onItemClickClass, onCheckChangeClass);
        imgGridView.setAdapter(imgsAdapter);
        choise_button = (Button) findViewById(R.id.button3);
        choise_button.setOnClickListener(this);
        hashImage = new HashMap<Integer, ImageView>();
        util = new Util(this);
    }

    ImgsAdapter.OnItemClickClass onItemClickClass = new ImgsAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View v, int Position, CheckBox checkBox) {
            Intent intent = new Intent();
            intent.setClass(ImgsActivity.this, DisPlayChoiceImageActivity.class);
            intent.putExtra("number", Position);
            intent.putExtra("type", type);
            // Request code 2 matches the check in onActivityResult.
            startActivityForResult(intent, 2);
        }
    };

    ImgsAdapter.OnCheckChangeClass onCheckChangeClass = new ImgsAdapter.OnCheckChangeClass() {
        @Override
        public void onCheckedChanged(View view, int Position, boolean b) {
            String path = fileTraversal.filecontent.get(Position);
            if (b) {
                // The contains check keeps a path from being added twice when the same box fires
                // again.
                if (!ConnectionManager.imgaeList.contains(path)) {
                    ConnectionManager.imgaeList.add(path);
                    // Positions are stored as strings so that they can be removed by value below.
                    ConnectionManager.imgaeListPos.add(Position + "");
                }
                choise_button.setText("选择(" + ConnectionManager.imgaeList.size() + ")");

            } else {
                if (ConnectionManager.imgaeList.contains(path)) {
                    ConnectionManager.imgaeList.remove(path);
                    // Because the argument is a String, this calls remove(Object) and drops the
                    // first equal entry, not the entry at that index. For example, position 3
                    // removes the first "3".
                    ConnectionManager.imgaeListPos.remove(Position + "");
                }
                choise_button.setText("选择(" + ConnectionManager.imgaeList.size() + ")");
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;

            case R.id.button3:
                Log.v("zk", "ConnectionManager.imgaeList.size() = " + ConnectionManager.imgaeList.size());
                Log.v("zk", "type = " + type);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("path", ConnectionManager.imgaeList);
                // Type 1 goes to the "event" observer and keeps CreateEventActivity open. Type 2
                // goes to "agency" and keeps AgencyDetialActivity open. The bundle carries the
                // paths under "path".
                if (type == 1) {
                    MessageCenter.instance().notifySpecificObserver("event", bundle);
                    ActivityCollector.finishActivitiesExclude(CreateEventActivity.class);
                } else if (type == 2) {
                    MessageCenter.instance().notifySpecificObserver("agency", bundle);
                    ActivityCollector.finishActivitiesExclude(AgencyDetialActivity.class);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    Intent data) {
        if (resultCode == 2 && requestCode == 2) {
            choise_button.setText("选择(" + ConnectionManager.imgaeList.size() + ")");
            // The adapter gets both the source list and the current selection so that its check
            // boxes reflect the selection lists.
            imgsAdapter.setList(ConnectionManager.imageSource, ConnectionManager.imgaeList);
        }
    }
}
