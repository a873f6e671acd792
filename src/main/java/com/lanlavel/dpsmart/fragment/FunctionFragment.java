/*
 * Shows a tabbed list of function entries that the server returns for the current user.
 * onCreateView builds the tab bar and RecyclerView, then getPatrol fetches the entries on a
 * background thread and passes them to myHandler on the main thread. The handler (what 4) sorts
 * the first top-level entry's sub-items by sort, turns each into a tab label plus a sorted child
 * list, adds the tabs and hands both lists to the adapter. Tabs and list track each other both
 * ways: selecting a tab scrolls the list through moveToPosition, and user scrolling moves the tab
 * indicator to the first visible item. isRecyclerScroll keeps tab-driven scrolls from feeding back
 * into the tab bar.
 */
package com.lanlavel.dpsmart.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.FunctionAdapter;
import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.bean.ScoreVoList;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 功能模块
 * A simple {@link Fragment} subclass.
 */

public class FunctionFragment extends Fragment implements View.OnClickListener{

    private View functionLayout;
    private MainActivity mActivity;
    private DeviceManager dm;
    private Context mContext;

    private Toast mToast;

    private TabLayout tabLayout;
    private TextView tv_function;
    private RecyclerView recyclerView;
    private FunctionAdapter functionAdapter;
    private List<ScoreVoList> scoreVoLists;

    private String storeId;
    /**
     * Set by moveToPosition when the target lies below the visible range; the next scroll-state
     * change repeats the move to scrollToPosition and clears this flag.
     */
    private boolean canScroll;

    private int scrollToPosition;

    /**
     * True while the user drives scrolling; a tab selection sets it false so onScrolled leaves the
     * tab bar alone, and the next touch-down sets it back to true.
     */
    private boolean isRecyclerScroll = true;
    /**
     * First visible position seen by the previous onScrolled call, so the tab indicator is moved
     * only when that position changes.
     */
    private int lastPos;
    private LinearLayoutManager manager;

    Intent intent = new Intent();

    private ArrayList<Power> homepage;
    private ArrayList<Power> subItem1;
    private ArrayList<String> tabTxt;
    /**
     * One sorted child list per tab, at the same index as its label in tabTxt; these same list
     * instances go to the adapter's constructor and again to setDate.
     */
    private ArrayList<ArrayList<Power>> power;

