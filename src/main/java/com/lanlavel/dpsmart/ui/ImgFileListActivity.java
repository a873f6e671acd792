/*
 * Lists the device's picture folders as the first step of a picker. Util.localImgFileList supplies
 * the folders, and each one becomes a row map holding its name, a count label and its first image
 * path for the adapter. The folder list is kept so that a row click can hand the matching
 * FileTraversal, along with the type passed through actionStart, to ImgsActivity. The activity
 * registers with ActivityCollector in onCreate and removes itself in onDestroy.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.ImgFileListAdapter;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.lib.FileTraversal;
import com.lanlavel.dpsmart.lib.Util;
import com.lanlavel.dpsmart.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The local picker's first screen: the device folders that hold pictures, each with its first
 * picture and count. A folder opens ImgsActivity with the folder ("data") and the caller's
 * "type" (1 event, 2 agency), where the picked paths are handed back.
 */
public class ImgFileListActivity extends AppCompatActivity implements OnItemClickListener {

    /**
     * Kept in the same order as the adapter's rows, so a clicked row position indexes the right
     * folder directly.
     */
    private List<FileTraversal> folders;
    private int type;

    /**
     * Entry point that carries the caller's type; onCreate falls back to 1 when it is absent.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, ImgFileListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_file_list);
        ActivityCollector.addActivity(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.bar_tv_title)).setText("选择图片");
        findViewById(R.id.bar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        folders = new Util(this).localImgFileList();
        List<HashMap<String, String>> rows = new ArrayList<>();
        for (FileTraversal folder : folders) {
            HashMap<String, String> row = new HashMap<>();
            row.put("filename", folder.filename);
            // The label is the file count followed by the unit 张, so a folder of 12 files shows
            // "12张".
            row.put("filecount", folder.filecontent.size() + "张");
            // The folder's first picture becomes its cover, so each folder from the scan must hold
            // at least one file.
            row.put("imgpath", folder.filecontent.get(0));
            rows.add(row);
        }
        RecyclerView list = findViewById(R.id.rv_img_file);
        list.setLayoutManager(new LinearLayoutManager(this));
        ImgFileListAdapter adapter = new ImgFileListAdapter(this, rows);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ImgsActivity.class);
        Bundle bundle = new Bundle();
        // The whole FileTraversal object goes into the bundle as a Parcelable, with the type
        // beside it.
        bundle.putParcelable("data", folders.get(position));
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the collector does not keep this finished
        // activity.
        ActivityCollector.removeActivity(this);
    }
}
