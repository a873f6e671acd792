/*
 * Lets the user build a fire-safety inspection plan and submit it through
 * FireSafeAddPlanViewModel. Click handlers open a store picker, a contacts picker and a catalog
 * picker for results, plus a time-range dialog and date dialogs, and each writes its choice into
 * the view model's LiveData fields. Date labels are refreshed by observers in startObserve, while
 * the other pickers set their labels directly. The confirm button reads those fields back, checks
 * them in a fixed order and passes a string map to addPlan. A later mErrCode emission closes the
 * screen, and mErrMsg shows errors.
 */
package com.lanlavel.dpsmart.mvvm.ui.firesafe

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.util.Log

import com.lanlavel.dpsmart.mvvm.ui.base.BaseActivity
import com.lanlavel.dpsmart.mvvm.viewmodel.firesafe.FireSafeAddPlanViewModel
import com.lanlavel.dpsmart.net.ConnectionManager
import com.lanlavel.dpsmart.ui.AllStoreListActivity
import com.lanlavel.dpsmart.ui.ContactsActivity
import com.example.dialog.DateDialog
import com.example.dialog.RangTimePickerDialog
import com.luck.picture.lib.R

import kotlinx.android.synthetic.main.activity_fire_safe_add_plan.*

/**
 * 消防安全 添加计划
 */
class FireSafeAddPlanActivity : BaseActivity<FireSafeAddPlanViewModel>() {
    override fun providerToolbar(): Toolbar? {
        return findViewById<Toolbar>(R.id.toolbar)
    }

    override fun providerVMClass(): Class<FireSafeAddPlanViewModel>? {
        return FireSafeAddPlanViewModel::class.java
    }

    override fun layoutId(): Int {
        return com.lanlavel.dpsmart.R.layout.activity_fire_safe_add_plan
    }


    // The toolbar's back button only finishes the activity, and every click handler is attached
    // here through initListener.
    override fun initView() {
        providerToolbar()?.apply {
            title = "新创建"

            setNavigationOnClickListener {
                finish()
            }
        }

        initListener()
    }

    // Observers are tied to this activity's lifecycle, so LiveData stops delivering to them once
    // it is destroyed. itemsJson is only logged here; its label is set in onActivityResult.
    override fun startObserve() {
        mViewModel?.apply {
            startDate.observe(this@FireSafeAddPlanActivity, Observer {
                tvStartDate.text = it
            })
            endDate.observe(this@FireSafeAddPlanActivity, Observer {
                tvEndDate.text = it
            })
            itemsJson.observe(this@FireSafeAddPlanActivity, Observer {
                Log.v("test","itemJson = " + it)
            })
            // Any value posted to mErrCode, whatever it contains, is handled as success: a success
            // toast, then the screen closes.
            mErrCode.observe(this@FireSafeAddPlanActivity, Observer {
                toast("添加成功")
                finish()
            })
            mErrMsg.observe(this@FireSafeAddPlanActivity, Observer {
                // A null message falls back to a generic unknown-error text.
                toast(it?:"未知错误")
            })
        }
    }