    /**
     * -1 means the RecyclerView has not been measured yet.
     */
    private int recycHeight = -1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        functionLayout = inflater.inflate(R.layout.fragment_function,container,false);
        mContext = getActivity();
        dm = DeviceManager.getInstance();
        // The fragment must be hosted by MainActivity, or this cast throws; initView and getPatrol
        // read token and other fields from it, so it has to happen before them.
        mActivity = (MainActivity) getActivity();
        initView();
        // Called after initView because the handler that receives the result writes to
        // tv_function, tabLayout and functionAdapter.
        getPatrol();
        return functionLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {

        //主界面总高度- 状态栏的高度 - 下边栏高度
        int mHeight = getScreenHeight() - getStatusBarHeight(mContext) - 150 ;
        manager = new LinearLayoutManager(mContext);
        scoreVoLists = new ArrayList<>();
        homepage = new ArrayList<>();
        subItem1 = new ArrayList<>();
        power = new ArrayList<>();
        tabTxt = new ArrayList<>();

        tabLayout = functionLayout.findViewById(R.id.tablayout);
        recyclerView = functionLayout.findViewById(R.id.recyclerView);
        tv_function = functionLayout.findViewById(R.id.tv_function);
        for (int i = 0; i < tabTxt.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTxt.get(i)));
        }

        // The adapter receives the computed mHeight now and the measured RecyclerView height later
        // through setLayoutHeight.
        functionAdapter = new FunctionAdapter(mContext,tabTxt,mHeight,power,mActivity.role,mActivity.token,
                mActivity.userId,mActivity.storeId,mActivity.storeName,mActivity.videoPlatform);
        manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(functionAdapter);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered and fires on every layout pass, but this guard
                // pushes the height to the adapter only once, on the first pass.
                if (recycHeight < 0) {
                    recycHeight = recyclerView.getHeight();
                    functionAdapter.setLayoutHeight(recyclerView.getHeight());
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Cleared before scrolling so the scroll callbacks this move triggers do not move
                // the tab indicator.
                isRecyclerScroll = false;
                moveToPosition(manager, recyclerView, position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //recyclerView的touch监听事件，因为点击tab时，会调用moveToPosition方法
        //而 moveToPosition方法里面也会触发recyclerView的onScrolled监听事件
        //所以需要做防止冲突的操作
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true ;
                }
                // Returning false leaves the event to the RecyclerView, so normal scrolling still
                // works.
                return false;
            }
        });


        //recyclerView滑动事件监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (isRecyclerScroll) {
                    //获取当前第一个可见的列表item位置
                    int position = manager.findFirstVisibleItemPosition();
                    Log.v("zk",position+" = position");
                    Log.v("zk",lastPos+" = lastPos");
                    Log.v("zk",dy+" = dy");
                    // Example: scrolling from item 2 into item 3 gives position 3 while lastPos is
                    // 2, so the indicator moves to tab 3; further scrolling inside item 3 leaves
                    // the tab bar untouched.
                    if(lastPos != position) {
                        tabLayout.setScrollPosition(position,0,true );
                    }
                    lastPos = position;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // After smoothScrollToPosition for a target below the screen, the item only
                // reaches the bottom edge; repeating the move now finds it visible and takes the
                // branch that scrolls it to the top.
                if (canScroll) {
                    moveToPosition(manager, recyclerView, scrollToPosition);
                    canScroll = false;
                }

            }

        });

    }


    @Override
    public void onClick(View v) {
        // No cases are handled, so every click falls through to default and does nothing.
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * 获取巡视数据
     */
    private void getPatrol() {
        // The request carries the token held by MainActivity and asks for the "function"
        // permission set.
        RequestBody formBody = new FormBody.Builder()
                .add("token", mActivity.token)
                .add("permission", "function")
                .build();
        Request request = new Request.Builder()
                .url("http://video.example:8080/a/sys/user/api/getPageFunAclByPermission").post(formBody).build();
        // execute() blocks, so the call runs on its own thread and reports back only through
        // myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        // The IOException is caught below and only printed, so no message is sent
                        // and the tabs stay empty.
                        throw new IOException("Unexpected code " + response);
                    }
                    String str = response.body().string();
                    Gson gson = new Gson();
                    // The two type() results are passed to Gson as the target type for the
                    // HomeNewBean whose data is a list of Power.
                    ParameterizedType type1 = ConnectionManager.getInstance().type(List.class, Power.class);
                    HomeNewBean homeBean = gson.fromJson(str,
                            ConnectionManager.getInstance().type(HomeNewBean.class, type1));
                    if (homeBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        // what 4 carries the entry list and what 1 carries the error text plus the
                        // numeric code in arg1.
                        msg.what = 4;
                        msg.obj = homeBean.getData();
                        // A delay of 0 simply queues the message for handleMessage on the
                        // handler's thread.
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        Log.v("zk","getPatrol");
                        String errmsg = homeBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = Integer.parseInt(homeBean.getErrcode());
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 将目标view滑动至可见区域
     * @param manager   recyclerview 的layoutManager
     * @param mRecyclerView 目标recyclerview
     * @param n 要滑动的位置
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // Example with items 2 to 5 visible: n = 1 smooth-scrolls up to it; n = 4 scrolls by the
        // top of child 4 - 2 = 2 so it lines up at the top; n = 7 scrolls toward it and lets
        // onScrollStateChanged finish the move.
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if ( n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0,top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }

    /**
     * Sorts the given list in place by getSort and returns that same list.
     */
    private ArrayList<Power> getSubItem(ArrayList<Power> subItem) {
//        根据sort排序
        Collections.sort(subItem, new Comparator<Power>() {
            @Override
            public int compare(Power lhs, Power rhs) {
                return lhs.getSort().compareTo(rhs.getSort());
            }
        });
        return subItem;
    }

    /**
     * A Handler built without a Looper uses the constructing thread's Looper, so handleMessage
     * runs on the thread that created the fragment and updates views there.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String message = (String) msg.obj;
                    int code = msg.arg1;
                    // Only error code 217 calls mActivity.postRequest(); any other code returns
                    // without action.
                    if (code == 217) {
                        //重新登录
                        mActivity.postRequest();
                    } else {
                        return;
                    }
                    break;
                case 2:
                    // Stores the list and takes storeId from its first element.
                    scoreVoLists = (List<ScoreVoList>) msg.obj;
                    storeId = scoreVoLists.get(0).getStoreId();
                    break;
                case 4:
                    homepage = (ArrayList<Power>) msg.obj;
                    if (homepage == null) {
                        return;
                    }
                    // Only the first top-level entry is used: its name becomes the title and its
                    // sub-items become the tabs.
                    if (homepage.get(0).getName() != null) {
                        tv_function.setText(homepage.get(0).getName());
                    }
                    subItem1 = homepage.get(0).getSubItems();
                    // Every top-level entry is marked with setSwitch(true).
                    for (int i = 0; i < homepage.size(); i++) {
                        homepage.get(i).setSwitch(true);
                    }
                    subItem1 = getSubItem(subItem1);
                    // Example: sub-items named A, B and C with sort 1, 2, 3 give tabTxt [A, B, C],
                    // and power[i] holds the sorted children of the i-th item, so tab i matches
                    // list position i for tab and scroll syncing.
                    for (int i = 0; i < subItem1.size(); i++) {
                        tabTxt.add(subItem1.get(i).getName());
                        power.add(getSubItem(subItem1.get(i).getSubItems()));
                    }

                    for (int i = 0; i < tabTxt.size(); i++) {
                        tabLayout.addTab(tabLayout.newTab().setText(tabTxt.get(i)));
                    }
                    functionAdapter.setDate(power,tabTxt,mActivity.token);
                    break;
                default:
                    break;
            }

        }
    };


    //获取屏幕高度的方法
    private int getScreenHeight(){
        DisplayMetrics dm= getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    //获取手机状态栏高度
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status bar dimension by name; if it is not found the id is 0 and
        // the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen","android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void toast(String title) {
        // A single Toast is reused, so calls made while it is still showing replace its text
        // instead of queuing new toasts.
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), title, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(title);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

}
