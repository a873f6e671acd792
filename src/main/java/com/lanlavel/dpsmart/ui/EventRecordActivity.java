/*
 * Fetches the event record list from the server once, at creation, and shows it in a RecyclerView.
 * onCreate reads the token from preferences and sets up the title bar, then getEventMess posts the
 * token on a background thread and sends the parsed list to myHandler. The handler builds the
 * adapter on the main thread. Tapping a row stores that event's id in ConnectionManager and then
 * opens EventMessCommitActivity. Server errors become toasts, except for code 217.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyAllEventMessAdapter;
import com.lanlavel.dpsmart.entity.EventBeam;
import com.lanlavel.dpsmart.entity.EventListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class EventRecordActivity extends AppCompatActivity {
    private Context mContext;

    private String token = null;
    private Toast mToast;
    private SharedPreferences sp;
    private RecyclerView record;
    private MyAllEventMessAdapter mAdapter;
    /**
     * Null until the first what=2 message arrives; item clicks read rows from the list held here
     * by position.
     */
    private ArrayList<EventListBean> eventList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_record);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        sp = getSharedPreferences("device", MODE_PRIVATE);
        initView();
        // initView must run first because it sets token, which getEventMess sends in its request.
        getEventMess();
    }

    private void initView() {
        token = sp.getString("token", "");
        record = (RecyclerView) findViewById(R.id.event_rv_record);
        TextView title = (TextView) findViewById(R.id.bar_tv_title);
        // The title bar's share button shows a filter icon here, but onViewClick takes no action
        // when it is tapped.
        ImageView iv_filtrate = (ImageView) findViewById(R.id.bar_iv_share);
        iv_filtrate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_action_filtrate));
        title.setText(getResources().getText(R.string.event_record));
    }


    @OnClick({R.id.bar_iv_back, R.id.bar_iv_share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                this.finish();
                break;
            case R.id.bar_iv_share:
                break;
            default:
                break;
        }
    }


    private void getEventMess() {
        FormBody body = new FormBody.Builder().
                add("token", token).
                build();
        final Request request = new Request.Builder().url("http://video.server.example:8080/a/patrol/eventRec/api/get_data").
                post(body).
                build();
        // execute blocks, so the request runs on a worker thread and its results reach the views
        // only through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        Gson gson = new Gson();
                        // The data field is typed as EventBeam, which makes the cast to EventBeam
                        // below valid.
                        HomeNewBean resultData = gson.fromJson(jsonData, ConnectionManager.getInstance().type(HomeNewBean.class, EventBeam.class));
                        if (resultData.getErrcode().equals("0")) {
                            EventBeam obj = (EventBeam) resultData.getData();

                            Message message = Message.obtain();
                            message.what = 2;
                            // obj carries the list, which may be null; the handler replaces a null
                            // list with an empty one.
                            message.obj = obj.getList();
                            myHandler.sendMessageDelayed(message, 0);
                        } else {
                            String msg = resultData.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = msg;
                            message.arg1 = "217".equals(resultData.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    } else {
                        // A non-success status is rethrown into the catch, which only prints the
                        // stack trace, so the screen stays empty and no toast appears.
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String msgs = (String) msg.obj;
                    // An error with arg1 217 is dropped silently; every other error shows its
                    // server message.
                    switch (msg.arg1) {
                        case 217:
                            break;

                        default:
                            toast(msgs);
                            break;
                    }
                    break;
                case 2:
                    eventList = (ArrayList<EventListBean>) msg.obj;
                    if (eventList == null) {
                        eventList = new ArrayList<>();
                    }

                    // Each what=2 message creates a new adapter and layout manager, replacing any
                    // that were set before.
                    mAdapter = new MyAllEventMessAdapter(mContext, eventList);
                    record.setAdapter(mAdapter);
                    record.setLayoutManager(new LinearLayoutManager(mContext));
                    mAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The chosen event id is handed over through the shared
                            // ConnectionManager, not through the intent.
                            ConnectionManager.getInstance().setEventId(eventList.get(position).getId());
                            Intent intent = new Intent();
                            intent.setClass(mContext, EventMessCommitActivity.class);
                            EventRecordActivity.this.startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Reuses one Toast, so a new message replaces the text on screen instead of stacking toasts.
     */
    private void toast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
