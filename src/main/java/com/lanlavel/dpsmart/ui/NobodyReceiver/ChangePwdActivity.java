/*
 * Changes a door password. initView binds the views and makes the toolbar's navigation icon close
 * the screen. A confirm click checks the three inputs; if they pass, changePwd posts the token and
 * MD5 hashes of the old and new passwords. The response is parsed into a HomeNewBean on an IO
 * thread. On the main thread, its errmsg is shown and the screen closes; any error shows a retry
 * message instead. The request's Disposable is kept so onDestroy can cancel it.
 */
package com.lanlavel.dpsmart.ui.NobodyReceiver;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed_origin)
    TextInputEditText edOrigin;
    @BindView(R.id.ed_new)
    TextInputEditText edNew;
    @BindView(R.id.ed_new_again)
    TextInputEditText edNewAgain;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Null until the first confirm. Each later confirm overwrites it, so onDestroy only disposes
     * the most recent request.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nobody_change_pwd;
    }

    @Override
    protected void initView() {
        // Must run before the toolbar line below, because toolbar stays null until binding fills
        // it.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) mDisposable.dispose();
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Checks run in order and stop at the first failure, so only one message shows.
                // For example, with the original filled and the new field empty, the user sees the
                // new-password prompt.
                if (TextUtils.isEmpty(edOrigin.getText())) {
                    toast("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(edNew.getText())) {
                    toast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(edNewAgain.getText())) {
                    toast("请重新输入新密码");
                    return;
                }
                // The strings must match exactly and case matters, so "abc" and "Abc" are
                // rejected. Empty fields never reach this check.
                if (!edNew.getText().toString().equals(edNewAgain.getText().toString())) {
                    toast("两次新密码输入不一致,请检查一下");
                    return;
                }
                changePwd();
                break;
        }
    }

    private void changePwd() {
        mDisposable = HttpUtils.with(this)
                .url("http://api.example:8080/a/door/door/api/updDoorPwd")
                .param("token", token)
                .param("oldPwd", CommonUtil.md5(edOrigin.getText().toString()))
                .param("newPwd", CommonUtil.md5(edNew.getText().toString()))
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    // RxJava 2 rejects a null result from map with an error, so an empty body ends
                    // in the failure toast below.
                    if (body == null) {
                        return null;
                    }
                    // The bean is parsed with a String type argument and then cast to the raw
                    // type; only errmsg is read from it.
                    return (HomeNewBean) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<String>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<HomeNewBean>) bean -> {
                            // Any parsed response closes the screen, whatever errmsg says.
                            toast(bean.getErrmsg());
                            finish();
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            toast("修改密码失败,请稍后重试");
                        });
    }
}
