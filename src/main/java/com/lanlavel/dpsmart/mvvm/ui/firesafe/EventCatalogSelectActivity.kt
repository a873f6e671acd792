/*
 * Lets the user tick inspection items in a catalog tree, one level at a time, and returns the
 * selection grouped by cycle as JSON. The view model's evnetList decides which level is shown, its
 * titleList holds the path of opened catalogs, and rootNode keeps the top level so the user can
 * return to it. Ticking a row or using select-all changes the row's selects, the footer count and
 * every node on the path by the same weight. During a page change, isChangePage and isBack stay
 * set until initPageStatus clears them on a later main-thread turn, so checkbox resets during the
 * change do not count as ticks.
 */
package com.lanlavel.dpsmart.mvvm.ui.firesafe

import android.arch.lifecycle.Observer
import android.content.Intent
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.lanlavel.dpsmart.R
import com.lanlavel.dpsmart.adapter.BaseAdapter
import com.lanlavel.dpsmart.mvvm.model.firesafe.CatalogToItems
import com.lanlavel.dpsmart.mvvm.model.firesafe.EventCatalog
import com.lanlavel.dpsmart.mvvm.model.firesafe.InspectionDepartment
import com.lanlavel.dpsmart.mvvm.model.firesafe.Item
import com.lanlavel.dpsmart.mvvm.ui.base.BaseActivity
import com.lanlavel.dpsmart.mvvm.viewmodel.firesafe.EventCatalogSelectViewModel
import com.lanlavel.dpsmart.view.BaseViewHolder
import com.google.gson.Gson

/**
 * 选择点检项
 */
class EventCatalogSelectActivity : BaseActivity<EventCatalogSelectViewModel>() {


    /**
     * While true, the row and select-all listeners ignore check changes, so unticking select-all
     * during a level switch leaves the rows untouched.
     */
    var isChangePage = false
    /**
     * Sum of totalNumber over the top-level catalogs, added once on the first load; it is the
     * denominator in the confirm button text.
     */
    var total = 0
    /**
     * Cleared after the first result, so a later empty path is not taken for the initial load
     * again.
     */
    var initFlag = true
    /**
     * Rows of the level now on screen; select-all and the back key both work on this list.
     */
    var currentEventList: List<EventCatalog> = mutableListOf()
    /**
     * Rows ticked at any level, in tick order; unticking a row removes every entry with its id.
     */
    val selectEventList: MutableList<EventCatalog> = mutableListOf()
    /**
     * Collects the view model's result before duplicates by id are dropped.
     */
    private val confirmList: MutableList<EventCatalog> = mutableListOf()
    override fun providerVMClass() = EventCatalogSelectViewModel::class.java

    override fun providerToolbar(): Toolbar? = findViewById(R.id.toolbar)
    override fun layoutId(): Int {
        return R.layout.activity_event_catalog_select
    }

    val mAdapter by lazy { EventCatalogAdapter() }


    override fun initView() {
        providerToolbar()?.let {
            it.title = "选择点检项"
            it.setNavigationOnClickListener {
                backFeed()
            }
        }
        // Lets the path text scroll once the breadcrumb grows longer than its view.
        findViewById<TextView>(R.id.tvRount).movementMethod = ScrollingMovementMethod.getInstance();

        findViewById<RecyclerView>(R.id.rvEventList).apply {
            layoutManager = LinearLayoutManager(this@EventCatalogSelectActivity)
            adapter = mAdapter

        }
        initListener()

        // An empty path marks the top level; "0" is the same value backFeed reads as the top
        // level's parentId.
        mViewModel?.let {
            it.titleList.value = mutableListOf()
            it.getEventList(type,"0")


        }
    }

