/*
 * Captures the generic type HomeNewBean<TrendBean> so Gson can deserialize that nested response
 * type.
 */
package com.lanlavel.dpsmart.ui;

import com.lanlavel.dpsmart.bean.TrendBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.google.gson.reflect.TypeToken;

class PassengerFlowTrendToken extends TypeToken<HomeNewBean<TrendBean>> {
}
