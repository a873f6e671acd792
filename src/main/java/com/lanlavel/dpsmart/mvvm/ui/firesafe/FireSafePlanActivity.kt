/*
 * Shows the fire-safety plans for an optional name and store filter, loaded through the view
 * model. initView sets up the toolbar, the list with its inner adapter and pull-to-refresh, and
 * then starts the first load. startObserve subscribes to the view model's error message and plan
 * list. refresh turns the refresh spinner on and requests data, and whichever of the two observers
 * fires turns it off again. The adapter fills each row from a plan bean.
 */
package com.lanlavel.dpsmart.mvvm.ui.firesafe

import android.arch.lifecycle.Observer
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log

import com.lanlavel.dpsmart.R
import com.lanlavel.dpsmart.adapter.BaseAdapter
import com.lanlavel.dpsmart.mvvm.model.firesafe.FireSafePlanBean
import com.lanlavel.dpsmart.mvvm.ui.base.BaseActivity
import com.lanlavel.dpsmart.mvvm.viewmodel.firesafe.FireSafePlanViewModel
import com.lanlavel.dpsmart.utils.Utils
import com.lanlavel.dpsmart.view.BaseViewHolder

class FireSafePlanActivity: BaseActivity<FireSafePlanViewModel>() {

    /**
     * Passed as they stand to getFsPlanList on every refresh; nothing here assigns name or
     * storeId, so both stay null unless set elsewhere.
     */
    var name:String? = null
    var storeId:String? = null

    /**
     * Lazy, so the one adapter attached in initView is the same instance the plan-list observer
     * fills.
     */
    private val mAdapter by lazy { FireSafePlanAdapter() }

    override fun layoutId(): Int = R.layout.activity_fire_safe_plan

    override fun providerToolbar(): Toolbar? = findViewById(R.id.toolbar)

    override fun providerVMClass(): Class<FireSafePlanViewModel>? = FireSafePlanViewModel::class.java

    override fun initView() {
        providerToolbar()?.apply {
            title = "已创建"
            setNavigationOnClickListener { finish() }
        }

        findViewById<RecyclerView?>(R.id.recycleview)?.apply {
            layoutManager = LinearLayoutManager(this@FireSafePlanActivity)
            adapter = mAdapter
        }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            refresh()
        }
        refresh()
    }

    override fun startObserve() {
        mViewModel?.apply {
            mErrMsg.observe(this@FireSafePlanActivity, Observer {
                Log.v("test", "error")
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                Utils.toast(this@FireSafePlanActivity, it)
            })

            mPlanList.observe(this@FireSafePlanActivity, Observer {
                Log.v("test", "succ")
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                // Replaces the adapter's rows with the list just delivered.
                mAdapter.setData(it)
            })
        }
    }

    fun refresh() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        // When mViewModel is null, no request is sent and the spinner turned on above keeps
        // spinning.
        mViewModel?.getFsPlanList(name, storeId)
    }

    inner class FireSafePlanAdapter: BaseAdapter<FireSafePlanBean>() {

        override fun getItemResId(): Int = R.layout.item_fire_safe_plan

        override fun cover(holder: BaseViewHolder?, bean: FireSafePlanBean?, position: Int) {
            // Plan cycle picks the icon; anything else falls back to the day icon
            var icon = R.mipmap.icon_day
            when(bean?.cycle) {
                "1"-> "1"
                "2"-> icon = R.mipmap.icon_week
                "3"-> icon = R.mipmap.icon_month
            }

            Log.v("test", "position = $position")
            holder?.apply {
                setText(R.id.tvUserName, bean?.user?.name)
                setText(R.id.tvPlanName, bean?.name)
                // A null bean or date still produces text, because Kotlin's nullable string
                // concatenation gives "null ~ null".
                setText(R.id.tvTime, bean?.beginDate + " ~ " + bean?.endDate)
                setText(R.id.tvCreateTime, bean?.createDate)
                setImage(this@FireSafePlanActivity, R.id.ivPlanIcon, icon)
            }

        }

    }

}
