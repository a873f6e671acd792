/*
 * Binds the views of InspectionLogActivity by id through ButterKnife's Finder. Each view is
 * assigned to its matching field, and seven of them also get a debouncing click listener that
 * forwards to onViewClicked. bind creates an InnerUnbinder whose constructor does every lookup.
 * That same unbinder keeps the target and each clickable view so that unbind can later null the
 * fields and detach the listeners. unbind works only once: it leaves target null, so a second call
 * throws.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;

/**
 * Entry point for binding InspectionLogActivity and its subclasses; it holds no state and hands
 * all the work to InnerUnbinder.
 */
public class InspectionLogActivity$$ViewBinder<T extends InspectionLogActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned object both performs the binding, in its constructor, and is the handle
        // used to undo it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends InspectionLogActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind, which nulls it last and also uses it as the
         * already-cleared guard.
         */
        protected T target;

        /**
         * Each of these view fields keeps one clicked view so unbind can remove its listener; each
         * is set in the constructor next to the matching target field.
         */
        private View view2131296725;

        private View view2131296781;

        private View view2131296810;

        private View view2131296811;

        private View view2131296825;

        private View view2131296827;

        private View view2131297985;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            View view;
            // findRequiredViewAsType fails if the id is missing or the view has another type, and
            // the string is the description used in that failure. The toolbar and recyclerView ids
            // come from com.luck.picture.lib.R, the rest from the app's own R.
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
            target.unhandle = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.unhandle, "field 'unhandle'", RadioButton.class);
            target.handled = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.handled, "field 'handled'", RadioButton.class);
            target.leakHandled = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.leakHandled, "field 'leakHandled'", RadioButton.class);
            target.radioGroupStatue = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.radio_group_statue, "field 'radioGroupStatue'", RadioGroup.class);
            target.radioGroupHandle = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.radio_group_handle, "field 'radioGroupHandle'", RadioGroup.class);
            // For clickable views the raw View is found first and then cast for the field. The
            // same View is kept so its listener can be cleared on unbind.
            view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.startTime, "field 'startTime' and method 'onViewClicked'");
            target.startTime = (TextView) finder.castView(view, com.lanlavel.dpsmart.R.id.startTime, "field 'startTime'");
            view2131297985 = view;
            // DebouncingOnClickListener drops clicks that follow too soon after one already
            // handled, then calls doClick. Every handler here routes to the single onViewClicked,
            // which dispatches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.endTime, "field 'endTime' and method 'onViewClicked'");
            target.endTime = (TextView) finder.castView(view, com.lanlavel.dpsmart.R.id.endTime, "field 'endTime'");
            view2131296781 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.exe_time, "field 'exeTime' and method 'onViewClicked'");
            target.exeTime = (TextView) finder.castView(view, com.lanlavel.dpsmart.R.id.exe_time, "field 'exeTime'");
            view2131296811 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.exe_people, "field 'exePeople' and method 'onViewClicked'");
            target.exePeople = (TextView) finder.castView(view, com.lanlavel.dpsmart.R.id.exe_people, "field 'exePeople'");
            view2131296810 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.filter_reset, "field 'filterReset' and method 'onViewClicked'");
            target.filterReset = (TextView) finder.castView(view, com.lanlavel.dpsmart.R.id.filter_reset, "field 'filterReset'");
            view2131296827 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.filter_confirm, "field 'filterConfirm' and method 'onViewClicked'");
            target.filterConfirm = (TextView) finder.castView(view, com.lanlavel.dpsmart.R.id.filter_confirm, "field 'filterConfirm'");
            view2131296825 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The drawer root gets the same forwarding listener as the filter controls.
            view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.drawer_layout, "field 'drawerLayout' and method 'onViewClicked'");
            target.drawerLayout = (DrawerLayout) finder.castView(view, com.lanlavel.dpsmart.R.id.drawer_layout, "field 'drawerLayout'");
            view2131296725 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Double-unbind guard: target is nulled at the end, so any second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Nulling the fields drops the activity's references to its views after unbinding.
            target.toolbar = null;
            target.recyclerView = null;
            target.unhandle = null;
            target.handled = null;
            target.leakHandled = null;
            target.radioGroupStatue = null;
            target.radioGroupHandle = null;
            target.startTime = null;
            target.endTime = null;
            target.exeTime = null;
            target.exePeople = null;
            target.filterReset = null;
            target.filterConfirm = null;
            target.drawerLayout = null;

            // Listeners are removed before the references are dropped, because each anonymous
            // listener captures target. Leaving them attached would keep the activity reachable
            // from its views.
            view2131297985.setOnClickListener(null);
            view2131297985 = null;
            view2131296781.setOnClickListener(null);
            view2131296781 = null;
            view2131296811.setOnClickListener(null);
            view2131296811 = null;
            view2131296810.setOnClickListener(null);
            view2131296810 = null;
            view2131296827.setOnClickListener(null);
            view2131296827 = null;
            view2131296825.setOnClickListener(null);
            view2131296825 = null;
            view2131296725.setOnClickListener(null);
            view2131296725 = null;
            // Nulled last so the guard above only trips after all cleanup has run.
            target = null;
        }
    }
}
