/*
 * Stand-in for com.trustyapp.gridheaders (a renamed sticky-grid-headers library, not served by any
 * registry): the adapter of a grid grouped under headers. Items with the same header id, next to
 * each other, form one section under the view getHeaderView gives for its first item.
 */
package com.trustyapp.gridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface TrustyGridSimpleAdapter extends ListAdapter {

    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
