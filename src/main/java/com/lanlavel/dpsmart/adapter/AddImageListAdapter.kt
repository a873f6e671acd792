/*
 * Backs a RecyclerView grid of image paths followed by one trailing add slot. setData swaps the
 * list and refreshes, and getItemCount reserves one extra position that getItemViewType marks as
 * ADD_IMAGE. Binding loads each cell with Glide and routes taps: the add slot goes to the add
 * listener, images open DisplayPhotoActivity, and delete icons go to the item listener.
 */
package com.lanlavel.dpsmart.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlavel.dpsmart.R
import com.lanlavel.dpsmart.ui.DisplayPhotoActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 用于显示Grid的Adapter
 *
 */
class AddImageListAdapter(val mContext: Context) : RecyclerView.Adapter<ImageViewHolder>() {
    /**
     * Receives delete taps; it must be assigned before any delete icon is tapped, or the lateinit
     * access throws.
     */
    lateinit var mOnItemClickListener: OnItemClickListener
    var mData: List<String> = ArrayList()
    /**
     * Must be assigned before the add slot is tapped.
     */
    lateinit var mOnAddImageListener: OnAddImageListener

    companion object {
        val ADD_IMAGE = 2457
        val NORMAL_IMAGE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false))
    }

    // The position right after the last image is the "add image" slot
    override fun getItemViewType(position: Int): Int {
        // With three images, positions 0 to 2 are NORMAL_IMAGE and position 3 is ADD_IMAGE. An
        // empty list shows only the add slot at position 0.
        return if (position == mData.size) ADD_IMAGE else NORMAL_IMAGE
    }

    fun setData(list: List<String>) {
        mData = list
        // Rebinds every cell, because no finer change information is passed to the RecyclerView.
        notifyDataSetChanged()

    }


    override fun getItemCount(): Int {
        // The extra one is the trailing add slot, so the count is never zero.
        return mData.size + 1
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Log.v("test", "postion = " + position + " type = " + getItemViewType(position))
        val options = RequestOptions().placeholder(R.color.gray_line).centerCrop()

        if (getItemViewType(position) == ADD_IMAGE) {
            Glide.with(mContext).load(R.drawable.camera_photo_bg).apply(options).into(holder.img)
            // Holders are recycled, so visibility must be set in both branches. The add slot hides
            // the delete icon.
            holder.delete.visibility = View.GONE
            holder.img.setOnClickListener {
                mOnAddImageListener.onAddImage();
            }
        } else {
            // Shows the delete icon again, since this holder may last have shown the add slot.
            holder.delete.visibility = View.VISIBLE
            val item = getItem(position)
            Glide.with(mContext).load(item).apply(options).into(holder.img)

            holder.img.setOnClickListener {
                val intent=Intent(mContext, DisplayPhotoActivity::class.java)
                // The viewer receives the path under the key "url".
                intent.putExtra("url",item)
                mContext.startActivity(intent)
            }

            holder.delete.setOnClickListener {
                // The position is read at tap time, so it stays current after earlier items are
                // removed.
                mOnItemClickListener.onItemClick(it, holder.adapterPosition)
            }
        }
    }

    fun getItem(pos: Int): String {
        // Only valid for NORMAL_IMAGE positions. The add-slot position equals the list size and is
        // out of range.
        return mData[pos]
    }
}
