/*
 * Shows a list of event messages and can forward an event to chosen contacts. onStart reloads the
 * list from DeviceManager. While the activity is resumed, a ConnectionManager callback pushes
 * newly received lists into the adapter, and onPause removes that callback. Tapping a row opens
 * AgencyDetialActivity with that row's ids. A result with code 2 for request 3 merges the contacts
 * chosen in ConnectionManager, joins their ids and posts them with the token and eventDetailId on
 * a background thread, and myHandler turns the reply into a toast on the main thread.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.IM.RecEventDataCallBackListener;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyEventMessAdapter;
import com.lanlavel.dpsmart.entity.AlertListMessBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class EventMessActivity extends AppCompatActivity {
    private Context mContext;

    private String storeId = null;
    private String token = null;
    private String userId;
    private Toast mToast;
    private SharedPreferences sp;

    @BindView(R.id.recyclerView_event_message)
    RecyclerView recyclerView;
    @BindView(R.id.event_mess_iv_back)
    ImageView iv_back;
    private MyEventMessAdapter myEventAdapter;
    private DeviceManager dm;
    private String ids = "";
    /**
     * Starts empty so the adapter built in initView has a list before onStart replaces it; item
     * clicks read rows from this field by position.
     */
    private ArrayList<AlertListMessBean> eventList = new ArrayList<>();
    /**
     * Collects the contacts chosen across results, and isAbsent keeps duplicate ids out of it.
     */
    private List<UserBean> contactsList = new ArrayList<>();
    /**
     * Null by default; forward sends a request only when this holds a value.
     */
    public String eventDetailId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_mess);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // dm is set in initView during onCreate, which always runs before onStart. Reloading here
        // refreshes the list each time the activity becomes visible again.
        eventList = dm.getEventmessList();
        myEventAdapter.setList(eventList);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and cleared in onPause, so lists pushed by ConnectionManager
        // reach the adapter only while the activity is in the foreground.
        ConnectionManager.getInstance().setRecEventDataCallBackListener(new RecEventDataCallBackListener() {
            @Override
            public void onReceiveData(ArrayList<AlertListMessBean> evList) {
                    myEventAdapter.setList(evList);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the listener stops callbacks from updating the adapter of a paused activity.
        ConnectionManager.getInstance().setRecEventDataCallBackListener(null);
    }

    private void initView() {
        mContext = this;
        // userId and token come from the "device" preferences and default to empty strings when
        // they are missing.
        sp = getSharedPreferences("device", MODE_PRIVATE);
        userId = sp.getString("userId", "");
        token = sp.getString("token", "");
        dm = DeviceManager.getInstance();
        // The shared DeviceManager is initialised for this user here, before onStart reads the
        // event list from it.
        dm.init(this, userId);

        myEventAdapter = new MyEventMessAdapter(EventMessActivity.this, eventList);
        recyclerView.setAdapter(myEventAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(EventMessActivity.this));
        myEventAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped row's id and forwarderId, the fixed type 2 and the stored
                // token to the detail screen.
                Intent intent = new Intent();
                intent.setClass(mContext, AgencyDetialActivity.class);
                intent.putExtra("agentId", eventList.get(position).getId());
                intent.putExtra("forwarderId", eventList.get(position).getForwarderId());
                intent.putExtra("type", 2);
                intent.putExtra("token", token);
                EventMessActivity.this.startActivity(intent);
            }
        });
    }


    @OnClick(R.id.event_mess_iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.event_mess_iv_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("zk", "requestCode = " + requestCode);
        Log.v("zk", "resultCode = " + resultCode);
        // Only resultCode 2 combined with requestCode 3 triggers any work; every other combination
        // leaves the activity unchanged.
        switch (resultCode) {

            case 2:
                switch (requestCode) {

                    case 3:

                        // Adds each chosen contact whose id is not already in contactsList, so
                        // choosing the same contact again does not add a second entry.
                        for (int i = 0; i < ConnectionManager.getInstance().getChoiceList().size(); i++) {
                            if (isAbsent(contactsList, ConnectionManager.getInstance().getChoiceList().get(i))) {
                                contactsList.add(ConnectionManager.getInstance().getChoiceList().get(i));
                            }
                        }
                        // The ids are built from the current choice list, not from the accumulated
                        // contactsList, so only this round's choices are sent.
                        ids = getIds(ConnectionManager.getInstance().getChoiceList());
                        Log.v("zk", "ids = " + ids);

                        // An empty choice list produces an empty string, and in that case no
                        // request is made.
                        if (ids != null && !ids.equals("")) {
                            forward(ids);
                        }

                        break;
                }
            default:
                break;
        }
    }

    /**
     * Joins the ids with commas and no trailing comma. For ids a, b, c the loop builds "a," then
     * "a,b," then "a,b,c". A single entry gives just its id, and an empty list gives "".
     */
    private String getIds(List<UserBean> contactsList) {
        String ids = "";
        for (int i = 0; i < contactsList.size(); i++) {
            if (i == 0 && contactsList.size() == 1) {
                ids = contactsList.get(i).getId();
            } else if (i == contactsList.size() - 1) {
                ids = ids + contactsList.get(i).getId();
            } else {
                ids = ids + contactsList.get(i).getId() + ",";
            }
        }
        return ids;
    }

    /**
     * Scans the list in order and returns false at the first entry whose id equals the choice's
     * id. An empty list gives true, and meeting an entry with a null id returns true at once
     * without checking the entries after it.
     */
    private boolean isAbsent(List<UserBean> contactsList, UserBean choice) {
        for (int i = 0; i < contactsList.size(); i++) {
            if (contactsList.get(i).getId() == null) {
                return true;
            } else if (contactsList.get(i).getId().equals(choice.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The parameter holds the comma-joined recipient ids, not the stored userId field. If token or
     * eventDetailId is null, the method returns with no request and no feedback.
     */
    private void forward(String userId) {
        if (token != null && eventDetailId != null) {
            FormBody body = new FormBody.Builder().
                    add("token", token).
                    add("toUserId", userId).
                    add("patrolEventRecId", eventDetailId).
                    build();
            final Request request = new Request.Builder().url("http://video.server.example:8080/a/patrol/eventRec/api/forwardEventInfo").post(body).
                    build();
            // OkHttp's execute blocks, so the call runs on a new thread. Results return through
            // myHandler because toasts must be shown on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Response response = null;
                    try {
                        response = ConnectionManager.client.newCall(request).execute();
                        if (response.isSuccessful()) {
                            String jsonData = response.body().string();
                            Gson gson = new Gson();
                            // The reply is parsed as a HomeNewBean whose data is typed as String,
                            // and errcode "0" is treated as success.
                            HomeNewBean resultData = gson.fromJson(jsonData, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                            if (resultData.getErrcode().equals("0")) {

                                Message message = Message.obtain();
                                message.what = 3;
                                myHandler.sendMessageDelayed(message, 0);
                            } else {
                                String msg = resultData.getErrmsg();
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = msg;
                                // arg1 is set to 217 when the server returns that code, so the
                                // handler can skip the toast; any other error code gives 0.
                                message.arg1 = "217".equals(resultData.getErrcode()) ? 217 : 0;
                                myHandler.sendMessageDelayed(message, 0);
                            }
                        } else {
                            // A non-success status closes the response and is rethrown, so the
                            // catch below reports it the same way as an I/O failure.
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On an I/O failure this posts what=1 with a fixed failure text and arg1
                        // left at 0, so a toast is always shown.
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = "发送失败";
                        myHandler.sendMessage(message);
                    }
                }
            }).start();
        }
    }

    /**
     * A Handler built with no looper argument uses the looper of the constructing thread, which
     * for an activity is the main thread, so messages from the worker are handled there.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what=1 is an error with its text in obj, and what=3 is a successful forward; any
            // other code is ignored.
            switch (msg.what) {
                case 1:
                    String msgs = (String) msg.obj;
                    switch (msg.arg1) {
                        case 217:
                            break;

                        default:
                            toast(msgs);
                            break;
                    }
                    break;
                case 3:
                    toast("发送成功");
                    break;
            }
        }
    };

    /**
     * Reuses one Toast, so a new message replaces the text on screen instead of queuing another
     * toast.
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
