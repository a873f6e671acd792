/*
 * Lists visitor records in a RecyclerView, and tapping one opens FaceViewActivity with that
 * record. onCreate binds the views and calls initView. initView reads userId and token from the
 * "device" preferences, initialises the DeviceManager singleton and attaches the adapter. Each
 * onStart reloads the list from DeviceManager. While the screen is resumed, ConnectionManager's
 * visitor callback replaces the list with pushed data, and onPause unregisters it. The visitorList
 * field and the adapter's list are always replaced together, because the item click handler reads
 * from the field.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.IM.RecVisitorDataCallBackListener;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyVisitorAdapter;
import com.lanlavel.dpsmart.bean.FaceViewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.utils.Utils;

import java.util.ArrayList;

public class VisitorMessActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView_alert_message)
    RecyclerView recyclerView;
    @BindView(R.id.alert_mess_iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_type)
    TextView tv_type;
    private Context mContext;
    Intent intent = new Intent();
    private MyVisitorAdapter myVisitorAdapter;
    private DeviceManager dm;
    private String storeId = null;
    private String token = null;

    private String ids = "";
    private String userId;
    private SharedPreferences sp;
    /**
     * Starts empty and is replaced, not mutated, by onStart and the push callback.
     */
    private ArrayList<FaceViewBean> visitorList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_humitur_mess);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);

        mContext = this;
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so dm and the adapter already exist here. The list is
        // refreshed each time the screen becomes visible.
        visitorList = dm.getVisitorList();
        myVisitorAdapter.setList(visitorList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered on every resume and set to null on pause, so pushes only
        // reach this screen while it is in the foreground.
        ConnectionManager.getInstance().setVisitorDataCallBackListener(new RecVisitorDataCallBackListener() {
            @Override
            public void onReceiveData(ArrayList<FaceViewBean> data) {
                // The field is reassigned along with the adapter so that click positions index the
                // same list that is displayed.
                visitorList = data;
                myVisitorAdapter.setList(visitorList);
            }
        });
    }

    @Override
    protected void onPause() {
        // Unregistering happens before super.onPause so that no push is handled after the pause
        // begins.
        ConnectionManager.getInstance().setVisitorDataCallBackListener(null);
        super.onPause();
    }

    private void initView() {
        sp = getSharedPreferences("device", MODE_PRIVATE);
        userId = sp.getString("userId", "");
        token = sp.getString("token", "");
        dm = DeviceManager.getInstance();
        // DeviceManager must be initialised here, before onStart calls getVisitorList.
        dm.init(this, userId);
        tv_type.setText(R.string.system_message);

        // The adapter starts with the empty list; onStart fills it.
        myVisitorAdapter = new MyVisitorAdapter(mContext, visitorList);
        recyclerView.setAdapter(myVisitorAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        myVisitorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, FaceViewActivity.class);
                intent.putExtra("faceView", visitorList.get(position));
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.alert_mess_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alert_mess_iv_back:
                finish();
                break;
        }
    }

}
