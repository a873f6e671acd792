/*
 * Lets the user pick a reporting period, either as two custom dates from slide-up date panels or
 * as the current week or month in one tap, and returns that period to the caller. onCreate reads
 * startTime, endTime and token from the launching intent, shows them, parks both date panels below
 * the screen and starts a background POST of those values. The parsed reply comes back through
 * myHandler on the main thread. Every tap goes to onViewClicked, which opens or closes a panel,
 * validates a picked date and stores it, or sets result code 2 with both bounds as extras and
 * finishes.
 */
package com.lanlavel.dpsmart.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.ScoreVoList;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 时间周期选择
 */

public class TimeChoiseActivity extends AppCompatActivity {

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.rel_commited_time)
    RelativeLayout rel_commited_time;
    @BindView(R.id.end_date_btn_confirm)
    Button end_date_btn_confirm;
    @BindView(R.id.start_date_btn_confirm)
    Button start_date_btn_confirm;
    @BindView(R.id.endPicker)
    DatePicker endPicker;
    @BindView(R.id.startPicker)
    DatePicker startPicker;
    @BindView(R.id.rel_start_date)
    RelativeLayout rel_start_date;
    @BindView(R.id.rel_end_date)
    RelativeLayout rel_end_date;
    @BindView(R.id.view_dialog)
    View view_dialog;
    @BindView(R.id.rel_start_time)
    RelativeLayout rel_start_time;
    @BindView(R.id.rel_end_time)
    RelativeLayout rel_end_time;
    @BindView(R.id.rel_week)
    RelativeLayout rel_week;
    @BindView(R.id.rel_month)
    RelativeLayout rel_month;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private Context mContext;
    private Toast mToast;
    /**
     * Current period bounds. They start from the intent extras, are replaced by panel
     * confirmations or by the week and month shortcuts, and are then sent back in data.
     */
    private String startTime="";
    private String endTime="";
    private String token;
    /**
     * Screen height in pixels, set in initView. A panel translated by this much sits fully below
     * the visible area.
     */
    private int dialogHeight;
    private boolean isPopShowH = false;
    /**
     * Slide time in milliseconds for every panel animation.
     */
    private int duration = 500;

    /**
     * Reused result intent; each finishing branch overwrites both extras before setResult.
     */
    Intent data = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_choise);
        // Views must be bound after setContentView and before initView, which reads them.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        this.mContext = this;
        Intent intent = this.getIntent();
        // An intent without extras makes getExtras() return null, and this line throws. A missing
        // key leaves the field null.
        startTime=intent.getExtras().getString("startTime");
        endTime=intent.getExtras().getString("endTime");
        token= intent.getExtras().getString("token");

        initView();
        // Runs after the extras are read, because the request posts token, startTime and endTime.
        getStoreList();
    }

    private void initView() {

        //设置endText   startText
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        //日期弹层隐藏时移到屏幕高度之外
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Full display height is the hidden offset, so a panel is off-screen whatever its own
        // height.
        dialogHeight = display.getHeight();
        rel_start_date.setTranslationY(dialogHeight);
        rel_end_date.setTranslationY(dialogHeight);
    }


    @OnClick({R.id.rel_commited_time, R.id.rel_start_time, R.id.rel_end_time, R.id.view_dialog, R.id.start_date_btn_confirm, R.id.end_date_btn_confirm,R.id.rel_week,R.id.rel_month,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.rel_commited_time:

                data.putExtra("startTime",startTime);
                data.putExtra("endTime",endTime);
                // Result code 2 carries the period as extras; the iv_back branch finishes without
                // setting a result.
                setResult(2,data);
                finish();
                break;
            case R.id.rel_start_time:
                startDatePull();
                break;
            case R.id.rel_end_time:
                endDatePull();
                break;
            case R.id.view_dialog:
                // A tap on the overlay closes both panels, whichever one is open.
                startDateCancel();
                endDateCancel();
                break;
            case R.id.start_date_btn_confirm:
                Calendar calendar = Calendar.getInstance();
                if (startPicker.getYear() > calendar.get(Calendar.YEAR)) {
                    toast("时间不能大于今天");
                } else {
                    // DatePicker months are 0-based, hence the +1 on both sides. The checks
                    // compare year, then month, then day against today. With today at month 5 day
                    // 10, picking month 5 day 11 is rejected, while month 4 day 30 passes.
                    if (startPicker.getYear() == calendar.get(Calendar.YEAR) && (startPicker.getMonth() + 1) > (calendar.get(Calendar.MONTH) + 1)) {
                        toast("时间不能大于今天");
                    } else if (startPicker.getYear() == calendar.get(Calendar.YEAR) && (startPicker.getMonth() + 1) == (calendar.get(Calendar.MONTH) + 1) && startPicker.getDayOfMonth() > calendar.get(Calendar.DAY_OF_MONTH)) {
                        toast("时间不能大于今天");
                    } else {
                        // Built without zero padding: month index 2 and day 7 give ...-3-7, unlike
                        // the yyyy-MM-dd of the shortcuts. The panel closes only on a valid pick,
                        // so a rejected date leaves it open.
                        startTime=startPicker.getYear() + "-" + (startPicker.getMonth() + 1) + "-" + startPicker.getDayOfMonth();
                        tv_start_time.setText(startTime);
                        startDateCancel();
                    }
                }
                break;
            case R.id.end_date_btn_confirm:
                // Same validation as the start panel, applied to endPicker and endTime.
                Calendar calendar1 = Calendar.getInstance();
                if (endPicker.getYear() > calendar1.get(Calendar.YEAR)) {
                    toast("时间不能大于今天");
                } else {
                    if (endPicker.getYear() == calendar1.get(Calendar.YEAR) && (endPicker.getMonth() + 1) > (calendar1.get(Calendar.MONTH) + 1)) {
                        toast("时间不能大于今天");
                    } else if (endPicker.getYear() == calendar1.get(Calendar.YEAR) && (endPicker.getMonth() + 1) == (calendar1.get(Calendar.MONTH) + 1) && endPicker.getDayOfMonth() > calendar1.get(Calendar.DAY_OF_MONTH)) {
                        toast("时间不能大于今天");
                    } else {
                        endTime=endPicker.getYear() + "-" + (endPicker.getMonth() + 1) + "-" + endPicker.getDayOfMonth();
                        tv_end_time.setText(endTime);
                        endDateCancel();
                    }
                }
                break;

            case R.id.rel_week: {
                //设置时间格式
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();

                //获取本周日的日期
                cal.setFirstDayOfWeek(Calendar.SUNDAY);
                cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                // Makes the calendar resolve the pending set. The result is discarded and taken
                // again on the next line.
                cal.getTime();
                startTime=""+sdf.format(cal.getTime());

                //获取本周六的日期
                cal.set(Calendar.DAY_OF_WEEK, cal.getActualMaximum(Calendar.DAY_OF_WEEK));
                endTime=sdf.format(cal.getTime());

                data.putExtra("startTime",startTime);
                data.putExtra("endTime",endTime);
                setResult(2,data);
                finish();
            }
            break;


            case R.id.rel_month: {
                //设置时间格式
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                //本月的
                Calendar cal = Calendar.getInstance();
                // Day 1 of the current month is the start. The end uses the month's real length,
                // so a 30-day month ends on day 30 and a leap February on day 29.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.getTime();
                startTime = "" + sdf.format(cal.getTime());
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                endTime = "" + sdf.format(cal.getTime());

                data.putExtra("startTime",startTime);
                data.putExtra("endTime",endTime);
                setResult(2,data);
                finish();
             }
            break;
        }

    }

    /**
     * Makes the start panel visible and slides it from dialogHeight up to 0 over duration ms, then
     * shows the overlay that catches outside taps. The end listener pins the final offset.
     */
    public void startDatePull(){
        isPopShowH = true;
        rel_start_date.setVisibility(View.VISIBLE);
        ViewPropertyAnimator translationY = rel_start_date.animate().translationY(0).setDuration(duration);
        translationY.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_start_date.setTranslationY(0);
            }
        });
        translationY.start();
        view_dialog.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the panel back to dialogHeight and hides the overlay at once. The panel stays VISIBLE
     * but off-screen, so a later pull only animates it back.
     */
    public void startDateCancel(){
        isPopShowH =false;
        ViewPropertyAnimator translationY1 = rel_start_date.animate().translationY(dialogHeight).setDuration(duration);
        translationY1.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_start_date.setTranslationY(dialogHeight);
            }
        });
        translationY1.start();
        view_dialog.setVisibility(View.GONE);
    }

    /**
     * Same steps as startDatePull, applied to the end panel.
     */
    public void endDatePull(){
        isPopShowH =true;
        rel_end_date.setVisibility(View.VISIBLE);
        ViewPropertyAnimator translationY = rel_end_date.animate().translationY(0).setDuration(duration);
        translationY.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_end_date.setTranslationY(0);
            }
        });
        translationY.start();
        view_dialog.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as startDateCancel, applied to the end panel. Both cancels hide the shared
     * overlay.
     */
    public void endDateCancel(){
        isPopShowH =false;
        ViewPropertyAnimator translationY1 = rel_end_date.animate().translationY(dialogHeight).setDuration(duration);
        translationY1.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_end_date.setTranslationY(dialogHeight);
            }
        });
        translationY1.start();
        view_dialog.setVisibility(View.GONE);
    }

    /**
     * Posts token, the period and a fixed num of 5 as a form. The call runs on a new thread
     * because execute() blocks, and results go to myHandler as messages.
     */
    private void getStoreList() {
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("beginDate", startTime)
                .add("endDate", endTime)
                .add("num", "5")
                .build();
        final Request request = new Request.Builder()
                .url("http://video.vendor.example:8080/a/patrol/patrolRecord/api/storeScoreVoList")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx reply is closed here and turned into an IOException, which the
                    // catch below only logs, so no message is sent.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    final String json = response.body().string();
                    Gson mGson = new Gson();
                    // Builds the nested generic type from List, ScoreVoList and HomeNewBean, so
                    // Gson can parse the reply into typed items.
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, ScoreVoList.class);
                    HomeNewBean fromJson = mGson.fromJson(json,
                            ConnectionManager.getInstance().type(HomeNewBean.class, type));

                    // errcode "0" sends the data with what 2. Any other code sends the error text
                    // with what 1, and arg1 is 217 only when the code is "217".
                    if (fromJson.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = fromJson.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    }else {
                        String errmsg = fromJson.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(fromJson.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * may touch the UI. For what 1 it toasts the error text unless arg1 marks code 217.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errcode = (String) msg.obj;
                    if (msg.arg1 != 217) {
                        toast(errcode);
                    }
                    break;
            }
        }
    };

    /**
     * Reuses one Toast, so a new message replaces the text being shown instead of creating another
     * toast.
     */
    private void toast(String msg){
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
