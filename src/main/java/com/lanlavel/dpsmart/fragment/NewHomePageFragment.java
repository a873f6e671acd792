/*
 * This fragment is the home screen for one store. It shows a news list, an image banner, a menu
 * grid, a header with store figures and weather, camera areas and a strip of recently viewed
 * stores, and it lets the user switch stores or toggle a favorite. onCreateView binds the views,
 * then initView takes token, storeId and phone from the hosting MainActivity, and then four loads
 * start. Three of them make blocking OkHttp calls on new threads and post results to myHandler,
 * keyed by what codes 1 to 4. The rest use HttpUtils Rx chains that parse on an io thread and
 * update views on the main thread. storeId is the shared current store: getStoreInfo, picker
 * results and viewed-store clicks each rewrite it and then rerun getHeadInfo, getArea and
 * adapter.setStore.
 */
package com.lanlavel.dpsmart.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.adapter.MyIndustryAdapter;
import com.lanlavel.dpsmart.adapter.TopMenuAdapter;
import com.lanlavel.dpsmart.bean.HeadInfo;
import com.lanlavel.dpsmart.bean.IndustryBean;
import com.lanlavel.dpsmart.bean.TopMenuBean;
import com.lanlavel.dpsmart.bean.nobody.StoreBean;
import com.lanlavel.dpsmart.bean.StoreViewBean;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.ActivityMonitorCore;
import com.lanlavel.dpsmart.ui.AllStoreListActivity;
import com.lanlavel.dpsmart.ui.CreateEventActivity;
import com.lanlavel.dpsmart.ui.GlobalSearchActivity;
import com.lanlavel.dpsmart.ui.HomePageURLActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.MoreStoreActivity;
import com.lanlavel.dpsmart.ui.SettingStoreActivity;
import com.lanlavel.dpsmart.ui.StoreVideosActivity;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import net.ralvolio.mobileimsdk.android.ClientCoreSDK;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NewHomePageFragment extends Fragment {
    /**
     * This field and the bound fields down to ivCollecte are filled when onCreateView binds and
     * nulled by unbind in onDestroyView, so callbacks that land after that see null.
     */
    @BindView(R.id.store_name)
    TextView tvStoreName;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.news_list)
    RecyclerView recyclerView;
    @BindView(R.id.function_list)
    RecyclerView function_list;
    @BindView(R.id.store_view_list)
    RecyclerView storeViewList;
    @BindView(R.id.groupStore)
    Group groupStore;
    @BindView(R.id.tvStoreMore)
    TextView tvStoreMore;
    @BindView(R.id.tvPeople)
    TextView tvPeople;
    @BindView(R.id.tvRatio)
    TextView tvRatio;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.rvCamera)
    RecyclerView rvCamera;
    @BindView(R.id.groupCamera)
    Group groupCamera;
    @BindView(R.id.tvTempratrue)
    TextView tvTempratrue;
    @BindView(R.id.ivCollecte)
    ImageView ivCollecte;
    private DeviceManager dm;
    private Context mContext;
    private MainActivity mActivity;
    private View homePage;
    /**
     * This list is handed to the menu adapter at construction. Handler case 4 later replaces the
     * field and passes the new list in through setData.
     */
    private List<TopMenuBean> topMenuBeans;
    private TopMenuAdapter adapter;
    /**
     * Holds the areas from the last successful getArea. It becomes an empty list when the server
     * sends none, and the area click handler reads it by position.
     */
    List<AreaListBean> areaList;
    Unbinder unbinder;
    /**
     * A single Toast is reused so that a new message replaces the one on screen instead of queuing
     * behind it.
     */
    private Toast mToast;
    private List<IndustryBean> listIndustry;
    private MyIndustryAdapter newsAdapter;
    private List<IndustryBean> industryBeans;
    private List<String> bannerList;
    /**
     * The viewed-store click handler indexes this list, so it must stay the same list the current
     * StoreViewedAdapter was built from; both are replaced together on each load.
     */
    private List<StoreViewBean> storeListSBeans;
    private StoreViewedAdapter storeViewedAdapter;

    /**
     * Set to false by onActivityResult so that the next onResume skips one header reload; onResume
     * then sets it back to true.
     */
    private boolean needRefresh = true;
    private String token;
    /**
     * Holds the current store id. It starts from the activity, is overwritten by getStoreInfo, by
     * picker results and by viewed-store clicks, and is read by the collect, footprint and
     * navigation calls.
     */
    private String storeId;
    /**
     * The favorite state of the current store. getHeadInfo sets it from the server and successful
     * collect or uncollect calls flip it; onViewClick reads it to pick which request to send.
     */
    private boolean isColleted = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so
     * messages sent from the worker threads in getMenu, getJournalism and getIndustryInformation
     * are handled on that thread, where views can be touched.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 1 carries a failure: obj holds the server message and arg1 holds the code.
                case 1:
                    String reason = (String) msg.obj;
                    // Only code 217 does anything here: it hands control to the activity's
                    // postRequest. Every other failure code is dropped.
                    if (msg.arg1 == 217) {
                        mActivity.postRequest();
                    }
                    break;
                case 2:
                    listIndustry = (List<IndustryBean>) msg.obj;
                    // The list or the view may be null, for example when the response arrives
                    // after unbind; the message is then discarded.
                    if (listIndustry == null || recyclerView == null) {
                        return;
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    newsAdapter = new MyIndustryAdapter(mContext, listIndustry);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(newsAdapter);
                    // Nested scrolling is turned off so this list does not take scroll events as a
                    // nested child of its container.
                    recyclerView.setNestedScrollingEnabled(false);
                    // The click opens the item's URL with obs set to 1; the banner sends the same
                    // screen obs 0, which is the only difference between the two entry points.
                    newsAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, HomePageURLActivity.class);
                            intent.putExtra("agreeMenturl", listIndustry.get(position).getUrl());
                            intent.putExtra("obs", 1);
                            startActivity(intent);
                        }
                    });
                    break;
                case 3:
                    industryBeans = (List<IndustryBean>) msg.obj;
                    if (industryBeans == null || banner == null) {
                        return;
                    }
                    // One image is added per bean, in order, so banner position i maps to
                    // industryBeans.get(i) in the click listener.
                    bannerList = new ArrayList<>();
                    for (IndustryBean industryBean : industryBeans) {
                        bannerList.add(industryBean.getImage());
                    }
                    banner.setImageLoader(new GlideImageLoader())
                            .setImages(bannerList)
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, HomePageURLActivity.class);
                                    intent.putExtra("agreeMenturl", industryBeans.get(position).getUrl());
                                    intent.putExtra("obs", 0);
                                    startActivity(intent);
                                }
                            });
                    // start runs only after the loader, images and listener are set, so the banner
                    // begins with the full configuration.
                    banner.start();
                    break;
                case 4:
                    topMenuBeans = (List<TopMenuBean>) msg.obj;
                    // This case checks no view, because adapter is a plain field that unbind does
                    // not clear.
                    if (topMenuBeans == null) {
                        return;
                    }
                    adapter.setData(topMenuBeans);
                    break;
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        homePage = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Binding must come before initView, which reads tvStoreName and configures function_list.
        unbinder = ButterKnife.bind(this, homePage);
        initView();
        // The four loads are independent and may finish in any order. getStoreInfo's result is the
        // one that sets storeId and then loads the header and areas.
        getJournalism();
        getIndustryInformation();
        getMenu();
        getStoreInfo();

        return homePage;
    }

    private void initView() {
        mContext = getActivity();
        // Both fields hold the same activity. The cast requires the host to be MainActivity and
        // throws ClassCastException under any other host.
        mActivity = (MainActivity) getActivity();
        dm = DeviceManager.getInstance();
        dm.init(mContext, ConnectionManager.getInstance().getUserId());
        token = mActivity.token;
        storeId = mActivity.storeId;
        ClientCoreSDK.getInstance().setCurrentLoginName(mActivity.phone);
        topMenuBeans = new ArrayList<>();
        // At this point tvStoreName still holds the layout's initial text, because no load has
        // finished yet; setStore later supplies the real store name.
        adapter = new TopMenuAdapter(mContext, topMenuBeans, storeId, tvStoreName.getText().toString(), mActivity.videoPlatform);
        // The menu is shown as a grid five cells wide.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        function_list.setLayoutManager(manager);
        function_list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The viewed-store strip reloads on every resume, so stores visited from other screens
        // show up when the user comes back.
        getStoreViewList();
        // Example: after a store is picked, onActivityResult has already called getHeadInfo and
        // cleared needRefresh. The following onResume skips the call and sets the flag back, so
        // the next plain resume reloads the header again.
        if (needRefresh) {
            getHeadInfo(storeId);
        } else {
            needRefresh = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again through show/hide rather than resumed, the header is
        // refreshed for the current store.
        if (!hidden) {
            getHeadInfo(storeId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void toast(String msg) {
        // The first call creates the Toast; later calls only swap its text and reset its duration
        // before showing it.
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, the bound fields are null and the listeners are detached. The unbinder
        // throws if it is used again.
        unbinder.unbind();
    }

    private void getMenu() {
        FormBody body = new FormBody.Builder()
                .add("token", mActivity.token)
                .build();
        Request request = new Request.Builder().url("http://video.example:8080/a/sys/menu/api/getTopMenu").post(body).build();
        // execute blocks, so the call runs on a new thread. The request is built on the calling
        // thread, which captures mActivity.token at the time of the call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // The response is closed before throwing so its connection is released. The
                    // catch below only prints the trace, so a failed call leaves the menu as it
                    // was.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }

                    String json = response.body().string();
                    Gson gson = new Gson();
                    // The type helper builds HomeNewBean<List<TopMenuBean>> at runtime so that
                    // Gson can fill the generic data field.
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, TopMenuBean.class);
                    ParameterizedType beanType = ConnectionManager.getInstance().type(HomeNewBean.class, type);
                    HomeNewBean homeNewBean = gson.fromJson(json, beanType);
                    // Message.obtain reuses a pooled message instead of allocating a new one.
                    Message msg = Message.obtain();
                    // An errcode of "0" marks success and sends the data as what 4. Any other code
                    // becomes a what 1 failure.
                    if (homeNewBean.getErrcode().equals("0")) {
                        msg.what = 4;
                        msg.obj = homeNewBean.getData();
                        myHandler.sendMessage(msg);
                    } else {
                        Log.v("zk", "getMenu");
                        String reason = homeNewBean.getErrmsg();
                        msg.what = 1;
                        msg.obj = reason;
                        // Here arg1 carries the whole parsed code, while the other two loaders map
                        // it to 217 or 0. Handler case 1 only compares against 217, so both forms
                        // lead to the same outcome.
                        msg.arg1 = Integer.parseInt(homeNewBean.getErrcode());
                        myHandler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getJournalism() {
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .build();
        Request request = new Request.Builder().url("http://video.example:8080/a/cms/article/api/bannerList").post(body).build();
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
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, IndustryBean.class);
                    ParameterizedType beanType = ConnectionManager.getInstance().type(HomeNewBean.class, type);
                    HomeNewBean homeNewBean = gson.fromJson(json, beanType);
                    Message msg = Message.obtain();
                    if (homeNewBean.getErrcode().equals("0")) {
                        msg.what = 3;
                        msg.obj = homeNewBean.getData();
                        // A delay of 0 queues the message just as sendMessage does; this is the
                        // banner data for case 3.
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String reason = homeNewBean.getErrmsg();
                        msg.what = 1;
                        msg.obj = reason;
                        msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getIndustryInformation() {
        FormBody body = new FormBody.Builder()
                .add("token", mActivity.token)
                .build();
        Request request = new Request.Builder().url("http://video.example:8080/a/cms/article/api/newsList").post(body).build();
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
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, IndustryBean.class);
                    ParameterizedType beanType = ConnectionManager.getInstance().type(HomeNewBean.class, type);
                    HomeNewBean homeNewBean = gson.fromJson(json, beanType);
                    Message msg = Message.obtain();
                    if (homeNewBean.getErrcode().equals("0")) {
                        msg.what = 2;
                        msg.obj = homeNewBean.getData();
                        // Success sends the news list as what 2, which fills recyclerView.
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String reason = homeNewBean.getErrmsg();
                        msg.what = 1;
                        msg.obj = reason;
                        msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * One method serves all eight ids. request code 4 is shared by the three store pickers
     * (top_search, tvStoreMore and ll_store_name), so onActivityResult treats their results alike.
     */
    @OnClick({R.id.top_search, R.id.ivSetting, R.id.float_button, R.id.tvStoreMore, R.id.tvCameraMore, R.id.ll_title, R.id.ll_store_name, R.id.ivCollecte})
    public void onViewClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.top_search:
                intent.setClass(mContext, GlobalSearchActivity.class);
                startActivityForResult(intent, 4);
                break;
            case R.id.tvCameraMore://更多摄像头
                intent.setClass(mContext, ActivityMonitorCore.class);
                intent.putExtra("token", token);
                intent.putExtra("storeId", storeId);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tvStoreMore://切换门店
                intent.setClass(mContext, MoreStoreActivity.class);
                startActivityForResult(intent, 4);
                break;
            case R.id.float_button://创建事件
                intent.setClass(mContext, CreateEventActivity.class);
                intent.putExtra("token", mActivity.token);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", tvStoreName.getText().toString());
                startActivity(intent);
                break;
            case R.id.ivSetting: //门店信息设置
                intent.setClass(mContext, SettingStoreActivity.class);
                intent.putExtra("storeId", storeId);
                startActivity(intent);
                break;
            // Tapping the title only reloads the header for the current store.
            case R.id.ll_title:
                getHeadInfo(storeId);
                break;
            case R.id.ivCollecte:
                // The local flag decides whether to send a favorite or a cancel request. It is
                // flipped only after the server answers.
                if (isColleted) {
                    doUnCollect();
                } else {
                    doCollect();
                }
                break;
            case R.id.ll_store_name:
                intent.setClass(mContext, AllStoreListActivity.class);
                intent.putExtra("token",token);
                startActivityForResult(intent, 4);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the store pickers report a chosen store with a result code other than RESULT_OK
        if (resultCode == Activity.RESULT_OK) {
            return;
        }
        // Only request code 4 with non-null data switches the store; a null data intent changes
        // nothing.
        if (requestCode == 4) {
            if (data != null) {
                // storeId is assigned before saveFootPrinte, which reads the field rather than
                // taking a parameter.
                storeId = data.getStringExtra("storeId");
                String storeName = data.getStringExtra("storeName");
                tvStoreName.setText(storeName);
                getHeadInfo(storeId);
                getArea(storeId);
                adapter.setStore(storeId, storeName);
                saveFootPrinte();
                // getHeadInfo has just run here, so this stops the next onResume from loading the
                // header a second time.
                needRefresh = false;
            }
        }
    }

    private void doCollect() {
        HttpUtils.with(mContext)
                .url("http://video.example:8080/a/sys/userStoreFavorite/api/favorite")
                .param("token", token)
                .param("storeId", storeId)
                .post()
                .map(responseBody -> {
                    ResponseBody body = responseBody.body();
                    // If the body is null, map returns null. RxJava 2 rejects a null value as an
                    // error, so the error path prints the trace and no toast is shown.
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean<String>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<String>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // The flag and icon change only on errcode "0". The server message is shown
                    // either way, so a failure leaves the heart as it was.
                    if (bean.getErrcode().equals("0")) {
                        isColleted = true;
                        setCollectImg();
                    }
                    toast(bean.getErrmsg());
                }, Throwable::printStackTrace);
    }

    private void doUnCollect() {
        HttpUtils.with(mContext)
                .url("http://video.example:8080/a/sys/userStoreFavorite/api/cancel")
                .param("token", token)
                .param("storeId", storeId)
                .post()
                .map(responseBody -> {
                    ResponseBody body = responseBody.body();
                    // A null body takes the same error path as in doCollect.
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean<String>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<String>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A successful cancel clears the flag and greys the heart; the server message
                    // is shown in every case.
                    if (bean.getErrcode().equals("0")) {
                        isColleted = false;
                        setCollectImg();
                    }
                    toast(bean.getErrmsg());
                }, Throwable::printStackTrace);
    }

    private void setCollectImg() {
        // The icon always follows isColleted: orange when the store is a favorite and grey when it
        // is not.
        Glide.with(mContext)
                .load(isColleted ? R.mipmap.heart_orange : R.mipmap.heart_grey)
                .into(ivCollecte);
    }

    /**
     * This call asks the server for the store to show at startup. On success, the result becomes
     * storeId and the header, areas and menu adapter follow it; a failure changes nothing and
     * shows nothing.
     */
    private void getStoreInfo() {
        HttpUtils.with(mContext)
                .url("http://video.example:8080/a/sys/office/api/getHomeOffice")
                .param("token", token)
                .post()
                .map(responseBody -> {
                    ResponseBody body = responseBody.body();
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean<StoreBean>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<StoreBean>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getErrcode().equals("0")) {
                        storeId = bean.getData().getId();
                        tvStoreName.setText(bean.getData().getName());
                        getHeadInfo(bean.getData().getId());
                        getArea(bean.getData().getId());
                        // setStore keeps the menu adapter's store in step with the one now on
                        // screen.
                        adapter.setStore(storeId, bean.getData().getName());
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * This call fills the header for the given id, which need not equal storeId: the viewed-store
     * click passes its id before assigning the field.
     */
    private void getHeadInfo(String id) {
        HttpUtils.with(mContext)
                .url("http://video.example:8080/a/api/index/getHeadInfo")
                .param("token", token)
                .param("storeId", id)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean<HeadInfo>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<HeadInfo>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getErrcode().equals("0")) {
                        // The people count and score are shown as plain numbers, and the ratio
                        // gets a percent sign appended.
                        tvPeople.setText(String.valueOf(bean.getData().getTotalNum()));
                        tvScore.setText(String.valueOf(bean.getData().getScore()));
                        tvRatio.setText(bean.getData().getRatio() + "%");
                        // The server's favorite state overrides the local flag, so the heart
                        // matches whichever store was loaded last.
                        isColleted = bean.getData().getOffice().isFavorite();
                        setCollectImg();
                        // The line is built as area name, weather, then low~high, with
                        // substring(3) removing the first three characters of each temperature
                        // string.
                        tvTempratrue.setText(bean.getData().getOffice().getArea().getName()
                                + " " + bean.getData().getWeather()
                                + " " + bean.getData().getLowTemperature().substring(3)
                                + "~" + bean.getData().getHighTemperature().substring(3));
                    } else {
                        // On failure, the header keeps its old values and only the server message
                        // is shown.
                        toast(bean.getErrmsg());
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * This call loads the camera areas for the given id and rebuilds the area grid from scratch on
     * each success.
     */
    private void getArea(String id) {
        HttpUtils.with(mContext)
                .url("http://video.example:8080/a/patrol/patrolArea/api/get_area")
                .param("token", token)
                .param("storeId", id)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean<List<AreaListBean>>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<List<AreaListBean>>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getErrcode().equals("0")) {
                        areaList = bean.getData();
                        // With no data, the list becomes empty and the camera group is hidden; a
                        // non-zero errcode leaves the grid untouched.
                        if (areaList == null) {
                            areaList = new ArrayList<>();
                            groupCamera.setVisibility(View.GONE);
                            return;
                        }
                        groupCamera.setVisibility(View.VISIBLE);
                        // The grid has four columns, so the maximum of eight cells fills two rows.
                        rvCamera.setLayoutManager(new GridLayoutManager(mContext, 4));
                        AreaAdapter areaAdapter = new AreaAdapter(areaList);
                        rvCamera.setAdapter(areaAdapter);
                        // The listener uses the id it was called with, not the storeId field, so
                        // it keeps pointing at the store this grid was built for.
                        areaAdapter.setOnItemClickListener((view, position) -> {
                            // Example: with 10 areas, taps on positions 0 to 6 open those areas'
                            // video pages and position 7 opens the full monitor list. With 5
                            // areas, position 7 never exists.
                            if (position == 7) {
                                Intent intent = new Intent(mContext, ActivityMonitorCore.class);
                                intent.putExtra("token", token);
                                intent.putExtra("storeId", id);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, StoreVideosActivity.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("areaName", areaList.get(position).getName());
                                intent.putExtra("storeId", id);
                                startActivity(intent);
                            }
                        });
                    }
                }, Throwable::printStackTrace);
    }

    class AreaAdapter extends BaseAdapter<AreaListBean> {

        public AreaAdapter(List<AreaListBean> data) {
            super(data);
        }

        @Override
        protected int getItemResId() {
            return R.layout.item_home_area;
        }

        // at most eight cells; the eighth one opens the full camera list
        @Override
        public int getItemCount() {
            // Example: 3 areas give 3 cells, and 12 areas give 8 cells.
            return data.size() < 8 ? data.size() : 8;
        }

        @Override
        protected void cover(BaseViewHolder holder, AreaListBean data, int pos) {
            // The eighth cell shows a fixed label instead of the area's name, even when exactly
            // eight areas exist.
            if (pos < 7) {
                holder.setText(R.id.tvName, data.getName());
            } else if (pos == 7) {
                holder.setText(R.id.tvName, "更多");
            }
        }
    }

    /**
     * This call records a visit to the current storeId on the server. On success, it reloads the
     * viewed-store strip so the visit appears there.
     */
    private void saveFootPrinte() {
        HttpUtils.with(mContext)
                .url("http://video.example:8080/a/sys/userFootprint/api/update")
                .param("token", token)
                .param("storeId", storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.v("saveFootPrinte", result);
                        getStoreViewList();
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getStoreViewList() {
        HttpUtils.with(mContext)
                .url("http://video.example:8080/a/sys/userFootprint/api/list")
                .param("token", token)
                .post()
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    ResponseBody body = responseBody.body();
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean<List<StoreViewBean>>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<List<StoreViewBean>>>() {
                    }.getType());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    storeListSBeans = bean.getData();
                    if (storeListSBeans == null) {
                        groupStore.setVisibility(View.GONE);
                        return;
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    // A new adapter is built on every load rather than updating the old one.
                    storeViewedAdapter = new StoreViewedAdapter(storeListSBeans);
                    storeViewList.setLayoutManager(manager);
                    storeViewList.setAdapter(storeViewedAdapter);
                    storeViewedAdapter.setOnItemClickListener((view, position) -> {
                        // A tap switches stores the same way a picker result does. The header and
                        // area calls take the id directly, while storeId must be assigned before
                        // saveFootPrinte reads it.
                        getHeadInfo(storeListSBeans.get(position).getStoreId());
                        getArea(storeListSBeans.get(position).getStoreId());
                        tvStoreName.setText(storeListSBeans.get(position).getStoreName());
                        storeId = storeListSBeans.get(position).getStoreId();
                        adapter.setStore(storeId, storeListSBeans.get(position).getStoreName());
                        saveFootPrinte();
                    });
                }, Throwable::printStackTrace);
    }

    /**
     * This adapter draws one cell per viewed store; its cover method fills each cell with the
     * store's name and thumbnail.
     */
    class StoreViewedAdapter extends BaseAdapter<StoreViewBean> {

        public StoreViewedAdapter(List<StoreViewBean> data) {
            super(data);
        }

        @Override
        protected int getItemResId() {
            return R.layout.item_home_store_viewed;
        }

        @Override
        protected void cover(BaseViewHolder holder, StoreViewBean data, int pos) {
            holder.setText(R.id.store_name, data.getStoreName())
                    .setImage(mContext, R.id.store_view, data.getThumbnail());
        }
    }

    /**
     * This method may be called only while the view is bound, because tvStoreName is null after
     * onDestroyView.
     */
    public void setTitle(String title) {
        tvStoreName.setText(title);
    }


    /**
     * The banner uses this loader to draw its images; each path is one of the image strings
     * collected into bannerList.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

}
