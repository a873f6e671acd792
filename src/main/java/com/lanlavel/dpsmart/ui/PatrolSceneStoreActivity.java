/*
 * Shows the stores in the device's current city as a pinyin-sorted expandable list and lets the
 * user mark or unmark favourites. onCreate binds the views and starts a single high-accuracy AMap
 * fix. The location callback records the city and calls getAllStore, which posts the token and
 * city from a background thread. Worker threads never touch views; they post to myHandler, where
 * code 1 shows error text, 2 delivers the store list, 3 reports a favourite added and 4 a
 * favourite removed. Case 2 fills each store's sort fields, sorts the list, builds a parallel
 * per-store area list and installs MyStoreExAdapter, whose heart-icon clicks send the favourite
 * requests.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyStoreExAdapter;
import com.lanlavel.dpsmart.contacts.CharacterParser;
import com.lanlavel.dpsmart.contacts.PinyinStroeComparator;
import com.lanlavel.dpsmart.contacts.SortToken;
import com.lanlavel.dpsmart.contacts.TextPinyinUtil;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.Region;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PatrolSceneStoreActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.exlist_frequently_store)
    ExpandableListView exlist_frequently_store;
    @BindView(R.id.exlist_all_store)
    ExpandableListView exlist_all_store;
    @BindView(R.id.tv_name)
    TextView tv_name;

    private Context mContext;
    private String token;
    private CharacterParser characterParser;
    /**
     * Replaced wholesale by the list delivered in message 2; after sorting, index i here lines up
     * with index i in areaList.
     */
    private List<StoreListSBean> storeList;
    private MyStoreExAdapter adapter;
    private PinyinStroeComparator pinyinComparator;
    /**
     * One inner list per store in sorted order, empty when the store has none. It is created once
     * in initView and only appended to in message 2.
     */
    private List<List<AreaListBean>> areaList;
    private List<Region> regionList = new ArrayList<>();
    private String city;
    private int type = 1;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient;
    /**
     * Reused by toast so a new message replaces the text of the toast on screen instead of
     * queueing another one.
     */
    private Toast mToast;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update views. The request threads reach the activity only through this handler.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String string = (String) msg.obj;
                    // Request threads set arg1 to 217 when the server's errcode is "217"; errors
                    // carrying that flag are not shown.
                    if (msg.arg1 != 217)
                        toast(string);
                    break;
                case 2:
                    // obj is the data list parsed in getAllStore; a null data field becomes an
                    // empty list, so the loops below simply do nothing.
                    storeList = (ArrayList<StoreListSBean>) msg.obj;
                    if (storeList == null)
                        storeList = new ArrayList<>();
                    for (int i = 0; i < storeList.size(); i++) {
                        // Each store name contributes only its first character; a blank name
                        // yields null, which falls into the "#" bucket below.
                        String sortLetter = getSortLetterBySortKey(storeList.get(i).getName().toString().trim());
                        if (sortLetter == null || sortLetter.equals("#") || sortLetter.equals("")) {
                            sortLetter = "#";
                        }
                        storeList.get(i).sortLetters = sortLetter;
                        // parseSortKey gets the single sort letter, so both spellings gain that
                        // letter, or nothing when the letter is a Chinese character.
                        storeList.get(i).sortToken = parseSortKey(sortLetter);
                    }
                    pinyinComparator = new PinyinStroeComparator();
                    // Sorting happens before the area loop, and that order is what keeps areaList
                    // aligned with the sorted storeList.
                    Collections.sort(storeList, pinyinComparator);
                    // Makes the sorted list available to other code through
                    // ConnectionManager.getInstance().
                    ConnectionManager.getInstance().setStoreList(storeList);
                    for (int i = 0; i < storeList.size(); i++) {
                        if (storeList.get(i).getAreaList() == null) {
                            ArrayList<AreaListBean> areaListBeans = new ArrayList<AreaListBean>();
                            areaList.add(areaListBeans);
                        } else {
                            areaList.add(storeList.get(i).getAreaList());
                        }
                    }
                    adapter = new MyStoreExAdapter(mContext, storeList, areaList, token, 0, 0);
                    adapter.setItemClickListener(new MyStoreExAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view, StoreListSBean storeListSBean) {
                            switch (view.getId()) {
                                case R.id.iv_heart:
                                    // The request chosen depends only on whether favorite equals
                                    // "1". The list is not reloaded afterwards, so the outcome
                                    // shows only as a toast from message 3, 4 or 1.
                                    if (storeListSBean.getFavorite().equals("1")) {
                                        doCollection(storeListSBean.getId());
                                    } else {
                                        doCancelCollection(storeListSBean.getId());
                                    }
                                    break;
                            }
                        }
                    });
                    exlist_all_store.setAdapter(adapter);
                    break;
                case 3:
                    toast("收藏成功");
                    break;
                case 4:
                    toast("已经取消收藏");
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_scene_store);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        // initView must run before initMap, because the location callback leads to getAllStore,
        // which reads token, and message 2 appends to areaList.
        initView();
        initMap();
    }

    private void initView() {
        token = ConnectionManager.getInstance().getToken();
        characterParser = CharacterParser.getInstance();
        storeList = new ArrayList<>();
        areaList = new ArrayList<>();

    }

    private void initMap() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Each call issues a new store request for the city just reported.
                city = aMapLocation.getCity();
                getAllStore();
            }
        });

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A single fix is enough, because the city only feeds one store request.
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the AMap client created in initMap.
        mLocationClient.onDestroy();
    }

    private void getAllStore() {
        // Without a token no request is made and no message is posted, so the list stays empty.
        if (token == null) {
            return;
        }
        okhttp3.FormBody fromBody = new FormBody.Builder()
                .add("token", token)
                .add("areaName", city)
                .build();
        Request request = new Request.Builder().
                url("http://server.example:8080/a/sys/office/api/getStoreByAreaName").
                post(fromBody).build();
        // execute() blocks, so the call runs on a new thread, and every result goes back through
        // myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx response is closed and rethrown as an IOException so that it
                    // shares the catch path below.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String responseData = response.body().string();
                    Gson gson = new Gson();
                    // Gson is given HomeNewBean parameterized with a List of StoreListSBean, so
                    // data is read as a list of stores rather than generic objects.
                    ParameterizedType listType2 = ConnectionManager.getInstance().type(
                            List.class,
                            StoreListSBean.class);
                    HomeNewBean resultFZBean = gson.fromJson(responseData, ConnectionManager.getInstance().type(HomeNewBean.class, listType2));
                    // errcode "0" means success; any other code forwards errmsg as message 1.
                    if (resultFZBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = resultFZBean.getData();
                        // A zero delay simply queues the message for the main thread.
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = resultFZBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        // Flags errcode "217" so the handler drops that error silently; every
                        // other code uses 0.
                        message.arg1 = "217".equals(resultFZBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "获取门店失败";
                    myHandler.sendMessageDelayed(message, 0);
                }
            }
        }).start();
    }

    @OnClick({R.id.iv_back, R.id.iv_choice_store})
    public void onViewClicke(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_choice_store:
                Intent listStoreIntent = new Intent();
                listStoreIntent.setClass(mContext, PatrolLongListActivity.class);
                listStoreIntent.putExtra("isRemote", 0);
                listStoreIntent.putExtra("token", token);
                startActivity(listStoreIntent);
                break;
        }
    }

    /**
     * Posts the token and store id to the favourite endpoint on a worker thread. Success posts
     * message 3 and a server error posts message 1. I/O failures are only printed, so the user
     * sees nothing.
     */
    public void doCollection(String storeId) {
        okhttp3.FormBody fromBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        Request request = new Request.Builder().
                url("http://server.example:8080/a/sys/userStoreFavorite/api/favorite").
                post(fromBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String responseData = response.body().string();
                    Gson gson = new Gson();
                    // data is parsed as a plain String, since only errcode and errmsg are read.
                    HomeNewBean resultFZBean = gson.fromJson(responseData, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    if (resultFZBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 3;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = resultFZBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(resultFZBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Follows the same flow as doCollection against the cancel endpoint, posting message 4 on
     * success.
     */
    public void doCancelCollection(String storeId) {
        okhttp3.FormBody fromBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        Request request = new Request.Builder().
                url("http://server.example:8080/a/sys/userStoreFavorite/api/cancel").
                post(fromBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String responseData = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean resultFZBean = gson.fromJson(responseData, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    if (resultFZBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 4;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = resultFZBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(resultFZBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取sort key的首个字符，如果是英文字母直接返回，否则返回其拼音首字母；为空时返回null
     */
    private String getSortLetterBySortKey(String sortKey) {
        // Null or blank keys return null, which the caller maps to "#".
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }
        // Only the first character matters, and uppercasing it first means an ASCII letter is
        // already uppercase before the pinyin lookup.
        String s = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        String pinyin = TextPinyinUtil.getInstance().getPinyin(s);
        char letter = pinyin.trim()
                .substring(0, 1)
                .toUpperCase(Locale.CHINESE).charAt(0);
        // If the pinyin of the character is exactly one uppercase letter, the character itself is
        // returned. Otherwise the first letter of its pinyin is returned; a pinyin of "zhang"
        // gives "Z".
        return pinyin.matches("[A-Z]") ? s.toUpperCase(Locale.CHINESE) : String.valueOf(letter);
    }

    /**
     * Matches runs of CJK ideographs from U+4E00 to U+9FA5; parseSortKey splits on it so that only
     * the non-Chinese pieces remain.
     */
    String chReg = "[\\u4E00-\\u9FA5]+";

    /**
     * Removes spaces and splits around Chinese runs. It then appends each piece's first character
     * to simpleSpell and the whole piece to wholeSpell. For "ab中cd" the pieces are "ab" and "cd",
     * appending "ac" and "abcd".
     */
    public SortToken parseSortKey(String sortKey) {
        SortToken token = new SortToken();
        // A null or empty key returns the fresh SortToken unchanged.
        if (sortKey != null && sortKey.length() > 0) {
            String[] ansStr = sortKey.replace(" ", "").split(chReg);
            for (String str : ansStr) {
                if (str.length() > 0) {
                    token.simpleSpell += str.charAt(0);
                    token.wholeSpell += str;
                }
            }
        }
        return token;
    }

    // toast
    private void toast(String content) {
        // The toast is built once; later calls reuse it and reset its text and duration.
        if (null == mToast) {
            this.mToast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
