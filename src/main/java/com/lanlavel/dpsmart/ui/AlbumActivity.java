/*
 * Lists locally stored AlbumDir folders one level at a time, with LitePal queries keyed by a
 * parent category and a level. actionStart passes these values as extras, initView reads them,
 * runs the first query and sets up AlbumAdapter, and refreshData queries again on every onResume.
 * cate and level are kept across recreation through the saved-state bundle, and the activity
 * registers with ActivityCollector in onCreate and removes itself in onDestroy.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.AlbumAdapter;
import com.lanlavel.dpsmart.bean.AlbumDir;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.exceptions.LitePalSupportException;

public class AlbumActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Exposed as a static string constant.
     */
    public static final String ID = "Album";

    private RecyclerView album_rv;
    private Context mContext;
    private SharedPreferences sp;
    private String userId;
    private AlbumAdapter adapter;
    private List<AlbumDir> mSource;
    private String cate;
    private int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        // Values restored here are replaced by initView from the intent extras, and
        // onRestoreInstanceState sets them again after onCreate.
        if (savedInstanceState!=null){
            cate = savedInstanceState.getString("cate");
            level = savedInstanceState.getInt("level");
        }
        setContentView(R.layout.activity_album);
        album_rv = (RecyclerView) findViewById(R.id.album_rv);
        sp = getSharedPreferences("device",MODE_PRIVATE);
        // The userId is "" if none was ever stored; it is used only by refreshData's queries.
        userId = sp.getString("userId","");
        mContext = this;
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("cate", this.cate);
        outState.putInt("level",this.level);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cate = savedInstanceState.getString("cate");
        level = savedInstanceState.getInt("level");
    }
    /**
     * Runs on every onResume, including the first one right after onCreate. Its queries also
     * filter by userId, which the queries in initView do not.
     */
    private void refreshData() {
        try {
            if (mSource!=null) {
                // Level 0 is the top level, so cate is ignored there.
                if (level == 0) {
                    // The level is turned into a string because the where arguments here are all
                    // strings.
                    mSource = LitePal.where("userId = ? and level = ?",userId,String.valueOf(level)).find(AlbumDir.class);
                }else {
                    mSource = LitePal.where("userId = ? and cate = ? and level = ?",userId, cate, String.valueOf(level)).find(AlbumDir.class);
                }
                // The adapter gets the new list through setmSource instead of being replaced.
                adapter.setmSource(mSource);
            }
        } catch (LitePalSupportException e){
            e.printStackTrace();
        }

    }

    private void initView(){
        // The category arrives under the "parent" key, and a missing level defaults to 0.
        cate = getIntent().getStringExtra("parent");
        level = getIntent().getIntExtra("level",0);
        TextView title = (TextView) findViewById(R.id.bar_tv_title);
        ImageView back = (ImageView) findViewById(R.id.bar_iv_back);
        title.setText("图库");
        LogUtil.d("cate = "+cate+" and level = "+level);
        if (level==0){
            mSource = LitePal.where("level = ?",String.valueOf(level)).find(AlbumDir.class);
        }else {
            mSource = LitePal.where("cate = ? and level = ?",cate,String.valueOf(level)).find(AlbumDir.class);
        }
        // A null result becomes an empty list, so the adapter and refreshData's non-null check
        // both see a list.
        if (mSource == null) {
            LogUtil.d("source is null");
            mSource = new ArrayList<>();
        }
        if (mSource.size() == 0){
            LogUtil.d("source is empty");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        album_rv.setLayoutManager(layoutManager);
        adapter = new AlbumAdapter(mContext,mSource);
        album_rv.setAdapter(adapter);
        back.setOnClickListener(this);

    }


    /**
     * Callers move into a folder by passing its category and the next level; this screen is then
     * reopened with those filters.
     */
    public static void actionStart(Context context, String cate, int level){
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("parent",cate);
        intent.putExtra("level",level);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this listener set, so only it finishes the activity.
        if (v.getId() == R.id.bar_iv_back){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate so ActivityCollector drops this activity.
        ActivityCollector.removeActivity(this);
    }
}
