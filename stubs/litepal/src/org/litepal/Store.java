/*
 * A small working replacement for LitePal (not served by any registry), written for this app:
 * the SQLite store behind LitePal, FluentQuery and LitePalSupport, in litepal.db. Each entity
 * class has one table, named after its simple name in lower case and made on first use, with
 * one column for each of its own fields (and its superclasses') of type String, int, long,
 * boolean, float, double or their boxes; static and transient fields are left out. The field
 * named id is the row id. Where arguments always go to SQLite as parameters.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.exceptions.LitePalSupportException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Maps entity objects to rows by reflection: find builds a SELECT from LitePal-style conditions
 * and reads each row into a new instance, while insert, update and delete write the stored fields.
 * Unlike real LitePal, which takes its tables from the classes listed in litepal.xml, each table
 * here is derived from the entity's fields and created on first use.
 */
public final class Store {
    private static SQLiteOpenHelper helper;

    private Store() {
    }

    static void open(Context context) {
        // The version stays 1 and both callbacks are empty, so a table is never changed once it
        // exists, and a field added to an entity later gets no column. Real LitePal alters its
        // tables when the version in litepal.xml is raised.
        helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Rows of the class's table that match the conditions (LitePal style, may be null). */
    public static <T> List<T> find(Class<T> type, String[] conditions, String order, int offset, int limit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table(type));
        String[] args = new String[0];
        if (conditions != null && conditions.length > 0) {
            sql.append(" WHERE ").append(conditions[0]);
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        if (order != null) {
            sql.append(" ORDER BY ").append(order);
        }
        sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database(type).rawQuery(sql.toString(), args)) {
            while (cursor.moveToNext()) {
                rows.add(read(type, cursor));
            }
        } catch (SQLException e) {
            throw new LitePalSupportException(e.getMessage(), e);
        }
        return rows;
    }

    /** Inserts the model as a new row; returns the new row id, or -1 on failure. */
    public static long insert(Object model) {
        return database(model.getClass()).insert(table(model.getClass()), "id", values(model));
    }

    public static int update(Object model, long id) {
        return database(model.getClass()).update(table(model.getClass()), values(model),
                "id = ?", new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> type, long id) {
        return database(type).delete(table(type), "id = ?", new String[]{String.valueOf(id)});
    }

    /** The model's id field, or 0 when it has none. */
    public static long id(Object model) {
        Field field = idField(model.getClass());
        try {
            return field == null ? 0 : ((Number) field.get(model)).longValue();
        } catch (IllegalAccessException e) {
            throw new LitePalSupportException(e.getMessage(), e);
        }
    }

    public static void setId(Object model, long id) {
        Field field = idField(model.getClass());
        try {
            if (field == null) {
                return;
            }
            if (field.getType() == int.class || field.getType() == Integer.class) {
                field.set(model, (int) id);
            } else {
                field.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new LitePalSupportException(e.getMessage(), e);
        }
    }

    private static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The database, with the class's table made first if it is not there yet. */
    private static SQLiteDatabase database(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String columnType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    /** The stored fields, the id field left out. */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && columnType(field.getType()) != null && !field.getName().equals("id")) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals("id") && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                String column = field.getName();
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof String) {
                    values.put(column, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else {
                    values.put(column, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new LitePalSupportException(e.getMessage(), e);
        }
        return values;
    }

    private static <T> T read(Class<T> type, Cursor cursor) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndexOrThrow(field.getName());
                Class<?> t = field.getType();
                Object value;
                if (cursor.isNull(index)) {
                    value = null;
                } else if (t == String.class) {
                    value = cursor.getString(index);
                } else if (t == int.class || t == Integer.class) {
                    value = cursor.getInt(index);
                } else if (t == long.class || t == Long.class) {
                    value = cursor.getLong(index);
                } else if (t == boolean.class || t == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (t == float.class || t == Float.class) {
                    value = cursor.getFloat(index);
                } else {
                    value = cursor.getDouble(index);
                }
                if (value != null || !t.isPrimitive()) {
                    field.set(model, value);
                }
            }
            setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new LitePalSupportException("cannot read a " + type.getName() + " row", e);
        }
    }
}
