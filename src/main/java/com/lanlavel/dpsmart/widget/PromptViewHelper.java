/*
 * Attaches a long-press menu to views. Each long press asks the PromptViewManager for a fresh menu
 * view and wraps its click callback, so the popup closes before the item index is passed on. The
 * menu is shown in a new PopupWindow, centred above the pressed view.
 */
package com.lanlavel.dpsmart.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 长按提示菜单：长按加入的 View 时，在它上方弹出 PromptViewManager 给出的菜单，点击某项回调其序号
 */
public class PromptViewHelper {

    private final Context mContext;
    private PromptViewManager mPromptViewManager;
    private OnItemClickListener mOnItemClickListener;
    private PopupWindow mPopupWindow;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 菜单的样子：给出菜单 View，其中每项点击时调用 onItemClick(序号)
     */
    public abstract static class PromptViewManager {
        protected final Context mContext;

        public PromptViewManager(Context context) {
            this.mContext = context;
        }

        public abstract View getPromptView(OnItemClickListener onItemClickListener);
    }

    public PromptViewHelper(Context context) {
        this.mContext = context;
    }

    public void setPromptViewManager(PromptViewManager promptViewManager) {
        this.mPromptViewManager = promptViewManager;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void addPrompt(View srcView) {
        // Returning true consumes the long press, even when no manager is set and nothing is
        // shown.
        srcView.setOnLongClickListener(v -> {
            show(v);
            return true;
        });
    }

    private void show(View anchor) {
        if (mPromptViewManager == null) {
            return;
        }
        View content = mPromptViewManager.getPromptView(position -> {
            // The popup is assigned below, before any item in it can be clicked.
            mPopupWindow.dismiss();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Measured before showing, because the offsets need the menu's size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the menu below the anchor; e.g. an anchor of 200×80 and a menu of
        // 120×40 give offsets of 40 and -120, which put the menu centred and just above the
        // anchor.
        mPopupWindow.showAsDropDown(anchor, (anchor.getWidth() - content.getMeasuredWidth()) / 2,
                -anchor.getHeight() - content.getMeasuredHeight());
    }
}
