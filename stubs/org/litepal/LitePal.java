/*
 * Stand-in for the LitePal ORM: the members the code calls, over android.database.sqlite. One table a
 * model class (its simple name), one column a field of the model, plus the row id.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tables = new HashSet<>();

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
        if (database != null) {
            database.close();
        }
        database = null;
        tables.clear();
    }

    /** The database, with the model's table created on first use. */
    public static synchronized SQLiteDatabase database(Class<?> model) {
        if (database == null) {
            // The name is fixed here, whereas LitePal takes the database name, version and mapped
            // classes from litepal.xml and upgrades tables when a model changes; this stub only
            // ever runs CREATE TABLE IF NOT EXISTS.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        if (tables.add(model)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + model.getSimpleName()
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : LitePalSupport.columns(model)) {
                Class<?> type = field.getType();
                sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                        : type == float.class || type == double.class ? " REAL" : " INTEGER");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    public static <T> List<T> findAll(Class<T> model) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database(model).query(model.getSimpleName(), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T row = model.getDeclaredConstructor().newInstance();
                ((LitePalSupport) row).read(cursor);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
