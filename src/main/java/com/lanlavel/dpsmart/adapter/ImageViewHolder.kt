/*
 * Caches the grid cell's image and delete-icon views, found once per inflated cell so that binding
 * can reuse them.
 */
package com.lanlavel.dpsmart.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.lanlavel.dpsmart.R

/**
 * 用于显示Grid的ViewHolder
 *
 */
class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var img: ImageView = itemView.findViewById(R.id.iv_image)
    var delete:ImageView= itemView.findViewById(R.id.iv_delete)
    var add:ImageView=itemView.findViewById(R.id.play_video)
}
