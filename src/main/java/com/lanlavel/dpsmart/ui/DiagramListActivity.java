/*
 * Shows a store's camera list, lets the user filter it by name, and opens DiagramVideosActivity
 * for a tapped entry. onStart reads the store from the intent and the token from preferences, then
 * getDiagramMess posts a full list request on a background thread. Each change in the search box
 * calls SearchAlertName, which posts the same request with a name filter. Both workers report only
 * through myHandler, so the list, the adapter and searchSeq are read and changed only on the main
 * thread: message 1 carries an error to show, and message 2 carries a list to display.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyDiagramAdapter;
import com.lanlavel.dpsmart.entity.DiagramDate;
import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class DiagramListActivity extends AppCompatActivity {

    @BindView(R.id.view_black)
    View view_black;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.iv_confirm)
    ImageView iv_confirm;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView_alert_device)
    RecyclerView recyclerView;
    @BindView(R.id.ed_alert_search)
    EditText ed_alert_search;
    @BindView(R.id.tv_sleat_cancel)
    TextView tv_sleat_cancel;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;

    /**
     * These stay null until onStart runs, and both request methods return early while either is
     * null, so a search raised during onCreate sends nothing.
     */
    private String storeId = null;
    private String token = null;
    private String address = null;
    /**
     * Holds the current trimmed search text; empty means no filter, and a non-empty value is sent
     * again after each full reload.
     */
    private String deviceName = "";
    private SharedPreferences sp;
    private ViewPropertyAnimator viewAnimator;
    private MyDiagramAdapter myAlertAdapter;
    private String storeName;
    /**
     * Holds the list last shown; item clicks read from it, and each accepted result replaces it.
     */
    private List<DiagramListBean> diagramList;
    private Toast mToast;
    /**
     * Counts search requests: each request takes the next number, and only the reply carrying the
     * latest number is shown. Typing "a" then "ab" gives requests 1 and 2; a late reply to request
     * 1 finds searchSeq at 2 and is dropped.
     */
    private int searchSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus( this,R.color.blue );
        // Mode 0 keeps the file private to the app; onStart reads token and address from it.
        sp = this.getSharedPreferences ( "device", 0 );
        initView();
        // deviceName is still empty and token is still null at this point, so no request goes out.
        ed_alert_search.setText ( deviceName );
    }

    @Override
    protected void onStart() {
        super.onStart ();
        Intent i = this.getIntent ();
        // The extras are read on every start, so coming back to this screen reloads the list.
        storeName = i.getExtras ( ).getString ( "storeName" );
        storeId = i.getExtras ( ).getString ( "storeId" );
        // A missing token reads as "" rather than null, so both request methods still send, with
        // an empty token.
        token = sp.getString ( "token", "" );
        address = sp.getString ( "address", "" );
        getDiagramMess ( );
    }

    private void initView() {
        tv_device_name.setText( R.string.diagram_camera );
        iv_screen.setVisibility( View.GONE );

        ed_alert_search.addTextChangedListener ( new TextWatcher ( ) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                deviceName = ed_alert_search.getText ( ).toString ( ).trim ( );
                tv_sleat_cancel.setVisibility ( deviceName.isEmpty ( ) ? View.GONE : View.VISIBLE );
                SearchAlertName ( deviceName );
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        } );
    }

    // 设备名称搜索
    private void SearchAlertName(String s) {
        if (token == null || storeId == null) {
            return;
        }

        FormBody body = new FormBody.Builder ( )
                .add ( "token", token )
                .add ( "storeId", storeId )
                .add ( "name", s )
                .build ( );

        final Request request = new Request.Builder ( )
                .url ( "http://video.example:8080/a/passenger/para/api/get_data" )
                .post ( body )
                .build ( );
        // The number is taken on the main thread, like the check in myHandler, so the counter
        // needs no locking.
        final int seq = ++searchSeq;
        new Thread ( new Runnable ( ) {
            @Override
            public void run() {
                try {
                    // This call blocks, which is why it runs on its own thread.
                    Response response = ConnectionManager.client.newCall ( request ).execute ( );
                    if (!response.isSuccessful ( )) {
                        response.close ( );
                        // A reply outside the 2xx range is closed and turned into an IOException,
                        // so it reaches the same failure message as a lost connection.
                        throw new IOException ( "Unexpected code " + response );
                    }
                    String jsonData = response.body ( ).string ( );
                    Gson gson = new Gson ( );
                    // Together with HomeNewBean, this gives Gson the type that lets getData be
                    // cast to DiagramDate below.
                    Type deviceType = ConnectionManager.getInstance ( ).type ( HomeNewBean.class, DiagramDate.class );
                    HomeNewBean mInfoBean = gson.fromJson ( jsonData, deviceType );
                    String code = mInfoBean.getErrcode ( );
                    if (code.equals ( "0" )) {
                        List<DiagramListBean> broadcastList = ((DiagramDate) mInfoBean.getData ( )).getList ( );
                        Message msg = Message.obtain ( );
                        msg.what = 2;
                        // arg2 tags the reply with its request number; full loads leave it at 0.
                        msg.arg2 = seq;
                        msg.obj = broadcastList;
                        myHandler.sendMessageDelayed ( msg, 0 );
                    } else {
                        String errmsg = mInfoBean.getErrmsg ( );
                        Message msg = Message.obtain ( );
                        msg.what = 1;
                        msg.obj = errmsg;
                        // arg1 is set to 217 only for the one error code whose message myHandler
                        // does not show; every other code leaves 0, and its message is shown.
                        msg.arg1 = "217".equals ( mInfoBean.getErrcode ( ) ) ? 217 : 0;
                        myHandler.sendMessageDelayed ( msg, 0 );
                    }
                } catch (IOException e) {
                    e.printStackTrace ( );
                    Message msg = Message.obtain ( );
                    msg.what = 1;
                    // A fixed text for any I/O failure; arg1 stays 0 after obtain, so the message
                    // is always shown.
                    msg.obj = "网络连接失败";
                    myHandler.sendMessage ( msg );
                }
            }
        } ).start ( );
    }

    // 获取设备信息
    private void getDiagramMess() {
        // Sends the same request as SearchAlertName, but without the name field and without a
        // sequence number.
        if (token == null || storeId == null) {
            return;
        }

        FormBody body = new FormBody.Builder ( )
                .add ( "token", token )
                .add ( "storeId", storeId )
                .build ( );

        final Request request = new Request.Builder ( )
                .url ( "http://video.example:8080/a/passenger/para/api/get_data" )
                .post ( body )
                .build ( );
        new Thread ( new Runnable ( ) {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall ( request ).execute ( );
                    if (!response.isSuccessful ( )) {
                        response.close ( );
                        throw new IOException ( "Unexpected code " + response );
                    }
                    String jsonData = response.body ( ).string ( );
                    Gson gson = new Gson ( );
                    Type deviceType = ConnectionManager.getInstance ( ).type ( HomeNewBean.class, DiagramDate.class );
                    HomeNewBean mInfoBean = gson.fromJson ( jsonData, deviceType );
                    String code = mInfoBean.getErrcode ( );
                    if (code.equals ( "0" )) {
                        List<DiagramListBean> broadcastList = ((DiagramDate) mInfoBean.getData ( )).getList ( );
                        Message msg = Message.obtain ( );
                        msg.what = 2;
                        // arg2 is not set and stays 0, so myHandler accepts this reply whatever
                        // searchSeq holds.
                        msg.obj = broadcastList;
                        myHandler.sendMessageDelayed ( msg, 0 );
                    } else {
                        String errmsg = mInfoBean.getErrmsg ( );
                        Message msg = Message.obtain ( );
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals ( mInfoBean.getErrcode ( ) ) ? 217 : 0;
                        myHandler.sendMessageDelayed ( msg, 0 );
                    }
                } catch (IOException e) {
                    e.printStackTrace ( );
                    Message msg = Message.obtain ( );
                    msg.what = 1;
                    msg.obj = "网络连接失败";
                    myHandler.sendMessage ( msg );
                }
            }
        } ).start ( );
    }

    /**
     * Created while the activity is constructed on the main thread, so it handles both workers'
     * messages there.
     */
    private Handler myHandler = new Handler ( ) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage ( msg );
            switch (msg.what) {
                case 1:  //错误显示
                    String obj = (String) msg.obj;
                    // Only error code 217 is silent; anything else, including the network-failure
                    // text, is toasted.
                    if (msg.arg1 != 217) {
                        toast ( obj );
                    }
                    break;
                case 2:
                    // Full loads, with arg2 at 0, always pass; a search reply passes only if no
                    // newer search has started since it was sent.
                    if (msg.arg2 != 0 && msg.arg2 != searchSeq) {
                        break;
                    }
                    diagramList = (List<DiagramListBean>) msg.obj;
                    // The list is also shared through ConnectionManager, even when it is null.
                    ConnectionManager.getInstance ( ).setDiagramList ( diagramList );
                    if (diagramList == null) {
                        toast ( "没有设备" );
                    } else {
                        myAlertAdapter = new MyDiagramAdapter ( DiagramListActivity.this, diagramList );
                        recyclerView.setAdapter ( myAlertAdapter );
                        recyclerView.setLayoutManager ( new LinearLayoutManager ( DiagramListActivity.this ) );
                        myAlertAdapter.setOnItemClickListener ( new OnItemClickListener ( ) {
                            @Override
                            public void onItemClick(View v, int pos) {
                                Intent i = new Intent ( );
                                i.setClass ( DiagramListActivity.this, DiagramVideosActivity.class );
                                i.putExtra ( "videoPlatformToken", diagramList.get ( pos ).getChannel ( ).getVideoPlatformToken ( ) );
                                i.putExtra ( "deviceName", diagramList.get ( pos ).getName ( ) );
                                i.putExtra ( "storeName", storeName );
                                i.putExtra ( "storeId", storeId );
                                i.putExtra ( "channelId", diagramList.get ( pos ).getChannel ( ).getId ( ) );
                                i.putExtra ( "label", diagramList.get ( pos ).getVideo ( ).getBrand ( ).getLabel ( ) );
                                startActivity ( i );
                            }
                        } );
                        // After a full load, a filter the user has already typed is sent again, so
                        // the screen ends on the filtered list. Search replies carry a non-zero
                        // arg2, so they do not start this again.
                        if (msg.arg2 == 0 && !deviceName.equals ( "" )) {
                            SearchAlertName ( deviceName );
                        }
                    }
            }
        }
    };

    private void toast(String s) {
        // Keeps one Toast and replaces its text, rather than making a new Toast for each message.
        if (mToast == null) {
            mToast = Toast.makeText ( this, s, Toast.LENGTH_SHORT );
        } else {
            mToast.setText ( s );
            mToast.setDuration ( Toast.LENGTH_SHORT );
        }
        mToast.show ( );
    }

    @OnClick({R.id.iv_back, R.id.tv_sleat_cancel})
    public void onViewClicked(View view) {
        switch (view.getId ( )) {
            case R.id.iv_back:
                finish ( );
                break;
            case R.id.tv_sleat_cancel:
                // Clearing the text fires the watcher, which hides this button and sends a search
                // with an empty name.
                ed_alert_search.setText ( "" );
                break;
        }
    }
}
