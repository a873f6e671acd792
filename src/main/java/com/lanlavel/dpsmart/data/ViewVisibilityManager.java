/*
 * Hides or shows an Activity's view fields by reflection, using the permissions the server returns
 * for that Activity's class name. bind, or the constructor directly, reads the saved token from
 * the "device" preferences and calls getPermission at once. The request and JSON parsing run on
 * the io scheduler, and the result is handled on the main thread. When errcode is "0" and the
 * first Power's permission equals the Activity's class name, each sub-item whose permission
 * matches a declared field name sets that field's view to VISIBLE for hasPermission "1" and GONE
 * otherwise.
 */
package com.lanlavel.dpsmart.data;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.ResponseBody;

public class ViewVisibilityManager {

    private Activity mActivity;
    /**
     * Fully qualified class name, package included; it is sent as the permission and must match
     * the reply's first entry.
     */
    private String clsName;

    /**
     * 显示view隐藏逻辑初始化
     *
     * @param activity Activity
     */
    public ViewVisibilityManager(Activity activity) {
        mActivity = activity;
        // Observable.just emits synchronously, so getPermission is called before the constructor
        // returns; a missing token is sent as an empty string.
        clsName = activity.getClass().getName();
        //获取token 检查权限
        Observable.just(mActivity.getSharedPreferences("device", Context.MODE_PRIVATE)
                .getString("token", ""))
                .subscribe(token -> getPermission(token), Throwable::printStackTrace);
    }

    /**
     * 绑定Activity,初始化显示view隐藏方法
     *
     * @param activity Activity
     * @return ViewVisibilityManager
     */
    public static ViewVisibilityManager bind(Activity activity) {
        // Each call builds a new manager and starts a new request; nothing is cached between
        // bindings.
        return new ViewVisibilityManager(activity);
    }

    /**
     * 通过反射，找到字段对应视图，并设置为隐藏或显示
     *
     * @param name       name 字段名称
     * @param visibility 显示或不显示
     */
    private void setVisible(String name, int visibility) {
        Field field;
        try {
            // Looks only among the Activity class's own declared fields and calls
            // setVisibility(int) through the field's declared type; a missing field, a null value
            // or a type without that method is caught, and the name is logged.
            field = mActivity.getClass().getDeclaredField(name);
            field.setAccessible(true);
            //获得对应视图
            Object view = field.get(mActivity);
            Method method = field.getType().getMethod("setVisibility", int.class);
            method.setAccessible(true);
            //调用对应视图的setVisibility方法，并传入参数
            method.invoke(view, visibility);
        } catch (Exception e) {
            Log.v("getView", "error name = " + name);
            e.printStackTrace();
        }
    }

    /**
     * 显示或隐藏视图
     *
     * @param list
     */
    private void setVisible(List<Power> list) {
        Field[] fields;
        try {
            // getDeclaredFields covers only the Activity's own class, so views declared in a
            // superclass are never matched.
            fields = mActivity.getClass().getDeclaredFields();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (fields == null) {
            return;
        }
        try {
            // One try wraps the whole loop, so the first failure (a null view, a field type
            // without setVisibility(int), a null hasPermission) also skips the remaining items;
            // e.g. {permission:"btnAdd", hasPermission:"0"} with a Button field btnAdd hides that
            // button, and a permission naming no field is skipped.
            for (Power p : list) {
                Field field = getField(fields, p.getPermission());
                if (field != null) {
                    field.setAccessible(true);
                    //获得对应视图
                    Object view = field.get(mActivity);
                    Method method = field.getType().getMethod("setVisibility", int.class);
                    method.setAccessible(true);
                    //调用对应视图的setVisibility方法，并传入参数
                    method.invoke(view, p.getHasPermission().equals("1") ? View.VISIBLE : View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据name，从Field数组中找到对应的Field
     *
     * @param fields  Field数组
     * @param fieldId name
     * @return Field
     */
    private Field getField(Field[] fields, String fieldId) {
        // Linear scan returning the first field whose name equals fieldId exactly, or null when
        // none matches or fieldId is null.
        for (Field field : fields) {
            if (field.getName().equals(fieldId)) {
                return field;
            }
        }
        return null;
    }

    /**
     * 获取权限
     *
     * @param token
     */
    private void getPermission(String token) {
        // Posts the token and class name, parses the body on the io thread with a TypeToken for
        // HomeNewBean<List<Power>>, then applies the result on the main thread, where views may be
        // touched.
        HttpUtils
                .with(mActivity)
                .url("http://server.example:8080/a/sys/user/api/getPageFunAclByPermission")
                .param("token", token)
                .param("permission", clsName)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    // RxJava 2 does not allow map to emit null, so a missing body ends the stream
                    // with an error that reaches printStackTrace.
                    if (body == null) {
                        return null;
                    }
                    Gson gson = new Gson();
                    return (HomeNewBean<List<Power>>) gson.fromJson(body.string(), new TypeToken<HomeNewBean<List<Power>>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeNewBean -> {
                    List<Power> list = homeNewBean.getData();
                    // The reply must echo this Activity's class name in its first entry;
                    // list.get(0) on an empty list throws, and the exception ends in the error
                    // handler.
                    if (homeNewBean.getErrcode().equals("0") && list != null && list.get(0).getPermission().equals(clsName)) {
                        setVisible(list.get(0).getSubItems());
                    }
                }, Throwable::printStackTrace);
    }
}
