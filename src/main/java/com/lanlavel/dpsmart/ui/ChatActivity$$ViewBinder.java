/*
 * Binds each view field of a ChatActivity to the view with the matching id in the given source,
 * and later clears those fields again. bind does all the lookups at once by creating an
 * InnerUnbinder, and the caller keeps the returned Unbinder to call unbind when the views must be
 * released. Each field name and view class here must match the activity's declarations and the
 * layout, because every lookup casts to the stated class.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.manager.AudioRecorderButton;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChatActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails at once when an id is missing from the layout or the view has
     * another class. The quoted text names the field in that failure, so a layout mismatch is
     * reported during bind rather than surfacing later as a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.title = finder.findRequiredViewAsType(source, R.id.chat_title, "field 'title'", TextView.class);
      target.msgRv = finder.findRequiredViewAsType(source, R.id.chat_msg_list, "field 'msgRv'", RecyclerView.class);
      target.chatInput = finder.findRequiredViewAsType(source, R.id.chat_input, "field 'chatInput'", EditText.class);
      target.bottom = finder.findRequiredViewAsType(source, R.id.chat_bottom_menu, "field 'bottom'", LinearLayout.class);
      target.mMenu = finder.findRequiredViewAsType(source, R.id.chat_input_more, "field 'mMenu'", ImageView.class);
      target.back = finder.findRequiredViewAsType(source, R.id.chat_back, "field 'back'", ImageView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.chat_msg_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
      target.input_send = finder.findRequiredViewAsType(source, R.id.chat_input_send, "field 'input_send'", Button.class);
      target.chat_input_voice = finder.findRequiredViewAsType(source, R.id.chat_input_voice, "field 'chat_input_voice'", ImageView.class);
      target.chat_voice_btn = finder.findRequiredViewAsType(source, R.id.chat_voice_btn, "field 'chat_voice_btn'", AudioRecorderButton.class);
      target.menu_img = finder.findRequiredViewAsType(source, R.id.menu_img, "field 'menu_img'", LinearLayout.class);
      target.menu_camera = finder.findRequiredViewAsType(source, R.id.menu_camera, "field 'menu_camera'", LinearLayout.class);
      target.menu_more = finder.findRequiredViewAsType(source, R.id.menu_more, "field 'menu_more'", LinearLayout.class);
      target.menu_view = finder.findRequiredViewAsType(source, R.id.menu_view, "field 'menu_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because the first one set target to null. Nulling every field
      // drops the activity's references to its views while this binder object may still be held.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.msgRv = null;
      target.chatInput = null;
      target.bottom = null;
      target.mMenu = null;
      target.back = null;
      target.refreshLayout = null;
      target.input_send = null;
      target.chat_input_voice = null;
      target.chat_voice_btn = null;
      target.menu_img = null;
      target.menu_camera = null;
      target.menu_more = null;
      target.menu_view = null;

      this.target = null;
    }
  }
}
