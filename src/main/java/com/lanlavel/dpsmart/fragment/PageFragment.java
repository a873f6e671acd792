/*
 * Fetches one of three server lists (alarm, patrol or passenger records) for the stored store and
 * shows it in a RecyclerView, with each item opening a matching video screen. The page number in
 * the fragment arguments picks the list: onCreateView inflates the layout and starts one fetch on
 * a background thread. The thread posts either the parsed list or an error text to myHandler on
 * the main thread. Message code 1 shows a toast, and codes 2, 3 and 4 carry the three list types.
 * The handler stores the list in the shared ConnectionManager instance and builds the adapter; a
 * tapped item's bean, name and zoom flag are stored there before the activity starts.
 */
package com.lanlavel.dpsmart.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyAlertAdapter;
import com.lanlavel.dpsmart.adapter.MyDiagramAdapter;
import com.lanlavel.dpsmart.adapter.RecyclerViewGridAdapter;
import com.lanlavel.dpsmart.entity.AlertData;
import com.lanlavel.dpsmart.entity.AlertListBean;
import com.lanlavel.dpsmart.entity.DiagramDate;
import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolData;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.AlertVideosActivity;
import com.lanlavel.dpsmart.ui.DiagramVideoActivity;
import com.lanlavel.dpsmart.ui.PatrolVideoActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Although it implements OnItemClickListener, each adapter gets its own anonymous listener in
 * myHandler, so the navigation on a tap comes from those listeners, not from this class's
 * onItemClick.
 */
public class PageFragment extends Fragment  implements OnItemClickListener {
    /**
     * Arguments key for the page number; 1, 2 and 3 select the alarm, patrol and passenger lists,
     * and any other value leaves the list empty because onCreateView starts no request.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;
    private int tag = 0;
    private RecyclerView recyclerView;
    private RecyclerViewGridAdapter mRecyclerViewGridAdapter;
    private Context mContext;
    private List<AlertListBean> alertList;
    private List<PatrolListBean> patroltList;
    private List<DiagramListBean> diagramList;
    private MyAlertAdapter myAlertAdapter;
    private MyDiagramAdapter myDiagramAdapter;
    private SharedPreferences sp;
    private SwipeRefreshLayout srl;
    private String storeId;
    private String token;
    private View contactsLayout;
    /**
     * One Toast is kept and reused so a new message replaces the text on screen instead of
     * queueing another toast.
     */
    private Toast mToast;

