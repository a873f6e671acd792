/*
 * A small working replacement for LitePal (not served by any registry), written for this app:
 * the base class of the stored entities. The entity's field named id holds its row id
 * (0 until it is saved).
 */
package org.litepal.crud;

import org.litepal.Store;

import java.util.List;

public class LitePalSupport {

    /** Updates this model's row when it has one, else inserts a new row and keeps its id. */
    public boolean save() {
        long id = Store.id(this);
        if (id > 0 && Store.update(this, id) > 0) {
            return true;
        }
        long row = Store.insert(this);
        if (row == -1) {
            return false;
        }
        Store.setId(this, row);
        return true;
    }

    /** Writes this model's values to the row with this id; returns the number of rows changed. */
    public int update(long id) {
        return Store.update(this, id);
    }

    /** Updates the rows that match the conditions (as in LitePal.where), or saves when none does. */
    public boolean saveOrUpdate(String... conditions) {
        List<? extends LitePalSupport> rows = Store.find(getClass(), conditions, null, 0, -1);
        if (rows.isEmpty()) {
            return save();
        }
        for (LitePalSupport row : rows) {
            Store.update(this, Store.id(row));
        }
        Store.setId(this, Store.id(rows.get(0)));
        return true;
    }
}
