package com.lanlavel.dpsmart.ui;

import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.google.gson.reflect.TypeToken;

class FaceViewActivity$1 extends TypeToken<HomeNewBean<DiagramListBean>> {
    final FaceViewActivity faceViewActivity;

    FaceViewActivity$1(FaceViewActivity faceViewActivity) {
        super();
        this.faceViewActivity = faceViewActivity;
    }
}
