/*
 * Schedule screen that pairs a month calendar with the list of plans for the selected day. The
 * selected day lives in the ViewModel's time LiveData. A calendar tap or the initial value from
 * initView sets it. Its observer shows the date in tvToday and calls getPlansByDate, and the
 * resulting mDayPlans fills the adapter. mMonthDate marks days that have a plan on the calendar.
 * Tapping a row opens the execution screen with that plan's id, cycle and the shown date.
 */
package com.lanlavel.dpsmart.mvvm.ui.firesafe

import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Gravity

import com.lanlavel.dpsmart.R
import com.lanlavel.dpsmart.adapter.BaseAdapter
import com.lanlavel.dpsmart.mvvm.model.firesafe.PlanByDay
import com.lanlavel.dpsmart.mvvm.ui.base.BaseActivity
import com.lanlavel.dpsmart.mvvm.viewmodel.firesafe.FireSafeViewModel
import com.lanlavel.dpsmart.utils.Utils
import com.lanlavel.dpsmart.view.BaseViewHolder
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import kotlinx.android.synthetic.main.activity_fire_safe.*

import java.util.HashMap

class FireSafeActivity :BaseActivity<FireSafeViewModel>(){
    private val mAdapter by lazy { PlansByDayAdapter() }
    override fun providerToolbar(): Toolbar? = findViewById(R.id.toolbar)

    override fun providerVMClass(): Class<FireSafeViewModel>? = FireSafeViewModel::class.java

    override fun initView() {
        val toolbar:Toolbar = findViewById(R.id.toolbar)
        toolbar.title = "排班表"
        toolbar.inflateMenu(R.menu.toolbar_menu_draw)
        // Any menu item toggles the end drawer and consumes the click.
        toolbar.setOnMenuItemClickListener {
            drawerLayout.toggle(Gravity.END)
            true
        }
        toolbar.setNavigationOnClickListener { finish() }
        val mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { view, position ->
            val intent = Intent(this,FireSafeExecuteActivity::class.java)
            // position indexes the current mDayPlans list. If that list is null or shorter, the
            // intent still starts, just without extras.
            mViewModel?.mDayPlans?.value?.get(position)?.let { day ->
                intent.putExtra("id",day.id)
                intent.putExtra("date",tvToday.text)
                intent.putExtra("cycle",day.cycle)
            }
            startActivity(intent)
        }
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener{
            override fun onCalendarOutOfRange(calendar: Calendar?) {

            }

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                // Month and day are not zero-padded, so month 3 gives "3". A null calendar yields
                // "null-null-null".
                mViewModel?.time?.value = "${calendar?.year}-${calendar?.month}-${calendar?.day}"

            }

        })
        addLine.setOnClickListener {
            val intent = Intent(this,FireSafeAddPlanActivity::class.java)
            startActivity(intent)
        }
        createdLine.setOnClickListener {
            val intent = Intent(this,FireSafePlanActivity::class.java)
            startActivity(intent)
        }
        // This value is set before startObserve registers the time observer. LiveData hands the
        // latest value to that observer once the activity is started, so today's plans still load.
        val mCurrtentTime:String = "${calendarView.curYear}-${calendarView.curMonth}-${calendarView.curDay}"
        mViewModel?.let {
            // The month key for the scheme marks uses the same unpadded year-month form.
            it.getFspMonthDate("${calendarView.curYear}-${calendarView.curMonth}")
            it.time.value = mCurrtentTime
        }

    }

    override fun layoutId(): Int = R.layout.activity_fire_safe

    override fun startObserve() {
        mViewModel?.let {
            it.mDayPlans.observe(this, Observer {mPlans->
            mAdapter.setData(mPlans)
            })
            it.mMonthDate.observe(this, Observer {
                // Throws on a null list. An empty list skips setSchemeDate and leaves the previous
                // marks in place.
                var size = it!!.size
                if (size>0){
                    val map:HashMap<String,Calendar> = HashMap<String, Calendar>()
                    for (t in it!!){
                        if (t.isHasPlan){
                            // Keyed by the built calendar's toString, so duplicate dates end up as
                            // one entry.
                            map.put(getSchemeCalendar(t.date, Color.GRAY,"班").toString(),getSchemeCalendar(t!!.date,Color.GRAY,"班"))
                        }
                    }
                    calendarView.setSchemeDate(map)
                }
            })
            it.mErrMsg.observe(this, Observer {msg->
                Utils.toast(this,msg)
            })
            it.time.observe(this, Observer {time->
                tvToday.text = time
                // Here it is the ViewModel from the enclosing let, not the observer argument,
                // which is named time.
                it.getPlansByDate(time!!)
            })
        }
    }
    fun getSchemeCalendar(date:String, color:Int, text:String):Calendar{
        // Expects at least three numeric parts separated by "-". Fewer parts or non-numeric text
        // throws.
        val dateArr = date.split("-")
        val calendar = Calendar()
        calendar.year = dateArr.get(0).toInt()
        calendar.month = dateArr.get(1).toInt()
        calendar.day = dateArr.get(2).toInt()
        calendar.schemeColor = color//如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        return calendar
    }
    inner class PlansByDayAdapter:BaseAdapter<PlanByDay>(){
        override fun getItemResId(): Int = R.layout.item_fire_safe_home_plans_day

        override fun cover(holder: BaseViewHolder?, bean: PlanByDay?, position: Int) {
            var imgID = R.mipmap.icon_day
            // Cycle "1" and any unmatched or null value keep the day icon. "2" uses the week icon,
            // "3" the month icon.
            when(bean?.cycle){
                "1"->
                    imgID = R.mipmap.icon_day
                "2"->
                    imgID = R.mipmap.icon_week
                "3"->
                    imgID = R.mipmap.icon_month
            }
            holder?.setText(R.id.tvPlanName,bean?.name)
            holder?.setText(R.id.tvExecuteTime,bean?.executionTime)
            holder?.setImage(this@FireSafeActivity,R.id.ivPlanIcon,imgID)
        }
    }
}
