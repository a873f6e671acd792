/*
 * A Handler base class that holds its activity only through a WeakReference, so queued messages do
 * not keep a finished activity from being collected. Subclasses override handleMessage and must
 * check activity.get() for null.
 */
package com.lanlavel.dpsmart.lib;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * Activity内部静变量持有外部Activity引用的问题
 * 解决方案:
 * 创建一个静态Handler内部类,然后对Handler持有的对象使用弱引用
 */
public class MyHandler<A extends AppCompatActivity> extends Handler {
    protected WeakReference<A> activity;

    public MyHandler(A activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
