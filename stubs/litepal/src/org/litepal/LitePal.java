/*
 * A small working replacement for LitePal (not served by any registry), written for this app:
 * the static entry points the app calls, over Android's SQLite (see Store).
 */
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalSupport;

import java.util.Collection;
import java.util.List;

public class LitePal {

    /** Opens litepal.db on the given context; call it before any other member. */
    public static void initialize(Context context) {
        Store.open(context);
    }

    /** conditions[0] is the where clause with ? placeholders, the rest its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** The rows with the given ids, or every row when no id is given, in id order. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return Store.find(modelClass, null, "id", 0, -1);
        }
        StringBuilder clause = new StringBuilder("id in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            clause.append(i == 0 ? "?" : ", ?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = clause.append(')').toString();
        return Store.find(modelClass, conditions, "id", 0, -1);
    }

    /** Saves each model: a new row for a new one, the same row for one already saved. */
    public static void saveAll(Collection<? extends LitePalSupport> models) {
        for (LitePalSupport model : models) {
            model.save();
        }
    }

    /** Deletes the row with this id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return Store.delete(modelClass, id);
    }
}
