/*
 * Shows a store picker that drills down from regions to provinces, cities and stores, beside a
 * small location map, a recently viewed list and a favourites list. Every request runs on a new
 * Thread with OkHttp or through HttpUtils, then posts a Message to myHandler, whose what code
 * picks the UI update; code 1 carries an error text. The field type records the current drill
 * level and selectorList holds the matching breadcrumb, so item clicks, breadcrumb clicks, the
 * back button and the back key must keep the two in step. Tapping a recent or favourite store
 * chains getArea, getFristVideo and a launch of LongPatrolsActivity.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.adapter.MyPatrolExAdapter;
import com.lanlavel.dpsmart.adapter.PatrolLongListAdapter;
import com.lanlavel.dpsmart.adapter.SelectorAdapter;
import com.lanlavel.dpsmart.adapter.StoreViewedAdapter;
import com.lanlavel.dpsmart.bean.StoreViewBean;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolData;
import com.lanlavel.dpsmart.entity.Region;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * As LocationSource, the map calls activate and deactivate on this activity. As
 * AMapLocationListener, it receives the fixes that location() requests.
 */
public class PatrolLongListActivity extends AppCompatActivity implements LocationSource, AMapLocationListener {
    /**
     * Prefix for every endpoint requested by this class, through both OkHttp and HttpUtils.
     */
    private static final String BASE_URL = "http://api.example:8080";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recycle_choise_store)
    RecyclerView recycle_choise_store;
    @BindView(R.id.description)
    TextView tv_description;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_map)
    RelativeLayout rl_map;
    @BindView(R.id.select_title)
    RecyclerView selectRecycler;
    @BindView(R.id.selector_layout)
    LinearLayout selectorLayout;
    @BindView(R.id.recycle_recently)
    RecyclerView recycle_recently;
    @BindView(R.id.recycle_love)
    RecyclerView recycle_love;
    @BindView(R.id.tv_love)
    TextView tv_love;
    @BindView(R.id.tv_recently)
    TextView tv_recently;
    /**
     * Shows regionList at whichever level type names. The same adapter is reused for regions,
     * provinces and cities.
     */
    private PatrolLongListAdapter longListadapter;
    private StoreViewedAdapter storeViewedAdapter;
    /**
     * Stored by activate and cleared by deactivate.
     */
    private OnLocationChangedListener mListener = null;//定位监听器
    private AMap aMap;
    private SelectorAdapter selectorAdapter;
    /**
     * Breadcrumb texts. Index 0 is the fixed "区域" entry, and index n holds the name chosen at
     * level n, so at level t the list has t entries.
     */
    private List<String> selectorList;// 头部标题
    private AMapLocationClient client;
    private AMapLocationClientOption clientOption;
    private Marker locationMarker;
    private boolean isFirstLoc = true;

    /**
     * Replaced whole by each region, province or city response. Item clicks index into it, so it
     * must be the same list that longListadapter was last given.
     */
    private List<Region> regionList;
    private List<StoreListSBean> storeList;
    private List<StoreViewBean> recentStores;
    private List<StoreViewBean> lovedStores;
    /**
     * Areas of the store picked from the recent or favourite list. Its first entry feeds
     * getFristVideo.
     */
    private List<AreaListBean> areaListBean;
    /**
     * Kept parallel to storeList: entry i is the area list of store i, or an empty list when that
     * store has none.
     */
    private List<List<AreaListBean>> areaList;
    private Context mContext;
    private SharedPreferences sp;
    /**
     * Read from the "isLong" intent extra and passed unchanged to MyPatrolExAdapter.
     */
    private boolean isLong = false;
    /**
     * isRecently starts true and isLove starts false, so the first tap on tv_recently hides its
     * list and the first tap on tv_love shows its list.
     */
    private boolean isRecently = true;

    private String token;
    private String domainName;
    private String port;
    private String address;
    private boolean isLove = false;
    private String cityName, regionName, provinceName;
    // 1 区域, 2 省份, 3 城市, 4 门店
    private int type = 1;
    private String locationCity;
    /**
     * Set when a recent or favourite store is tapped. getArea, getFristVideo and the launch in
     * message 12 all read it.
     */
    private String storeId;
    /**
     * Ids chosen at the region, province and city levels. Back navigation and breadcrumb taps
     * reuse them to fetch a level again.
     */
    private String region,province,city;
    /**
     * Sent as the string "1" in the isRemote form field of getStore.
     */
    private int isRemote = 1;
    private String videoPlatform = "f0193892344140669ee8c70f60049648";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required view lookups in the
        // binder fail.
        setContentView(R.layout.activity_long_patrol_list);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        // The private "device" preferences supply the token, domainName, port and address that
        // initView reads.
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        // The MapView lifecycle must be forwarded, and its onCreate must run before getMap in
        // initMap.
        mapView.onCreate(savedInstanceState);
        // Created before initView, which hands this list to longListadapter.
        regionList = new ArrayList<>();
        initMap();
        initView();
        // Three independent requests start here. Their results reach myHandler as codes 2, 10 and
        // 9 in whatever order the server answers.
        getRegion();
        getCollectionList();
        getStoreViewList();
    }

    private void initMap() {
        // The null check makes the location setup in addLocation happen only once, even if initMap
        // runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            addLocation();
        }
        // A tap anywhere on the small map opens MyMapActivity for a full map view.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(PatrolLongListActivity.this, MyMapActivity.class);
                startActivity(intent);
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Intent intent = new Intent(PatrolLongListActivity.this, MyMapActivity.class);
                startActivity(intent);
                // Returning true consumes the marker tap, so the map's default marker handling
                // does not run as well.
                return true;
            }
        });
    }

    /**
     * 地图上加上自己的位置
     */
    private void addLocation() {
        UiSettings settings = aMap.getUiSettings();
        // Registering this class as the location source and enabling the location layer makes the
        // map call activate(), which starts the request in location().
        aMap.setLocationSource(this);// 设置定位监听
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        settings.setLogoBottomMargin(-50);
        // All gestures are off, so the map cannot be panned or zoomed; the camera is set only in
        // onLocationChanged.
        settings.setAllGesturesEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    /**
     * 获取当前位置
     */
    private void location() {
        // A fresh client is built on each call. activate destroys any previous client before it
        // calls this method.
        client = new AMapLocationClient(this);
        client.setLocationListener(this);//设置定位回调监听
        //初始化定位参数
        clientOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否需要显示地址信息
        clientOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        clientOption.setOnceLocation(true);
        clientOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        client.setLocationOption(clientOption);
//启动定位
        client.startLocation();
    }

    /**
     * 设置当次定位的样式
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置自定义定位蓝点图标
        myLocationStyle.anchor(0.5f, 0.5f);// 设置定位蓝点图标的锚点
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void initView() {
        areaList = new ArrayList<>();
        selectorList = new ArrayList<>();
        // Seeds the fixed first breadcrumb entry, which deletList never removes.
        selectorList.add("区域");
        selectorLayout.setVisibility(View.VISIBLE);
        isLong = getIntent().getBooleanExtra("isLong", false);
        // Replaces the field's default with the intent extra, which is null when the caller did
        // not pass "videoPlatform".
        videoPlatform = getIntent().getStringExtra("videoPlatform");
        // Missing preferences give empty strings, not null, so the token null checks in the
        // request methods do not catch an absent token.
        token = sp.getString("token", "");
        domainName = sp.getString("domainName", "");
        port = sp.getString("port", "");
        address = sp.getString("address", "");
        longListadapter = new PatrolLongListAdapter(mContext, regionList);
        recycle_choise_store.setLayoutManager(new LinearLayoutManager(mContext));
        recycle_choise_store.setAdapter(longListadapter);
        // A tap records the id of the chosen item, requests the next level and appends the item's
        // name to the breadcrumb. type is not changed here; it advances only when the handler
        // receives the next level. For example, at type 1 a tap on position 0 sets region, calls
        // getProvince, appends regionName, and message 3 then sets type to 2.
        longListadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (type == 1) {
                    region = regionList.get(position).getId();
                    getProvince(region);
                    regionName = regionList.get(position).getName();
                } else if (type == 2) {
                    province = regionList.get(position).getId();
                    getCity(province);
                    provinceName = regionList.get(position).getName();
                } else if (type == 3) {
                    city = regionList.get(position).getId();
                    getStore(city);
                    cityName = regionList.get(position).getName();
                }
               // The name fields are set just above, so addSelectorItem reads the value for this
               // tap rather than a previous one.
               addSelectorItem(type);
            }
        });
        selectorAdapter = new SelectorAdapter(this, selectorList);
        selectRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        selectRecycler.setAdapter(selectorAdapter);
        // A tap on entry p trims the breadcrumb to p+1 entries unless p is already the last entry,
        // then refetches level p using the stored ids. With four entries, tapping position 1 keeps
        // "区域" and regionName and calls getProvince(region).
        selectorAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < selectorList.size() - 1) {
                    deletList(position);
                }
                switch (position) {
                    case 0:
                        getRegion();
                        break;
                    case 1:
                        getProvince(region);
                        break;
                    case 2:
                        getCity(province);
                        break;
                    case 3:
                        getStore(city);
                        break;
                }
            }
        });
    }

    /**
     * Also reached through the debounced listeners that the ViewBinder installs, for the same five
     * ids.
     */
    @OnClick({R.id.iv_back, R.id.collect, R.id.tv_love, R.id.tv_recently, R.id.search})
    public void onViewClicke(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                // Goes up one level by refetching it, then trims the breadcrumb to type-1 entries.
                // At type 3, for example, it calls getProvince(region) and deletList(1), which
                // leaves "区域" and regionName; type itself drops when message 3 arrives.
                if (type == 1) {
                    finish();
                } else if (type == 2) {
                    getRegion();
                } else if (type == 3) {
                    getProvince(region);
                } else if (type == 4) {
                    getCity(province);
                }
                if (type != 1) {
                    deletList(type - 2);
                }
                break;
            case R.id.collect:
                Intent intent_collection = new Intent(this, ShopCollectionActivity.class);
                // Passes the session token, because ShopCollectionActivity is started with it as
                // an extra.
                intent_collection.putExtra("token", token);
                startActivity(intent_collection);
                break;
            case R.id.tv_love:
                // Toggles the favourites list. The flag flips together with visibility, so the
                // next tap reverses it.
                if (isLove) {
                    recycle_love.setVisibility(View.GONE);
                    isLove = false;
                } else {
                    recycle_love.setVisibility(View.VISIBLE);
                    isLove = true;
                }
                break;
            case R.id.tv_recently:
                if (isRecently) {
                    recycle_recently.setVisibility(View.GONE);
                    isRecently = false;
                } else {
                    recycle_recently.setVisibility(View.VISIBLE);
                    isRecently = true;
                }
                break;
            case R.id.search:
                intent.setClass(this, RealTimeSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void addSelectorItem(final int type) {
        // Levels above 3 add nothing, which caps the breadcrumb at four entries: the fixed first
        // one plus the region, province and city names.
        if (type > 3) {
            return;
        }
        String itemName = "";
        switch (type) {
            case 1:
                itemName = regionName;
                break;
            case 2:
                itemName = provinceName;
                break;
            case 3:
                itemName = cityName;
                break;
        }
        // The list is passed back to the adapter after each change.
        selectorList.add(itemName);
        selectorAdapter.setData(selectorList);
    }

    private void deletList(int postion) {
        // Keeps indexes 0 through postion, removing from the end so that remaining indexes do not
        // shift. With size 4 and postion 1, it removes index 3 and then index 2.
        for (int i = selectorList.size() - 1; i > postion; i--) {
            selectorList.remove(i);
        }
        selectorAdapter.setData(selectorList);
    }

    /**
     * 请求所有区域
     */
    private void getRegion() {
        // Returns early when token is null and sends nothing.
        if (token == null) {
            return;
        }
        // type "1" asks the shared get_data endpoint for regions. getProvince sends "2" and
        // getCity sends "3", each with the parent id as areaId.
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("type", "1")
                .build();
        final Request request = new Request.Builder()
                .url(BASE_URL + "/a/sys/area/api/get_data")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute() blocks, which is why it runs on a new Thread rather than the UI
                    // thread.
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx status closes the body and is rethrown, so it reaches the catch
                    // below and shows "网络请求失败".
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    // Composes the ParameterizedType that lets Gson fill HomeNewBean<List<Region>>
                    // with typed elements, not raw maps.
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, Region.class);
                    HomeNewBean<List<Region>> data = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    // Errcode "0" counts as success. Any other code becomes message 1, and arg1 is
                    // 217 only for code "217", which the handler does not show as a toast.
                    if (data.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = data.getData();
                        // The post hands the parsed list to myHandler, so the UI changes happen on
                        // the thread that created the handler.
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = data.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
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
     * 根据区域请求省份
     */
    private void getProvince(final String areaId) {
        // areaId is the region id chosen at level 1.
        if (token == null) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("type", "2")
                .add("areaId", areaId)
                .build();
        final Request request = new Request.Builder()
                .url(BASE_URL + "/a/sys/area/api/get_data")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, Region.class);
                    HomeNewBean<List<Region>> data = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    if (data.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        // Message 3 makes the handler show provinces and set type to 2.
                        msg.what = 3;
                        msg.obj = data.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = data.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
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
     * 根据省份请求城市
     */
    private void getCity(final String id) {
        // id is the province id chosen at level 2.
        if (token == null) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("type", "3")
                .add("areaId", id)
                .build();
        final Request request = new Request.Builder()
                .url(BASE_URL + "/a/sys/area/api/get_data")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, Region.class);
                    HomeNewBean<List<Region>> data = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    if (data.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        // Message 4 makes the handler show cities and set type to 3.
                        msg.what = 4;
                        msg.obj = data.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = data.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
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
     * 根据区域名请求当前城市门店
     */
    private void getAllStore(final String areaName) {
        // areaName is the city name from the first location fix, not an id.
        if (token == null) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("areaName", areaName)
                .build();
        final Request request = new Request.Builder()
                .url(BASE_URL + "/a/sys/office/api/getStoreByAreaName")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, StoreListSBean.class);
                    HomeNewBean<List<StoreListSBean>> data = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    if (data.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        // Message 6 only updates tv_description with the nearby store count.
                        msg.what = 6;
                        msg.obj = data.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = data.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 根据城市ID请求门店
     */
    private void getStore(final String id) {
        // Logs the city id and isRemote under the "zk" tag before the request is sent.
        Log.v("zk","id = "+id);
        Log.v("zk","isRemote = "+isRemote);
        if (token == null) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("areaId", id)
                .add("isRemote", isRemote + "")
                .build();
        final Request request = new Request.Builder()
                .url(BASE_URL + "/a/sys/office/api/getStoreByAreaId")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, StoreListSBean.class);
                    HomeNewBean<List<StoreListSBean>> data = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    if (data.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        // Message 5 carries the stores of the chosen city, which the handler turns
                        // into the expandable store list.
                        msg.what = 5;
                        msg.obj = data.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = data.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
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
     * 收藏
     */
    public void doCollection(String storeId) {
        // The request body holds only the token and the store id.
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        final Request request = new Request.Builder()
                .url(BASE_URL + "/a/sys/userStoreFavorite/api/favorite")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    // The data part is read as a plain String and not used. Only errcode decides
                    // between message 7 and message 1.
                    HomeNewBean<String> data = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    if (data.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 7;
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = data.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 取消收藏
     */
    public void doCancelCollection(String storeId) {
        // An empty token also stops the request here.
        if (token == null || token.length() == 0) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        final Request request = new Request.Builder()
                .url(BASE_URL + "/a/sys/userStoreFavorite/api/cancel")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<String> data = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    if (data.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        // Message 8 only shows the cancel confirmation toast.
                        msg.what = 8;
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = data.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取最近浏览列表
     */
    private void getStoreViewList() {
        // Goes through HttpUtils instead of OkHttp directly. onSuccess receives the raw response
        // text.
        HttpUtils.with(mContext)
                .url(BASE_URL + "/a/sys/userFootprint/api/list")
                .param("token", token)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the full generic type
                        // HomeNewBean<List<StoreViewBean>> for Gson.
                        HomeNewBean<List<StoreViewBean>> homeNewBean = gson.fromJson(data, new TypeToken<HomeNewBean<List<StoreViewBean>>>() {
                        }.getType());
                        if (homeNewBean.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            // Message 9 builds the recently viewed list.
                            msg.what = 9;
                            msg.obj = homeNewBean.getData();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = homeNewBean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {

                    }
                });
    }

    /**
     * 获取收藏列表
     */
    private void getCollectionList() {
        // Skipped for a null or empty token, in which case the favourites views keep their layout
        // state.
        if (token == null || token.length() == 0) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .build();
        final Request request = new Request.Builder()
                .url(BASE_URL + "/a/sys/userStoreFavorite/api/list")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, StoreViewBean.class);
                    HomeNewBean<List<StoreViewBean>> data = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    if (data.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        // Message 10 builds the favourites list, using the same StoreViewBean
                        // shape as the recent list.
                        msg.what = 10;
                        msg.obj = data.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = data.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取门店分区
     */
    private void getArea() {
        // storeId is set only by a tap in the recent or favourite list, so before such a tap this
        // call does nothing.
        if (token == null || storeId == null) {
            return;
        }
        HttpUtils.with(this)
                .url(BASE_URL + "/a/patrol/patrolArea/api/get_area")
                .param("token", token)
                .param("storeId", storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        ParameterizedType selectSort = ConnectionManager.getInstance().type(List.class, AreaListBean.class);
                        HomeNewBean<List<AreaListBean>> homeNewBean = gson.fromJson(data, ConnectionManager.getInstance().type(HomeNewBean.class, selectSort));
                        if (homeNewBean.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            // Message 11 passes the store's areas on to getFristVideo.
                            msg.what = 11;
                            msg.obj = homeNewBean.getData();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = homeNewBean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {

                    }
                });
    }

    /**
     * Uses the storeId field together with the id of the store's first area.
     */
    private void getFristVideo(String areaId) {
        if (token == null) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("areaId", areaId)
                .build();
        final Request request = new Request.Builder()
                .url(BASE_URL + "/a/patrol/para/api/get_data")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<PatrolData> data = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class));
                    if (data.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 12;
                        // An empty list yields "", otherwise the platform type id of the video in
                        // the first entry. Message 12 stores that value in videoPlatform.
                        msg.obj = data.getData().getList().isEmpty() ? "" : data.getData().getList().get(0).getVideo().getPlatformType().getId();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = data.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the iv_back branch of onViewClicke.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (type == 1) {
                    finish();
                } else if (type == 2) {
                    getRegion();
                } else if (type == 3) {
                    getProvince(region);
                } else if (type == 4) {
                    getCity(province);
                }
                if (type != 1) {
                    deletList(type - 2);
                }
                // Returning true consumes the key, so leaving the screen happens only through the
                // finish() call at type 1.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private Toast mToast;

    /**
     * One Toast instance is reused, so a new message replaces the text on screen rather than
     * queueing behind the old one.
     */
    private void toast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a successful fix. Failed fixes are ignored without any
            // message.
            if (aMapLocation.getErrorCode() == 0) {//定位成功回调信息，设置相关消息
                //定位结果
                locationCity = aMapLocation.getCity();
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The marker doubles as a first-fix flag. Only the first successful fix adds the
                // marker, moves the camera and requests nearby stores.
                if (locationMarker == null) {
                    locationMarker = aMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.location_marker))
                            .anchor(0.5f, 0.5f));
                    // Centres the camera on the fix at zoom level 17.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                    // Looks up stores by the located city name, and the result comes back as
                    // message 6.
                    getAllStore(locationCity);
                }
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Stops and destroys any earlier client before location() builds a new one, so repeated
        // activation does not leave clients running.
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
        }
        location();
    }


    @Override
    public void deactivate() {
        // Only forgets the map's listener.
        mListener = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the MapView, as it requires.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Called alongside the map pause so the stored map listener is cleared while the activity
        // is in the background.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle that onCreate later passes back
        // to it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (null != client) {
            // Releases the location client, if one was ever created, once the activity is
            // destroyed.
            client.onDestroy();
        }
    }

    /**
     * Created during field initialisation on the UI thread, so every result posted from the
     * request threads is handled on that thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg1 is 217 only for server code "217", which is silently dropped. The
                    // network-failure messages leave arg1 at 0, so their text is shown.
                    int errcode = msg.arg1;
                    switch (errcode) {
                        case 217:
                            break;
                        default:
                            String error = (String) msg.obj;
                            toast(error);
                            break;
                    }
                    break;
                case 2:
                    // A null list becomes empty so that the adapter and the item clicks never see
                    // null. type returns to 1 only now.
                    regionList = (List<Region>) msg.obj;
                    if (regionList == null) {
                        regionList = new ArrayList<>();
                    }
                    longListadapter.setList(regionList);
                    tv_name.setText(R.string.region);
                    type = 1;
                    break;
                case 3:
                    regionList = (List<Region>) msg.obj;
                    if (regionList == null) {
                        // Here type still holds the old level 1, so deletList(0) drops the region
                        // name that the click had just appended.
                        regionList = new ArrayList<>();
                        deletList(type - 1);
                    }
                    longListadapter.setList(regionList);
                    tv_name.setText(regionName);
                    type = 2;
                    break;
                case 4:
                    List<Region> cityList = (List<Region>) msg.obj;
                    // With no cities, type stays 2 and the current list stays on screen.
                    // deletList(1) removes the province name that the click appended.
                    if (cityList == null) {
                        toast("该城市没有门店");
                        deletList(type - 1);
                        break;
                    }
                    regionList = cityList;
                    // Shows the list again, because message 5 hides it when stores are displayed.
                    recycle_choise_store.setVisibility(View.VISIBLE);
                    longListadapter.setList(regionList);
                    tv_name.setText(provinceName);
                    type = 3;
                    break;
                case 5:
                    // From here the level is 4. The region list is hidden and the stores appear in
                    // the expandable list.
                    storeList = (ArrayList<StoreListSBean>) msg.obj;
                    if (storeList == null) {
                        toast("该城市没有门店");
                        deletList(type - 1);
                        break;
                    }
                    tv_name.setText(cityName);
                    type = 4;
                    recycle_choise_store.setVisibility(View.GONE);
                    // Shares the loaded stores through ConnectionManager.
                    ConnectionManager.getInstance().setStoreList(storeList);
                    areaList.clear();
                    // Builds areaList entry by entry in storeList order, using an empty list for a
                    // store without areas, so group i of the adapter pairs store i with its areas.
                    for (int i = 0; i < storeList.size(); i++) {
                        if (storeList.get(i).getAreaList() == null) {
                            List<AreaListBean> areaListBeanList = new ArrayList<>();
                            areaList.add(areaListBeanList);
                        } else {
                            areaList.add(storeList.get(i).getAreaList());
                        }
                    }
                    // A new adapter is built on every store response, with isLong and the
                    // connection settings read in initView.
                    MyPatrolExAdapter adapter = new MyPatrolExAdapter(mContext, storeList, areaList, isLong, token, domainName, port, address);
                    ((ExpandableListView) findViewById(R.id.expandable_store_list)).setAdapter(adapter);
                    adapter.setItemClickListener(new MyPatrolExAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int groupPosition, View view, StoreListSBean bean) {
                            switch (view.getId()) {
                                case R.id.iv_heart:
                                    // The heart tap calls doCollection when the bean's favorite
                                    // value is "1" and doCancelCollection otherwise.
                                    if (bean.getFavorite().equals("1")) {
                                        doCollection(bean.getId());
                                    } else {
                                        doCancelCollection(bean.getId());
                                    }
                                    break;
                            }
                        }
                    });
                    break;
                case 6:
                    storeList = (ArrayList<StoreListSBean>) msg.obj;
                    // A null or empty list gives the "no nearby stores" text; otherwise the count
                    // is shown, for example 3 gives "你的附近有3家门店".
                    if (storeList == null || storeList.size() == 0) {
                        tv_description.setText("您的附近没有门店");
                        break;
                    }
                    tv_description.setText("你的附近有" + storeList.size() + "家门店");
                    break;
                case 7:
                    toast("收藏成功");
                    break;
                case 8:
                    toast("已经取消收藏");
                    break;
                case 9:
                    try {
                        // A null list hides both the header and the list. The return leaves
                        // handleMessage directly.
                        recentStores = (List<StoreViewBean>) msg.obj;
                        if (recentStores == null) {
                            tv_recently.setVisibility(View.GONE);
                            recycle_recently.setVisibility(View.GONE);
                            return;
                        }
                        tv_recently.setVisibility(View.VISIBLE);
                        recycle_recently.setVisibility(View.VISIBLE);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        storeViewedAdapter = new StoreViewedAdapter(mContext, recentStores);
                        recycle_recently.setLayoutManager(mLayoutManager);
                        recycle_recently.setAdapter(storeViewedAdapter);
                        storeViewedAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Tapping a recent store sets storeId and starts the chain
                                // getArea, then message 11, getFristVideo, message 12, and finally
                                // LongPatrolsActivity.
                                storeId = recentStores.get(position).getStoreId();
                                getArea();
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    try {
                        lovedStores = (List<StoreViewBean>) msg.obj;
                        if (lovedStores == null) {
                            tv_love.setVisibility(View.GONE);
                            recycle_love.setVisibility(View.GONE);
                            return;
                        }
                        tv_love.setVisibility(View.VISIBLE);
                        recycle_love.setVisibility(View.VISIBLE);
                        LinearLayoutManager Layout1Manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        // The field now refers to the favourites adapter, while recycle_recently
                        // keeps the adapter it was given in message 9.
                        storeViewedAdapter = new StoreViewedAdapter(mContext, lovedStores);
                        recycle_love.setLayoutManager(Layout1Manager);
                        recycle_love.setAdapter(storeViewedAdapter);
                        storeViewedAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                storeId = lovedStores.get(position).getStoreId();
                                getArea();
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 11:
                    try {
                        areaListBean = (List<AreaListBean>) msg.obj;
                        // An empty area list stops the chain with a toast, and no video request is
                        // sent.
                        if (areaListBean == null || areaListBean.isEmpty()) {
                            Toast.makeText(mContext, "该门店没分区", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        getFristVideo(areaListBean.get(0).getId());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 12:
                    // The platform id is kept in videoPlatform, but the launch below passes only
                    // type 1 and storeId.
                    videoPlatform = (String) msg.obj;
                    intent.setClass(mContext, LongPatrolsActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("storeId", storeId);
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * A single Intent is reused for every launch from message 12. Each launch sets its class and
     * overwrites the same extras.
     */
    Intent intent = new Intent();
}
