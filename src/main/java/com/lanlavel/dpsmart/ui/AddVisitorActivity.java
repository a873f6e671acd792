/*
 * Lets the user create or edit a visitor's face record. An optional FaceViewBean from the intent
 * pre-fills the photo, name, sex, age, type and note, and each row click opens a dialog that edits
 * its text view. On start the screen fetches two dictionaries, customer types and sexes, and at
 * save time their ids are looked up from the displayed labels. A picked photo returns through
 * onActivityResult and is uploaded, and the server's path replaces url. Pressing complete collects
 * the views into a parameter map and posts it, and every request is tracked in mDis, which
 * onDestroy clears.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.DictBean;
import com.lanlavel.dpsmart.bean.FaceViewBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.bumptech.glide.Glide;
import com.example.dialog.InputDialog;
import com.example.dialog.MenuDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class AddVisitorActivity extends BaseActivity {


    @BindView(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvSex)
    TextView tvSex;

    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    /**
     * Holds the intent extra when editing, or an empty bean when adding; getMap reads only its
     * person id and type name.
     */
    private FaceViewBean bean;
    /**
     * Customer-type dictionary, null until the request succeeds and never null after that, because
     * an empty list replaces a null payload. typePos indexes into it.
     */
    private List<DictBean> dictList;
    /**
     * Tracks every request subscription so onDestroy can cancel callbacks that would otherwise
     * touch the finished activity's views.
     */
    private CompositeDisposable mDis;
    /**
     * Sex dictionary; while it is null, getMap falls back to fixed values.
     */
    private List<DictBean> sexList;
    /**
     * Last resolved sex id, sent as the sex parameter. It starts at the value getMap's fallback
     * uses for 男 and keeps its previous value when no dictionary label matches.
     */
    private int sex = 96;
    /**
     * Index into dictList of the chosen type. -1 means no type has been picked on this screen, and
     * saveInfo refuses to submit while it stays -1, even when editing a record that already has a
     * type.
     */
    private int typePos = -1;
    private boolean isAdd = false;
    /**
     * Photo address sent as photo: the existing image when editing, replaced by the server's path
     * after an upload.
     */
    private String url;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every tracked request, so responses that arrive after destruction are
        // dropped instead of reaching released views.
        mDis.clear();
    }

    @Override
    protected void initView() {
        // Binding must come first, because the toolbar and every @BindView field stay null until
        // it runs.
        ButterKnife.bind(this);
        mDis = new CompositeDisposable();
        toolbar.setNavigationOnClickListener(v -> finish());

        bean = getIntent().getParcelableExtra("faceView");
        if (bean != null) {
            // Records labeled 陌生人 show imgUrl and any other type shows faceRes; the chosen value
            // also becomes the photo sent on save.
            url = bean.getCustomerTypeName().equals("陌生人") ? bean.getImgUrl() : bean.getFaceRes();
            Glide.with(this).load(url).into(ivPhoto);
            // A sex of "0" displays 男, and any other value displays 女.
            tvSex.setText(bean.getSex().equals("0") ? "男" : "女");
            tvAge.setText(String.valueOf(bean.getAge()));
            tvType.setText(bean.getCustomerTypeName());
            tvName.setText(bean.getPersonName());
            tvRemark.setText(bean.getNote());
        } else {
            isAdd = true;
            bean = new FaceViewBean();
        }

        // Both dictionary requests run concurrently and may finish in either order, and each
        // result is routed by its type argument.
        getCustomerType("customer_type");
        getCustomerType("sex");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_visitor;
    }


    /**
     * Posts a dictionary request for the given type off the main thread and delivers the parsed
     * list on the main thread. customer_type fills dictList and every other type fills sexList. A
     * non-zero errcode shows errmsg, and a failed request shows a generic toast, leaving the list
     * unchanged.
     */
    private void getCustomerType(String type) {
        mDis.add(HttpUtils.with(this)
                .url("http://video.example:8080/a/sys/dict/api/listByType")
                .param("token", token)
                .param("type", type)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) return null;
                    String string = body.string();
                    // The TypeToken keeps the generic List<DictBean> parameter, so Gson builds
                    // DictBean objects instead of untyped maps.
                    return (HomeNewBean<List<DictBean>>) new Gson().fromJson(string, new TypeToken<HomeNewBean<List<DictBean>>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dictBeans -> {
                    if (dictBeans.getErrcode().equals("0")) {
                        if (type.equals("customer_type")) {
                            dictList = dictBeans.getData();
                            // An empty list here marks the dictionary as loaded, so the rlType
                            // branch shows an empty menu instead of requesting again.
                            if (dictList == null) {
                                dictList = new ArrayList<>();
                            }
                        } else {
                            sexList = dictBeans.getData();
                        }
                    } else {
                        toast(dictBeans.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("加载失败");
                }));
    }

    private void saveInfo() {
        // Only picking a type in the menu sets typePos, so a save without that pick stops here
        // with a toast.
        if (typePos == -1) {
            toast("请选择人物类型");
            return;
        }
        mDis.add(HttpUtils.with(this)
                .url("http://video.example:8080/a/face/face/api/webFaceSave")
                .param("token", token)
                .maps(getMap())
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) return null;
                    String string = body.string();
                    // This is parsed with the raw class, so only errcode and errmsg are used and
                    // data stays untyped.
                    return new Gson().fromJson(string, HomeNewBean.class);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeNewBean -> {
                    // The server's message is shown whatever errcode says, and the screen stays
                    // open either way.
                    toast(homeNewBean.getErrmsg());
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("保存失败");
                }));
    }

    /**
     * Builds the save parameters. The photo, text fields and id are added only when non-empty, so
     * a blank field sends no key, while sex and customerType are always present.
     */
    private Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            map.put("photo", url);
        }
        if (!TextUtils.isEmpty(tvName.getText().toString())) {
            map.put("name", tvName.getText().toString());
        }
        if (!TextUtils.isEmpty(tvAge.getText().toString())) {
            map.put("age", tvAge.getText().toString());
        }
        if (!TextUtils.isEmpty(tvRemark.getText().toString())) {
            map.put("remarks", tvRemark.getText().toString());
        }
        if (!TextUtils.isEmpty(bean.getPersonId())) {
            map.put("id", bean.getPersonId());
        }
        String sexStr = tvSex.getText().toString();
        // With the dictionary loaded, the displayed label is matched to an entry and that entry's
        // id is parsed as an int; for example, an entry labeled 女 with id "5" sets sex to 5. If
        // several entries match, the last one wins, and if none match, sex keeps its previous
        // value. Without the dictionary, 男 maps to 96 and anything else maps to 97.
        if (sexList != null) {
            for (DictBean item : sexList) {
                if (sexStr.equals(item.getLabel())) {
                    this.sex = Integer.valueOf(item.getId());
                }
            }
        } else {
            this.sex = sexStr.equals("男") ? 96 : 97;
        }
        map.put("sex", sex);
        // When typePos is set, the dictionary id is sent; otherwise the existing type name is sent
        // as is.
        if (typePos != -1) {
            map.put("customerType", dictList.get(typePos).getId());
        } else {
            map.put("customerType", bean.getCustomerTypeName());
        }
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picker results are handled, so cancelling the gallery or camera leaves
        // the photo unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The gallery is limited to one image and the camera returns a single capture,
                    // so only the first entry is used.
                    LocalMedia media = selectList.get(0);
                    uploadImg(media);
                    break;
            }
        }
    }

    /**
     * Uploads the compressed file. On errcode "0" the returned data becomes url for the next save,
     * while the preview loads the local file. Failures are only printed, which leaves the old
     * photo and url in place.
     */
    private void uploadImg(LocalMedia media) {
        mDis.add(HttpUtils.with(this)
                .path(media.getCompressPath())
                .upload()
                .subscribe(homeNewBean -> {
                    if (homeNewBean.getErrcode().equals("0")) {
                        url = homeNewBean.getData();
                        Glide.with(this).load(media.getPath()).into(ivPhoto);
                    } else {
                        toast(homeNewBean.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    /**
     * One handler serves every row and the complete button, dispatched by view id, and the
     * generated binder attaches it to each listed view.
     */
    @OnClick({R.id.rlPhoto, R.id.rlName, R.id.rlSex, R.id.rlAge, R.id.rlRemark, R.id.rlType, R.id.tvComplete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlPhoto:
                List<String> list = new ArrayList<>();
                list.add("相册");
                list.add("拍照");
                // Position 0 opens the gallery for exactly one compressed image and position 1
                // opens the camera; both return through onActivityResult with CHOOSE_REQUEST.
                new MenuDialog.Builder(this).setList(list).setOnListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position) {
                        if (position == 0) {
                            PictureSelector.create(AddVisitorActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .previewImage(true)
                                    .isCamera(false)
                                    .isZoomAnim(true)// 动画
                                    .compress(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else if (position == 1) {
                            PictureSelector.create(AddVisitorActivity.this)
                                    .openCamera(PictureMimeType.ofAll())
                                    .theme(R.style.picture_default_style)// 主题样式设置
                                    .compress(true)
                                    .previewImage(true)
                                    .enableCrop(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
                break;
            case R.id.rlName:
                // The dialog starts from the current text and writes its result straight back to
                // the view, which is read again at save time.
                new InputDialog.Builder(this).setOldContent(tvName.getText()).setListener((dialog, content) -> tvName.setText(content)).show();
                break;
            case R.id.rlSex:
                List<String> sexList = new ArrayList<>();
                sexList.add("男");
                sexList.add("女");
                // Only the displayed label changes here; getMap turns it into a sex id when
                // saving.
                new MenuDialog.Builder(this).setList(sexList).setOnListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position) {
                        tvSex.setText(sexList.get(position));
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
                break;
            case R.id.rlAge:
                // The numeric input type limits the keyboard to digits, but the text is still sent
                // as a string.
                new InputDialog.Builder(this).setOldContent(tvAge.getText()).setInputType(InputType.TYPE_CLASS_NUMBER).setListener((dialog, content) -> tvAge.setText(content)).show();
                break;
            case R.id.rlRemark:
                new InputDialog.Builder(this).setOldContent(tvRemark.getText()).setListener((dialog, content) -> tvRemark.setText(content)).show();
                break;
            case R.id.rlType:
                // the type list is not loaded yet
                if (dictList == null) {
                    // This tap only starts the reload; a later tap, after it finishes, opens the
                    // menu.
                    getCustomerType("customer_type");
                    break;
                }
                List<String> types = new ArrayList<>();
                // 陌生人 is left out of the menu, so it cannot be chosen as a type here.
                for (DictBean item : dictList) {
                    if (!item.getLabel().equals("陌生人")) {
                        types.add(item.getLabel());
                    }
                }
                new MenuDialog.Builder(this).setList(types).setOnListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position) {
                        tvType.setText(types.get(position));
                        // position indexes types, which leaves 陌生人 out; typePos indexes dictList
                        for (int i = 0; i < dictList.size(); i++) {
                            if (dictList.get(i).getLabel().equals(types.get(position))) {
                                // Matching by label maps the filtered position back to dictList,
                                // and if labels repeat, the last match wins.
                                typePos = i;
                            }
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
                break;
            case R.id.tvComplete:
                // Validation and the request both happen in saveInfo, and nothing is closed or
                // reset here.
                saveInfo();
                break;
        }
    }
}
