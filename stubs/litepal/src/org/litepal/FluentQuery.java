/*
 * A small working replacement for LitePal (not served by any registry), written for this app:
 * a query built by LitePal.where, run by find.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String order;
    private int offset;
    private int limit = -1;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    /** An SQL order-by list, such as "time desc". */
    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Store.find(modelClass, conditions, order, offset, limit);
    }
}
