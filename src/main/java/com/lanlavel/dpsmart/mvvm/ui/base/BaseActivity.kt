/*
 * Base screen that inflates the subclass layout, can create a ViewModel tied to this activity, and
 * then runs subclass hooks. onCreate fixes the order: content view, status bar tint, ViewModel,
 * initView, startObserve. Both hooks can therefore use views and mViewModel. The ViewModel is
 * added as a lifecycle observer when created and removed in onDestroy.
 */
package com.lanlavel.dpsmart.mvvm.ui.base

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.widget.Toast

import com.lanlavel.dpsmart.R
import com.lanlavel.dpsmart.mvvm.viewmodel.base.BaseViewModel
import com.lanlavel.dpsmart.utils.Preference
import com.lanlavel.dpsmart.utils.Utils

abstract class BaseActivity<VM : BaseViewModel>:AppCompatActivity(){
    var mViewModel:VM? = null
        protected set
    protected val token: String by Preference("token", "")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        // getTopColor supplies a color resource id, R.color.blue unless overridden.
        Utils.initTranslucentStatus(this, getTopColor())
        initVM()
        initView()
        startObserve()
    }

    open fun getTopColor(): Int = R.color.blue

    private fun initVM() {
        // mViewModel stays null when providerVMClass is not overridden, so subclasses null-check
        // it.
        providerVMClass()?.let {
            mViewModel = ViewModelProviders.of(this).get(it)
            lifecycle.addObserver(mViewModel!!)
        }
    }
    private fun setToolbar() {
        providerToolbar()?.let {
            setSupportActionBar(it)
        }
    }
    open fun providerVMClass(): Class<VM>? = null
    open fun providerToolbar():Toolbar? = null
    open fun initView(){}
    open fun startObserve() {}
    abstract fun layoutId(): Int
    override fun onDestroy() {
        //进行一下解绑
        mViewModel?.let { lifecycle.removeObserver(it) }
        super.onDestroy()
    }
    fun toast(content:String){
        Toast.makeText(this,content,Toast.LENGTH_SHORT).show()
    }

    /**
     * Subclasses can call this on any DrawerLayout: it closes the drawer at that gravity if open,
     * otherwise opens it.
     */
    fun DrawerLayout.toggle(gravity:Int) {
        if (isDrawerOpen(gravity)) {
            closeDrawer(gravity)
        } else {
            openDrawer(gravity)
        }
    }
}
