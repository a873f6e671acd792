/*
 * Shows a store's configuration entries in a list with two tabs, lets the user open or add an
 * entry, and lets the user delete an entry from a row. getConfigure asks the server for the list
 * with expired "0" and getExpired with expired "1". Before each request, the method records in
 * isExpired which tab it loads, then runs the call on a new thread. Results return to the UI
 * thread through myHandler, which replaces the adapter's list. delConf posts a delete, and on
 * success myHandler reloads whichever tab isExpired marks.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.ConfigureBean;
import com.lanlavel.dpsmart.bean.ConfigureListBean;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.KeyValueInfo;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ConfigureActivity extends AppCompatActivity {
    private Context mContext;
    private Toast mToast;
    /**
     * All three come from the launching Intent in initView. They are sent with every request and
     * passed on to AddSpotCheckActivity.
     */
    private String storeId, storeName, token;
    /**
     * True after getConfigure (expired "0" list) and false after getExpired (expired "1" list).
     * onStart, the tab buttons and the delete reload all read it to decide which list to fetch.
     */
    private boolean isExpired = true;
    private List<KeyValueInfo> viewArrayList = new ArrayList<>();
    /**
     * The list currently shown. The item click listener indexes into it, so it must stay the same
     * list the adapter holds; myHandler assigns both together.
     */
    private List<ConfigureListBean> configureListBeans;
    @BindView(R.id.RecyclerView_configure)
    RecyclerView RecyclerView_configure;
    private UnCheckAdapter unCheckAdapter;
    private String className;
    // 1: error text, 2: expired list, 3: in-use list, 4: deleted, reload the current tab
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler is created with the no-argument constructor on the activity's thread, so
            // these cases run on the main thread, where touching the adapter is allowed.
            switch (msg.what) {
                case 1: {
                    String data = (String) msg.obj;
                    toast(data);
                    break;
                }
                case 2: {
                    configureListBeans = (List<ConfigureListBean>) msg.obj;
                    // A missing list from the server becomes an empty one, because getItemCount
                    // calls size on whatever list the adapter holds.
                    if (configureListBeans == null) {
                        configureListBeans = new ArrayList<>();
                    }
                    unCheckAdapter.setList(configureListBeans);
                    break;
                }
                case 3: {
                    configureListBeans = (List<ConfigureListBean>) msg.obj;
                    if (configureListBeans == null) {
                        configureListBeans = new ArrayList<>();
                    }
                    unCheckAdapter.setList(configureListBeans);
                    break;
                }
                case 4: {
                    String data = (String) msg.obj;
                    toast(data);
                    // After a successful delete, the tab that was last requested is fetched again.
                    // For example, with isExpired true, getConfigure reloads the expired "0" list.
                    if (isExpired) {
                        getConfigure();
                    } else {
                        getExpired();
                    }
                    break;
                }
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.btn_used, R.id.btn_in_use, R.id.btn_add})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.btn_used: {
                // The two buttons form one segmented control: the tapped half gets blue text on a
                // white shape, and the other half gets white text on a blue shape.
                btn_used.setTextColor(getResources().getColor(R.color.blue));
                btn_used.setBackgroundResource(R.drawable.shape_on_circle_half_right_white_4);
                btn_in_use.setBackgroundResource(R.drawable.shape_on_circle_half_left_blue_4);
                btn_in_use.setTextColor(getResources().getColor(R.color.white));
                // A request goes out only when switching tabs. At start isExpired is true, so
                // tapping btn_used calls getExpired, which sets it to false; a second tap only
                // repeats the styling.
                if (isExpired) {
                    getExpired();
                }
                break;
            }
            case R.id.btn_in_use: {
                btn_in_use.setTextColor(getResources().getColor(R.color.blue));
                btn_in_use.setBackgroundResource(R.drawable.shape_on_circle_half_left_white_4);
                btn_used.setBackgroundResource(R.drawable.shape_on_circle_half_right_blue_4);
                btn_used.setTextColor(getResources().getColor(R.color.white));
                if (!isExpired) {
                    getConfigure();
                }
                break;
            }
            // Type 0 with store id and name opens the add screen; an item click instead sends type
            // 1 with the entry's id.
            case R.id.btn_add: {
                Intent intent = new Intent();
                intent.setClass(mContext, AddSpotCheckActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("type", 0);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", storeName);
                mContext.startActivity(intent);
                break;
            }
            default: {
                break;
            }
        }
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_used)
    Button btn_used;
    @BindView(R.id.btn_in_use)
    Button btn_in_use;
    @BindView(R.id.btn_add)
    Button btn_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure);
        // Binding must come before initView, which uses RecyclerView_configure, and mContext is
        // set before initView because the adapter and click listener use it.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        initView();
        // onStart follows onCreate, and with isExpired still true it sends the same expired "0"
        // request again.
        getConfigure();
        new ViewVisibilityManager(this);
    }

    private void getLogTagWithMethod() {
        StackTraceElement[] stackTraceElement = new Throwable().fillInStackTrace().getStackTrace();
        className = stackTraceElement[0].getClassName().trim();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isExpired) {
            getConfigure();
        } else {
            getExpired();
        }
    }

    private void initView() {
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        storeName = intent.getStringExtra("storeName");
        token = intent.getStringExtra("token");
        configureListBeans = new ArrayList<>();
        // The adapter starts with the same empty list object as configureListBeans, so clicks and
        // rows agree before the first response arrives.
        unCheckAdapter = new UnCheckAdapter(mContext, configureListBeans);
        RecyclerView_configure.setAdapter(unCheckAdapter);
        RecyclerView_configure.setLayoutManager(new LinearLayoutManager(mContext));
        unCheckAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The selected bean goes through the ConnectionManager singleton, while its id
                // travels in the Intent with type 1.
                ConnectionManager.getInstance().setConfigureListBean(configureListBeans.get(position));
                Intent intent = new Intent();
                intent.setClass(mContext, AddSpotCheckActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("token", token);
                intent.putExtra("id", configureListBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void getConfigure() {
        // The flag is set before the request starts, so a tab tap made while the request is
        // running already sees the new tab.
        isExpired = true;
        FormBody formBody = new FormBody.Builder().add("token", token).add("expired", "0").add("storeId", storeId).build();
        Request re = new Request.Builder().url("http://video.patrol.example:8080/a/patrol/pointInspectionConf/api/get_data").post(formBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    // execute blocks until the response arrives, which is why the call runs on its
                    // own thread rather than the main thread.
                    response = ConnectionManager.client.newCall(re).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        // A non-success status becomes an IOException, so it takes the same path
                        // as a connection failure and shows the fixed network-failure text.
                        throw new IOException("Unexpected code " + response);
                    }
                    String result = response.body().string();
                    // The Type passed to Gson is what allows getData to be cast to ConfigureBean
                    // below.
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, ConfigureBean.class);
                    Gson gson = new Gson();
                    HomeNewBean homeNewBean = gson.fromJson(result, type);
                    // Errcode "0" sends the list as message 3; any other code sends the server's
                    // errmsg as message 1 for a toast.
                    if (homeNewBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        ConfigureBean configureBean = (ConfigureBean) homeNewBean.getData();
                        msg.obj = configureBean.getList();
                        // A zero delay queues the message at once; this is the only way the worker
                        // thread hands data to the UI.
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errMsg = homeNewBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errMsg;
                        myHandler.sendMessageDelayed(msg, 0);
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

    private void getExpired() {
        // Same flow as getConfigure, but with expired "1", the flag set to false, and success
        // delivered as message 2.
        isExpired = false;
        FormBody formBody = new FormBody.Builder().add("token", token).add("expired", "1").add("storeId", storeId).build();
        Request re = new Request.Builder().url("http://video.patrol.example:8080/a/patrol/pointInspectionConf/api/get_data").post(formBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(re).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String result = response.body().string();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, ConfigureBean.class);
                    Gson gson = new Gson();
                    HomeNewBean homeNewBean = gson.fromJson(result, type);
                    if (homeNewBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        ConfigureBean configureBean = (ConfigureBean) homeNewBean.getData();
                        msg.obj = configureBean.getList();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errMsg = homeNewBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errMsg;
                        myHandler.sendMessageDelayed(msg, 0);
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

    /**
     * Called from a row's delete label with that row's entry id. Here data is parsed as a String,
     * and success sends message 4, whose errmsg is toasted before the current tab reloads.
     */
    public void delConf(String id) {

        FormBody formBody = new FormBody.Builder().add("token", token).add("id", id).build();
        Request re = new Request.Builder().url("http://video.patrol.example:8080/a/patrol/pointInspectionConf/api/delConf").post(formBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(re).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String result = response.body().string();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                    Gson gson = new Gson();
                    HomeNewBean homeNewBean = gson.fromJson(result, type);
                    if (homeNewBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 4;
                        msg.obj = homeNewBean.getErrmsg();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errMsg = homeNewBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errMsg;
                        myHandler.sendMessageDelayed(msg, 0);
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


    /**
     * This is an inner class so row delete clicks can call the activity's delConf. It keeps its
     * own list reference, which only setList replaces.
     */
    class UnCheckAdapter extends RecyclerView.Adapter<UnCheckAdapter.GridViewHolder> {
        private Context mContext;
        private OnItemClickListener mOnItemClickListener;
        private List<ConfigureListBean> list;

        public UnCheckAdapter(Context mContext, List<ConfigureListBean> list) {
            this.mContext = mContext;
            this.list = list;
        }

        public void setList(List<ConfigureListBean> list) {
            // notifyDataSetChanged redraws every row, because the new list may differ from the old
            // one in size and order.
            this.list = list;
            notifyDataSetChanged();
        }

        public void delete(int position) {
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_check_un, null);
            GridViewHolder gridViewHolder = new GridViewHolder(view);
            return gridViewHolder;
        }

        @Override
        public void onBindViewHolder(final GridViewHolder holder, final int position) {
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop());
            // Each row shows the bean's fields as text; begin and end dates are joined with "-".
            holder.tv_timeing.setText(list.get(position).getCreateDate());
            // Every row shows the same fixed image resource.
            holder.iv_patrol_record.setImageResource(R.mipmap.patrol_record_1);
            holder.tv_check_name.setText(list.get(position).getName());
            holder.tv_check_store_name.setText(list.get(position).getStoreName());
            holder.tv_check_pepole.setText(list.get(position).getUserName());
            holder.tv_time_begin_to_end.setText(list.get(position).getBeginDate() + "-" + list.get(position).getEndDate());
            // The execution day and time are appended directly after 每周, with no separator between
            // the two values.
            holder.tv_check_time.setText("每周" + list.get(position).getExecutionDate() + list.get(position).getExecutionTime());

            final View itemView = holder.itemView;
            // The row click listener is attached only if one is set; initView sets it right after
            // creating the adapter, before any rows are laid out.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time from the holder, so it reflects the
                        // row's current place in the list.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound, and sends that entry's id
                    // to delConf.
                    delConf(list.get(position).getId());
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // The list is never null here: it starts as an empty list, and myHandler replaces a
            // null response list with an empty one.
            return list.size();
        }

        public class GridViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_patrol_record)
            ImageView iv_patrol_record;
            @BindView(R.id.tv_check_name)
            TextView tv_check_name;
            @BindView(R.id.tv_check_pepole)
            TextView tv_check_pepole;
            @BindView(R.id.tv_time_begin_to_end)
            TextView tv_time_begin_to_end;
            @BindView(R.id.tv_check_time)
            TextView tv_check_time;
            @BindView(R.id.tv_check_store_name)
            TextView tv_check_store_name;
            @BindView(R.id.tv_timeing)
            TextView tv_timeing;
            @BindView(R.id.tv_choise)
            TextView tv_choise;
            @BindView(R.id.tv_delete)
            TextView tv_delete;

            public GridViewHolder(View itemView) {
                super(itemView);
                // Fills the nine fields through the row binder; this must run before
                // onBindViewHolder touches them.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Reuses a single Toast, updating its text instead of creating a new one, so a new message
     * replaces the one on screen.
     */
    private void toast(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
