/*
 * Shows a tree of event catalog items loaded from the server, lets the user check leaf items, and
 * returns the chosen leaf ids to the caller. onCreate binds views, reads the token and preselected
 * ids, and starts a background request. The handler receives the parsed list on the main thread,
 * marks preselected leaves and fills the adapter. The top level and one drilled-in child level
 * share the adapter, and parentId tells which one is shown. Row checks and select-all edit the
 * same item objects held in eventList, and each recount runs over that whole tree.
 */
package com.lanlavel.dpsmart.ui;

import android.annotation.SuppressLint;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.EventTypeBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class SelectCheckItemsActivity extends AppCompatActivity {

    @BindView(R.id.checkbox_all_election)
    CheckBox checkbox_all_election;
    @BindView(R.id.recycle_choise_event)
    RecyclerView recycle_choise_event;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_area_name)
    TextView tv_area_name;
    @BindView(R.id.tv_select_item)
    TextView tv_select_item;
    @BindView(R.id.btn_select_item)
    Button btn_select_item;
    private Context mContext;
    private EventListAdapter adapter;
    private SharedPreferences sp;
    private String token;
    /**
     * "0" means the top level is shown; otherwise this holds the id of the item whose children are
     * shown. It is also sent as the request's parentId.
     */
    private String parentId = "0";
    private ArrayList<EventTypeBean> eventList;
    /**
     * Children of the item last drilled into; select-all reads it to find that item's top-level
     * entry.
     */
    private ArrayList<EventTypeBean> childList;
    /**
     * Comma-joined ids of checked leaves, built up by getItemId just before the result is
     * returned.
     */
    private String itemId = "";
    private Toast mToast;
    private String select_item = "";
    /**
     * Checked leaf count. CountChecked only adds to it, so it must be zeroed before each full
     * recount.
     */
    private int count = 0;
    /**
     * Sum of the top-level items' subItems, shown as the denominator on the button.
     */
    private int total = 0;
    /**
     * Comma-separated ids from the intent extras; leaves whose id is listed start checked.
     */
    private String catalogIds;
    /**
     * While true, row checkbox callbacks are ignored. It is set on returning to the top level and
     * cleared by initBackState.
     */
    private boolean isBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_check_items);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        initView();
        // Must follow initView, which loads the token that the request sends.
        getListByParentId();
    }

    private void initView() {
        // getExtras() is read without a null check, so the starting intent must carry extras.
        catalogIds = getIntent().getExtras().getString("catalogIds");
        token = sp.getString("token", "");
        tv_area_name.setText("全部");
        eventList = new ArrayList<>();
        adapter = new EventListAdapter(mContext, eventList);
        recycle_choise_event.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycle_choise_event.setAdapter(adapter);

        checkbox_all_election.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // At the top level, select-all cascades through the whole tree. In a child level
                // it finds the top-level item whose id matches the shown children's parentId and
                // cascades only through that item's children. For example, ticking it under item 5
                // checks item 5's children and leaves the other items as they were.
                if (parentId.equals("0")) {
                    setChecked(b, eventList);
                    count = 0;
                    CountChecked(eventList);
                    adapter.setList(eventList);
                    select_item = "已选择" + count + "项";
                    tv_select_item.setText(select_item);
                    btn_select_item.setText("确定(" + count + "/" + total + ")");
                } else {
                    for (int i = 0; i < eventList.size(); i++) {
                        if (eventList.get(i).getId().equals(childList.get(0).getParentId())) {
                            setChecked(b, eventList.get(i).getChildrens());
                            count = 0;
                            CountChecked(eventList);
                            adapter.setList(eventList.get(i).getChildrens());
                            select_item = "已选择" + count + "项";
                            tv_select_item.setText(select_item);
                            btn_select_item.setText("确定(" + count + "/" + total + ")");
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets each item in list and all of its descendants to isCheck, recursing wherever
     * getChildrens is non-null.
     */
    private void setChecked(boolean isCheck, ArrayList<EventTypeBean> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(isCheck);
            if (list.get(i).getChildrens() != null) {
                setChecked(isCheck, list.get(i).getChildrens());
            }
        }
    }

    /**
     * Adds one to count for each checked leaf (subItems == 0). Items with subItems > 0 are not
     * counted themselves, only descended into. Example: A with subItems 2 and children a1 checked
     * and a2 unchecked, plus leaf B checked, adds 2.
     */
    private void CountChecked(ArrayList<EventTypeBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck() && list.get(i).getSubItems() == 0) {
                count++;
            } else if (list.get(i).getSubItems() > 0 && list.get(i).getChildrens() != null) {
                CountChecked(list.get(i).getChildrens());
            }
        }
    }

    /**
     * Sets total from the top-level items only; for example subItems 2 and 3 plus one leaf give 5.
     * It then counts checked leaves, adding to the existing count rather than resetting it.
     */
    private void TotalChecked() {
        total = 0;
        for (int i = 0; i < eventList.size(); i++) {
            total += eventList.get(i).getSubItems();
        }
        CountChecked(eventList);
        Log.v("test", "count = " + count);
        btn_select_item.setText("确定(" + count + "/" + total + ")");
    }

    @OnClick({R.id.iv_back, R.id.btn_select_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back from a child level returns to the top-level list instead of closing. isBack
                // stays true for 500 ms so that rebinding rows cannot change any checks.
                if (parentId.equals("0")) {
                    finish();
                } else {
                    isBack = true;
                    parentId = "0";
                    tv_area_name.setText("全部");
                    adapter.setList(eventList);
                    initBackState();
                }
                break;
            case R.id.btn_select_item:
                // itemId is appended to, so it gathers ids from the whole tree in one pass. The
                // result is then sent with code 2, with the current label text as itemName.
                getItemId(eventList);
                Intent intent = new Intent();
                intent.putExtra("itemId", itemId);
                intent.putExtra("itemName", select_item);
                setResult(2, intent);
                finish();
                break;
        }
    }

    /**
     * Walks the tree depth-first and appends each checked leaf id, comma-separated; leaves 5 then
     * 9 give "5,9". Unlike CountChecked, it descends into any item whose children are non-null.
     */
    private String getItemId(ArrayList<EventTypeBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSubItems() == 0 && list.get(i).isCheck()) {
                if (itemId.equals("")) {
                    itemId = list.get(i).getId();
                } else {
                    itemId = itemId + "," + list.get(i).getId();
                }
            } else if(list.get(i).getChildrens() != null){
                getItemId(list.get(i).getChildrens());
            }

        }
        return itemId;
    }

    private void getListByParentId() {
        // Without a token the request is not sent, and the list stays empty.
        if (token == null) return;

        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("parentId", parentId)
                .build();
        Request request = new Request.Builder()
                .url("http://server.example:8080/a/patrol/eventCatalog/api/listByParentId")
                .post(formBody)
                .build();
        // The blocking call runs off the main thread. Results come back only through myHandler
        // messages, which run on the thread that created the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx status is turned into an IOException so it takes the same path as
                    // a network failure: message what 1 with a fixed text.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String responseData = response.body().string();
                    Gson gson = new Gson();
                    // The body is parsed as a HomeNewBean wrapping a List of EventTypeBean. The
                    // type is built as a nested ParameterizedType so that Gson keeps the element
                    // type.
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, EventTypeBean.class);
                    ParameterizedType type2 = ConnectionManager.getInstance().type(HomeNewBean.class, type);
                    HomeNewBean homeNewBean = gson.fromJson(responseData, type2);
                    // errcode "0" sends the list as what 2. Any other code sends errmsg as what 1,
                    // with arg1 set to 217 when errcode is "217" so that the handler shows no
                    // toast for it.
                    if (homeNewBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = homeNewBean.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = homeNewBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;

                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    myHandler.obtainMessage(1, "网络连接失败").sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Marks a leaf checked when its id is among the comma-split parts of catalogIds; for example
     * "3,7" checks leaf 7. Items with subItems > 0 are descended into. No existing check is
     * cleared.
     */
    private void setCheckItems(ArrayList<EventTypeBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSubItems() == 0 && Arrays.asList(catalogIds.split(",")).contains(list.get(i).getId())) {
                list.get(i).setCheck(true);
            } else if (list.get(i).getSubItems() > 0) {
                setCheckItems(list.get(i).getChildrens());
            }
        }
    }

    /**
     * Created on the main thread when the activity is constructed, so handleMessage runs there and
     * may update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errmsg = (String) msg.obj;
                    if (msg.arg1 != 217) {
                        toast(errmsg);
                    }
                    break;
                case 2:
                    // The received list replaces eventList; the adapter keeps the old list until
                    // setList below.
                    eventList = (ArrayList<EventTypeBean>) msg.obj;
                    if (eventList == null) return;
                    setCheckItems(eventList);
                    adapter.setList(eventList);
                    // Runs after setCheckItems so that preselected leaves are counted.
                    TotalChecked();
                    break;
            }
        }
    };

    /**
     * Counts checked items in list itself without descending, so a checked parent counts too. Used
     * for a row's (checked/subItems) label.
     */
    private int getCount(ArrayList<EventTypeBean> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Reuses one Toast so that a new message replaces the one showing instead of queueing behind
     * it.
     */
    private void toast(String txt) {
        if (mToast == null) {
            mToast = Toast.makeText(this, txt, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(txt);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://点击事件为返回键
                if (parentId.equals("0")) {
                    finish();
                } else {
                    isBack = true;
                    parentId = "0";
                    tv_area_name.setText("全部");
                    adapter.setList(eventList);
                    initBackState();
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    // Clears the back flag after a short delay, so check callbacks fired while rebinding are ignored
    private void initBackState(){
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(aBoolean -> isBack = false, Throwable::printStackTrace);
    }

    /**
     * Adapter over whichever list is shown. It keeps a reference, not a copy, so row checks write
     * straight into the items of eventList.
     */
    class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.AlertViewHolder> {

        private Context mContext;
        private ArrayList<EventTypeBean> list;
        /**
         * counts and subItems are scratch values, overwritten on every bind.
         */
        private int counts;
        private int subItems;

        public EventListAdapter(Context mContext, ArrayList<EventTypeBean> list) {
            this.mContext = mContext;
            this.list = list;

        }

        public void setList(ArrayList<EventTypeBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        @NotNull
        public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_store_area_list, null);
            return new AlertViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final AlertViewHolder holder, final int position) {
            try {
                // Detaching the listener before setChecked keeps a recycled holder's old listener
                // from writing this row's state into the item it was last bound to.
                holder.checkbox_area.setOnCheckedChangeListener(null);
                holder.checkbox_area.setChecked(list.get(position).isCheck());
                holder.checkbox_area.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log.v("test", "check = " + isChecked + " isBack = " + isBack);
                        if (isBack) return;
                        // A toggle gives the item and its descendants the new state. The count is
                        // then rebuilt from all of eventList, not just the shown list.
                        list.get(position).setCheck(isChecked);
                        if (list.get(position).getChildrens() != null) {
                            setChecked(isChecked, list.get(position).getChildrens());
                        }
                        count = 0;
                        CountChecked(eventList);
                        select_item = "已选择" + count + "项";
                        tv_select_item.setText(select_item);
                        btn_select_item.setText("确定(" + count + "/" + total + ")");
                    }
                });
                holder.area_name.setText(list.get(position).getName());
                if (list.get(position).getChildrens() == null) {
                    counts = 0;
                } else {
                    // For example, 1 of 3 children checked with subItems 3 shows (1/3) in blue,
                    // while 0 checked shows the label in gray.
                    counts = getCount(list.get(position).getChildrens());
                }
                subItems = list.get(position).getSubItems();
                if (subItems > 0) {
                    holder.tv_count.setText(String.format("(%d/%d)", counts, subItems));
                    if (counts > 0) {
                        holder.tv_count.setTextColor(getResources().getColor(R.color.blue));
                    } else {
                        holder.tv_count.setTextColor(getResources().getColor(R.color.gray_line));
                    }
                }
                // Leaves get no arrow and no count, so they cannot be drilled into.
                if (subItems == 0) {
                    holder.iv_arrow_up.setVisibility(View.GONE);
                    holder.tv_count.setVisibility(View.GONE);
                } else {
                    holder.tv_count.setVisibility(View.VISIBLE);
                    holder.iv_arrow_up.setVisibility(View.VISIBLE);
                }
                holder.iv_arrow_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drilling in swaps the adapter to this item's children and sets parentId,
                        // which back and select-all use to tell the two levels apart.
                        childList = list.get(position).getChildrens();
                        parentId = list.get(position).getId();
                        String childName = list.get(position).getName();
                        setList(childList);
                        tv_area_name.setText("全部" + ">" + childName);
                    }
                });
            } catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class AlertViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.area_name)
            TextView area_name;
            @BindView(R.id.checkbox_area)
            CheckBox checkbox_area;
            @BindView(R.id.iv_arrow_up)
            ImageView iv_arrow_up;
            @BindView(R.id.tv_count)
            TextView tv_count;

            public AlertViewHolder(View itemView) {
                super(itemView);
                // Binding in the constructor means each created holder already has its four views
                // set before onBindViewHolder uses them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
