/*
 * Stand-in for LitePal's model base class: save, updateAll and delete of one row, with the members the
 * code calls. Every field of the model (not static, not transient) is a column.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePalSupport {
    /** The row id; 0 until the object is saved or read. */
    private transient long baseObjId;

    public static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = model; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                        : value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public void read(Cursor cursor) throws IllegalAccessException {
        baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        for (Field field : columns(getClass())) {
            int index = cursor.getColumnIndexOrThrow(field.getName());
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                continue;
            }
            // Only String, int, long, boolean, float and double (with the wrappers named) are read
            // back; a field of another type keeps its default, whereas LitePal also maps types
            // such as short, char and Date.
            if (type == String.class) {
                field.set(this, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(this, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(this, cursor.getLong(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(this, cursor.getInt(index) != 0);
            } else if (type == float.class) {
                field.set(this, cursor.getFloat(index));
            } else if (type == double.class) {
                field.set(this, cursor.getDouble(index));
            }
        }
    }

    /** Inserts the row, or updates it when this object is already stored. */
    public boolean save() {
        if (baseObjId > 0) {
            return LitePal.database(getClass()).update(getClass().getSimpleName(), values(), "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = LitePal.database(getClass()).insert(getClass().getSimpleName(), null, values());
        return baseObjId > 0;
    }

    /** Writes this object's values into every row matching conditions[0], whose ? take the rest. */
    public int updateAll(String... conditions) {
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        // Every column is written, default values included, whereas LitePal's updateAll skips
        // fields left at their defaults unless setToDefault names them.
        return LitePal.database(getClass()).update(getClass().getSimpleName(), values(), conditions[0], args);
    }

    public int delete() {
        if (baseObjId == 0) {
            return 0;
        }
        int rows = LitePal.database(getClass()).delete(getClass().getSimpleName(), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
