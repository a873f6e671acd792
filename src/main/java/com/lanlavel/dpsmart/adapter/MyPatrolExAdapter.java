/*
 * Lists stores as groups of an ExpandableListView. Each group has a favorite heart and a single
 * child row holding a grid of that store's areas. Tapping a store name or an area cell either
 * opens a store screen directly or posts the store and area ids to a patrol data endpoint on a
 * worker thread. The result returns as a Message on myHandler, which shows an error toast or
 * starts an activity chosen by message code and by whether the area was the grid's "more" cell at
 * index 7. storeId and areaName, set by a grid click, are read later by that handler.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolData;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.ActivityMonitorCore;
import com.lanlavel.dpsmart.ui.LongPatrolsActivity;
import com.lanlavel.dpsmart.ui.StoreHomeActivity;
import com.lanlavel.dpsmart.ui.StoreVideosActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyPatrolExAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
    private String token;
    private String domainName;
    private String port;
    private String address, areaName,storeId;
    /**
     * One Intent is reused for every launch; setClass retargets it, and extras put for earlier
     * launches stay on it unless overwritten.
     */
    Intent intent = new Intent();
    /**
     * This handler is bound to the Looper of the thread that constructs the adapter; any message
     * it receives only calls notifyDataSetChanged, and refresh is what sends it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };
    /**
     * groupList and childrenList are read with the same group index. The grid cells come from
     * childrenList, while the click handlers read each group's own getAreaList.
     */
    List<StoreListSBean> groupList;
    List<List<AreaListBean>> childrenList;
    Context mContext;
    /**
     * True selects the long-patrol flow: getFristVideo with message code 3 from both names and
     * cells. False opens StoreHomeActivity from a name and uses getVideo with code 2 for area
     * cells.
     */
    private boolean patrolLong;
    protected OnItemClickListener mItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int pos, View view, StoreListSBean storeListSBean);
    }

    public MyPatrolExAdapter(Context mContext, List<StoreListSBean> groupList,
                             List<List<AreaListBean>> childrenList, boolean patrolLong, String token,
                             String domainName, String port, String address) {
        this.mContext = mContext;
        this.groupList = groupList;
        this.childrenList = childrenList;
        this.patrolLong = patrolLong;
        this.token = token;
        this.domainName = domainName;
        this.port = port;
        this.address = address;
    }

    /**
     * 自己定义一个刷新方法，也可使用notifyDataSetInvalidated()
     */
    public void refresh(ExpandableListView listView, int groupPosition) {
        // Posting to the handler defers notifyDataSetChanged to the handler's thread; collapsing
        // and then expanding the group makes the list rebuild its child view immediately.
        handler.sendMessage(new Message());

        listView.collapseGroup(groupPosition);
        listView.expandGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the whole area grid, so getChildView builds one grid
        // per expanded group.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expandablelist_group, null);
        }
        TextView tv_group = (TextView) convertView.findViewById(R.id.tv_group);
        ImageView iv_arrow_down = (ImageView) convertView.findViewById(R.id.iv_arrow_down);
        final ImageView iv_heart = (ImageView) convertView.findViewById(R.id.iv_heart);
        // Only "0" shows the grey heart; any other value shows orange.
        if (groupList.get(groupPosition).getFavorite().equals("0")) {
            iv_heart.setImageResource(R.mipmap.heart_grey);
        } else {
            iv_heart.setImageResource(R.mipmap.heart_orange);
        }
        iv_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreListSBean storeListSBean = groupList.get(groupPosition);
                // The toggle flips only "0" and "1"; any other value leaves the icon and the bean
                // unchanged, but the listener is still called.
                if (storeListSBean.getFavorite().equals("0")) {
                    iv_heart.setImageResource(R.mipmap.heart_orange);
                    storeListSBean.setFavorite("1");
                } else if (storeListSBean.getFavorite().equals("1")) {
                    iv_heart.setImageResource(R.mipmap.heart_grey);
                    storeListSBean.setFavorite("0");
                }
                // The listener receives the bean after the update, so it sees the new favorite
                // value.
                mItemClickListener.onItemClick(groupPosition,v,storeListSBean);
            }
        });
        tv_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check reads childrenList, while the request below takes area 0 from
                // the group's getAreaList.
                if (childrenList.get(groupPosition).size()==0&&patrolLong){
                    Toast.makeText(mContext,"该门店没分区",Toast.LENGTH_SHORT).show();
                }else if (patrolLong){
                    // The store's first area is requested with position 0, so the handler's
                    // position-7 branch is not taken from a name tap.
                    getFristVideo(groupList.get(groupPosition).getAreaList().get(0).getId(),groupList.get(groupPosition).getId(),groupPosition,0);
                }else {
                    intent.setClass(mContext, StoreHomeActivity.class);
                    intent.putExtra("storeId", groupList.get(groupPosition).getId());
                    intent.putExtra("storeName", groupList.get(groupPosition).getName());
                    mContext.startActivity(intent);
                }
            }
        });
        tv_group.setText(groupList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expandablelist_item, null);
        }
        // The root of the child layout must itself be a GridView for this cast to succeed.
        gridView = (GridView) convertView;
        // A new scene-mode grid adapter is built on every call, so the grid shows at most seven
        // areas plus the "more" cell.
        MyGridViewAdapter adapter = new MyGridViewAdapter(mContext, childrenList.get(groupPosition),
                true);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These values are stored in fields because myHandler reads storeId and areaName
                // only when the response arrives.
                storeId = groupList.get(groupPosition).getId();
                areaName =groupList.get(groupPosition).getAreaList().get(position).getName();
                // Every cell sends a request, including the "more" cell at position 7, using that
                // position in getAreaList; the handler then sends position 7 to
                // ActivityMonitorCore.
                if (patrolLong){
                    getFristVideo(groupList.get(groupPosition).getAreaList().get(position).getId(),groupList.get(groupPosition).getId(),groupPosition,position);
                }else {
                    getVideo(groupList.get(groupPosition).getAreaList().get(position).getId(),storeId,groupPosition,position);
                }
            }
        });
        return convertView;
    }

    /**
     * Posts token, storeId and areaId as a form body and reports back with message code 2 on
     * success or 1 on failure; it returns at once when there is no token.
     */
    private void getVideo(String areaId,String storeId,int groupPosition,int areaPosition) {
        if (token == null)
            return;
        RequestBody requestBody = new FormBody.Builder().add("token", token)
                .add("storeId", storeId)
                .add("areaId", areaId)
                .build();
        String url = "http://video.example:8080/a/patrol/para/api/get_data";
        Request request = new Request.Builder().url(url).post(requestBody).build();
        // execute blocks, so the call runs on a new thread; Android does not allow network calls
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-success response is closed and turned into an IOException, so it ends
                    // in the same catch as a network failure.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }

                    String result = response.body().string();
                    Gson gson = new Gson();
                    // The Type from ConnectionManager lets Gson fill the generic HomeNewBean with
                    // PatrolData.
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class);
                    HomeNewBean<PatrolData> homeBean = gson.fromJson(result, type);
                    // An errcode of "0" is the success case; any other code sends the server's
                    // errmsg to be shown as a toast.
                    if (homeBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        // A null or empty list puts an empty string in obj instead of the first
                        // item's platform type id.
                        if (homeBean.getData().getList()==null || homeBean.getData().getList().isEmpty()){
                            msg.obj="";
                        }else {
                            msg.obj = homeBean.getData().getList().get(0).getVideo().getPlatformType().getId();
                        }
                        // The group and area positions travel in arg1 and arg2 so the handler can
                        // choose the target screen.
                        msg.arg1= groupPosition;
                        msg.arg2= areaPosition;//----用areaPosition作位置信息了
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = homeBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // obtainMessage(1, text) reaches the same toast branch as a server error.
                    myHandler.obtainMessage(1, "请求失败").sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Sends the same request as getVideo; the only difference is success code 3, which routes to
     * the long-patrol screens.
     */
    private void getFristVideo(String areaId,String storeId,int groupPosition,int areaPosition) {
        if (token == null)
            return;
        RequestBody requestBody = new FormBody.Builder().add("token", token)
                .add("storeId", storeId)
                .add("areaId", areaId)
                .build();
        String url = "http://video.example:8080/a/patrol/para/api/get_data";
        Request request = new Request.Builder().url(url).post(requestBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }

                    String result = response.body().string();
                    Gson gson = new Gson();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class);
                    HomeNewBean<PatrolData> homeBean = gson.fromJson(result, type);
                    if (homeBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        if (homeBean.getData().getList()==null || homeBean.getData().getList().isEmpty()){
                            msg.obj="";
                        }else {
                            msg.obj = homeBean.getData().getList().get(0).getVideo().getPlatformType().getId();
                        }
                        msg.arg1= groupPosition;
                        msg.arg2= areaPosition;//----用areaPosition作位置信息了
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = homeBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    myHandler.obtainMessage(1, "请求失败").sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Bound to the Looper of the constructing thread, so results from the worker threads start
     * activities and show toasts there.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    String errmsg = (String) msg.obj;
                    Toast.makeText(mContext, errmsg, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    int groupPosition = msg.arg1;
                    int areaPosition = msg.arg2;
                    // Position 7 is the grid's "more" cell, so it opens ActivityMonitorCore for
                    // the whole store with type 0 instead of opening a single area.
                    if (areaPosition==7){
                        intent.setClass(mContext, ActivityMonitorCore.class);
                        intent.putExtra("token", token);
                        // storeId here is the field set by the last grid click, not a value
                        // carried in the message.
                        intent.putExtra("storeId", storeId);
                        intent.putExtra("type", 0);
                        intent.putExtra("groupPosition", groupPosition);
                        mContext.startActivity(intent);
                    }else {
                        intent.setClass(mContext, StoreVideosActivity.class);
                        intent.putExtra("type",0);
                        intent.putExtra("areaName", areaName);
                        intent.putExtra("storeId", storeId);
                        mContext.startActivity(intent);
                    }
                    break;
                case 3:
                    int groupPosition0 = msg.arg1;
                    int areaPosition0 = msg.arg2;
                    // For code 3 the monitor screen gets type 1; every other cell opens
                    // LongPatrolsActivity with the group and area positions.
                    if (areaPosition0==7){
                        intent.setClass(mContext, ActivityMonitorCore.class);
                        intent.putExtra("token", token);
                        intent.putExtra("storeId", storeId);
                        intent.putExtra("type", 1);
                        intent.putExtra("groupPosition", groupPosition0);
                        mContext.startActivity(intent);
                    }else {
                        intent.setClass(mContext, LongPatrolsActivity.class);
                        intent.putExtra("type",0);
                        intent.putExtra("groupPosition", groupPosition0);
                        intent.putExtra("areaPosition", areaPosition0);
                        mContext.startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Holds the grid from the most recent getChildView call; each call overwrites it.
     */
    private GridView gridView;

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps in the child row are handled only by the grid's own
        // item listener.
        return false;
    }

    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    // Data set observers are intentionally not registered.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

}
