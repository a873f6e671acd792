/*
 * Feeds a list view with contact rows built from one UserBean list, which callers may replace
 * through updateListView. Selection lives in the beans themselves: updateSelect flips one flag and
 * replaceSelect sets exactly one, each redrawing the rows, and getSelectedList collects the
 * flagged beans in list order. getPositionForSection lets a caller jump to the first contact of a
 * letter.
 */
package com.lanlavel.dpsmart.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts sorted by letter, with a letter header above the first contact of each letter. Type 0
 * only lists them (no check boxes); type 2 picks one contact; any other type picks several.
 */
public class ContactsSortAdapter extends BaseAdapter {
    private final Context mContext;
    private List<UserBean> list;
    private int type;

    public ContactsSortAdapter(Context mContext, List<UserBean> list, int type) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
    }

    /**
     * The list is kept as given, not copied, so it must already be sorted by sort letter for the
     * headers drawn in getView to group correctly.
     */
    public void updateListView(List<UserBean> list, int type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    /** Toggles one contact (multi-pick). */
    public void updateSelect(int position) {
        UserBean bean = list.get(position);
        bean.setSelect(!bean.isSelect());
        notifyDataSetChanged();
    }

    /** Selects only this contact (single pick). */
    public void replaceSelect(int position) {
        // Every bean is written, so a previous pick is cleared; a position outside the list leaves
        // none selected.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
        notifyDataSetChanged();
    }

    public List<UserBean> getSelectedList() {
        List<UserBean> selected = new ArrayList<>();
        for (UserBean bean : list) {
            if (bean.isSelect()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    public UserBean getUserBean(int position) {
        return list.get(position);
    }

    /** The first position whose sort letter starts with section, or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).sortLetters;
            // section is a character code, so asking for 'B' (66) matches the first contact whose
            // upper-cased letters start with B; null or empty letters never match.
            if (letters != null && letters.length() > 0 && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows the previous contact's state, so every view below is set on
        // each call, not only after inflating.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_sort, parent, false);
        }
        UserBean bean = list.get(position);
        TextView catalog = convertView.findViewById(R.id.tv_sort_catalog);
        String letters = bean.sortLetters;
        // A header is due at position 0 or when the letters differ from the row above; for sorted
        // rows "A","A","B" only rows 0 and 2 show one.
        boolean first = position == 0 || letters == null || !letters.equals(list.get(position - 1).sortLetters);
        // Null letters make first true, yet the header is still hidden.
        catalog.setVisibility(first && letters != null ? View.VISIBLE : View.GONE);
        catalog.setText(letters);
        ((TextView) convertView.findViewById(R.id.tv_sort_name)).setText(bean.getName());
        CheckBox select = convertView.findViewById(R.id.cb_sort_select);
        // The checked state is set even when the box is hidden, so a reused row stays consistent
        // if the type changes.
        select.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        select.setChecked(bean.isSelect());
        return convertView;
    }
}
