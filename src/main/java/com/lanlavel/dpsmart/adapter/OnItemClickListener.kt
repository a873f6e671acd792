package com.lanlavel.dpsmart.adapter

import android.view.View

/**
 * Callback receiving the tapped view and its adapter position.
 */
interface OnItemClickListener {
    fun onItemClick(view: View, position: Int)
}