    override fun startObserve() {
        mViewModel?.let {
            // LiveData notifies on assignment, not when add or removeLast mutate the list, so the
            // evnetList observer redraws the path itself.
            it.titleList.observe(this, Observer {
                changeTitle()
            })
            it.count.observe(this, Observer {
                // Shows selected over total, e.g. "确定(3/20)"; the button turns blue only while at
                // least one item is counted.
                findViewById<AppCompatButton>(R.id.btnConfirm).text = "确定($it/$total)"
                if (it != null && it > 0) {
                    findViewById<AppCompatButton>(R.id.btnConfirm).setBackgroundResource(R.color.blue)
                } else {
                    findViewById<AppCompatButton>(R.id.btnConfirm).setBackgroundResource(R.color.colorSoftLimeBlue)

                }
                findViewById<TextView>(R.id.tvDescription).text = "已选择: ${it} 项"

            })
            it.evnetList.observe(this, Observer {
                if (it != null) {

                    //初次查询
                    if (mViewModel?.titleList?.value?.size==0 && initFlag){
                        // On the first load the rows become the root level, their totals make up
                        // total, and the count starts at 0.
                        mViewModel?.rootNode?.value = it
                        it.forEach {
                            total += it.totalNumber
                        }
                        mViewModel?.count?.value = 0
                        initFlag = false
                    } else if (!isBack) {
                        mViewModel?.titleList?.value?.last()?.children = it
                    }
                    currentEventList = it
                    changeTitle()
                    mAdapter.setData(currentEventList)



                }

            })
            it.errMsg.observe(this, Observer {
                toast(it ?: "")
            })
            it.resultList.observe(this, Observer {

                // The result is merged with anything collected earlier and returned with result
                // code 2: "count" is the number of distinct ids and "ids" is the JSON from
                // getSelects.
                if (it != null) {
                    confirmList.addAll(it)
                    //去重
                    val selectEventLists: MutableList<EventCatalog> = confirmList.distinctBy { it.id }.toMutableList()
                    var intent = Intent()
                    intent.putExtra("count", selectEventLists.size)
                    intent.putExtra("ids", getSelects(selectEventLists))
                    setResult(2, intent)
                    finish()

                }
            })
        }
    }


    /**
     * 初始化监听器
     */
    fun initListener() {
        // The new state is applied only to rows whose check differs, so rows that already match
        // are not counted twice.
        findViewById<AppCompatCheckBox>(R.id.cbSelectAll).setOnCheckedChangeListener { bottomCheckBox, b ->
            if(!isChangePage){
                currentEventList.forEach {
                    if (it.isChecked != b) {
                        it.isChecked = b
                        // Same weight as a row tick: a catalog with totalNumber 10 whose children
                        // hold 4 selects gets 6, so its selects, the count and each path node
                        // change by 6.
                        val i = (if(it.totalNumber ==0)  1 else it.totalNumber) - (it.children?.sumOf { c -> c.selects } ?: 0)
                        if (b) {
                            it.selects = it.selects+i
                            selectEventList.add(it)
                        } else {
                            it.selects = it.selects-i
                            removeById(selectEventList,it.id)
                        }
                        setCount(i,b)
                        setParentNodeChecked(i,b)
                    }
                }
                // Redraws the rows, because their checks and selects changed without going through
                // the row listeners.
                mAdapter.notifyDataSetChanged()

            }


        }
        findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener {

            // Hands the ticked rows to the view model; the answer arrives through resultList.
            mViewModel?.getCatalogByParent(selectEventList)


        }
        // The arrow opens a catalog, but only an unticked row opens. Its node joins the path, and
        // its children come from the cache or, when none are cached, from a query by its id.
        mAdapter.setOnItemClickListener { view, position ->
           when(view.id){
               R.id.iv_arrow_up->{
                   val bean = currentEventList[position]
                   if(!bean.isChecked){
                       isChangePage = true
                       //取消全选的勾选状态
                       findViewById<AppCompatCheckBox>(R.id.cbSelectAll).setChecked(false)
                       //如果是点击向上箭头，则设置title和要显示的列表
                       mViewModel?.titleList?.value?.add(bean)
                       // cover hides the arrow for rows with totalNumber 0, so only catalogs get
                       // here.
                       if(bean.totalNumber>0){
                           if(bean.children?.size ?:0>0){
                               mViewModel?.evnetList?.value = bean.children
                           }else{
                               mViewModel?.getEventList(type,bean.id)

                           }
                       }
                       initPageStatus()

                   }
               }

           }

        }

    }


