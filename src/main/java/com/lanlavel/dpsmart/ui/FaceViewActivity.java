/*
 * Shows one visitor's face-recognition record and links to the related device, photos and edit
 * screen. onCreate binds the views and then runs initMessage. initMessage reads a FaceViewBean
 * from a push message's JSON content or from a parcelable extra, fills the views through initView,
 * sets the click handlers and starts getDevice. getDevice posts the bean's device number and
 * stores the returned DiagramListBean. The area row's handler needs that object before
 * gotoDiagramPage can open DiagramVideosActivity. The request's Disposable is held in mDisposable
 * and disposed in onDestroy.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.FaceViewBean;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 访客信息页面
 */
public class FaceViewActivity extends AppCompatActivity {

    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate;
     * before that call every one of them is null.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.confidence)
    TextView confidence;
    @BindView(R.id.personType)
    TextView personType;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.visitNum)
    TextView visitNum;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.emotion)
    TextView emotion;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.stroe)
    TextView stroe;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    @BindView(R.id.iv_old)
    ImageView ivOld;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    /**
     * Both URLs are copied from the bean once in initMessage, and the two photo click handlers
     * read them.
     */
    private String newUrl;
    private String oldUrl;
    List<String> list;
    MiPushMessage message;
    private FaceViewBean bean;
    protected Toast mToast;

    /**
     * Stays null until a getDevice response arrives with errcode "0". The area row's click handler
     * branches on it.
     */
    private DiagramListBean diagramListBean;
    @BindView(R.id.ll_area)
    LinearLayout linearLayout;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    /**
     * Holds only the most recent device request; each getDevice call replaces it.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_view_new);

        // Must come before initMessage, which writes to the bound views and sets listeners on
        // them.
        ButterKnife.bind(this);

        Utils.initTranslucentStatus(this, R.color.blue);

        initMessage();

        new ViewVisibilityManager(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending device request from reaching the subscriber, which writes a
        // field and shows toasts, after the activity is gone.
        if (mDisposable != null) mDisposable.dispose();
    }

    private void initMessage() {

        // The push message takes priority. The "faceView" extra is read only when there is no
        // message, and one of the two must supply a bean because bean is dereferenced
        // unconditionally below.
        message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
        if (message != null) {

            bean = new Gson().fromJson(message.getContent(), FaceViewBean.class);

        } else {
            //直接跳转
            bean = getIntent().getParcelableExtra("faceView");
        }

        newUrl = bean.getImgUrl();

        oldUrl = bean.getFaceRes();

        // initView reads the bean directly and does not depend on the URLs just stored or on the
        // listeners set after it.
        initView(bean);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoto(oldUrl);
            }
        });

        ivNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoto(newUrl);
            }
        });
        linearLayout.setOnClickListener(v -> {
            if (diagramListBean == null) {
                // In this branch diagramListBean is null, and RxJava 2's just rejects null. defer
                // turns that rejection into an error signal, so the error consumer below runs, not
                // the success consumer.
                Observable.defer(() -> Observable.just(diagramListBean))
                        .subscribe(new Consumer<DiagramListBean>() {
                            @Override
                            public void accept(DiagramListBean bean) throws Exception {
                                gotoDiagramPage();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                toast("设备信息加载中，请稍后再试");
                                // A new request starts only when there is none or the previous one
                                // has ended, so repeated taps while loading do not pile up
                                // requests.
                                if (mDisposable == null || mDisposable.isDisposed()) getDevice(bean.getDeviceNo());
                            }
                        });
            } else {
                gotoDiagramPage();
            }
        });
        ivEdit.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddVisitorActivity.class);
            // Passes the bean under the same "faceView" key that initMessage reads.
            intent.putExtra("faceView", bean);
            startActivity(intent);
        });
        // Starts the first device lookup as soon as the screen opens, so the area row usually
        // works on the first tap.
        getDevice(bean.getDeviceNo());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initView(FaceViewBean bean) {

        name.setText(bean.getPersonName());

        age.setText(String.valueOf(bean.getAge()));

        // For example, a confidence of 87 is shown as "87%".
        confidence.setText(bean.getConfidence() + "%");

        personType.setText(bean.getCustomerTypeName());
        try {
            personType.setBackgroundColor(Color.parseColor(bean.getColour()));
        } catch (RuntimeException e) { // a missing or unreadable colour: no background
            personType.setBackgroundColor(Color.TRANSPARENT);
        }

        // A null or empty stranger number is shown as an empty string instead of passing null to
        // setText.
        tvNumber.setText(TextUtils.isEmpty(bean.getStrangerNumber())
                ? ""
                : bean.getStrangerNumber()
        );

        visitNum.setText(String.valueOf(bean.getVisitNum()));

        createTime.setText(bean.getCreateDate());

        note.setText(bean.getNote());

        emotion.setText(getEmotion(bean.getEmotion()));

        // Only "0" maps to 男; every other value maps to 女. getSex must not return null, because
        // equals is called on it.
        sex.setText(bean.getSex().equals("0") ? "男" : "女");

        // For example, entry "Gate A" and device "Cam 2" give "Gate A Cam 2".
        area.setText(String.format("%s %s", bean.getEntryName(), bean.getDeviceName()));

        stroe.setText(bean.getOrgName());

        list = new ArrayList<>();

        // The image URL is always added; faceRes is added only when it is non-empty, so the list
        // holds one or two entries.
        list.add(bean.getImgUrl());

        if (!TextUtils.isEmpty(bean.getFaceRes())) {
            list.add(bean.getFaceRes());
        }

        // Uses the same rule as the sex text above: "0" loads the men's icon and anything else
        // loads the women's icon.
        Glide.with(FaceViewActivity.this).load(bean.getSex().equals("0") ? R.drawable.icon_men : R.drawable.icon_women).into(ivSex);
        Glide.with(FaceViewActivity.this).load(newUrl).into(ivNew);
        Glide.with(FaceViewActivity.this).load(oldUrl).into(ivOld);
        // The round head image comes from faceRes, the same URL as ivOld, cropped to a circle.
        Glide.with(FaceViewActivity.this).load(bean.getFaceRes()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
    }

    //获取设备
    private void getDevice(String deviceNo) {
        // Posts mac=deviceNo. The response is parsed on an io thread, and the result is handled on
        // the main thread so it can touch fields and show toasts.
        mDisposable = HttpUtils.with(FaceViewActivity.this)
                .url("http://server.example:8080/a/face/para/api/getFacePara").param("mac", deviceNo)
                .post().map(new Function<Response, HomeNewBean<DiagramListBean>>() {
                    @Override
                    public HomeNewBean<DiagramListBean> apply(Response response) throws Exception {
                        ResponseBody responseBody = response.body();
                        // A null body makes the map step return null, which RxJava 2 treats as an
                        // error, so the failure toast below is shown.
                        if (responseBody == null) return null;
                        HomeNewBean<DiagramListBean> bean = new Gson().fromJson(responseBody.string(),
                                new TypeToken<HomeNewBean<DiagramListBean>>() {
                                }.getType());
                        return bean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only errcode "0" stores the device data; any other code shows the server's
                    // errmsg and leaves diagramListBean unchanged.
                    if (bean.getErrcode().equals("0")) {
                        diagramListBean = bean.getData();
                    } else {
                        toast(bean.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("获取设备信息失败");
                });
    }

    /**
     * Requires diagramListBean to be set and to have a channel, and a video with a brand; the area
     * row's handler calls this only after diagramListBean has loaded.
     */
    private void gotoDiagramPage() {
        Intent intent = new Intent(FaceViewActivity.this, DiagramVideosActivity.class);
        intent.putExtra("videoPlatformToken", diagramListBean.getChannel().getVideoPlatformToken());
        intent.putExtra("deviceName", diagramListBean.getName());
        intent.putExtra("storeName", bean.getOrgName());
        intent.putExtra("storeId", bean.getOrgId());
        intent.putExtra("channelId", diagramListBean.getChannel().getId());
        intent.putExtra("label", diagramListBean.getVideo().getBrand().getLabel());
        startActivity(intent);
    }

    /**
     * The photo screen receives the URL under the key "url".
     */
    private void showPhoto(String url) {
        Intent intent = new Intent(this, DisplayPhotoActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Reuses one Toast, so a new message replaces the one already showing instead of queueing
     * behind it.
     */
    protected void toast(final String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Maps the emotion codes 0, 3, 4, 5, 7 and 8 to labels, and any other code to 平静. For example,
     * 3 gives 高兴, while 6 falls through to 平静.
     */
    private String getEmotion(int emotion) {
        String emo;
        switch (emotion) {
            case 0:
                emo = "惊讶";
                break;
            case 3:
                emo = "高兴";
                break;
            case 4:
                emo = "悲伤";
                break;
            case 5:
                emo = "生气";
                break;
            case 7:
                emo = "厌恶";
                break;
            case 8:
                emo = "恐惧";
                break;

            default:
                emo = "平静";
                break;
        }
        return emo;
    }

}
