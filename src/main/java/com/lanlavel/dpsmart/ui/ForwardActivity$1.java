package com.lanlavel.dpsmart.ui;

import com.lanlavel.dpsmart.bean.ForwardBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ForwardActivity$1 extends TypeToken<HomeNewBean<List<ForwardBean>>> {
    final ForwardActivity forwardActivity;

    ForwardActivity$1(ForwardActivity forwardActivity) {
        super();
        this.forwardActivity = forwardActivity;
    }
}
