/*
 * Drives the store management screen. It shows a map preview that locates the user and reports how
 * many stores are near the detected city, a drill-down picker that walks region, province, city
 * and then a city's stores, and two collapsible lists of recently viewed and favourite stores.
 * Parsed network replies are handed to myHandler as Messages, and the what code picks the UI
 * update, so list and view changes happen in handleMessage. The type field holds the picker level
 * and changes only when a reply arrives, while selectorList holds the breadcrumb titles that the
 * tabs and the back button trim. onCreateView must bind views and copy the session values before
 * any request starts.
 */
package com.lanlavel.dpsmart.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.adapter.MyPatrolExAdapter;
import com.lanlavel.dpsmart.adapter.PatrolLongListAdapter;
import com.lanlavel.dpsmart.adapter.SelectorAdapter;
import com.lanlavel.dpsmart.adapter.StoreViewedAdapter;
import com.lanlavel.dpsmart.bean.StoreViewBean;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.Region;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.MyMapActivity;
import com.lanlavel.dpsmart.ui.RealTimeSearchActivity;
import com.lanlavel.dpsmart.ui.ShopCollectionActivity;
import com.lanlavel.dpsmart.ui.StoreHomeActivity;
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
 * 门店管理
 */
public class StoreManagerFragment extends Fragment {

    /**
     * Views bound in onCreateView and set back to null by unbind in onDestroyView, so none may be
     * touched before binding or after the view is destroyed.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.description)
    TextView tv_description;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.recycle_choise_store)
    RecyclerView recycle_choise_store;
    @BindView(R.id.select_title)
    RecyclerView selectRecycler;
    @BindView(R.id.selector_layout)
    LinearLayout selectorLayout;
    @BindView(R.id.tv_recently)
    TextView tv_recently;
    @BindView(R.id.tv_love)
    TextView tv_love;
    @BindView(R.id.recycle_recently)
    RecyclerView recycle_recently;
    @BindView(R.id.recycle_love)
    RecyclerView recycle_love;


    private AMap aMap;                                            //地图对象
    private AMapLocationClient client;                            //定位对象
    private AMapLocationClientOption clientOption;                //定位参数
    private Marker locationMarker;                                //定位图标
    private String getCity;                                       //定位获取的当前城市
    /**
     * Entries shown by longListadapter at the current level; handleMessage replaces it with each
     * region, province or city reply, and the item click listener reads from it by position.
     */
    private List<Region> regionList;
    private List<AreaListBean> areaListBean;
    private List<List<AreaListBean>> areaList;          //商户适配器里面嵌套的分区列表集合

    private List<String> selectorList;                  //选择分区标题切换列表
    private SelectorAdapter selectorAdapter;            //选择分区标题切换适配器
    private PatrolLongListAdapter longListadapter;     //省市区列表适配器


    /**
     * Data behind the recently viewed and favourite lists; item clicks read the store id and name
     * from them by position.
     */
    private List<StoreViewBean> recentStores, lovedStores;
    private StoreViewedAdapter storeViewedAdapter;

    /**
     * Session values copied from MainActivity in initData; token goes with every request, and the
     * other three are passed on to the store list adapter.
     */
    private String token;
    private String domainName;                                        //域名
    private String port;                                              //端口
    private String address;                                           //服务器

    /**
     * Current picker level: 1 regions, 2 provinces, 3 cities, 4 stores. It is set only in
     * handleMessage when a reply for that level arrives, and the item click, back button and error
     * handling use it to know which level is on screen.
     */
    private int type = 1;
    /**
     * Sent as the isRemote parameter of the store-by-area request in getStore.
     */
    private int isRemote = 1;
    private boolean isLong = false;                 //是否长按
    MainActivity mActivity;
    /**
     * Shared by both viewed-store click listeners in handleMessage; each click resets its target
     * class and overwrites the storeId and storeName extras before starting the activity.
     */
    Intent intent = new Intent();
    /**
     * Track whether the recent and favourite lists are expanded; each header tap flips its flag
     * together with the list's visibility.
     */
    private boolean isRecently = true, isLove = false;

    Unbinder unbinder;
    Context mContext;
    View storeLayout;

