/*
 * Anonymous Gson TypeToken subclass. Its getType() carries the full generic type
 * HomeNewBean<List<InspectionPointGetBean>>, which the settings activity needs to parse the point
 * list response into typed beans.
 */
package com.lanlavel.dpsmart.ui.inspection;

import com.lanlavel.dpsmart.bean.inspection.InspectionPointGetBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for the inspection point list response.
 */
class InspectionPointSettingActivity$1 extends TypeToken<HomeNewBean<List<InspectionPointGetBean>>> {
    final InspectionPointSettingActivity activity;
    InspectionPointSettingActivity$1(InspectionPointSettingActivity activity) {
        this.activity = activity;
    }
}
