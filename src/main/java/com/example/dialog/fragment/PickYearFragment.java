/*
 * Year picker page with a single year wheel. Choosing a year sets the shared range to cover that
 * whole year, from year-1-1 to year-12-31.
 */
package com.example.dialog.fragment;

import android.support.constraint.Group;
import android.view.View;
import android.widget.LinearLayout;

import com.example.dialog.R;
import com.example.dialog.base.BaseDateFragment;
import com.example.dialog.widget.LoopView;

public class PickYearFragment extends BaseDateFragment implements LoopView.LoopScrollListener {

    @Override
    protected void initView() {
        mLinearLayout = mRootView.findViewById(R.id.date_picker);
        mGroup = mRootView.findViewById(R.id.title_group);
        mGroup.setVisibility(View.GONE);

        //创建年

        mYearView = createLoopView(yearItem - START_YEAR);

        //填充年数据
        mYearView.setData(yearList);


        //设置监听
        mYearView.setLoopListener(this);
    }

    @Override
    public void onItemSelect(LoopView view, int position) {
        // Reads the wheel's selected index rather than the callback's position. That index maps
        // into yearList, which starts at START_YEAR.
        String year = yearList.get(mYearView.getSelectedItem());
        mViewModel.startTime.setValue(year+"-1-1");
        mViewModel.endTime.setValue(year+"-12-31");
    }

    @Override
    public String getTitle() {
        return "年";
    }
}
