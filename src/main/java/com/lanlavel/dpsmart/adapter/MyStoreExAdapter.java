/*
 * Shows stores as the groups of an ExpandableListView, with a letter header on the first store of
 * each letter and a favourite heart on each store, and under each store a single child row holding
 * a GridView of that store's areas. Tapping a store name opens a store or patrol screen at once.
 * Tapping an area posts a request for that area's video data on a background thread, and the
 * result comes back through myHandler, which shows an error toast or starts the next screen.
 * groupList and childrenList are read by the same index, so position g in one must describe the
 * same store as in the other.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.ActivityMonitorCore;
import com.lanlavel.dpsmart.ui.LongPatrolsActivity;
import com.lanlavel.dpsmart.ui.PatrolSceneActivity;
import com.lanlavel.dpsmart.ui.StoreHomeActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class MyStoreExAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {

    List<StoreListSBean> groupList;
    /**
     * Areas of each store, indexed like groupList; the store-name tap checks only the size of the
     * inner list, and the area grid is built from it.
     */
    List<List<AreaListBean>> childrenList;
    Context mContext;
    /**
     * 1 selects the remote patrol screens and the monitor screen; any other value selects the
     * on-site patrol screen.
     */
    private int isRemote;
    /**
     * 1 makes a store-name tap open the store home screen instead of a patrol screen.
     */
    private int type = 0;
    private String token;
    private boolean isScene;
    private String videoPlatform;
    private String storeId;
    /**
     * Shared by every area tap handled in myHandler, so extras put on it by an earlier tap stay on
     * it until the same key is written again.
     */
    Intent intent = new Intent();
    private GridView gridView;
    private String areaName;
    protected OnItemClickListener mItemClickListener;

    public MyStoreExAdapter(Context context, List<StoreListSBean> groupList, List<List<AreaListBean>> childrenList, String token, int isRemote, int type) {
        this.mContext = context;
        this.groupList = groupList;
        this.childrenList = childrenList;
        this.isRemote = isRemote;
        this.token = token;
        this.type = type;
    }

    /**
     * 内部接口实现门店的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view, StoreListSBean storeListSBean);
    }


    //进行数据的更新
    public void updateListView(List<StoreListSBean> groupList, List<List<AreaListBean>> childrenList) {
        // Null lists are replaced by empty ones so that getGroupCount and the views read an empty
        // list after an update rather than null.
        if (groupList == null) {
            this.groupList = new ArrayList<>();
        } else {
            this.groupList = groupList;
        }
        if (childrenList == null) {
            this.childrenList = new ArrayList<>();
        } else {
            this.childrenList = childrenList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each store has exactly one child, the row holding its whole area grid, so childPosition
        // is 0 in the child methods.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return childrenList.get(groupPosition).get(childPosition);

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;

    }

    /**
     * Queues an empty message whose handler calls notifyDataSetChanged, then collapses and
     * re-expands the group so its child grid is rebuilt; when called on the handler's own thread
     * the queued redraw runs after both calls.
     */
    public void refresh(ExpandableListView view, int group) {
        handler.sendMessage(new Message());
        view.collapseGroup(group);
        view.expandGroup(group);

    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expandablelist_group, null);
        }
        final TextView tvGroup = convertView.findViewById(R.id.tv_group);
        TextView tvCatalog = convertView.findViewById(R.id.catalog);
        ImageView ivArrowDown = convertView.findViewById(R.id.iv_arrow_down);
        ImageView iv_heart = convertView.findViewById(R.id.iv_heart);
        // The header is shown only when this store is the first one whose upper-cased first sort
        // letter matches; getPositionForSection gives -1 when none matches, which hides it.
        int section = getSectionForPosition(groupPosition);
        int position = getPositionForSection(section);
        if (groupPosition == position) {
            tvCatalog.setVisibility(View.VISIBLE);
            tvCatalog.setText(groupList.get(groupPosition).sortLetters);
        } else {
            tvCatalog.setVisibility(View.GONE);
        }
        // Any value other than "0", including "1", draws the orange heart; a null favorite throws
        // here.
        if (groupList.get(groupPosition).getFavorite().equals("0")) {
            iv_heart.setImageResource(R.mipmap.heart_grey);
        } else {
            iv_heart.setImageResource(R.mipmap.heart_orange);
        }
        iv_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreListSBean store = groupList.get(groupPosition);
                // Only "0" and "1" are toggled, and the new value is kept on the bean so a rebind
                // draws the same heart; any other value changes nothing but still reports the tap.
                // mItemClickListener must be set before the heart is tapped.
                if (store.getFavorite().equals("0")) {
                    iv_heart.setImageResource(R.mipmap.heart_orange);
                    store.setFavorite("1");
                } else if (store.getFavorite().equals("1")) {
                    iv_heart.setImageResource(R.mipmap.heart_grey);
                    store.setFavorite("0");
                }
                mItemClickListener.onItemClick(groupPosition, v, store);
            }
        });
        tvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A store with no areas gets a short toast saying it has no areas instead of
                // opening any screen.
                if (childrenList.get(groupPosition).size() == 0) {
                    Toast.makeText(mContext, "该门店没分区", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    if (type == 1) {
                        intent.setClass(mContext, StoreHomeActivity.class);
                        intent.putExtra("storeId", groupList.get(groupPosition).getId());
                        intent.putExtra("storeName", groupList.get(groupPosition).getName());
                    } else {
                        if (isRemote == 1) {
                            intent.setClass(mContext, LongPatrolsActivity.class);
                        } else {
                            intent.setClass(mContext, PatrolSceneActivity.class);
                        }
                    }
                    // These four extras go to whichever screen was chosen above.
                    intent.putExtra("thumbnail", groupList.get(groupPosition).getThumbnail());
                    intent.putExtra("type", 0);
                    intent.putExtra("groupPosition", groupPosition);
                    intent.putExtra("areaPosition", 0);
                    mContext.startActivity(intent);
                }
            }
        });
        tvGroup.setText(groupList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expandablelist_item, null);
        }
        // The root of expandablelist_item must be a GridView, or this cast throws.
        gridView = (GridView) convertView;
        if (isRemote == 1) {
            isScene = true;
        } else {
            isScene = false;
        }

        // A new grid adapter is built on each bind; isScene is true only in remote mode.
        MyGridViewAdapter adapter = new MyGridViewAdapter(mContext, childrenList.get(groupPosition), isScene);
        gridView.setAdapter(adapter);
        //设置子项GridView的点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Area name and id are read from the store bean's own area list, not from
                // childrenList, so that list must hold the same areas in the same order as the
                // grid.
                storeId = groupList.get(groupPosition).getId();
                areaName = groupList.get(groupPosition).getAreaList().get(position).getName();
                getVideo(groupList.get(groupPosition).getAreaList().get(position).getId(), storeId, groupPosition, position);

            }
        });
        return convertView;
    }

    private void getVideo(String areaId, final String storeId, final int groupPosition, final int position) {
        Log.v("zk", "storeId = " + storeId);
        Log.v("zk", "areaId = " + areaId);
        // With no token no request is sent and the tap has no visible effect.
        if (token == null) return;
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("areaId", areaId)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.server.example:8080/a/patrol/para/api/get_data")
                .post(body)
                .build();
        // The blocking call runs on its own thread; every outcome is posted to myHandler so the
        // toast or activity start happens on the thread whose looper created the adapter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A status outside 200 to 299 is turned into an IOException so it shares the
                    // catch branch below, which posts a generic failure toast.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String json = response.body().string();
                        Gson gson = new Gson();
                        // The body is parsed with the type ConnectionManager builds from
                        // HomeNewBean and PatrolData, which is what lets getData be cast to
                        // PatrolData below.
                        HomeNewBean itemBean = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class));
                        // Errcode "0" leads to navigation; any other code sends the server's
                        // errmsg to be shown as a toast.
                        if ((itemBean.getErrcode()).equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            // A missing or empty patrol list sends an empty platform string;
                            // otherwise the platform type id of the first entry's video is sent.
                            if (((PatrolData) itemBean.getData()).getList() == null
                                    || ((PatrolData) itemBean.getData()).getList().isEmpty()) {
                                msg.obj = "";
                            } else {
                                msg.obj = ((PatrolData) itemBean.getData()).getList().get(0).getVideo().getPlatformType().getId();
                            }
                            // The group and area indices ride in arg1 and arg2, and the store id
                            // goes in the bundle because obj already holds the platform.
                            msg.arg1 = groupPosition;
                            msg.arg2 = position;
                            msg.getData().putString("storeId", storeId);
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = itemBean.getErrmsg();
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
                    msg.obj = "获取数据失败";
                    myHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return false;

    }

    /**
     * Returns the char code of the first sort letter as stored, for example "B" gives 66; a null
     * or empty sortLetters throws.
     */
    public int getSectionForPosition(int position) {
        return groupList.get(position).sortLetters.charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Returns the first index whose upper-cased first sort letter equals section, for example
        // 66 matches the first store starting with "b" or "B", or -1 when no store matches.
        for (int i = 0; i < groupList.size(); i++) {
            String sortStr = groupList.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    /**
     * 实现接口的点击
     */
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }


    /**
     * Runs on the looper of the thread that built the adapter: what 1 shows msg.obj as a toast,
     * and what 2 opens a screen for the tapped area.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    String errmsg = (String) msg.obj;
                    Toast.makeText(mContext, errmsg, Toast.LENGTH_SHORT).show();

                    break;
                case 2:
                    videoPlatform = (String) msg.obj;

                    int groupPosition = msg.arg1;
                    int areaPosition = msg.arg2;
                    // In remote mode the area at grid index 7 opens the monitor screen with token,
                    // store id and platform, for example arg2 7 with isRemote 1; arg2 3 in the
                    // same mode opens the remote patrol screen instead.
                    if (areaPosition == 7 && isRemote == 1) {
                        intent.setClass(mContext, ActivityMonitorCore.class);
                        intent.putExtra("token", token);
                        intent.putExtra("storeId", msg.getData().getString("storeId"));
                        intent.putExtra("videoPlatform", videoPlatform);
                        intent.putExtra("type", 2);
                        intent.putExtra("groupPosition", groupPosition);

                        mContext.startActivity(intent);
                    } else {
                        if (isRemote == 1) {
                            intent.setClass(mContext, LongPatrolsActivity.class);
                        } else {
                            intent.setClass(mContext, PatrolSceneActivity.class);
                        }
                        intent.putExtra("type", 0);
                        intent.putExtra("groupPosition", groupPosition);
                        intent.putExtra("areaPosition", areaPosition);
                        mContext.startActivity(intent);

                    }

                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Used only by refresh: any message it gets triggers a full redraw of the list.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            MyStoreExAdapter.this.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };
}
