/*
 * Shows a store picker: a map centred on the device position with a count of nearby stores, lists
 * of recently viewed and favourited stores, and a drill-down through region, province and city
 * lists to the stores of one area. Each request posts its parsed payload to myHandler, either
 * through sendMsg or directly, and the message code decides which list or text is updated. The
 * field type tracks the drill-down level (1 regions, 2 provinces, 3 cities, 4 stores), and
 * selectorList holds the breadcrumb titles; tapping a breadcrumb entry trims it and reloads that
 * level. Picking a store returns its id and name with result code 2 and finishes.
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
import android.view.View;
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
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.AllStoreListAdapter;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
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
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class AllStoreListActivity extends AppCompatActivity {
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
    @BindView(R.id.recyclerView_all_store)
    RecyclerView recyclerView_all_store;
    //用来判断点击的是区域列表，省列表，城市列表，门店列表
    private int type = 1;
    /**
     * Holds whichever level the choice list currently shows (regions, provinces or cities); the
     * handler replaces it, and the row click listener reads ids and names from it by position, so
     * it must match what longListadapter displays.
     */
    private List<Region> regionList;
    private List<List<AreaListBean>> areaList;
    private List<AreaListBean> areaListBean;
    private PatrolLongListAdapter longListadapter;
    /**
     * Breadcrumb titles: index 0 is the fixed root entry added in initView, and deletList never
     * removes it, followed by the names of the picked region, province and city.
     */
    private List<String> selectorList;
    private SelectorAdapter selectorAdapter;
    /**
     * The ids of the picked region, province and city; breadcrumb taps reuse them to reload the
     * provinces, cities or stores for that pick.
     */
    private String region;
    private String province;
    private String city;
    private AMap aMap;
    private AMapLocationClient client;
    private AMapLocationClientOption clientOption;
    private Marker locationMarker;
    private String regionName;
    private String provinceName;
    private String cityName;
    private String locationCity;
    private Context mContext;
    private Toast mToast;
    private SharedPreferences sp;
    private String token;
    private String domainName;
    private String port;
    private String address;
    private List<StoreListSBean> storeList;
    /**
     * Sent as the isRemote parameter of getStore, as the string "1"; nothing in this class changes
     * it.
     */
    private int isRemote = 1;
    private AllStoreListAdapter adapter;
    private List<StoreViewBean> recentStores;
    private List<StoreViewBean> lovedStores;
    private StoreViewedAdapter storeViewedAdapter;
    private String storeId;
    private String storeName;
    private boolean isLong = false;
    /**
     * The two flags mirror the visibility of the recent and favourite lists, which onViewClicke
     * toggles.
     */
    private boolean isRecently = true;//最近浏览的显示和隐藏
    private boolean isLove = false;//我的关注的显示和隐藏

    Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before any are used, sp must exist before
        // initData reads it, mapView.onCreate must run before initMap calls getMap, and initView
        // must create the adapters before the requests below post results that use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_patrol_list);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        mapView.onCreate(savedInstanceState);
        initData();
        initView();
        initMap();
        getRegion();
        getCollectionList();
        getStoreViewList();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity lifecycle forwarded; onPause, onDestroy and
        // onSaveInstanceState below do the same.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // client exists only once location() has run, which happens when the map activates the
        // location source.
        if (client != null) {
            client.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void initData() {
        // A missing key gives an empty string, not null; getCollectionList also skips an empty
        // token, while the other requests only skip a null one.
        token = sp.getString("token", "");
        domainName = sp.getString("domainName", "");
        port = sp.getString("port", "");
        address = sp.getString("address", "");
    }

    private void initView() {
        regionList = new ArrayList<>();
        areaList = new ArrayList<>();
        selectorList = new ArrayList<>();
        // Seeding the breadcrumb with the root entry means position 0 always reloads the region
        // list.
        selectorList.add("区域");
        selectorLayout.setVisibility(View.VISIBLE);
        selectorAdapter = new SelectorAdapter(mContext, selectorList);
        selectRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
        selectRecycler.setAdapter(selectorAdapter);
        selectorAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on any entry but the last drops the entries after it, while a tap on the
                // last keeps the list and only reloads that level. Example: with [区域, A, B],
                // tapping position 1 leaves [区域, A] and calls getProvince(region), listing the
                // provinces of region A again.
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
                    default:
                        break;
                }
            }
        });
        longListadapter = new PatrolLongListAdapter(mContext, regionList);
        recycle_choise_store.setLayoutManager(new LinearLayoutManager(mContext));
        recycle_choise_store.setAdapter(longListadapter);
        longListadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // type says which level the tapped row belongs to, so the same position picks a
                // region, province or city id, and that id starts the request for the next level
                // down.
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

                // Runs before any response arrives, because the handler can only process messages
                // after this listener returns; type therefore still names the tapped level, and
                // the name picked above is appended. Example: tapping a province while type is 2
                // appends provinceName.
                addSelectorItem(type);
            }
        });

        // storeList has not been assigned yet; the adapter gets the real list later through
        // setList when message 5 arrives.
        adapter = new AllStoreListAdapter(mContext, storeList);
        recyclerView_all_store.setAdapter(adapter);
        recyclerView_all_store.setLayoutManager(new LinearLayoutManager(mContext));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every way of choosing a store here (store list, recent, favourites, search) ends
                // with result code 2, carrying storeId and storeName, and closes the screen.
                Intent intent = new Intent();
                intent.putExtra("storeId", storeList.get(position).getId());
                intent.putExtra("storeName", storeList.get(position).getName());
                setResult(2, intent);
                finish();
            }
        });
    }

    private void addSelectorItem(int type) {
        // Only levels 1 to 3 add a breadcrumb entry; once the store list is shown (type 4) nothing
        // is added.
        if (type > 3) {
            return;
        }
        String s = "";
        switch (type) {
            case 1:
                s = regionName;
                break;
            case 2:
                s = provinceName;
                break;

            case 3:
                s = cityName;
                break;
            default:
                break;
        }
        selectorList.add(s);
        selectorAdapter.setData(selectorList);
    }

    private void deletList(int position) {
        // Removing from the end keeps the lower indices stable and leaves entries 0 to position.
        // Example: size 4, position 1 removes indices 3 and then 2, leaving two entries; when
        // position is at or past the last index, nothing is removed.
        for (int i = selectorList.size() - 1; i > position; i--) {
            selectorList.remove(i);
        }
        selectorAdapter.setData(selectorList);
    }

    private void initMap() {
        // getMap is called and the location source set up only on the first call; the click
        // listeners below are registered on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            addLocation();
        }

        // A tap anywhere on the map and a tap on the marker both open MyMapActivity; the marker
        // listener returns true to mark the event as handled, so the map skips its own marker
        // handling.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent toIntent = new Intent(mContext, MyMapActivity.class);
                startActivity(toIntent);
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Intent toIntent = new Intent(mContext, MyMapActivity.class);
                startActivity(toIntent);
                return true;
            }
        });
    }

    private void addLocation() {
        UiSettings uiSettings = aMap.getUiSettings();

        // With a LocationSource set and my-location enabled, the map calls activate, and that is
        // what starts location(); the listener passed to activate is not kept, so locationMarker
        // is what shows the position.
        aMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                location();
            }

            @Override
            public void deactivate() {

            }
        });

        //设置地图控件
        uiSettings.setZoomControlsEnabled(false);//设置是否显示缩放按钮
        uiSettings.setMyLocationButtonEnabled(false);//設置是否顯示回到定位點
        uiSettings.setLogoBottomMargin(-50);
        // With every gesture off, the user cannot pan or zoom this preview map.
        uiSettings.setAllGesturesEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    private void location() {

        //定位
        if (client != null) {
            client.onDestroy();
        }
        client = new AMapLocationClient(mContext);

        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {

                    // An error code of 0 marks a successful fix; null results and other codes are
                    // ignored, so the nearby-store text is then never filled.
                    if (aMapLocation.getErrorCode() == 0) {//定位成功回调信息，设置相关消息
                        locationCity = aMapLocation.getCity();//城市信息
                        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());


                        // The marker, the camera move to zoom 17 and the nearby-store lookup
                        // happen only for the first successful fix; once locationMarker is set,
                        // later fixes change nothing.
                        if (locationMarker == null) {
                            locationMarker = aMap.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))
                                    .anchor(0.5f, 0.5f)
                            );
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                            getAllStore(locationCity);//根据城市名获取所有的门店

                        }
                    }
                }
            }
        });

        // Asks for a single high-accuracy fix with address data; the address data supplies the
        // city name that getAllStore sends.
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setNeedAddress(true);
        clientOption.setOnceLocation(true);//只定位一次
        clientOption.setInterval(2000);
        client.setLocationOption(clientOption);

        client.startLocation();
    }


    /**
     * Created in a field initializer, so it handles messages on the main thread. Codes: 2 regions,
     * 3 provinces, 4 cities, 5 stores of an area, 6 nearby count, 7 and 8 favourite confirmations,
     * 9 recently viewed, 10 favourites, 1 server error. Each list case sets type to the level it
     * now shows; a null payload for cases 3 to 5 drops the breadcrumb entry added by the pending
     * tap.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // A null payload, from a failed request or missing data, becomes an empty
                    // list, so the adapter and the row click listener always have a list.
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
                    // An empty province result still shows the empty list and sets type to 2, but
                    // it also removes the region name just added. Example: the tap happened at
                    // type 1, so deletList(0) leaves only the root entry.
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
                    // With no cities the province list and type stay as they were, and the
                    // province name added by the tap is removed. Example: type 2 gives
                    // deletList(1), leaving [区域, region name].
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
                    // With no stores the user stays on the city list at type 3, and deletList(2)
                    // drops the city name; on success the store list replaces the choice list, and
                    // type 4 stops further breadcrumb additions.
                    if (storeList == null) {
                        toast("该城市没有门店");
                        deletList(type - 1);
                    } else {
                        type = 4;
                        recyclerView_all_store.setVisibility(View.VISIBLE);
                        recycle_choise_store.setVisibility(View.GONE);
                        adapter.setList(storeList);

                    }

                    break;
                case 6:
                    List<StoreListSBean> nearbyList = (ArrayList<StoreListSBean>) msg.obj;
                    // A null or empty list gives the no-stores text; otherwise the count goes into
                    // the sentence, for example 3 stores gives "你的附近有3家门店".
                    if (nearbyList == null || nearbyList.size() == 0) {
                        tv_description.setText("您的附近没有门店");
                    } else {
                        tv_description.setText("你的附近有" + nearbyList.size() + "家门店");
                    }
                    break;
                case 7:
                    toast("收藏成功");
                    break;
                case 8:
                    toast("已经取消收藏");
                    break;
                case 9:
                    try {
                        // Cases 9 and 10 both create a new StoreViewedAdapter and assign it to the
                        // shared storeViewedAdapter field, so that field holds whichever list
                        // arrived last; each click listener reads its own list, not that field.
                        recentStores = (List<StoreViewBean>) msg.obj;
                        if (recentStores == null) {
                            tv_recently.setVisibility(View.GONE);
                            recycle_recently.setVisibility(View.GONE);
                        } else {
                            tv_recently.setVisibility(View.VISIBLE);
                            recycle_recently.setVisibility(View.VISIBLE);


                            LinearLayoutManager managerRecently = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                            storeViewedAdapter = new StoreViewedAdapter(mContext, recentStores);
                            recycle_recently.setLayoutManager(managerRecently);
                            recycle_recently.setAdapter(storeViewedAdapter);

                            storeViewedAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    // Returns the same result as a tap in the main store list:
                                    // code 2 with the store's id and name.
                                    storeId = recentStores.get(position).getStoreId();
                                    storeName = recentStores.get(position).getStoreName();

                                    Intent intent = new Intent();
                                    intent.putExtra("storeId", storeId);
                                    intent.putExtra("storeName", storeName);
                                    setResult(2, intent);
                                    finish();
                                }
                            });
                        }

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
                        } else {
                            tv_love.setVisibility(View.VISIBLE);
                            recycle_love.setVisibility(View.VISIBLE);


                            LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                            storeViewedAdapter = new StoreViewedAdapter(mContext, lovedStores);
                            recycle_love.setLayoutManager(manager);
                            recycle_love.setAdapter(storeViewedAdapter);

                            storeViewedAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    // The favourites list returns the same result shape as the
                                    // recent list.
                                    storeId = lovedStores.get(position).getStoreId();
                                    storeName = lovedStores.get(position).getStoreName();

                                    Intent intent = new Intent();
                                    intent.putExtra("storeId", storeId);
                                    intent.putExtra("storeName", storeName);
                                    setResult(2, intent);
                                    finish();
                                }
                            });
                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // For code 1, obj carries the server's errmsg string.
                    String error = (String) msg.obj;
                    // deletList(type - 1) keeps the entries up to the level now shown. Example: at
                    // type 2, [区域, A, B] becomes [区域, A].
                    deletList(type - 1);
                    if (msg.arg1 == 217) {
                        regionList = (List<Region>) msg.obj;
                        if (regionList == null) {
                            regionList = new ArrayList<>();
                        }
                        longListadapter.setList(regionList);
                        recycle_choise_store.setVisibility(View.VISIBLE);
                        type = 1;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void sendMsg(HomeNewBean response, int what) {
        // A null response means the request failed or the body parsed to nothing; the message
        // keeps the caller's code with no payload, so the handler's null branch runs for that
        // code.
        if (response == null) {
            Message nullMsg = Message.obtain();
            nullMsg.what = what;
            myHandler.sendMessageDelayed(nullMsg, 0);
            return;
        }

        Message msg;

        // Only errcode "0" delivers data under the caller's code; any other errcode is sent as
        // code 1 with errmsg, whatever the caller asked for.
        if (response.getErrcode().equals("0")) {
            msg = Message.obtain();
            msg.what = what;
            msg.obj = response.getData();
        } else {
            msg = Message.obtain();
            msg.what = 1;
            msg.obj = response.getErrmsg();
        }
        // A delay of 0 just queues the message, so the update runs later on the handler's thread
        // and not inside the callback.
        myHandler.sendMessageDelayed(msg, 0);
    }

    /**
     * 获取父级区域为1则为大区
     */
    private void getRegion() {
        if (token == null) {
            return;
        }
        // type "1" asks the area endpoint for top-level regions; getProvince and getCity use the
        // same endpoint with type "2" and "3" plus the parent areaId.
        HttpUtils.with(mContext)
                .url("http://video.storelink.example:8080/a/sys/area/api/get_data")
                .param("token", token)
                .param("type", "1")
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // builds Region objects inside the list instead of generic maps.
                        Type type = new TypeToken<HomeNewBean<List<Region>>>() {
                        }.getType();
                        HomeNewBean<List<Region>> response = gson.fromJson(result, type);
                        sendMsg(response, 2);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The failure toast is posted through myHandler so it is shown on the
                        // handler's thread.
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                toast("获取区域列表失败");
                            }
                        });
                    }
                });
    }

    /**
     * 获取父级区域为2则为省
     */
    private void getProvince(String id) {
        if (token == null) {
            return;
        }
        HttpUtils.with(mContext)
                .url("http://video.storelink.example:8080/a/sys/area/api/get_data")
                .param("token", token)
                .param("type", "2")
                .param("areaId", id)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HomeNewBean<List<Region>>>() {
                        }.getType();
                        HomeNewBean<List<Region>> response = gson.fromJson(result, type);
                        // Code 3 makes the handler show these as provinces and set type to 2.
                        sendMsg(response, 3);
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * 获取父级区域为3则为市
     */
    private void getCity(String id) {
        if (token == null) {
            return;
        }
        HttpUtils.with(mContext)
                .url("http://video.storelink.example:8080/a/sys/area/api/get_data")
                .param("token", token)
                .param("type", "3")
                .param("areaId", id)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HomeNewBean<List<Region>>>() {
                        }.getType();
                        HomeNewBean<List<Region>> response = gson.fromJson(result, type);

                        sendMsg(response, 4);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A failure becomes a null payload, which the handler treats like an empty
                        // result for code 4.
                        sendMsg(null, 4);
                    }
                });
    }

    /**
     * 根据区域id获取门店
     */
    private void getStore(String areaId) {

        Log.v("zk", "areaId = " + areaId);
        Log.v("zk", "isRemote = " + isRemote);

        if (token == null) {
            return;
        }
        // Loads the stores of the picked area; the areaId comes from the city row or from the
        // breadcrumb's saved city id.
        HttpUtils.with(mContext)
                .url("http://video.storelink.example:8080/a/sys/office/api/getStoreByAreaId")
                .param("token", token)
                .param("areaId", areaId)
                .param("isRemote", isRemote + "")
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HomeNewBean<List<StoreListSBean>>>() {
                        }.getType();
                        HomeNewBean<List<StoreListSBean>> response = gson.fromJson(result, type);

                        sendMsg(response, 5);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A failure becomes a null payload, so the handler shows the no-stores
                        // toast and keeps the city list.
                        sendMsg(null, 5);
                    }
                });
    }

    /**
     * 根据城市名获取门店
     */
    private void getAllStore(String areaName) {
        if (token == null) {
            return;
        }
        // Looks stores up by the city name from the location fix; only their count is used,
        // through code 6.
        HttpUtils.with(mContext)
                .url("http://video.storelink.example:8080/a/sys/office/api/getStoreByAreaName")
                .param("token", token)
                .param("areaName", areaName)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HomeNewBean<List<StoreListSBean>>>() {
                        }.getType();
                        HomeNewBean<List<StoreListSBean>> response = gson.fromJson(result, type);

                        sendMsg(response, 6);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // On failure, code 6 with no payload shows the no-nearby-stores text.
                        sendMsg(null, 6);
                    }
                });
    }
    /**
     * 收藏
     */
    public void doCollection(String storeId) {
        // On success the response goes out as code 7, which only shows a toast; a server error
        // becomes code 1.
        HttpUtils.with(mContext)
                .url("http://video.storelink.example:8080/a/sys/userStoreFavorite/api/favorite")
                .param("token", token)
                .param("storeId", storeId)

                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HomeNewBean<String>>() {
                        }.getType();
                        HomeNewBean<String> response = gson.fromJson(result, type);

                        sendMsg(response, 7);
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    //取消收藏
    public void doCancelCollection(String storeId) {
        // Mirrors doCollection on the cancel endpoint; code 8 only shows a toast.
        HttpUtils.with(mContext)
                .url("http://video.storelink.example:8080/a/sys/userStoreFavorite/api/cancel")
                .param("token", token)
                .param("storeId", storeId)

                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HomeNewBean<String>>() {
                        }.getType();
                        HomeNewBean<String> response = gson.fromJson(result, type);

                        sendMsg(response, 8);
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * Parses and dispatches inline instead of through sendMsg: errcode "0" posts the data as code
     * 9, and any other errcode posts errmsg as code 1.
     */
    private void getStoreViewList() {
        HttpUtils.with(mContext)
                .url("http://video.storelink.example:8080/a/sys/userFootprint/api/list")
                .param("token", token)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HomeNewBean<List<StoreViewBean>>>() {
                        }.getType();
                        HomeNewBean<List<StoreViewBean>> response = gson.fromJson(result, type);

                        Message msg;
                        if (response.getErrcode().equals("0")) {
                            msg = Message.obtain();
                            msg.what = 9;
                            msg.obj = response.getData();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String error = response.getErrmsg();
                            msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = error;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    private void getCollectionList() {
        // An absent or empty token skips the request, and no code 10 message is posted.
        if (token == null || token.length() == 0) {
            return;
        }
        FormBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url("http://video.storelink.example:8080/a/sys/userStoreFavorite/api/list")
                .post(requestBody)
                .build();
        // execute() blocks until the response arrives, so the call runs on its own thread and
        // reports back only through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();

                    // A non-success status closes the response and throws; the catch below only
                    // logs it, so no message reaches the handler.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }

                    String r = response.body().string();
                    Gson gson = new Gson();

                    ParameterizedType listType = ConnectionManager.getInstance().type(List.class, StoreViewBean.class);
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, listType);

                    HomeNewBean<List<StoreViewBean>> homeNewBean = gson.fromJson(r, type);

                    Message msg;
                    // Same dispatch as getStoreViewList, with code 10 for the favourites list.
                    if (homeNewBean.getErrcode().equals("0")) {
                        msg = Message.obtain();
                        msg.what = 10;
                        msg.obj = homeNewBean.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String error = homeNewBean.getErrmsg();
                        msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = error;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }


    /**
     * One handler for all bound clicks, chosen by view id. Search starts with request code 4 so
     * onActivityResult can pass its pick on, and the favourites screen gets the token as an extra.
     * isRecently starts true and isLove false, so the first tap on tv_recently hides the recent
     * list while the first tap on tv_love shows the favourites.
     */
    @OnClick({R.id.iv_back, R.id.tv_name, R.id.search,R.id.collect,R.id.tv_recently, R.id.tv_love
          })
    public void onViewClicke(View v) {
        // Only the search branch uses this intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.tv_name://返回按钮
                finish();
                break;
            case R.id.search://跳转到搜索页面
                intent.setClass(mContext, RealTimeSearchActivity.class);
                startActivityForResult(intent, 4);
                break;
            case R.id.collect://跳转到收藏页面
                Intent intent1 = new Intent(mContext, ShopCollectionActivity.class);
                intent1.putExtra("token",token);
                startActivity(intent1);
                break;
                case R.id.tv_recently://最近浏览
            if (isRecently) {
                recycle_recently.setVisibility(View.GONE);
                isRecently = false;
            } else {
                recycle_recently.setVisibility(View.VISIBLE);
                isRecently = true;
            }
            break;
        case R.id.tv_love://我的关注
            if (isLove) {
                recycle_love.setVisibility(View.GONE);
                isLove = false;
            } else {
                recycle_love.setVisibility(View.VISIBLE);
                isLove = true;
            }
            break;
        default:
            break;

    }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK and RESULT_CANCELED are ignored; any other result code from the search screen
        // (request 4) passes its data to this screen's caller as result 2 and closes this screen.
        // Example: search ending with code 2 and a store id returns that same data.
        switch (resultCode) {
            case RESULT_OK:
            case RESULT_CANCELED:
                break;
            default:
                if (requestCode == 4) {
                    setResult(2,data);
                    finish();
                }
        }

    }


    /**
     * Reusing one Toast means a new message replaces the text on screen instead of queuing another
     * toast.
     */
    private void toast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
