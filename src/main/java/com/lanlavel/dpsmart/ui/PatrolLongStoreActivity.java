/*
 * Shows the stores available for patrol in an expandable list sorted by the first letter of each
 * store name, with a side letter bar for jumping and a heart for adding or removing a favorite.
 * onCreate binds the views, and initView reads the saved token and the isRemote extra. getAllStore
 * then posts to the server on a background thread. Every network thread reports back through
 * myHandler, which runs on the main thread and updates the list, the shared store list in
 * ConnectionManager, or a toast. The side bar does nothing until a store reply has built the
 * adapter.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.lanlavel.dpsmart.view.SideBar;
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

public class PatrolLongStoreActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    private Context mContext;
    private SharedPreferences sp;

    private Toast mToast;
    @BindView(R.id.exlist_frequently_store)
    ExpandableListView exlist_frequently_store;
    @BindView(R.id.exlist_all_store)
    ExpandableListView exlist_all_store;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rel_jump_store_list)
    RelativeLayout rel_jump_store_list;

    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    private MyStoreExAdapter adapter;

    private List<Region> regionList = new ArrayList<>();
    /**
     * Filled in storeList order, one entry per store, so index i holds the areas of store i after
     * sorting.
     */
    private List<List<AreaListBean>> areaList;
    private int type = 1;
    private String token;

    private List<StoreListSBean> storeList;
    /**
     * Replaced in initView by the launching intent's extra, then sent to the server, the adapter
     * and the next screen.
     */
    private int isRemote = 1;
    /**
     * Constructed with the activity on the main thread, so messages from the worker threads are
     * handled there, where views may be touched. msg.what selects the case: 1 is error text, 2 is
     * the store list, 3 is a favorite added and 4 is a favorite removed.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result;
            switch (msg.what) {
                case 1:
                    result = (String) msg.obj;
                    // Senders set arg1 to 217 when errcode is "217", and that error shows no
                    // toast; every other error text and the load-failure text is shown.
                    if (msg.arg1 != 217) {
                        toast(result);
                    }
                    break;
                case 2:
                    storeList = (ArrayList<StoreListSBean>) msg.obj;
                    // A null data field from the server becomes an empty list, so the loops and
                    // the adapter below always get a list.
                    if(storeList==null){
                        storeList = new ArrayList<>();
                    }

                    // Gives each store its sort letter. A blank name makes getSortLetterBySortKey
                    // return null, which falls back to "#", as does a literal "#" or an empty
                    // result.
                    for (int i = 0; i < storeList.size(); i++) {
                        //汉字转换成拼音
                        String pinyin = getSortLetterBySortKey(storeList.get(i).getName().toString().trim());//取汉字的第一个字的拼音
                        String sortString = "#";
                        if (pinyin != null && !pinyin.equals("#") && !pinyin.equals("")) {
                            sortString = pinyin;
                        }
                        storeList.get(i).sortLetters = sortString;
                        storeList.get(i).sortToken = parseSortKey(sortString);
                    }
                    // 根据a-z进行排序源数据
                    pinyinComparator = new PinyinStroeComparator();
                    // The sort runs before areaList is built so that areaList follows the sorted
                    // order; building it first would pair stores with the wrong areas.
                    Collections.sort(storeList, pinyinComparator);

                    // Stores the sorted list on the shared ConnectionManager instance, where code
                    // outside this class can read it.
                    ConnectionManager.getInstance().setStoreList(storeList);
                    // Appends one entry per store, with an empty list for a store whose area list
                    // is null, so areaList stays index-aligned with storeList. Entries are added
                    // to whatever areaList already holds.
                    for (int i = 0; i < storeList.size(); i++) {
                        if(storeList.get(i).getAreaList()==null){
                            List<AreaListBean> abc = new ArrayList<>();
                            areaList.add(abc);
                        }else{
                            areaList.add(storeList.get(i).getAreaList());
                        }
                    }

                    // Each store reply builds a new adapter that replaces any earlier one on
                    // exlist_all_store; the side bar reads it through the adapter field.
                    adapter = new MyStoreExAdapter(mContext,storeList,areaList,token,isRemote,0);
                    adapter.setItemClickListener(new MyStoreExAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int group, View v,StoreListSBean bean) {
                            // Only clicks on the heart icon act. A favorite value of "1" posts to
                            // the favorite endpoint and any other value posts to the cancel
                            // endpoint. Success shows only a toast, and the list is not reloaded
                            // here.
                            if(v.getId() == R.id.iv_heart){
                                if(bean.getFavorite().equals("1")){
                                    //未收藏
                                    doCollection(bean.getId());
                                }else{
                                    //已收藏
                                    doCancelCollection(bean.getId());
                                }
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
            }
        }
    };

    private PinyinStroeComparator pinyinComparator;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be bound before initView uses sideBar and dialog, and initView
        // must set token and isRemote before getAllStore sends them.
        setContentView(R.layout.activity_long_patrol_store);
        ButterKnife.bind(this);

        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        sp = getSharedPreferences("device", MODE_PRIVATE);
        initView();

        getAllStore(isRemote);
    }

    private void initView() {

        // The activity must be started with an extras bundle. With none, getExtras returns null
        // and this line throws; with a bundle that lacks isRemote, getInt gives 0.
        isRemote = getIntent().getExtras().getInt("isRemote");
        // An empty string stands in when no token is saved, so the requests still carry a token
        // field.
        token = sp.getString("token","");
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        storeList = new ArrayList<>();
        areaList = new ArrayList<>();

        // The side bar shows the touched letter in the dialog text view.
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // The adapter is asked for the first position of the touched letter's char; a
                // result of -1 leaves the list where it is.
                if (position != -1) {
                    exlist_all_store.setSelection(position);
                }
            }
        });

    }
    //获取所有门店
    private void getAllStore(int type) {
        // Only a null token stops the request; an empty token is still posted.
        if(token==null){
            return;
        }

        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("isRemote", type + "")
                .build();
        final Request request = new Request.Builder()
                .url("http://video.patrol.example:8080/a/sys/office/api/getStoreByAreaId")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute blocks, which is why the call runs on this worker thread; results
                    // reach the UI only through myHandler.
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A status outside 200 to 299 becomes an IOException, so it takes the same
                    // catch path as a network failure and shows the load-failure toast.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {

                        String message = response.body().string();
                        Gson gson = new Gson();
                        // The body is parsed as HomeNewBean with a List of StoreListSBean as its
                        // type argument, so getData carries the list that case 2 casts to
                        // ArrayList.
                        ParameterizedType type = ConnectionManager.getInstance().type(List.class, StoreListSBean.class);
                        HomeNewBean bean = gson.fromJson(message,
                                ConnectionManager.getInstance().type(HomeNewBean.class,type));
                        // Errcode "0" means success and sends the data as message 2; any other
                        // errcode sends its errmsg as message 1.
                        if (bean.getErrcode().equals("0")) {
                            //成功
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = bean.getData();
                            // A delay of 0 queues the message at once, the same as sendMessage.
                            myHandler.sendMessageDelayed(msg,0);
                        } else {
                            String errmsg = bean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg,0);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "门店加载失败";
                    myHandler.sendMessage(msg);
                }
            }
        }).start();

    }

    @OnClick({R.id.iv_back,R.id.rel_jump_store_list})
    public void onViewClicke(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rel_jump_store_list:
                Intent intent = new Intent();
                intent.setClass(mContext, PatrolLongListActivity.class);
                intent.putExtra("isRemote", isRemote);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the token and storeId to the favorite endpoint on a worker thread. Success sends
     * message 3 and a server error sends its errmsg as message 1. A network failure or a non-2xx
     * status is only printed, with no toast.
     */
    public void doCollection(final String storeId){
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.patrol.example:8080/a/sys/userStoreFavorite/api/favorite")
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
                    } else {

                        String message = response.body().string();
                        Gson gson = new Gson();
                        // Parses the reply's data as a String because only errcode and errmsg are
                        // read.
                        HomeNewBean bean = gson.fromJson(message,
                                ConnectionManager.getInstance().type(HomeNewBean.class,String.class));

                        if (bean.getErrcode().equals("0")) {
                            //成功
                            Message msg = Message.obtain();
                            msg.what = 3;
                            myHandler.sendMessageDelayed(msg,0);
                        } else {
                            String errmsg = bean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg,0);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }
    /**
     * Follows the same flow as doCollection but against the cancel endpoint; success sends message
     * 4.
     */
    public void doCancelCollection(final String storeId){

        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.patrol.example:8080/a/sys/userStoreFavorite/api/cancel")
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
                    } else {

                        String message = response.body().string();
                        Gson gson = new Gson();
                        HomeNewBean bean = gson.fromJson(message,
                                ConnectionManager.getInstance().type(HomeNewBean.class,String.class));

                        if (bean.getErrcode().equals("0")) {
                            //成功
                            Message msg = Message.obtain();
                            msg.what = 4;
                            myHandler.sendMessageDelayed(msg,0);
                        } else {
                            String errmsg = bean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg,0);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 取字符串首字的排序字母
     *
     * @param inputString
     * @return
     */

    private String getSortLetterBySortKey(String inputString){
        // Null or blank input returns null, which the caller maps to "#".
        if (inputString == null || "".equals(inputString.trim())) {
            return null;
        }

        //转换成大写
        String  firstChar = inputString.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        String  pinyin = TextPinyinUtil.getInstance().getPinyin(firstChar);
        // Expects getPinyin to return a non-empty string; an empty one makes substring throw.
        String  firstLetter = pinyin.trim().substring(0, 1).toUpperCase(Locale.CHINESE);

        // When the pinyin is exactly one letter from A to Z, the upper-cased first character
        // itself is returned; otherwise the upper-cased first letter of the pinyin is returned.
        // For example, if getPinyin returned "ZHANG", the result would be "Z".
        return pinyin.matches("[A-Z]") ? firstChar.toUpperCase(Locale.CHINESE) : firstLetter;
    }

    /**
     * Matches runs of CJK unified ideographs from U+4E00 to U+9FA5; parseSortKey splits on them.
     */
    String chReg = "[\\u4E00-\\u9FA5]+";
    /**
     * Removes spaces and splits the key on runs of Chinese characters. For each non-empty piece,
     * it appends the first char to simpleSpell and the whole piece to wholeSpell. For a one-letter
     * key built in case 2, such as "B", both fields get "B" appended. A null, empty or all-Chinese
     * key leaves the token as constructed.
     */
    public SortToken parseSortKey(String sortKey){
        SortToken token = new SortToken();
        if(sortKey != null && sortKey.length()>0){
            String[] result = sortKey.replace(" ", "").split(chReg);
            for (String str : result) {
                if (str.length() > 0) {
                    token.simpleSpell += str.charAt(0);
                    token.wholeSpell += str;
                }
            }
        }
        return token;
    }
    /**
     * 替换，如果吐司存在，将以前的吐司覆盖
     */
    private void toast(String message) {
        if (null == mToast) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
