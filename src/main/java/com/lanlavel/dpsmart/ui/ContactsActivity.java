/*
 * Shows the tenant's users as a list sorted by the first letter of their name's pinyin, with a
 * side letter index and a search box, and either opens a chat with a tapped user or lets the user
 * pick several. loadContacts fetches one page at a time on a worker thread and talks back to the
 * main thread through myHandler: message 3 asks for the next page, message 2 ends paging by
 * sorting and showing the list, and message 1 shows a server error. The list is first filled with
 * every page and only then sorted, marked with preselected ids and pushed to the adapter. Confirm
 * stores the adapter's selection in ConnectionManager and finishes with result code 2.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.contacts.CharacterParser;
import com.lanlavel.dpsmart.contacts.ContactsSortAdapter;
import com.lanlavel.dpsmart.contacts.HanziToPinyin;
import com.lanlavel.dpsmart.contacts.PinYin;
import com.lanlavel.dpsmart.contacts.PinyinComparator;
import com.lanlavel.dpsmart.contacts.SortToken;
import com.lanlavel.dpsmart.contacts.TextPinyinUtil;
import com.lanlavel.dpsmart.entity.ContactsBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.SideBar;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ContactsActivity extends AppCompatActivity implements View.OnClickListener {
    private ContactsSortAdapter adapter;
    private EditText etSearch;
    private ImageView ivClearText;
    private ListView mListView;
    private SharedPreferences sp;
    private List<UserBean> mAllContactsList ;//所有联系人列表
    private List<UserBean> mChoiceList ;//选中的联系人列表
    private Button btn_cancle;
    private Button btn_confirm;
    private TextView dialog;
    private SideBar sideBar;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private RelativeLayout rel_choice;
    // 是否全选
    private boolean isSelection = false;
    /**
     * Comma-separated user ids passed in by the caller; after loading, every user whose getId() is
     * in this list starts out selected.
     */
    private String ids = "";
    private Context mContext;
    // 传参的类型
    private int type = 0;
    /**
     * Search text passed in by the caller; it is put into the search box once after the last page
     * loads and then set to "".
     */
    private String text;

    private CheckBox check_total_selection ;
    private RelativeLayout rel_check_total_selection ;
    private String token;
    /**
     * Next page to request, starting at 1; the worker thread adds one to it each time the server
     * says more pages remain.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    private String photoUrl;
    /**需要添加的自定义提示Toast */
    private Toast mToast;

    /**
     * Created on the main thread while the activity is built, so every message is handled there;
     * the worker thread in loadContacts only reaches the UI through this handler or runOnUiThread.
     */
    private Handler myHandler = new Handler() {
        //重写消息处理函数
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A server error message; error code 217 arrives with arg1 set to 217 and is not
                // shown to the user.
                case 1:
                    String obj = (String) msg.obj;
                    if(msg.arg1!=217){
                        toast(obj);
                    }
                    break;
                // All pages are loaded: the select-all row is shown, then each user gets a sort
                // letter and a SortToken before the list is sorted.
                case 2:
                    rel_check_total_selection.setVisibility(View.VISIBLE);
                    if(mAllContactsList==null){
                        return;
                    }
                    for (int i = 0; i< mAllContactsList.size(); i++){
                        // A blank name gives null, and null, "" or "#" are all stored as "#", so
                        // such users share the "#" section.
                        String pinyinName = getSortLetterBySortKey(mAllContactsList.get(i).getName().toString().trim());//名字首字符转换成排序字母
                        String sortString = "#";

                        //判断得到的拼音是不是合法字符
                        if (pinyinName == null || pinyinName.equals("#") || pinyinName.equals("")){
                            sortString = "#";
                        }else {
                            sortString = pinyinName;
                        }
                        mAllContactsList.get(i).sortLetters = sortString;
                        //设置排序用的全拼和简拼
                        mAllContactsList.get(i).sortToken = parseSortKey(mAllContactsList.get(i).getName());
                    }

                    if(mAllContactsList==null){
                        mAllContactsList = new ArrayList<>();
                    }

                    // This code already runs on the main thread, so runOnUiThread runs the block
                    // at once, and the list is sorted and shown before the initial search text
                    // below is applied.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Collections.sort(mAllContactsList, pinyinComparator);
                            for (int i = 0; i < mAllContactsList.size(); i++){
                                // A null ids extra skips preselection; otherwise a user is marked
                                // when its id equals one of the comma-separated pieces exactly.
                                if(ids!=null&&Arrays.asList(ids.split(",")).contains(mAllContactsList.get(i).getId())){
                                    mAllContactsList.get(i).setSelect(true);
                                }
                            }
                            adapter.updateListView(mAllContactsList,type);
                        }
                    });


                    // setText fires the search box's TextWatcher, which filters the list that was
                    // just sorted.
                    if(!TextUtils.isEmpty(text)){
                        etSearch.setText(text);
                        text = "";
                    }


                    break;
                // More pages remain; the field pageNo was already incremented by the worker
                // thread.
                case 3:
                    loadContacts(pageNo);
                    break;
            }
        }
        ;
    };


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = getApplicationContext();
        // The session token saved under "device" is sent with every page request; it is "" if
        // nothing was saved.
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        ids = intent.getStringExtra("ids");
        type = intent.getIntExtra("type",0);
        token = sp.getString("token", "");
        text = intent.getStringExtra("text");
        photoUrl = intent.getStringExtra("photoUrl");

        init();
        // In chat mode the bottom bar with cancel and confirm is hidden.
        if(type==0){
            rel_choice.setVisibility(View.GONE);
        }
    }

    /**
     * Views and the adapter must exist before the first request, because the handler messages it
     * produces use adapter, etSearch and rel_check_total_selection.
     */
    private void init() {
        initView();
        initListener();
        loadContacts(pageNo);
    }

    private void initView() {
        rel_choice = (RelativeLayout) findViewById(R.id.rel_choice);
        rel_check_total_selection = (RelativeLayout) findViewById(R.id.rel_check_total_selection);
        check_total_selection = (CheckBox) findViewById(R.id.check_total_selection);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_cancle = (Button) findViewById(R.id.btn_cancle);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        ivClearText = (ImageView) findViewById(R.id.ivClearText);
        etSearch = (EditText) findViewById(R.id.et_search);
        mListView = (ListView) findViewById(R.id.lv_contacts);
        characterParser = CharacterParser.getInstance();
        mAllContactsList = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        Collections.sort(mAllContactsList, pinyinComparator);
        adapter = new ContactsSortAdapter(this, mAllContactsList,type);
        mListView.setAdapter(adapter);
        //button点击事件
        btn_confirm.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        findViewById(R.id.contacts_iv_back).setOnClickListener(this);
        rel_check_total_selection.setOnClickListener(this);

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_confirm:
                // The adapter holds the selection; it is handed over through the ConnectionManager
                // singleton instead of the result Intent, and the caller receives only result code
                // 2.
                mChoiceList = adapter.getSelectedList();
                ConnectionManager.getInstance().setChoiceList(mChoiceList);
                setResult(2);
                finish();
                break;
            case R.id.contacts_iv_back:
                finish();
                break;
            // Select-all flips one flag that covers every loaded user, not only the rows the
            // current search shows, and refreshes the adapter with the full list.
            case R.id.rel_check_total_selection:
                Log.v("zk"," mAllContactsList.size() = "+mAllContactsList.size());
                if(isSelection){
                    isSelection = false;
                    check_total_selection.setChecked(false);
                    for(int i = 0 ;i< mAllContactsList.size();i++){
                        mAllContactsList.get(i).setSelect(false);
                        adapter.updateListView(mAllContactsList,type);

                    }
                }else{
                    isSelection = true;
                    check_total_selection.setChecked(true);
                    for(int i = 0 ;i< mAllContactsList.size();i++){
                        mAllContactsList.get(i).setSelect(true);
                        adapter.updateListView(mAllContactsList,type);

                    }
                }


                break;
        }
    }

    private void initListener() {
        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(text)) {
                    etSearch.setText("");
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newStr = etSearch.getText().toString();
                if ("".equals(newStr)) {
                    ivClearText.setVisibility(View.INVISIBLE);
                } else {
                    ivClearText.setVisibility(View.VISIBLE);
                }
                // Any non-empty text shows the matches from search; clearing the box shows the
                // full list again.
                int word = newStr.length();// 输入字符串长度
                if (word > 0) {
                    List<UserBean> all = search(newStr);
                    ArrayList<UserBean> arrayList = (ArrayList<UserBean>) all;
                    adapter.updateListView(arrayList,type);
                } else {
                    adapter.updateListView(mAllContactsList,type);
                }
                // 回到第一行的位置
                mListView.setSelection(0);
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched index letter is used; -1 means no
                // section starts with it, so the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type 0 sends the tapped user's photo, name and id plus this screen's photoUrl to
                // ChatActivity.
                if(type==0){
                    Intent intent = new Intent(ContactsActivity.this,ChatActivity.class);
                    UserBean userBean = adapter.getUserBean(position);
                    intent.putExtra("user_head",userBean.getPhoto());
                    intent.putExtra("user_name",userBean.getName());
                    intent.putExtra("user_id",userBean.getId());
                    intent.putExtra("photoUrl", photoUrl);
                    startActivity(intent);
                }else if(type==2){
                    mChoiceList = adapter.getSelectedList();
                    adapter.replaceSelect(position);

                }else{
                    adapter.updateSelect(position);
                }
            }
        });

    }

    /**
     * 分页请求联系人数据并对返回的数据进行处理
     *
     */
    private void loadContacts(final int pageNo) {
        // pageNo is the parameter, not the field, so each thread asks for the page it was started
        // with, while the field tracks the next page.
        FormBody requestBody = new FormBody.Builder()
                .add("token",token)
                .add("pageNo",String.valueOf(pageNo))
                .add("pageSize",String.valueOf(pageSize))
                .build();
        final Request request = new Request.Builder()
                .url("http://video.example:8080/a/sys/user/api/getTenantUsers")
                .post(requestBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute() blocks, which is why the request runs on its own thread; an
                    // IOException, including the one thrown for a non-2xx status, is only printed
                    // and sends no message.
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String resultString = response.body().string();
                    Gson gson = new Gson();
                    // The body is parsed into HomeNewBean with ContactsBean as its type argument;
                    // errcode "0" means success.
                    HomeNewBean<ContactsBean> homeNewBean = gson.fromJson(resultString,  ConnectionManager.getInstance().type(HomeNewBean.class,ContactsBean.class));

                    if (homeNewBean.getErrcode().equals("0")) {
                        final ArrayList<UserBean> list = homeNewBean.getData().getList();
                        // The append is posted to the main queue before the message below is sent,
                        // so it runs first and message 2 or 3 always sees the new page.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAllContactsList.addAll(list);
                            }
                        });

                        Message msg = Message.obtain();

                        // Float division, e.g. count 65 and pageSize 30 gives 2.17: pages 1 and 2
                        // pass and send 3, page 3 fails and sends 2. If count is an exact multiple
                        // such as 60, page 2 still passes (2.0 >= 2), so one more page is
                        // requested.
                        if((Float.valueOf(homeNewBean.getData().getCount()) / pageSize>=pageNo)){
                            ContactsActivity.this.pageNo = ContactsActivity.this.pageNo+1;
                            msg.what = 3;
                        }else {
                            msg.what = 2;
                        }
                        myHandler.sendMessage(msg);

                    } else {
                        String errmsg = homeNewBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        // Only code "217" is tagged so the handler can skip its toast; every other
                        // error code gets arg1 0.
                        msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * One Toast is reused, so a new message replaces the text on screen instead of queuing behind
     * the previous toast.
     */
    private void toast(String toastText) {
        if (mToast == null) {
            mToast = Toast.makeText(this, toastText, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(toastText);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * 作用:根据名字首字符生成A-Z and #
     * @param str 名字
     * @return 大写首字母,不是字母时返回#
     */
    private String getSortLetter(String str) {
        // 判断是不是null
        if (str == null) {
            return "#";
        }
        // 得到字符串的拼音(结果未使用)
        PinYin.getPinYin(str);
        // 1. 截取字符串第一个字符
        String firstStr = str.substring(0, 1);
        // 2. 大写转换
        firstStr = firstStr.toUpperCase(Locale.CHINESE);
        return firstStr.matches("[A-Z]") ? firstStr.toUpperCase(Locale.CHINESE) : "#";
    }

    /**
     * 根据中文首字符生成A-Z and #
     *
     * @param str
     * @return
     */
    private String getSortLetterBySortKey(String str) {
        // null tells the caller the name is blank; the caller turns it into "#".
        if (str == null || "".equals(str.trim())) {
            return null;
        }
        String firstLetter =str.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        // The first character is converted by TextPinyinUtil; if the result is a single capital
        // letter A to Z, the character itself is returned, otherwise the first letter of the
        // result is returned in upper case.
        String pinyin = TextPinyinUtil.getInstance().getPinyin(firstLetter);
        String pinyinFirstLetter = pinyin.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        return pinyin.matches("[A-Z]") ? firstLetter.toUpperCase(Locale.CHINESE): pinyinFirstLetter;
    }

    /**
     * 获取拼音首字母
     */
    private String getLetter(String string) {
        if (TextUtils.isEmpty(string)) {
            return "#";
        }
        //如果是数字
        if (Character.isDigit(string.toLowerCase().charAt(0))){
            return "#";
        }
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(string.substring(0, 1));
        if (tokens != null && tokens.size() > 0 && tokens.get(0).target.length() > 0) {
            HanziToPinyin.Token token = tokens.get(0);
            String firstLetter = token.target.substring(0, 1).toLowerCase();
            char letter = firstLetter.charAt(0);
            if (letter >= 'a' && letter <= 'z') {
                return firstLetter;
            }
        }
        return "#";
    }

    /**
     * Matches a run of CJK ideographs from U+4E00 to U+9FA5; parseSortKey splits on it.
     */
    String chReg = "[\\u4E00-\\u9FA5]+";

    /**
     * 拼音 全拼 简拼
     *
     * @param str
     * @return
     */
    public SortToken parseSortKey(String str) {
        // Spaces are removed and the name is split on Chinese runs, so only the non-Chinese parts
        // are used: "Tom 李 Lee" becomes "Tom" and "Lee", adding "T" and "L" to simpleSpell and
        // "Tom" and "Lee" to wholeSpell. A name made only of Chinese characters adds nothing.
        SortToken token = new SortToken();
        if (str != null && str.length() > 0) {
            String tem = str.replace(" ", "");
            String[] tems = tem.split(chReg);
            for (String fp : tems) {
                if (fp.length() > 0) {
                    token.simpleSpell = token.simpleSpell + fp.charAt(0);
                    token.wholeSpell = token.wholeSpell + fp;
                }
            }
        }
        return token;
    }

    /**
     * 根据输入框中的值来过滤数据
     *
     * @param filterStr
     */
    private List<UserBean> search(String filterStr) {
        List<UserBean> mSortList = new ArrayList<>();
        // Text that starts with a digit, "/" or "+" is treated as a phone number; anything else is
        // matched against names and pinyin.
        if (filterStr.matches("^([0-9]|[/+]).*")) {
            // 可能是在通过拨号键盘输入
            // 去掉 - 、空格
            final String ff = filterStr.replaceAll("\\-|\\s", "");

            for (UserBean sortModel : mAllContactsList) {
                // Users without number or names are skipped. Number matches use the input with
                // hyphens and whitespace removed, e.g. "138-00 1" becomes "138001"; names are
                // matched with the original text. A user already in the result is not added twice.
                if (sortModel.number == null || sortModel.names == null) continue;
                if (sortModel.simpleNumber.contains(ff) || sortModel.names.contains(filterStr)) {
                    if (mSortList.contains(sortModel)) continue;
                    mSortList.add(sortModel);
                    continue;
                }

            }

        } else {

            List<UserBean> all = mAllContactsList;
            for (UserBean alt : all) {
                if (TextUtils.isEmpty(alt.getName())) continue;
                // First a case-insensitive substring match on the name; a user found this way is
                // not checked again by pinyin.
                if(alt.getName().toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE))){
                    mSortList.add(alt);
                    continue;
                }
                try {
                    // Then the filter, in lower case, is looked for in the name's pinyin, so for
                    // "张三" both "zhang" and "zs" match. A conversion error is printed and that
                    // user is left out.
                    String auto = toPinYin(alt.getName());
                    if(auto.contains(filterStr.toLowerCase(Locale.CHINESE))){
                        mSortList.add(alt);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            }
        }
        return mSortList;
    }

    /**
     * 将中文转换成拼音
     *
     * @param str
     * @return
     */
    private String toPinYin(String str) throws BadHanyuPinyinOutputFormatCombination {
        // buff collects each character's full pinyin and bu its first letter; characters that have
        // no pinyin, such as Latin letters or digits, add nothing to either.
        StringBuffer buff = new StringBuffer();
        StringBuffer bu = new StringBuffer();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // 设置声调格式:不带声调
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < str.length(); i++) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(
                    str.charAt(i), format);
            if (pinyin != null) {
                // For a character with more than one reading, only the first one pinyin4j returns
                // is used. The result joins the full pinyin and the initials with a space, e.g.
                // "张三" gives "zhangsan zs".
                bu.append(pinyin[0].charAt(0));
                buff.append(pinyin[0]);
            }
        }
        return buff.toString() + " " + bu.toString();
    }
}