    //按勾选状态调整标题路径上各父节点的已选数量
    fun setParentNodeChecked(diff:Int,isChecked: Boolean) {
        // Each node on the path counts the rows below it, so every ancestor changes by the same
        // diff; ticking a leaf two levels down adds 1 to both path nodes.
        mViewModel?.titleList?.value?.forEach {
            it.selects = if(isChecked) it.selects+diff else it.selects-diff
        }

    }

    //按周期分组，生成所选点检项的JSON
    fun getSelects(list:MutableList<EventCatalog>):String{
        // Entries with cycle "1", "2" or "3" go to the item of that cycle; any other cycle is left
        // out of the JSON.
        val catalogToItems = CatalogToItems(mutableListOf())
        val item1 = Item("1", mutableListOf())
        val item2 = Item("2", mutableListOf())
        val item3 = Item("3", mutableListOf())
        list.forEach {
            when(it.cycle){
                "1"  ->{
                    val inspectionDepartment = InspectionDepartment(it.id,it.inspectionDepartmentIds)
                    item1.inspectionDepartment.add(inspectionDepartment)
                }
                "2" ->{
                    val inspectionDepartment = InspectionDepartment(it.id,it.inspectionDepartmentIds)
                    item2.inspectionDepartment.add(inspectionDepartment)
                }
                "3"->{
                    val inspectionDepartment = InspectionDepartment(it.id,it.inspectionDepartmentIds)
                    item3.inspectionDepartment.add(inspectionDepartment)
                }
            }
        }
        // Only cycles that received an entry are added, in the order 1, 2, 3; an empty selection
        // gives an empty items list.
        catalogToItems.items.apply {
            if(item1.inspectionDepartment.size>0){
                add(item1)
            }
            if(item2.inspectionDepartment.size>0){
                add(item2)
            }
            if(item3.inspectionDepartment.size>0){
                add(item3)
            }
        }
        return  Gson().toJson(catalogToItems)

    }
    /**
     * Set while going back, so the evnetList observer does not overwrite the cached children of
     * the path's last node.
     */
    var isBack = false

    fun changeTitle() {
        // Builds e.g. "全部 > A > B" from the names on the path, top level first.
        var title = "全部"
        mViewModel?.titleList?.value?.forEach {
            title += " > " + it.name
        }
        findViewById<TextView>(R.id.tvRount).let {
            it.setText(title)
        }
    }


    /**
     * 查询类型
     */
    private var type: String = "3"

    /**
     * Binds one row per catalog entry; its check listener uses the same weight rule as select-all
     * and updates the same counts.
     */
    inner class EventCatalogAdapter : BaseAdapter<EventCatalog>() {

        override fun getItemResId(): Int {
            return R.layout.item_event_catalog_select
        }

        /**
         * The count text is blue while selects is above 0; the count and the arrow are hidden for
         * rows with totalNumber 0.
         */
        override fun cover(holder: BaseViewHolder?, bean: EventCatalog?, position: Int) {
            if (holder != null && bean != null) {
                holder.setText(R.id.checkbox_area, bean.name)
                if (bean.selects > 0) {
                    holder.setTextColor(R.id.tv_count, resources.getColor(R.color.blue))
                } else {
                    holder.setTextColor(R.id.tv_count, resources.getColor(R.color.fonter_color))
                }
                holder.setText(R.id.tv_count, "(${bean.selects}/${bean.totalNumber})")
                val cb = holder.itemView.findViewById<CheckBox>(R.id.checkbox_area)
                // The listener from the holder's previous binding is cleared first, so this
                // setChecked fires no listener.
                cb.setOnCheckedChangeListener(null)
                cb.setChecked(bean.isChecked)
                cb.setOnCheckedChangeListener { _, check ->
                    if(!isChangePage){
                        bean.isChecked = check
                       // Weight of one row: a leaf (totalNumber 0) counts as 1, a catalog counts
                       // all its items less those already selected among its children. Ticking a
                       // catalog with 12 items and none selected below adds 12 to its own
                       // selects, to the footer count and to every node on the title path.
                       val i = (if(bean.totalNumber ==0)  1 else bean.totalNumber) - (bean.children?.sumOf { it.selects } ?: 0)
                        if(check){
                            bean.selects = bean.selects+i
                            selectEventList.add(bean)
                        }else{
                            bean.selects = bean.selects-i
                            removeById(selectEventList,bean.id)
                        }
                        setCount(i,check)
                        setParentNodeChecked(i,check)
                        if (bean.selects > 0) {
                            holder.setTextColor(R.id.tv_count, cb.resources.getColor(R.color.blue))
                        } else {
                            holder.setTextColor(R.id.tv_count, cb.resources.getColor(R.color.fonter_color))
                        }
                        holder.setText(R.id.tv_count, "(${bean.selects}/${bean.totalNumber})")
                    }

                }
                // Routes arrow clicks to the item click listener set in initListener.
                holder.setListener(R.id.iv_arrow_up)
                holder.setVisibility(R.id.iv_arrow_up, if (bean.totalNumber > 0) View.VISIBLE else View.GONE)
                holder.setVisibility(R.id.tv_count, if (bean.totalNumber > 0) View.VISIBLE else View.GONE)
            }


        }
    }


