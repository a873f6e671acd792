/*
 * Shows the scored items of one patrol record as a list, each row giving a category name and a
 * pass or fail icon. onCreate binds views, then initView reads the record id and token and
 * attaches an empty EventListAdapter. Only after that does getPatrolRecord fetch the record on a
 * background thread. The result returns through myHandler on the main thread. what=2 replaces the
 * adapter's list with the record's items, and what=1 toasts an error text unless arg1 is 217. The
 * back icon closes the screen.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.CheckItemRecord;
import com.lanlavel.dpsmart.bean.spotCheckBean.SpotCheckItemListBean;
import com.lanlavel.dpsmart.entity.CheckItemsPatrolBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.ScoreListBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class CheckItemsSceneedActivity extends AppCompatActivity {


    @BindView(R.id.recycle_check_item)
    RecyclerView recycle_check_item;

    private String paths;
    private Context mContext;
    private EventListAdapter adapter;
    private List<ScoreListBean> scoreList;
    private ArrayList<String> mSource;
    private Toast mToast;
    private String url = null;
    private String score = "1";
    private ArrayList<ScoreListBean> itemLists;
    private String token;
    private SharedPreferences sp;
    private ArrayList<SpotCheckItemListBean> itemList;
    private int itemCount;
    private String beginDate;
    private String endDate;
    private CheckItemRecord patrolRecord;
    private String recordId;
    private Uri imgUri;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_items_sceneed);

        ButterKnife.bind(this);

        Utils.initTranslucentStatus(this, R.color.blue);

        mContext = this;
        sp = getSharedPreferences("device", MODE_PRIVATE);

        initView();

        //获取结果
        getPatrolRecord();

    }

    @OnClick({R.id.iv_back})
    public void onViewClicke(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private int speed_count = 0;
    private int score_count = 0;

    //初始化recycle
    private void initView() {
        // The starting intent must carry extras. The value under "storeId" is what the request
        // later sends as recordId.
        recordId = getIntent().getExtras().getString("storeId");
        token = sp.getString("token", "");
        scoreList = new ArrayList<>();
        // The adapter starts with an empty list, so the RecyclerView shows no rows until the fetch
        // delivers data.
        adapter = new EventListAdapter(mContext, scoreList);
        recycle_check_item.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycle_check_item.setAdapter(adapter);
    }

    private void getPatrolRecord() {

        // A null recordId, from an absent "storeId" extra, skips the request and leaves the list
        // empty with no message. token falls back to "" rather than null.
        if (token == null || recordId == null) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("recordId", recordId)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/patrolRecord/api/get")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx status becomes an IOException, so it ends in the catch below with
                    // the fixed load-failure text.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String result = response.body().string();
                    Gson gson = new Gson();
                    // The data part is parsed as a CheckItemsPatrolBean and passed to the handler
                    // as msg.obj.
                    HomeNewBean bean = gson.fromJson(result,ConnectionManager.getInstance().type(HomeNewBean.class,CheckItemsPatrolBean.class));
                    if(bean.getErrcode().equals("0")){
                        Message message2 = Message.obtain();
                        message2.what = 2;
                        message2.obj = bean.getData() ;
                        myHandler.sendMessageDelayed(message2,0);
                    }else {
                        final String errmsg = bean.getErrmsg();
                        Message message2 = Message.obtain();
                        message2.what = 1;
                        message2.obj = errmsg ;
                        // Only errcode "217" gives arg1 217, which the handler uses to suppress
                        // the toast.
                        message2.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message2,0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message2 = Message.obtain();
                    message2.what = 1;
                    message2.obj = "加载失败";
                    myHandler.sendMessageDelayed(message2,0);
                }
            }
        }).start();

    }

    /**
     * Created on the main thread, so adapter updates in handleMessage run on the UI thread even
     * though the network thread posts the messages.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    if(msg.arg1 != 217){
                        toast(str);
                    }
                    break;
                case 2:
                    // A message whose obj is null makes getItemList throw. The exception is caught
                    // and logged, and the list is left as it was.
                    try{
                        CheckItemsPatrolBean bean = (CheckItemsPatrolBean) msg.obj;
                        List<ScoreListBean> list = bean.getItemList();
                        adapter.setList(list);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.AlertViewHolder>{

        private List<ScoreListBean> list;
        private Context mContext;

        public EventListAdapter(Context mContext, List<ScoreListBean> list) {
            this.mContext = mContext;
            this.list = list;
        }

        /**
         * Stores the given list reference as is, then asks the RecyclerView to rebind every row.
         */
        public void setList(List<ScoreListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so layout parameters declared on the item's root view
            // are not applied.
            View view = View.inflate(mContext, R.layout.item_check_item_list,null);
            AlertViewHolder holder = new AlertViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(AlertViewHolder holder, int position) {
            holder.area_name.setText(list.get(position).getCategoryName());
            // A score of exactly "1" shows the qualified icon. Any other value, such as "0", shows
            // the not-qualified icon.
            if(list.get(position).getScore().equals("1")){
                holder.iv_arrow_up.setImageResource(R.mipmap.check_item_qualified);
            }else {
                holder.iv_arrow_up.setImageResource(R.mipmap.check_item_no_qualified);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class AlertViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.area_name)
            TextView area_name;
            @BindView(R.id.iv_arrow_up)
            ImageView iv_arrow_up;

            public AlertViewHolder(View itemView) {
                super(itemView);
                // Binds against itemView, so the ids are looked up inside this row rather than in
                // the activity.
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Same single-Toast reuse as in the other screens: later messages replace the text of the one
     * already shown.
     */
    private void toast(String msg) {
        if (null == mToast) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