    fun initListener(){
        tvStoreName.setOnClickListener {
            //选择门店
            val intent = Intent(this@FireSafeAddPlanActivity, AllStoreListActivity::class.java)
            intent.putExtra("token", token)
            // Request code 4 sends the result to the store branch of onActivityResult, which reads
            // "storeId" and "storeName" from the returned Intent.
            startActivityForResult(intent, 4)
        }
        tvExePeople.setOnClickListener {
            val intent = Intent(this@FireSafeAddPlanActivity, ContactsActivity::class.java)
            intent.putExtra("token", token)
            intent.putExtra("type", 2)
            // Request code 2 reads the selection from ConnectionManager's shared choiceList, not
            // from the returned Intent.
            startActivityForResult(intent, 2)
        }
        tvExeTime.setOnClickListener {
            RangTimePickerDialog.Builder(this@FireSafeAddPlanActivity)
                .setListener(object : RangTimePickerDialog.OnListener{
                override fun onSelected(dialog: Dialog?, hintStartTime: String, hintEndTime: String) {
                    // Start and end times are always stored together, which lets the confirm
                    // handler read endTime whenever startTime is set.
                    mViewModel?.startTime?.value = hintStartTime
                    mViewModel?.endTime?.value = hintEndTime
                    tvExeTime.text = hintStartTime +  " ~ " + hintEndTime
                }

            })
                .show()
        }

        tvStartDate.setOnClickListener {
            // The dialog opens on the currently stored start date, if there is one. The observer
            // in startObserve then copies a new value into tvStartDate.
            DateDialog.Builder(this@FireSafeAddPlanActivity).setOldDate(mViewModel?.startDate?.value)
                .setListener(object : DateDialog.OnListener {
                    override fun onSelected(dialog: Dialog?, year: Int, month: Int, day: Int) {
                        // Month and day are zero-padded, so month 3 and day 9 become "-03-09". The
                        // month is used exactly as DateDialog delivers it.
                        mViewModel?.startDate?.value = String.format("%d-%02d-%02d", year, month, day)
                        Log.v("test", mViewModel?.startDate?.value)
                    }

                    override fun onCancel(dialog: Dialog?) {}
                }).show()
        }
        tvEndDate.setOnClickListener {
            DateDialog.Builder(this@FireSafeAddPlanActivity).setOldDate(mViewModel?.endDate?.value)
                .setListener(object : DateDialog.OnListener {
                    override fun onSelected(dialog: Dialog?, year: Int, month: Int, day: Int) {
                        mViewModel?.endDate?.value = String.format("%d-%02d-%02d", year, month, day)
                        Log.v("test", mViewModel?.endDate?.value)
                    }

                    override fun onCancel(dialog: Dialog?) {}
                })
                .show()
        }
        tvPlanContent.setOnClickListener {
            val intent = Intent(this@FireSafeAddPlanActivity, EventCatalogSelectActivity::class.java)
            // Request code 3 expects "ids" and "count" extras in the result.
            startActivityForResult(intent, 3)
        }

        // Fields are checked in order: store, name, items, time, start date, end date. The first
        // missing one shows its toast and stops the submit, so addPlan runs only with all required
        // keys present.
        tvConfirm.setOnClickListener {
            val map = hashMapOf<String, String>()
            mViewModel?.apply {
                if (storeId.value != null) {
                    map["storeId"] = storeId.value!!
                } else {
                    toast("请选择门店")
                    return@setOnClickListener
                }
                if (!edPlanName.text.isNullOrEmpty()) {
                    map["name"] = edPlanName.text.toString()
                } else {
                    toast("请输入任务名称")
                    return@setOnClickListener
                }
                if (itemsJson.value != null) {
                    map["itemsJson"] = itemsJson.value!!
                } else {
                    toast("请选择点检内容")
                    return@setOnClickListener
                }
                if (startTime.value != null) {
                    map["executionStartTime"] = startTime.value!!
                    // This relies on the time dialog having set endTime together with startTime.
                    map["executionEndTime"] = endTime.value!!
                } else {
                    toast("请选择执行时间")
                    return@setOnClickListener
                }
                if (startDate.value != null) {
                    map["beginDate"] = startDate.value!!
                } else {
                    toast("请选择开始日期")
                    return@setOnClickListener
                }
                if (endDate.value != null) {
                    map["endDate"] = endDate.value!!
                } else {
                    toast("请选择结束日期")
                    return@setOnClickListener
                }
                // Remarks are optional and are left out of the map when empty.
                if (edRemark.text.toString().isNotEmpty()) {
                    map["remarks"] = edRemark.text.toString()
                }
                // executionDate is always sent as all seven values.
                map["executionDate"] = "1,2,3,4,5,6,7"
                Log.v("test","map = " + map)
                addPlan(map)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The switch is on resultCode, not requestCode. Only results returned with code 2 are
        // handled, and requestCode then picks the branch. Any other result code, including a
        // cancel, is ignored.
        when(resultCode){
            2 -> {
                //选择执行人返回
                if (requestCode == 2) {
                    // Only the first entry of the shared choice list is used, as both the person
                    // id and the label.
                    if (ConnectionManager.getInstance().choiceList?.size!! > 0) {
                        mViewModel?.peopleId?.value = ConnectionManager.getInstance().choiceList[0].id
                        tvExePeople.text = ConnectionManager.getInstance().choiceList[0].name
                    }
                }

                if (requestCode == 3) {
                    data?.let {
                        mViewModel?.itemsJson?.value = it.getStringExtra("ids")
                        // The count defaults to 0 when the extra is absent, giving "已选择0项".
                        tvPlanContent.text = "已选择" + it.getIntExtra("count", 0) + "项"
                    }

                }

                if (requestCode == 4) {
                    data?.let {
                        mViewModel?.storeId?.value = it.getStringExtra("storeId")
                        tvStoreName.text = it.getStringExtra("storeName")
                    }

                }
            }
        }


    }
}
