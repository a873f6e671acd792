/*
 * Shows every store in an expandable list, sorted by the pinyin initial of each name. A letter
 * side bar jumps through the list, and a heart button adds or removes a favorite. onCreateView
 * runs initOther, initView, initListener and getAllStore in that order: the token and lists must
 * exist before the request, and the views before their listeners. Each request runs on a new
 * thread with OkHttp, parses the reply with Gson and posts a Message to myHandler. The handler
 * shows toasts, or builds the sorted list, the matching area lists and the adapter; Message.what 1
 * carries an error text, 2 the store list, and 3 and 4 the favorite results.
 */
package com.lanlavel.dpsmart.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyStoreExAdapter;
import com.lanlavel.dpsmart.contacts.CharacterParser;
import com.lanlavel.dpsmart.contacts.PinyinStroeComparator;
import com.lanlavel.dpsmart.contacts.SortToken;
import com.lanlavel.dpsmart.contacts.TextPinyinUtil;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.PatrolLongListActivity;
import com.lanlavel.dpsmart.view.SideBar;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @function 门店	Fragment
 */

public class StoreFragment extends Fragment {

    private int type = 1;
    /**
     * Matches one or more characters in the CJK range U+4E00 to U+9FA5; parseSortKey splits on it,
     * so Chinese runs are dropped and the other pieces kept.
     */
    String chReg = "[\\u4E00-\\u9FA5]+";
    private Context mContext;
    private Toast mToast;
    private ExpandableListView exlist_frequently_store, exlist_all_store;
    private View storeLayout;
    /**
     * Holds one area list per store, at the same index as that store in storeList, and is passed
     * to MyStoreExAdapter along with it.
     */
    private List<List<AreaListBean>> areaList;
    private TextView tv_name;
    private TextView dialog;
    private SideBar sideBar;
    private RelativeLayout rel_jump_store_list;
    private MyStoreExAdapter adapter;
    private CharacterParser characterParser;
    private List<StoreListSBean> storeList;
    private PinyinStroeComparator pinyinComparator;
    private String token;
    /**
     * Passed to PatrolLongListActivity and MyStoreExAdapter; getAllStore sends its own literal "1"
     * instead.
     */
    private int isRemote = 1;
    private ImageView iv_back;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        storeLayout = inflater.inflate(R.layout.activity_long_patrol_store, container, false);
        mContext = getActivity();
        initOther();
        initView();
        initListener();
        getAllStore();
        return storeLayout;
    }

    private void initView() {
        iv_back = (ImageView) storeLayout.findViewById(R.id.iv_back);
        exlist_frequently_store = ((ExpandableListView) storeLayout.findViewById(R.id.exlist_frequently_store));
        exlist_all_store = (ExpandableListView) storeLayout.findViewById(R.id.exlist_all_store);
        tv_name = (TextView) storeLayout.findViewById(R.id.tv_name);
        rel_jump_store_list = (RelativeLayout) storeLayout.findViewById(R.id.rel_jump_store_list);
        dialog = (TextView) storeLayout.findViewById(R.id.dialog);
        sideBar = (SideBar) storeLayout.findViewById(R.id.sidrbar);
        storeLayout.findViewById(R.id.top_view).setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.GONE);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Touches before the store list arrives are ignored, because the adapter is only
                // created in the handler.
                if (adapter == null) {
                    return;
                }
                // Only the first character of the touched letter is used; -1 means no section
                // matches it, so the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    exlist_all_store.setSelection(position);
                }
            }
        });
    }

    private void initListener() {
        rel_jump_store_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, PatrolLongListActivity.class);
                intent.putExtra("isRemote", isRemote);
                startActivity(intent);
            }
        });
    }


    private void initOther() {
        // Read once here; getAllStore sends nothing if this is null.
        token = ConnectionManager.getInstance().getToken();
        characterParser = CharacterParser.getInstance();
        storeList = new ArrayList<>();
        areaList = new ArrayList<>();
    }


    /**
     * Created without a Looper, so it handles messages on the Looper of the thread that constructs
     * the fragment; the worker threads below post to it rather than touching views themselves.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ArrayList<StoreListSBean> list;
            String erre;
            switch (msg.what) {
                case 1:
                    erre = (String) msg.obj;
                    // The request threads put 217 in arg1 for errcode "217", and that error shows
                    // no toast; any other error text is shown.
                    if (msg.arg1 != 217) {
                        toast(erre);
                    }
                    break;
                case 2:
                    list = (ArrayList<StoreListSBean>) msg.obj;
                    storeList = list;
                    // A missing data field becomes an empty list instead of failing in the loop
                    // below.
                    if (storeList == null) {
                        storeList = new ArrayList<>();
                    }
                    for (int i = 0; i < storeList.size(); i++) {
                        String pinyin = getSortLetterBySortKey(storeList.get(i).getName().toString().trim());
                        // Names whose initial yields null, "#" or an empty string are grouped
                        // under "#".
                        if (pinyin == null || pinyin.equals("#") || pinyin.equals("")) {
                            storeList.get(i).sortLetters = "#";
                        } else {
                            storeList.get(i).sortLetters = pinyin;
                        }
                        // sortToken is built from the single letter or "#", so both of its
                        // spellings gain just that one character.
                        storeList.get(i).sortToken = parseSortKey(storeList.get(i).sortLetters);
                    }
                    pinyinComparator = new PinyinStroeComparator();
                    // Sorting happens before areaList is filled, so area list i still belongs to
                    // store i after the sort.
                    Collections.sort(storeList, pinyinComparator);
                    ConnectionManager.getInstance().setStoreList(storeList);
                    for (int i = 0; i < storeList.size(); i++) {
                        // A store with no area list gets an empty one to keep the indices aligned;
                        // for example, three stores where the second has null still give three
                        // entries.
                        if (storeList.get(i).getAreaList() == null) {
                            ArrayList<AreaListBean> list1 = new ArrayList<>();
                            areaList.add(list1);
                        } else {
                            areaList.add(storeList.get(i).getAreaList());
                        }
                    }
                    // A new adapter replaces any earlier one each time a store list arrives.
                    adapter = new MyStoreExAdapter(mContext, storeList, areaList, token, isRemote, 1);
                    adapter.setItemClickListener(new MyStoreExAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view, StoreListSBean mData) {
                            // Only taps on the heart icon act: a favorite flag of "1" calls
                            // doCollection, and any other value calls doCancelCollection.
                            if (view.getId() == R.id.iv_heart) {
                                if (mData.getFavorite().equals("1")) {
                                    doCollection(mData.getId());
                                } else {
                                    doCancelCollection(mData.getId());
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

    private void getAllStore() {
        // With no token no request is made, and the list stays empty.
        if (token == null) {
            return;
        }
        // isRemote is sent as the literal "1", not taken from the field.
        final FormBody body = new FormBody.Builder().add("token", token).add("isRemote", "1").build();
        final Request request = new Request.Builder().url("http://video.example:8080/a/sys/office/api/getStoreByAreaId").post(body).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute() blocks until the reply arrives, which is why the call runs on its
                    // own thread.
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        // A non-2xx status is turned into an IOException so it takes the
                        // network-failure path: the catch below posts the generic error text.
                        throw new IOException("Unexpected code " + response);
                    }
                    String returnMakeInfo = response.body().string();
                    Gson gson = new Gson();
                    // These two type() results form the generic target handed to Gson; with a
                    // plain class Gson could not know the list's item type.
                    ParameterizedType thread = ConnectionManager.getInstance().type(List.class, StoreListSBean.class);
                    Type types = ConnectionManager.getInstance().type(HomeNewBean.class, thread);
                    HomeNewBean	bean = gson.fromJson(returnMakeInfo, types);
                    if (bean.getErrcode().equals("0")) {
                        Message msgs = Message.obtain();
                        msgs.what = 2;
                        msgs.obj = bean.getData();
                        // A zero delay is the same as sending at once; the handler reads msg.obj
                        // as the store list.
                        myHandler.sendMessageDelayed(msgs, 0);
                    } else {
                        String erro = bean.getErrmsg();
                        Message msgs = Message.obtain();
                        msgs.what = 1;
                        msgs.obj = erro;
                        // Only errcode "217" is marked in arg1, and the handler uses that mark to
                        // skip the toast.
                        msgs.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msgs, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msgs = Message.obtain();
                    msgs.what = 1;
                    msgs.obj = "网络请求失败";
                    myHandler.sendMessage(msgs);
                }
            }
        }).start();
    }


    /**
     * Adds storeId to the favorites on a worker thread. Success posts what 3; errors take the same
     * 1/217 path as getAllStore.
     */
    public void doCollection(String storeId) {
        FormBody body = new FormBody.Builder().add("token", token).add("storeId", storeId).build();
        final Request request = new Request.Builder().url("http://video.example:8080/a/sys/userStoreFavorite/api/favorite").post(body).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String returnMakeInfo = response.body().string();
                    Gson gson = new Gson();
                    // The data field is parsed as a String and not read; only errcode and errmsg
                    // decide the outcome.
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                    HomeNewBean bean = gson.fromJson(returnMakeInfo, type);
                    if (bean.getErrcode().equals("0")) {
                        Message msgs = Message.obtain();
                        msgs.what = 3;
                        myHandler.sendMessageDelayed(msgs, 0);
                    } else {
                        String erro = bean.getErrmsg();
                        Message msgs = Message.obtain();
                        msgs.what = 1;
                        msgs.obj = erro;
                        msgs.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msgs, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msgs = Message.obtain();
                    msgs.what = 1;
                    msgs.obj = "网络请求失败";
                    myHandler.sendMessage(msgs);
                }
            }
        }).start();
    }

    /**
     * Follows the same flow as doCollection against the cancel endpoint; success posts what 4.
     */
    public void doCancelCollection(String storeId) {
        FormBody body = new FormBody.Builder().add("token", token).add("storeId", storeId).build();
        final Request request = new Request.Builder().url("http://video.example:8080/a/sys/userStoreFavorite/api/cancel").post(body).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String returnMakeInfo = response.body().string();
                    Gson gson = new Gson();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                    HomeNewBean bean = gson.fromJson(returnMakeInfo, type);
                    if (bean.getErrcode().equals("0")) {
                        Message msgs = Message.obtain();
                        msgs.what = 4;
                        myHandler.sendMessageDelayed(msgs, 0);
                    } else {
                        String erro = bean.getErrmsg();
                        Message msgs = Message.obtain();
                        msgs.what = 1;
                        msgs.obj = erro;
                        msgs.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msgs, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msgs = Message.obtain();
                    msgs.what = 1;
                    msgs.obj = "网络请求失败";
                    myHandler.sendMessage(msgs);
                }
            }
        }).start();
    }

    /**
     * Returns one uppercase letter for sorting, or null for a null or blank key. If the pinyin of
     * the first character is exactly one letter from A to Z, that character itself is returned,
     * uppercased. Otherwise the first character of its pinyin is returned, uppercased.
     */
    private String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }
        // Only the first non-blank character of the name decides its group.
        String char1 = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        TextPinyinUtil textPinyinUtil = TextPinyinUtil.getInstance();
        String resultPinyin = textPinyinUtil.getPinyin(char1);
        String pinyin = resultPinyin.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        if (resultPinyin.matches("[A-Z]")) {
            return char1.toUpperCase(Locale.CHINESE);
        }
        return pinyin;
    }

    /**
     * Removes spaces, then splits on Chinese runs; each non-empty piece adds its first character
     * to simpleSpell and the whole piece to wholeSpell. Example: "AB 12" becomes "AB12", a single
     * piece that adds 'A' and "AB12". A null or empty key returns a token with its fields
     * untouched.
     */
    public SortToken parseSortKey(String sortKey) {
        SortToken token = new SortToken();
        if (sortKey != null && sortKey.length() > 0) {
            String[] strings = sortKey.replace(" ", "").split(chReg);//英汉字符分开
            for (String str : strings) {
                if (str.length() > 0) {
                    token.simpleSpell += str.charAt(0);//简拼
                    token.wholeSpell += str;//全拼
                }
            }
        }
        return token;
    }

    private void toast(String msg) {
        // One Toast is reused, so a new message replaces the text on screen instead of queuing
        // behind the previous one.
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