    /**
     * Passing the page through setArguments, not a constructor, lets the framework recreate the
     * fragment with the same page after a configuration change.
     */
    public static PageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }


    public void setSwipeRefreshLayout(SwipeRefreshLayout srl) {
        this.srl = srl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as the Context for preferences, adapters, toasts and intents
        // for the life of the fragment.
        mContext = getActivity();
        sp = mContext.getSharedPreferences("device", mContext.MODE_PRIVATE);
        // Requires that arguments were set, as newInstance does; a fragment built without them
        // fails here.
        mPage = getArguments().getInt(ARG_PAGE);
        // Both values default to an empty string when they were never saved, and are read once, so
        // later changes in preferences are not seen until the fragment is recreated.
        storeId = sp.getString("storeId", "");
        token = sp.getString("token", "");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contactsLayout = inflater.inflate(R.layout.fragment_item_check, container, false);
        recyclerView = (RecyclerView) contactsLayout.findViewById(R.id.handle_rv_content);
        // The request runs each time the view is created, so returning to this page after its view
        // was destroyed fetches the list again.
        switch (mPage) {
            case 1:
                getAlertMess();
                break;
            case 2:
                getPatrolMess();
                break;
            case 3:
                getDiagramMess();
                break;
        }
        return contactsLayout;
    }
    /**
     * Created with no Looper argument, this handler is bound to the thread that builds the
     * fragment, so handleMessage runs on the UI thread and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // A worker thread can finish after onDestroyView has cleared the queue; with no view
            // left, the message is dropped rather than updating a detached RecyclerView.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The text is either the server's errmsg or the fixed string sent from a catch
                    // block.
                    String errmsg = (String) msg.obj;
                    toast(errmsg);

                    break;
                case 2:
                    // The cast depends on getAlertMess being the only sender of code 2, with the
                    // payload from bean.getData().getList().
                    alertList = (List<AlertListBean>) msg.obj;
                    // The list is stored even when null, so ConnectionManager then holds null for
                    // the alarm list.
                    ConnectionManager.getInstance().setAlertList(alertList);

                    if (alertList != null) {
                        // The adapter and click listener use the list read back from
                        // ConnectionManager, not the one from the message.
                        alertList = ConnectionManager.getInstance().getAlertList();
                        myAlertAdapter = new MyAlertAdapter(mContext, alertList);
                        recyclerView.setAdapter(myAlertAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        myAlertAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int positions) {
                                // positions indexes the alertList field as it is when the tap
                                // happens; tapping the third row gives positions 2 and stores
                                // alertList.get(2) with its name and zoom flag.
                                ConnectionManager.getInstance().setAlertbean(alertList.get(positions));
                                ConnectionManager.getInstance().setDeviceName(alertList.get(positions).getName());
                                ConnectionManager.getInstance().setIsZoom(alertList.get(positions).getIsZoom());
                                Intent intent = new Intent();
                                intent.setClass(mContext, AlertVideosActivity.class);
                                // All three item taps pass type 2 to their activity.
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        });

                    }
                    break;
                case 3:
                    patroltList = (List<PatrolListBean>) msg.obj;
                    ConnectionManager.getInstance().setPatroltList(patroltList);
                    // A null patrol list leaves the previous adapter, if any, in place with no
                    // message.
                    if (patroltList != null) {
                        mRecyclerViewGridAdapter = new RecyclerViewGridAdapter(mContext, patroltList);
                        recyclerView.setAdapter(mRecyclerViewGridAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        mRecyclerViewGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int positions) {
                                ConnectionManager.getInstance().setPatrolBean(patroltList.get(positions));
                                ConnectionManager.getInstance().setDeviceName(patroltList.get(positions).getName());
                                ConnectionManager.getInstance().setIsZoom(patroltList.get(positions).getIsZoom());
                                Intent intent = new Intent();
                                intent.setClass(mContext, PatrolVideoActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        });
                    }

                    break;
                case 4:
                    diagramList = (List<DiagramListBean>) msg.obj;
                    ConnectionManager.getInstance().setDiagramList(diagramList);
                    // Only the passenger list reports a null result to the user; the other two
                    // cases skip silently.
                    if (diagramList == null) {
                        toast("没有设备");
                    } else {
                        myDiagramAdapter = new MyDiagramAdapter(mContext, diagramList);
                        recyclerView.setAdapter(myDiagramAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        myDiagramAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int positions) {
                                ConnectionManager.getInstance().setDiagramBean(diagramList.get(positions));
                                ConnectionManager.getInstance().setDeviceName(diagramList.get(positions).getName());
                                ConnectionManager.getInstance().setIsZoom(diagramList.get(positions).getIsZoom());
                                Intent intent = new Intent();
                                intent.setClass(mContext, DiagramVideoActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        });
                    }
                    break;
            }
        }
    };

    //报警信息
    private void getAlertMess() {
        // Returns early only when both values are null; empty strings from the preference defaults
        // pass this check and are sent as empty form fields.
        if (token == null && storeId == null) {
            return;
        }
        FormBody dateRequestBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        // The token and storeId are posted as form fields.
        final Request request = new Request.Builder().url("http://video.company.example:8080/a/alarm/para/api/get_data").post(dateRequestBody).build();

        // execute() blocks until the response arrives, so it runs on a new thread; Android rejects
        // network calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx response is closed to free the connection, then thrown so the
                    // catch block below sends the same failure message as a network error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        // string() reads the whole body into memory and closes it.
                        String result = response.body().string();
                        Gson gson = new Gson();
                        // The Type from ConnectionManager is the target for fromJson, so the data
                        // field is parsed as AlertData, whose getList supplies the rows.
                        HomeNewBean<AlertData> bean = gson.fromJson(
                                result, ConnectionManager.getInstance().type(HomeNewBean.class, AlertData.class));
                        // Only an errcode of the string "0" counts as success; any other code
                        // sends the server's errmsg as code 1.
                        if (bean.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = bean.getData().getList();
                            // A delay of 0 just queues the message for the main thread, as
                            // sendMessage would.
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = bean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            myHandler.sendMessageDelayed(msg, 0);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Message.obtain reuses a pooled Message instead of allocating a new one.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "网络请求失败";
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }
        }).start();
    }

    //巡逻信息
    private void getPatrolMess() {
        // Same request and parsing flow as getAlertMess, for the patrol endpoint and PatrolData,
        // without the early check on token and storeId.
        FormBody dateRequestBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        final Request request = new Request.Builder().url("http://video.company.example:8080/a/patrol/para/api/get_data").post(dateRequestBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        HomeNewBean<PatrolData> bean = gson.fromJson(
                                result, ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class));
                        if (bean.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            // Code 3 routes the list to the patrol branch of myHandler.
                            msg.what = 3;
                            msg.obj = bean.getData().getList();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = bean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            myHandler.sendMessageDelayed(msg, 0);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "网络请求失败";
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }
        }).start();
    }

    //客流信息
    private void getDiagramMess() {
        if (token == null && storeId == null) {
            return;
        }
        // Same flow as getAlertMess for the passenger endpoint, parsed as DiagramDate.
        FormBody dateRequestBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        final Request request = new Request.Builder().url("http://video.company.example:8080/a/passenger/para/api/get_data").post(dateRequestBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        HomeNewBean<DiagramDate> bean = gson.fromJson(
                                result, ConnectionManager.getInstance().type(HomeNewBean.class, DiagramDate.class));
                        if (bean.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            // Code 4 routes the list to the passenger branch, which also toasts on
                            // a null list.
                            msg.what = 4;
                            msg.obj = bean.getData().getList();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = bean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            myHandler.sendMessageDelayed(msg, 0);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "网络请求失败";
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }
        }).start();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only logs the position; opening a video screen happens in the listeners set in
        // myHandler.
        Log.v("zk", "position = " + position);
    }

    @Override
    public void onDestroyView() {
        // Clears queued results and errors before the view goes away. A thread still running may
        // post later, which the getView check in handleMessage then drops.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * The first call creates the toast. Later calls reuse it, so two failures in a row show the
     * second text in the same toast instead of stacking two.
     */
    private void toast(String mess) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, mess, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(mess);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
