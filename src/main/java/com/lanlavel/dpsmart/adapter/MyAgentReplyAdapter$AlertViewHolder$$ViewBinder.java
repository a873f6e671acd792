/*
 * Binds the nine view fields of the agent-reply row holder and returns an Unbinder that clears
 * them again. bind() does all the work through the InnerUnbinder constructor, which looks up each
 * view id in the source with the Finder and assigns it to the holder. The same object later undoes
 * that binding in unbind(). The binding can be undone once, because unbind() clears the target
 * reference and a second call finds it null.
 */
package com.lanlavel.dpsmart.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class MyAgentReplyAdapter$AlertViewHolder$$ViewBinder<T extends MyAgentReplyAdapter.AlertViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyAgentReplyAdapter.AlertViewHolder> implements Unbinder {

        protected T target;

        /**
         * Each findRequiredViewAsType call resolves the id inside source and casts it to the given
         * class. If a view is absent or of another type, ButterKnife fails the bind, and the
         * quoted field name appears in its message.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.iv_agent_reply_head = finder.findRequiredViewAsType(source, R.id.iv_agent_reply_head, "field 'iv_agent_reply_head'", ImageView.class);
            target.tv_agent_reply_name = finder.findRequiredViewAsType(source, R.id.tv_agent_reply_name, "field 'tv_agent_reply_name'", TextView.class);
            target.tv_agent_reply_description = finder.findRequiredViewAsType(source, R.id.tv_agent_reply_description, "field 'tv_agent_reply_description'", TextView.class);
            target.recycle_iv = finder.findRequiredViewAsType(source, R.id.recycle_iv, "field 'recycle_iv'", RecyclerView.class);
            target.iea_ll_singer = finder.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'iea_ll_singer'", LinearLayout.class);
            target.iea_iv_voiceLine = finder.findRequiredViewAsType(source, R.id.iea_iv_voiceLine, "field 'iea_iv_voiceLine'", ImageView.class);
            target.tv_second = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
            target.tv_agent_reply_time = finder.findRequiredViewAsType(source, R.id.tv_agent_reply_time, "field 'tv_agent_reply_time'", TextView.class);
            target.rel_voiceLine = finder.findRequiredViewAsType(source, R.id.rel_voiceLine, "field 'rel_voiceLine'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            // A null target means unbind() already ran on this object, so a repeat call is
            // rejected instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.iv_agent_reply_head = null;
            target.tv_agent_reply_name = null;
            target.tv_agent_reply_description = null;
            target.recycle_iv = null;
            target.iea_ll_singer = null;
            target.iea_iv_voiceLine = null;
            target.tv_second = null;
            target.tv_agent_reply_time = null;
            target.rel_voiceLine = null;

            // Dropping the reference marks the bindings as cleared and stops this object from
            // holding the holder.
            target = null;
        }
    }
}
