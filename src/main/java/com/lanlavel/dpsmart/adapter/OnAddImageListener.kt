package com.lanlavel.dpsmart.adapter

/**
 * Callback fired when the grid's trailing add slot is tapped.
 */
interface OnAddImageListener {
    fun onAddImage()
}
