/*
 * Fills the eight view fields of an AgentListAdapter row holder by looking each one up by id in
 * the given source and casting it to the field's type, and empties them again on unbind. bind does
 * no lookups itself; it builds an InnerUnbinder, whose constructor does them all. The unbinder
 * keeps the holder so that a later unbind can null every field it set.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class AgentListAdapter$AlertViewHolder$$ViewBinder<T extends AgentListAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle for clearing these fields later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AgentListAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails at once if the view is absent or has another type. The quoted field name
     * is the one the failure message reports.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.iv_agent_list = finder.findRequiredViewAsType(source, R.id.iv_agent_list, "field 'iv_agent_list'", ImageView.class);
      target.iv_turn_icon = finder.findRequiredViewAsType(source, R.id.iv_turn_icon, "field 'iv_turn_icon'", ImageView.class);
      target.tv_agent_list_store_name = finder.findRequiredViewAsType(source, R.id.tv_agent_list_store_name, "field 'tv_agent_list_store_name'", TextView.class);
      target.tv_agent_list_description = finder.findRequiredViewAsType(source, R.id.tv_agent_list_description, "field 'tv_agent_list_description'", TextView.class);
      target.tv_agent_list_creator = finder.findRequiredViewAsType(source, R.id.tv_agent_list_creator, "field 'tv_agent_list_creator'", TextView.class);
      target.tv_agent_list_status = finder.findRequiredViewAsType(source, R.id.tv_agent_list_status, "field 'tv_agent_list_status'", TextView.class);
      target.tv_agent_list_time = finder.findRequiredViewAsType(source, R.id.tv_agent_list_time, "field 'tv_agent_list_time'", TextView.class);
      target.tv_patrolType = finder.findRequiredViewAsType(source, R.id.tv_patrolType, "field 'tv_patrolType'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Dropping target at the end makes a second unbind fail here instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_agent_list = null;
      target.iv_turn_icon = null;
      target.tv_agent_list_store_name = null;
      target.tv_agent_list_description = null;
      target.tv_agent_list_creator = null;
      target.tv_agent_list_status = null;
      target.tv_agent_list_time = null;
      target.tv_patrolType = null;

      // Releasing the holder reference keeps the unbinder from holding views once they are
      // cleared.
      this.target = null;
    }
  }
}
