/*
 * Fragment base that merges ViewPager visibility hints, show/hide transactions and resume/pause
 * into one pair of callbacks, onFragmentLoad and onFragmentLoadStop. Every path goes through
 * dispathVisibleHint, which tracks isCurrentVisible and fires a callback only when that state
 * flips. isViewCreated makes hint and hidden changes that arrive before onCreateView do nothing.
 * onCreateView then dispatches the visible state itself.
 */
package com.lanlavel.dpsmart.mvvm.ui.base

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlavel.dpsmart.mvvm.viewmodel.base.BaseViewModel

abstract class BaseLazyFragment<VM:BaseViewModel>:Fragment() {
    lateinit var rootView: View
    /**
     * Set once the view is inflated. Earlier hint or hidden changes are ignored and picked up by
     * the check at the end of onCreateView.
     */
    var isViewCreated:Boolean = false
    var isCurrentVisible:Boolean = false
    protected var mViewModel:VM ?= null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated against the container so the root's own layout_ attributes from XML are applied.
        rootView = inflater.inflate(layoutId(),container,false)
        isViewCreated = true
        initView()
        initVM()
        startObserve()
        // This dispatch runs after initView and initVM, so mViewModel is ready inside
        // onFragmentLoad at this point.
        if (this.userVisibleHint&&!isHidden){
            dispathVisibleHint(true)
        }
        return rootView
    }



    override fun onResume() {
        super.onResume()
        // Coming back from the background while this page is the selected one triggers
        // onFragmentLoad again.
        if (!isCurrentVisible && this.userVisibleHint) {
            dispathVisibleHint(true)
        }
    }


    override fun onPause() {
        super.onPause()
        // Only a page that is both loaded and selected gets onFragmentLoadStop when the host
        // pauses.
        if (isCurrentVisible && this.userVisibleHint) {
            dispathVisibleHint(false)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isViewCreated) {
            if (isVisibleToUser && !isCurrentVisible) {
                dispathVisibleHint(true)
            } else if (!isVisibleToUser && isCurrentVisible) {
                dispathVisibleHint(false)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isViewCreated) {
            if (hidden) {
                dispathVisibleHint(false)
            } else if (this.userVisibleHint) {
                dispathVisibleHint(true)
            }
        }
    }

    fun dispathVisibleHint(visibleStatue: Boolean) {
        // Repeated requests are dropped. For example, onCreateView and onResume both asking for
        // true call onFragmentLoad only once.
        if (isCurrentVisible == visibleStatue) return
        isCurrentVisible = visibleStatue
        if (visibleStatue) {
            onFragmentLoad()
        } else {
            onFragmentLoadStop()
        }
    }


    open fun onFragmentLoad() {

    }

    open fun onFragmentLoadStop() {

    }

    open fun loadData() {

    }

    private fun initVM(){
        providerVMClass()?.let {
            mViewModel = ViewModelProviders.of(this).get(it)
            lifecycle.addObserver(mViewModel!!)
        }
    }

    open fun providerVMClass(): Class<VM>? = null
    open fun initView(){}
    open fun startObserve(){}
    abstract fun layoutId():Int

    override fun onDestroy() {
        //进行一下解绑
        mViewModel?.let { lifecycle.removeObserver(it) }
        super.onDestroy()
    }
}
