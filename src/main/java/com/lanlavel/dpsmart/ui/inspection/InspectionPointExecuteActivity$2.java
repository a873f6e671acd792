package com.lanlavel.dpsmart.ui.inspection;

import com.lanlavel.dpsmart.bean.inspection.PatrolLogPointItemsBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for the patrol point items response.
 */
class InspectionPointExecuteActivity$2 extends TypeToken<HomeNewBean<List<PatrolLogPointItemsBean>>> {
    final InspectionPointExecuteActivity activity;
    InspectionPointExecuteActivity$2(InspectionPointExecuteActivity activity) {
        this.activity = activity;
    }
}
