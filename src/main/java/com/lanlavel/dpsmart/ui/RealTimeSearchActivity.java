/*
 * Shows a search screen that asks the server for stores as the user types and hands the picked
 * store back to the caller. Each text change copies the query into searchWord and calls
 * getSearchResult, which posts a form on a new thread and passes the outcome to myHandler. On the
 * main thread, the handler either shows error text or rebuilds the list. searchSeq ties each reply
 * to its request, so only the newest reply fills the list. Tapping a row ends the activity with
 * result code 4 and that store's id and name.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.SearchAdapter;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RealTimeSearchActivity extends AppCompatActivity {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.cancel_input)
    ImageView cancelInput;
    @BindView(R.id.search_word)
    TextView searchWord;
    @BindView(R.id.search_result)
    RecyclerView recyclerView;
    private SearchAdapter adapter;
    private SharedPreferences sp;
    private String token;
    private List<StoreListSBean> bean;
    private String deviceName = "";
    private int searchSeq;
    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the
     * activity; that is why handleMessage may touch views.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String response = (String) msg.obj;
                    // Code 217 errors are dropped without a toast, and any other error shows the
                    // server message; error replies are not checked against searchSeq.
                    if (msg.arg1 != 217) {
                        toast(response);
                    }
                    break;
                case 2:
                    // Drops stale replies: typing "ab" then "abc" sends seq 1 and 2, so a late
                    // reply carrying 1 no longer matches searchSeq 2 and cannot replace the newer
                    // list.
                    if (msg.arg2 != searchSeq) {
                        break;
                    }
                    bean = (List<StoreListSBean>) msg.obj;
                    // A null or empty data list becomes a fresh empty list, so neither the adapter
                    // nor the click listener below sees null.
                    if (bean == null || bean.size() == 0) {
                        bean = new ArrayList<StoreListSBean>();
                    }
                    // A new layout manager and adapter are built on every accepted reply, instead
                    // of the old adapter being updated.
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(RealTimeSearchActivity.this, OrientationHelper.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new SearchAdapter(RealTimeSearchActivity.this);
                    adapter.setData(bean);
                    // The list shown is also stored on ConnectionManager's shared instance.
                    ConnectionManager.getInstance().setStoreList(bean);
                    adapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            Intent intent = new Intent();
                            // position indexes bean, the same list given to this adapter; a later
                            // reply replaces both together.
                            intent.putExtra("storeId",bean.get(position).getId());
                            intent.putExtra("storeName",bean.get(position).getName());
                            // The caller receives result code 4 with storeId and storeName extras,
                            // then finish closes this screen.
                            setResult(4,intent);
                            finish();
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    break;
            }
        }
    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String result;
            // Guards against a null CharSequence so the label and request still get a string.
            if (s == null) {
                result = "";
            } else {
                result = String.valueOf(s);
            }
            searchWord.setText(result);
            // Sends one request per change with no delay between keystrokes; searchSeq sorts out
            // the order the replies arrive in.
            getSearchResult(result);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private Toast mToast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time_search);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        sp = getSharedPreferences("device", MODE_PRIVATE);
        initView();
    }

    private void initView() {
        // The text is set before the watcher is attached, so it starts no search; the first search
        // is made explicitly at the end of this method.
        edSearch.setText(deviceName);
        // token must be read before the first getSearchResult, which puts it in every form; a
        // missing key gives the default shown.
        token = sp.getString("token", "");
        edSearch.addTextChangedListener(textWatcher);
        cancelInput.setOnClickListener(view -> edSearch.setText(""));
        cancel.setOnClickListener(view -> finish());
        getSearchResult(deviceName);
    }

    private void getSearchResult(String result) {
        if (result == null) {
            return;
        }
        // Incremented on the main thread once per request; seq is captured so the reply can be
        // matched against the latest value.
        final int seq = ++searchSeq;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", token)
                .add("isRemote", "1")
                .add("storeName", result);
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url("http://video.vendor.example:8080/a/sys/office/api/getStoreByAreaId")
                .post(requestBody)
                .build();
        // The blocking execute call runs off the main thread, and its results reach views only
        // through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-success status is thrown and caught just below, so it is only logged,
                    // no message is sent, and the list keeps its last contents.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String json = response.body().string();
                        Gson gson=new Gson();
                        ParameterizedType type = ConnectionManager.getInstance().type(List.class, StoreListSBean.class);
                        // Wraps the List-of-StoreListSBean type inside HomeNewBean so Gson can
                        // parse the data field as that list.
                        HomeNewBean homeNewBean = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                        if (homeNewBean.getErrcode().equals("0")) {
                            Message message = Message.obtain();
                            message.what = 2;
                            message.arg2 = seq;
                            message.obj = homeNewBean.getData();
                            myHandler.sendMessageDelayed(message,0);

                        } else {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = homeNewBean.getErrmsg();
                            // arg1 flags code 217 so the handler can skip its toast.
                            message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message,0);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void toast(String str) {
        // One Toast is kept and reused, so a new message replaces the text of the one showing
        // instead of queuing another.
        if (mToast == null) {
            mToast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(str);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