    /**
     * The back key goes up one level instead of closing at once.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                backFeed()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    fun backFeed() {
        try {
            // The first row tells which level is shown: a parentId of "0" means the top, so the
            // screen closes; otherwise the path drops its last node and the parent level is shown.
            // An empty list throws here, and the catch closes the screen.
            val singleBean = currentEventList[0]
            singleBean?.let {
                if (it.parentId == "0") {
                    finish()
                } else {
                    isChangePage = true
                    //取消全选的勾选状态
                    findViewById<AppCompatCheckBox>(R.id.cbSelectAll).setChecked(false)
                    isBack = true
                    mViewModel?.titleList?.value?.let {
                        it.removeLast()

                    }
                    // Assigning the list makes the evnetList observer redraw rows and path while
                    // isBack is set.
                    mViewModel?.evnetList?.value = getBackList()
                    initPageStatus()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }

    }

    //设置回退的列表
    fun getBackList(): List<EventCatalog>? {
        // If there is no path list, an empty list is returned; if the path is empty, the root
        // level is shown, so rootNode must be set by then.
        val titles = mViewModel?.titleList?.value ?: return mutableListOf()
        return if (titles.size > 0) {
            titles.last().children

        } else {
            mViewModel?.rootNode?.value!!
        }
    }

    /**
     * 在主线程恢复页面状态标志
     */
    fun initPageStatus() {
        // Keeps isChangePage and isBack set until the current page change has been handled on the
        // main thread, so the select-all reset it triggers passes through the guarded listeners first.
        findViewById<RecyclerView>(R.id.rvEventList).post {
            isChangePage = false
            isBack = false
        }
    }


    /**
     * Drops the last node of the path; an empty list is left as it is.
     */
    fun <T> MutableList<T>.removeLast() {
        if (this.size > 0) {
            this.removeAt(this.size - 1)
        }
    }
    /**
     * Walks with an iterator, so every matching entry can be removed during the loop.
     */
    fun removeById(list:MutableList<EventCatalog>,id:String){
        val iterator = list.iterator()
        while (iterator.hasNext()){
            val eventCatalog = iterator.next()
            if(eventCatalog.id == id){
                iterator.remove()
            }
        }
    }

    /**
     * Sums totalNumber of the given rows; an empty list gives 0.
     */
    fun getTotalNum(list:MutableList<EventCatalog>):Int{
        var total =0
        list?.forEach {
            total+=it.totalNumber
        }
        return total
    }
    /**
     * Adds diff to the footer count or subtracts it; a null count stays null, so this relies on
     * the 0 set on the first load.
     */
    fun setCount(diff:Int,isChecked: Boolean){
        mViewModel?.apply {
            count.value = count.value?.let {

                if(isChecked) it+diff else it-diff


            }
        }

    }
}
