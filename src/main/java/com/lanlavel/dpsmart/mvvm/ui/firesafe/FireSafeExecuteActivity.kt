/*
 * Lists each check item of a fire-safety plan as one flattened row and lets the user toggle each
 * row's result or attach photos. The list observer flattens the view model's groups into rows and
 * records each row's group and item index in mIndexes. A photo tap stores the row in the view
 * model's positon and opens the picker; the URL that imageUrl then emits is appended to that row's
 * answer. The toolbar subtitle counts the rows whose answer holds a result.
 */
package com.lanlavel.dpsmart.mvvm.ui.firesafe

import android.arch.lifecycle.Observer
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import com.lanlavel.dpsmart.R
import com.lanlavel.dpsmart.adapter.BaseAdapter
import com.lanlavel.dpsmart.mvvm.model.firesafe.Answer
import com.lanlavel.dpsmart.mvvm.model.firesafe.FireSafeExeItem
import com.lanlavel.dpsmart.mvvm.ui.base.BaseActivity
import com.lanlavel.dpsmart.mvvm.viewmodel.firesafe.FireSafeExecuteViewModel
import com.lanlavel.dpsmart.mvvm.viewmodel.firesafe.PositionBean
import com.lanlavel.dpsmart.utils.Utils
import com.lanlavel.dpsmart.view.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

/**
 * 消防安全 执行计划：按计划 id、日期和周期列出检查项，点击一项切换合格，拍照上传后图片地址记在该项的答案里
 */
class FireSafeExecuteActivity : BaseActivity<FireSafeExecuteViewModel>() {

    private val mAdapter by lazy { ExecuteAdapter() }
    /** 每一行对应的 (大项序号, 小项序号) */
    private val mIndexes = ArrayList<Pair<Int, Int>>()

    override fun layoutId(): Int = R.layout.activity_fire_safe_execute

    override fun providerToolbar(): Toolbar? = findViewById(R.id.toolbar)

    override fun providerVMClass(): Class<FireSafeExecuteViewModel>? = FireSafeExecuteViewModel::class.java

    override fun initView() {
        providerToolbar()?.apply {
            title = "执行"
            setNavigationOnClickListener { finish() }
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@FireSafeExecuteActivity)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { view, position ->
            val (title, subTitle) = mIndexes[position]
            if (view.id == R.id.tvExePhoto) {
                mViewModel?.positon?.value = PositionBean(title, subTitle, position)
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            } else {
                val answer = answerOf(position)
                // A null or false result becomes true and a true result becomes false, so once
                // tapped a row never returns to unchecked: null, then true, then false, then true.
                answer.isCheck = answer.isCheck != true
                mAdapter.notifyItemChanged(position)
                updateProcess()
            }
        }
        // Missing extras become empty strings. The date is read as a CharSequence, so a String or
        // any other text extra works.
        mViewModel?.getExeList(intent.getStringExtra("id") ?: "",
            intent.getCharSequenceExtra("date")?.toString() ?: "", intent.getStringExtra("cycle") ?: "")
    }

    override fun startObserve() {
        mViewModel?.apply {
            exeList.observe(this@FireSafeExecuteActivity, Observer { list ->
                mIndexes.clear()
                // For example, two groups of 3 and 2 items give 5 rows, and mIndexes holds (0,0),
                // (0,1), (0,2), (1,0), (1,1).
                val rows = ArrayList<FireSafeExeItem>()
                list?.forEachIndexed { t, exe ->
                    exe.list.forEachIndexed { s, item ->
                        mIndexes.add(Pair(t, s))
                        rows.add(item)
                    }
                }
                mAdapter.setData(rows)
                updateProcess()
            })
            imageUrl.observe(this@FireSafeExecuteActivity, Observer { url ->
                val position = positon.value?.positon ?: return@Observer
                val answer = answerOf(position)
                // A new list is built with the URL appended, starting from empty when the row has
                // no photos; a null url throws here.
                answer.urls = (answer.urls ?: emptyList()) + url!!
                mAdapter.notifyItemChanged(position)
            })
            process.observe(this@FireSafeExecuteActivity, Observer {
                providerToolbar()?.subtitle = "已检查 $it/${mIndexes.size}"
            })
            mErrMsg.observe(this@FireSafeExecuteActivity, Observer {
                Utils.toast(this@FireSafeExecuteActivity, it)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            PictureSelector.obtainMultipleResult(data).firstOrNull()?.path?.let {
                mViewModel?.getImageUrl(it)
            }
        }
    }

    private fun answerOf(position: Int): Answer {
        val description = mAdapter.data[position].fsDescription
        // Creates and attaches an empty Answer on first access, so later toggles and photos edit
        // the same object the adapter reads.
        return description.answer ?: Answer().also { description.answer = it }
    }

    private fun updateProcess() {
        // Counts rows whose answer holds a result, pass or fail alike, so the subtitle reads, for
        // example, 3/5.
        mViewModel?.process?.value = mAdapter.data.count { it.fsDescription.answer?.isCheck != null }
    }

    inner class ExecuteAdapter : BaseAdapter<FireSafeExeItem>() {
        override fun getItemResId(): Int = R.layout.item_fire_safe_execute

        override fun cover(holder: BaseViewHolder?, bean: FireSafeExeItem?, position: Int) {
            val answer = bean?.fsDescription?.answer
            holder?.setText(R.id.tvExeName, bean?.subtitle?.name)
            holder?.setText(R.id.tvExeDescription, bean?.fsDescription?.description)
            holder?.setText(R.id.tvExeCheck, when (answer?.isCheck) {
                true -> "合格"
                false -> "不合格"
                null -> "未检查"
            })
            holder?.setText(R.id.tvExePhoto, "拍照(${answer?.urls?.size ?: 0})")
            holder?.setListener(R.id.tvExePhoto)
        }
    }
}
