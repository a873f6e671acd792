/*
 * Stand-in for com.trustyapp.gridheaders (a renamed sticky-grid-headers library, not served by any
 * registry): a GridView that starts each section of a TrustyGridSimpleAdapter on a new row with its
 * header in the first cell, the rest of that row left empty. Item listeners get the adapter's own
 * positions; headers and empty cells can't be clicked.
 */
package com.trustyapp.gridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrustyGridGridView extends GridView {

    private SectionAdapter sections;
    /** Set from the constructor of GridView, so it has no initial value here. */
    private int requestedColumns;

    public TrustyGridGridView(Context context) {
        super(context);
    }

    public TrustyGridGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrustyGridGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof TrustyGridSimpleAdapter) {
            sections = new SectionAdapter((TrustyGridSimpleAdapter) adapter);
            super.setAdapter(sections);
        } else {
            sections = null;
            super.setAdapter(adapter);
        }
    }

    /** The adapter's own position of a grid cell, or -1 for a header or an empty cell. */
    public int getItemPosition(int cell) {
        return sections == null ? cell : sections.itemAt(cell);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int cell, long id) {
                int position = getItemPosition(cell);
                if (position >= 0) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener == null ? null : new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int cell, long id) {
                int position = getItemPosition(cell);
                return position >= 0 && listener.onItemLongClick(parent, view, position, id);
            }
        });
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        requestedColumns = numColumns;
    }

    /** The column count the rows are laid out for: as asked for, else as measured, else 1. */
    private int columns() {
        int columns = requestedColumns > 0 ? requestedColumns : getNumColumns();
        return columns > 0 ? columns : 1;
    }

    /** The cells of the grid: headers, empty fillers and the adapter's items. */
    private class SectionAdapter extends BaseAdapter {
        private static final int HEADER = -1;
        private static final int FILLER = -2;
        private final TrustyGridSimpleAdapter delegate;
        /** Per cell: the item position, or HEADER - first item position of the section, or FILLER. */
        private final List<Integer> cells = new ArrayList<>();
        private final List<Integer> headerOf = new ArrayList<>();

        SectionAdapter(TrustyGridSimpleAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    build();
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    build();
                    notifyDataSetInvalidated();
                }
            });
            build();
        }

        private void build() {
            cells.clear();
            headerOf.clear();
            int columns = columns();
            for (int i = 0; i < delegate.getCount(); i++) {
                if (i == 0 || delegate.getHeaderId(i) != delegate.getHeaderId(i - 1)) {
                    while (cells.size() % columns != 0) {
                        add(FILLER, -1);
                    }
                    add(HEADER, i);
                    while (cells.size() % columns != 0) {
                        add(FILLER, -1);
                    }
                }
                add(i, -1);
            }
        }

        private void add(int cell, int header) {
            cells.add(cell);
            headerOf.add(header);
        }

        int itemAt(int cell) {
            return cell >= 0 && cell < cells.size() ? Math.max(cells.get(cell), -1) : -1;
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int cell) {
            int position = itemAt(cell);
            return position >= 0 ? delegate.getItem(position) : null;
        }

        @Override
        public long getItemId(int cell) {
            int position = itemAt(cell);
            return position >= 0 ? delegate.getItemId(position) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int cell) {
            return itemAt(cell) >= 0;
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int cell) {
            int kind = cells.get(cell);
            if (kind == HEADER) {
                return delegate.getViewTypeCount();
            }
            if (kind == FILLER) {
                return delegate.getViewTypeCount() + 1;
            }
            return delegate.getItemViewType(kind);
        }

        @Override
        public View getView(int cell, View convertView, ViewGroup parent) {
            int kind = cells.get(cell);
            if (kind == HEADER) {
                return delegate.getHeaderView(headerOf.get(cell), convertView, parent);
            }
            if (kind == FILLER) {
                return convertView != null ? convertView : new View(parent.getContext());
            }
            return delegate.getView(kind, convertView, parent);
        }
    }
}