    /**
     * Inflates the layout and runs setup in a fixed order. Views are bound before mapView is used,
     * initData copies the token before any request checks it, and initView creates the adapters
     * that handleMessage fills when replies come back.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        storeLayout = inflater.inflate(R.layout.activity_long_patrol_list, container, false);

        mContext = getActivity();
        mActivity = (MainActivity) getActivity();
        // Fills every @BindView field; the returned Unbinder is kept so onDestroyView can release
        // the views.
        unbinder = ButterKnife.bind(this, storeLayout);

        // The map view has to receive the create call before initMap calls getMap.
        mapView.onCreate(savedInstanceState);

        initData();
        initView();
        initMap();
        // Starts the picker at the region level; its reply arrives as message 2 and sets type to
        // 1.
        getRegion();
        /**
         * 获取我的收藏列表
         */
        getCollectionList();
        /**
         * 最近浏览门店
         */
        getStoreViewList();
        return storeLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view gets no lifecycle events of its own, so resume, pause and state saving are
        // passed on by hand.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView already destroys the map and unbind then sets mapView to null, so in that
        // case this check skips a second destroy.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    private void initData() {
        // The host must be MainActivity, since onCreateView casts to it; the values are copied
        // once, so later changes in the activity are not seen here.
        token = mActivity.token;
        domainName = mActivity.domainName;
        port = mActivity.port;
        address = mActivity.address;
    }

    private void initView() {
        regionList = new ArrayList<>();
        areaList = new ArrayList<>();
        selectorList = new ArrayList<>();
        // Root title of the breadcrumb; deletList always keeps index 0, so it is never removed.
        selectorList.add("区域");
        selectorLayout.setVisibility(View.VISIBLE);
        // The back button is hidden here, so moving up a level goes through the selector tabs.
        iv_back.setVisibility(View.GONE);
        //地区选择适配器
        selectorAdapter = new SelectorAdapter(mContext, selectorList);
        selectRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        selectRecycler.setAdapter(selectorAdapter);
        selectorAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping any tab but the last removes the titles after it. Example: titles [root,
                // R, P, C] and a tap on position 1 leave [root, R], and R's provinces are
                // requested again.
                if (position < selectorList.size() - 1) {
                    deletList(position);
                }
                // Re-requests the list for the tapped level from the saved id of its parent; the
                // reply sets type back to that level.
                switch (position){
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

        //省市区适配器
        longListadapter = new PatrolLongListAdapter(mContext, regionList);
        recycle_choise_store.setLayoutManager(new LinearLayoutManager(mContext));
        recycle_choise_store.setAdapter(longListadapter);
        longListadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // type still holds the level on screen, so the tapped entry is the parent for the
                // next request. Its id is saved in region, province or city so that the tabs and
                // back button can request the same list again later.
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
                // Appends the tapped name at once, before the reply arrives. If the reply is an
                // error or has no data, handleMessage removes it with deletList(type - 1); at type
                // 2 with titles [root, R, P], deletList(1) leaves [root, R].
                addSelectorItem(type);
            }
        });
    }

    /**
     * Ids and names of the entries picked at each level; the ids are reused whenever the tabs or
     * the back button go up a level.
     */
    private String region, province, city, cityName, provinceName, regionName;

    private void addSelectorItem(int type) {
        // A type above 3 adds no title; types 1 to 3 take the name the item listener has just
        // saved.
        if (type > 3) {
            return;
        }
        String item = "";
        switch (type) {
            case 1:
                item = regionName;
                break;
            case 2:
                item = provinceName;
                break;
            case 3:
                item = cityName;
                break;
        }
        selectorList.add(item);
        // setData gives the grown list back to the tab adapter so the new tab is drawn.
        selectorAdapter.setData(selectorList);
    }

    private void deletList(int index) {
        // Keeps titles 0 to index and removes the rest, walking backwards so a removal never
        // shifts a position still to be visited. Example: size 4 and index 1 remove positions 3
        // and 2; an index at or past the last position removes nothing.
        for (int i = selectorList.size() - 1; i > index; i--) {
            selectorList.remove(i);
        }
        selectorAdapter.setData(selectorList);
    }

    /**
     * One handler for the back button, both list headers, search and favourites, wired up through
     * the view binder.
     */
    @OnClick({R.id.iv_back, R.id.tv_recently, R.id.tv_love, R.id.search, R.id.collect})
    public void onViewClicke(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                // Requests the parent level's list with the id saved when that level was entered;
                // type changes only when that reply arrives.
                if (type != 1) {
                    if (type == 2) {
                        getRegion();
                    } else if (type == 3) {
                        getProvince(region);
                    } else if (type == 4) {
                        getCity(province);
                    }
                }

                if (type != 1) {
                    // Drops the title of the level being left. Example: at type 3 with titles
                    // [root, R, P], deletList(1) leaves [root, R], which matches the province list
                    // being requested.
                    deletList(type - 2);
                }
                break;
            case R.id.tv_recently:    //最近浏览
                // Each header tap flips its list between shown and hidden and records the new
                // state in the flag.
                if (isRecently) {
                    recycle_recently.setVisibility(View.GONE);
                    isRecently = false;
                } else {
                    recycle_recently.setVisibility(View.VISIBLE);
                    isRecently = true;
                }
                break;
            case R.id.tv_love:        //我的喜欢
                if (isLove) {
                    recycle_love.setVisibility(View.GONE);
                    isLove = false;
                } else {
                    recycle_love.setVisibility(View.VISIBLE);
                    isLove = true;
                }
                break;
            case R.id.search:        //实时搜索
                intent.setClass(mContext, RealTimeSearchActivity.class);
                // Opened with request code 4; onActivityResult picks up the store chosen there.
                startActivityForResult(intent, 4);
                break;
            case R.id.collect:        //我的收藏
                intent = new Intent(mContext, ShopCollectionActivity.class);
                // The favourites screen receives the session token as an extra.
                intent.putExtra("token", token);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, not the request code; a result of 4 copies storeId and
        // storeName from the returned data into a new intent for the store home page.
        if (resultCode == 4) {    //搜索选中的门店，打开门店首页
            Intent intent = new Intent(mContext, StoreHomeActivity.class);
            intent.putExtra("storeId", data.getStringExtra("storeId"));
            intent.putExtra("storeName", data.getStringExtra("storeName"));
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client is destroyed and dropped first, so a later location() call starts
        // with a new one.
        if (client != null) {
            client.onDestroy();
            client = null;
        }
        mapView.onDestroy();
        // unbind comes last because it sets mapView and the other bound fields to null.
        unbinder.unbind();
    }

    private void initMap() {
        // aMap is fetched once, and the location layer is added only on that first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            addLocation();    //添加定位图层
        }
        // The map works as a preview: a tap on the map or on a marker opens the full map screen,
        // and returning true from the marker listener marks the event as handled.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(mContext, MyMapActivity.class);
                startActivity(intent);
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Intent intent = new Intent(mContext, MyMapActivity.class);
                startActivity(intent);
                return true;
            }
        });
    }

    /**
     * 添加定位图层
     */
    private void addLocation() {
        UiSettings uiSettings;
        //获取UiSettings实例
        uiSettings = aMap.getUiSettings();
        // With this source in place, enabling my-location below makes the map call activate, which
        // starts location(); deactivate does not stop the client.
        aMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {

                location();
            }

            @Override
            public void deactivate() {

            }
        });

        //是否显示放大缩小按钮
        uiSettings.setZoomControlsEnabled(false);
        //是否显示定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        //logo底部边距
        uiSettings.setLogoBottomMargin(-50);
        // All gestures are turned off, so the preview cannot be panned or zoomed by hand.
        uiSettings.setAllGesturesEnabled(false);
        //开启定位
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 定位
     */
    private void location() {

        //初始化定位
        if (client != null) {
            // A client left over from an earlier activation is destroyed before a new one replaces
            // it.
            client.onDestroy();
        }
        client = new AMapLocationClient(mContext);

        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 marks a successful fix; null or failed results are ignored.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    getCity = aMapLocation.getCity();
                    LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                    // Only the first fix adds the marker, centres the camera on it at zoom 17 and
                    // asks for nearby stores by the detected city name; later fixes change
                    // nothing.
                    if (locationMarker == null) {
                        locationMarker = aMap.addMarker(new MarkerOptions()
                                //定位的图标
                                .position(location)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)) //设置Marker图标
                                .anchor(0.5f, 0.5f));
                        aMap.moveCamera(CameraUpdateFactory
                                .newLatLngZoom(location, 17));
                        getAllStore(getCity);    //显示附近的门店
                    }

                }
            }
        });
        clientOption = new AMapLocationClientOption();
        //设置定位模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        clientOption.setNeedAddress(true);
        // Asks the client for a single fix rather than continuous updates.
        clientOption.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        clientOption.setInterval(2000);

        //给定位客户端对象设置定位参数
        client.setLocationOption(clientOption);

        client.startLocation();
    }


    /**
     * 以下为网络请求
     */
    private void sendMsg(HomeNewBean homeNewBean, int what) {
        // Turns a parsed reply into a handler message. A null bean from a failed request keeps the
        // given what with no obj, errcode "0" sends the data under the given what, and any other
        // errcode becomes what 1 with the error text, plus arg1 217 when the code is "217".
        // Example: getCity failing sends what 4 with null obj, which handleMessage treats as a
        // city with no stores.
        Message message = Message.obtain();
        if (homeNewBean == null) {
            //请求失败时发送空数据
            message.what = what;
        } else if (homeNewBean.getErrcode().equals("0")) {
            message.what = what;
            message.obj = homeNewBean.getData();
        } else {
            message.what = 1;
            message.obj = homeNewBean.getErrmsg();
            if ("217".equals(homeNewBean.getErrcode())) {
                message.arg1 = 217;
            }
        }
        // A zero delay queues the message at once, so the UI work runs on the handler's thread
        // whatever thread the callback came from.
        myHandler.sendMessageDelayed(message, 0);
    }

    /**
     * 获取大区
     */
    private void getRegion() {
        // Without a token no request is made and no message is sent, so the level list stays as it
        // is.
        if (token == null) {
            return;
        }
        HttpUtils.with(mContext)
                .url("http://video.store-platform.example:8080/a/sys/area/api/get_data")
                .param("token", token)
                .param("type", "1")
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // The anonymous TypeToken subclass keeps the generic type, so Gson fills
                        // data with Region objects rather than untyped maps.
                        HomeNewBean homeNewBean = new Gson().fromJson(json, new TypeToken<HomeNewBean<List<Region>>>() {
                        }.getType());
                        sendMsg(homeNewBean, 2);
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }


    /**
     * 获取省
     *
     * @param regionId
     */

    private void getProvince(String regionId) {
        if (token == null) {
            return;
        }
        // Same endpoint as getRegion with type 2 and the region id; success becomes message 3, and
        // a failure becomes message 1 with no text, which trims the tab just added.
        HttpUtils.with(mContext)
                .url("http://video.store-platform.example:8080/a/sys/area/api/get_data")
                .param("token", token)
                .param("type", "2")
                .param("areaId", regionId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        HomeNewBean homeNewBean = new Gson().fromJson(json, new TypeToken<HomeNewBean<List<Region>>>() {
                        }.getType());
                        sendMsg(homeNewBean, 3);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        sendMsg(null, 1);
                    }
                });
    }

    /**
     * 获取城市
     *
     * @param provinceId
     */
    private void getCity(String provinceId) {
        if (token == null) {
            return;
        }
        // Type 3 with the province id; success and failure both arrive as message 4, where a null
        // list is treated as a city with no stores.
        HttpUtils.with(mContext)
                .url("http://video.store-platform.example:8080/a/sys/area/api/get_data")
                .param("token", token)
                .param("type", "3")
                .param("areaId", provinceId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        HomeNewBean homeNewBean = new Gson().fromJson(json, new TypeToken<HomeNewBean<List<Region>>>() {
                        }.getType());
                        sendMsg(homeNewBean, 4);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        sendMsg(null, 4);
                    }
                });
    }

    /**
     * 获取门店列表
     *
     * @param cityId
     */
    private void getStore(String cityId) {
        Log.v("zk", "areaId = " + cityId);
        Log.v("zk", "isRemote = " + isRemote);
        if (token == null) {
            return;
        }
        // Stores for a city id, filtered by isRemote; success and failure both arrive as message
        // 5.
        HttpUtils.with(mContext)
                .url("http://video.store-platform.example:8080/a/sys/office/api/getStoreByAreaId")
                .param("token", token)
                .param("areaId", cityId)
                .param("isRemote", "" + isRemote)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        HomeNewBean homeNewBean = new Gson().fromJson(json, new TypeToken<HomeNewBean<List<StoreListSBean>>>() {
                        }.getType());
                        sendMsg(homeNewBean, 5);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        sendMsg(null, 5);
                    }
                });
    }

    /**
     * 根据城市名获取附近的门店
     */
    private void getAllStore(String cityName) {
        if (token == null) {
            return;
        }
        // Looks stores up by the city name from the location fix; message 6 only updates the
        // nearby count text.
        HttpUtils.with(mContext)
                .url("http://video.store-platform.example:8080/a/sys/office/api/getStoreByAreaName")
                .param("token", token)
                .param("areaName", cityName)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        HomeNewBean homeNewBean = new Gson().fromJson(json, new TypeToken<HomeNewBean<List<StoreListSBean>>>() {
                        }.getType());
                        sendMsg(homeNewBean, 6);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        sendMsg(null, 6);
                    }
                });
    }


    /**
     * 我的收藏（收藏门店）
     *
     * @param storeId 门店id
     */
    public void doCollection(String storeId) {
        // Called from the heart icon in the store list; success shows a toast through message 7,
        // and a failure posts its own toast to myHandler.
        HttpUtils.with(mContext)
                .url("http://video.store-platform.example:8080/a/sys/userStoreFavorite/api/favorite")
                .param("token", token)
                .param("storeId", storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        HomeNewBean homeNewBean = new Gson().fromJson(json, new TypeToken<HomeNewBean<String>>() {
                        }.getType());
                        sendMsg(homeNewBean, 7);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Posted to myHandler so the toast runs on the handler's thread.
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                toast("收藏失败");
                            }
                        });
                    }
                });
    }

    /**
     * 我的收藏（取消收藏）
     *
     * @param storeId 门店id
     */
    public void doCancelCollection(String storeId) {
        // Removes a favourite in the same way as doCollection; success arrives as message 8.
        HttpUtils.with(mContext)
                .url("http://video.store-platform.example:8080/a/sys/userStoreFavorite/api/cancel")
                .param("token", token)
                .param("storeId", storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        HomeNewBean homeNewBean = new Gson().fromJson(json, new TypeToken<HomeNewBean<String>>() {
                        }.getType());
                        sendMsg(homeNewBean, 8);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                toast("取消收藏失败");
                            }
                        });
                    }
                });
    }

    /**
     * 查看最近浏览
     */
    private void getStoreViewList() {
        // Recently viewed stores arrive as message 9; other error codes become message 1 in the
        // same way as in sendMsg, and a failed request sends nothing.
        HttpUtils.with(mContext)
                .url("http://video.store-platform.example:8080/a/sys/userFootprint/api/list")
                .param("token", token)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String jsonString) {
                        HomeNewBean homeNewBean = new Gson().fromJson(jsonString, new TypeToken<HomeNewBean<List<StoreViewBean>>>() {
                        }.getType());

                        if (homeNewBean.getErrcode().equals("0")) {
                            Message message = Message.obtain();
                            message.what = 9;
                            message.obj = homeNewBean.getData();
                            myHandler.sendMessageDelayed(message, 0);
                        } else {
                            String issue = homeNewBean.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = issue;
                            // arg1 217 lets handleMessage fall through to an empty region list
                            // instead of showing the error text.
                            message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }


    /**
     * 获取我的收藏列表
     */
    private void getCollectionList() {
        // This request also skips an empty token, and it calls OkHttp directly instead of going
        // through HttpUtils.
        if (token == null || token.length() == 0) {
            return;
        }
        /**
         * 调用接口
         */
        FormBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        //请求地址
        final Request request = new Request.Builder()
                .url("http://video.store-platform.example:8080/a/sys/userStoreFavorite/api/list")
                .post(requestBody)
                .build();
        // execute() blocks until the reply arrives, so the call runs on a new thread and hands its
        // result back through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A status outside the success range closes the response and ends up in the
                    // same catch block as a network error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    // string() reads the whole body and closes it.
                    String jsonString = response.body().string();

                    Gson gson = new Gson();
                    // Builds the type HomeNewBean<List<StoreViewBean>> at run time so Gson fills
                    // data with StoreViewBean objects.
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, StoreViewBean.class);
                    HomeNewBean homeNewBean = gson.fromJson(jsonString, ConnectionManager.getInstance().type(HomeNewBean.class, type));

                    if (homeNewBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 10;
                        message.obj = homeNewBean.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String issue = homeNewBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = issue;
                        message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // On any I/O error an empty message 10 is sent; its null obj hides the
                    // favourites header and list.
                    myHandler.sendEmptyMessage(10);
                }
            }
        }).start();
    }

    /**
     * Last store list received, from either the city drill-down (message 5) or the nearby lookup
     * (message 6); each reply replaces it.
     */
    private List<StoreListSBean> storeList;
    /**
     * Id and name of the store last tapped in either viewed list.
     */
    private String storeId, storeName;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment. Message codes: 1 error, 2 regions, 3 provinces, 4 cities, 5 stores,
     * 6 nearby stores, 7 and 8 favourite changes, 9 recently viewed, 10 favourites.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after onDestroyView find no view and are dropped, since the
            // bound fields are null by then.
            if (getView() == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    String issue = (String) msg.obj;
                    // Removes the title added for the level that failed. Example: at type 1 with
                    // titles [root, R], deletList(0) leaves [root].
                    deletList(type - 1);
                    // Any code but 217 only shows the error text, and only when there is one.
                    if (msg.arg1 != 217) {
                        if (issue != null) {
                            toast(issue);
                        }
                        break;
                    }
                    // For 217, obj is cleared before execution falls into case 2, because the cast
                    // there would otherwise throw on the String. The result is an empty region
                    // list at type 1.
                    msg.obj = null;
                    //错误码217时按大区列表处理
                case 2:
                    // A null list is swapped for an empty one so the adapter never gets null.
                    regionList = (List<Region>) msg.obj;
                    if (regionList == null) {
                        regionList = new ArrayList<>();
                    }
                    longListadapter.setList(regionList);
                    recycle_choise_store.setVisibility(View.VISIBLE);
                    type = 1;
                    break;
                case 3:
                    regionList = (List<Region>) msg.obj;
                    // A null province list shows an empty list and removes the tab just added;
                    // type becomes 2 either way.
                    if (regionList == null) {
                        regionList = new ArrayList<>();
                        deletList(type - 1);
                    }
                    longListadapter.setList(regionList);
                    recycle_choise_store.setVisibility(View.VISIBLE);
                    type = 2;
                    break;
                case 4:
                    List<Region> cityList = (List<Region>) msg.obj;
                    // A null city list keeps the previous list and type and removes the tab just
                    // added.
                    if (cityList == null) {
                        toast("该城市没有门店");
                        deletList(type - 1);
                    } else {
                        regionList = cityList;
                        recycle_choise_store.setVisibility(View.VISIBLE);
                        longListadapter.setList(regionList);
                        type = 3;
                    }
                    break;
                case 5:
                    storeList = (ArrayList<StoreListSBean>) msg.obj;
                    // A null store list shows a toast, removes the city tab and returns with type
                    // still at 3.
                    if (storeList == null) {
                        toast("该城市没有门店");
                        deletList(type - 1);
                        return;
                    }
                    // Level 4 hides the level list; the stores are shown in the expandable list
                    // instead.
                    type = 4;
                    recycle_choise_store.setVisibility(View.GONE);
                    // The same list is also stored on the shared ConnectionManager instance.
                    ConnectionManager.getInstance().setStoreList(storeList);
                    // areaList is rebuilt to run parallel to storeList, with one child list per
                    // store and an empty list where a store has no areas, so group i and its
                    // children line up in the adapter; clearing it first stops a new city from
                    // adding to the previous one.
                    areaList.clear();
                    for (int i = 0; i < storeList.size(); i++) {
                        if (storeList.get(i).getAreaList() == null) {
                            List<AreaListBean> lists = new ArrayList<>();
                            areaList.add(lists);
                        } else {
                            areaList.add(storeList.get(i).getAreaList());
                        }
                    }
                    /**
                     * 长按商家列表适配器
                     */
                    MyPatrolExAdapter exAdapter = new MyPatrolExAdapter(mContext, storeList, areaList,
                            isLong, token, domainName, port, address);
                    ((ExpandableListView) storeLayout.findViewById(R.id.expandable_store_list)).setAdapter(exAdapter);
                    exAdapter.setItemClickListener(new MyPatrolExAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view, StoreListSBean storeListSBean) {
                            switch (view.getId()) {
                                case R.id.iv_heart:
                                    // A heart tap calls doCollection when the store's favourite
                                    // flag is "1" and doCancelCollection otherwise.
                                    if (storeListSBean.getFavorite().equals("1")) {
                                        doCollection(storeListSBean.getId());
                                    } else {
                                        doCancelCollection(storeListSBean.getId());
                                    }
                                    break;
                            }
                        }
                    });
                    break;
                case 6:
                    storeList = (ArrayList<StoreListSBean>) msg.obj;
                    // Null and empty replies both show the no-nearby-stores text; otherwise the
                    // text includes storeList.size().
                    if (storeList == null || storeList.size() == 0) {
                        tv_description.setText("您的附近没有门店");
                        return;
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
                        recentStores = (List<StoreViewBean>) msg.obj;
                        // A null list hides both the header and the list; otherwise both are shown
                        // and a new adapter is set.
                        if (recentStores == null) {
                            tv_recently.setVisibility(View.GONE);
                            recycle_recently.setVisibility(View.GONE);
                            return;
                        }
                        tv_recently.setVisibility(View.VISIBLE);
                        recycle_recently.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        // Message 10 overwrites storeViewedAdapter too, so the field refers to
                        // whichever list was filled last.
                        storeViewedAdapter = new StoreViewedAdapter(mContext, recentStores);
                        recycle_recently.setLayoutManager(linearLayoutManager);
                        recycle_recently.setAdapter(storeViewedAdapter);
                        storeViewedAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                // The listener reads recentStores when the click happens, so it
                                // follows the latest list assigned by message 9.
                                storeId = recentStores.get(pos).getStoreId();
                                storeName = recentStores.get(pos).getStoreName();
                                //点击某一个item后，传输门店id和门店名字到门店首页
                                intent.setClass(mContext, StoreHomeActivity.class);
                                intent.putExtra("storeId", storeId);
                                intent.putExtra("storeName", storeName);
                                mContext.startActivity(intent);
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    try {
                        // Works like message 9 but for the favourites list; the null obj sent
                        // after a failed request hides this section.
                        lovedStores = (List<StoreViewBean>) msg.obj;
                        if (lovedStores == null) {
                            tv_love.setVisibility(View.GONE);
                            recycle_love.setVisibility(View.GONE);
                            return;
                        }
                        tv_love.setVisibility(View.VISIBLE);
                        recycle_love.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        storeViewedAdapter = new StoreViewedAdapter(mContext, lovedStores);
                        recycle_love.setLayoutManager(linearLayoutManager);
                        recycle_love.setAdapter(storeViewedAdapter);
                        storeViewedAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                storeId = lovedStores.get(pos).getStoreId();
                                storeName = lovedStores.get(pos).getStoreName();
                                //点击某一个item后，传输门店id和门店名字到门店首页
                                intent.setClass(mContext, StoreHomeActivity.class);
                                intent.putExtra("storeId", storeId);
                                intent.putExtra("storeName", storeName);
                                mContext.startActivity(intent);
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 以下为显示toast
     */

    private void toast(String msg) {
        // Shows the toast with mContext through the shared Utils helper.
        Utils.toast(mContext, msg);
    }
}
