/*
 * Base for screens that supply a layout id and an initView body. onCreate sets the layout, tints
 * the status bar and reads the saved token before calling initView, so the subclass's views and
 * token exist when it runs. ViewVisibilityManager.bind then runs unless isManagerView is
 * overridden to return false.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.utils.Utils;

public abstract class BaseActivity extends AppCompatActivity {


    protected Toast mToast;
    protected Context mContext;
    /**
     * Holds an empty string, not null, when no token is stored.
     */
    protected String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Utils.initTranslucentStatus(this, getTranslucentColor());
        token = getSharedPreferences("device", Context.MODE_PRIVATE).getString("token", "");
        mContext = this;
        initView();
        if (isManagerView()) {
            ViewVisibilityManager.bind(this);
        }
    }

    protected boolean isManagerView() {
        return true;
    }

    protected int getTranslucentColor() {
        return R.color.blue;
    }

    /**
     * One Toast is reused, so a new message replaces the one on screen.
     */
    protected void toast(String text) {
        if (mToast == null){
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    protected abstract void initView();

    protected abstract @LayoutRes int getLayoutId();
}
