// Stands in for DBFlow 4's ModelAdapter (not served): the table of one model class, named after
// the class, with a column for each of its fields ("id" is the autoincrement primary key). Rows
// are written and read through android.database.sqlite with every value bound as a parameter.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;
    private final Class<T> modelClass;
    private final List<Field> fields = new ArrayList<>();

    public ModelAdapter(DatabaseDefinition databaseDefinition, Class<T> modelClass) {
        this.databaseDefinition = databaseDefinition;
        this.modelClass = modelClass;
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
    }

    public Class<T> getModelClass() {
        return modelClass;
    }

    public String getTableName() {
        return modelClass.getSimpleName();
    }

    public String getCreationQuery() {
        StringBuilder query = new StringBuilder("CREATE TABLE IF NOT EXISTS `" + getTableName() + "`(");
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            query.append(i == 0 ? "`" : ", `").append(field.getName()).append("` ");
            // The primary key is picked by the field name "id" alone; DBFlow takes it from
            // @PrimaryKey, and annotations are ignored here.
            if (field.getName().equals("id")) {
                query.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                // Only int and long become INTEGER; boolean, float, double and all else are stored
                // as TEXT, unlike DBFlow's typed columns.
                query.append(isInteger(field) ? "INTEGER" : "TEXT");
            }
        }
        return query.append(")").toString();
    }

    /**
     * Inserts the model, or replaces its row when its id is already set; a new row's id is set on
     * the model.
     */
    public void save(T model) {
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : fields) {
                Object value = field.get(model);
                if (field.getName().equals("id")) {
                    idField = field;
                    if (((Number) value).longValue() == 0) {
                        continue;
                    }
                }
                if (value == null) {
                    values.putNull(field.getName());
                } else if (isInteger(field)) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            // A row with the same id is replaced (deleted and inserted again), where DBFlow's save
            // checks existence and then updates or inserts.
            long rowId = getDatabase().insertWithOnConflict(getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (idField != null && rowId != -1) {
                idField.setInt(model, (int) rowId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The rows matching selection (null for all), one per value of groupBy when it is given.
     */
    public List<T> query(String selection, String[] selectionArgs, String groupBy, String limit) {
        List<T> models = new ArrayList<>();
        Cursor cursor = getDatabase().query(getTableName(), null, selection, selectionArgs, groupBy, null, null, limit);
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (cursor.isNull(index)) {
                        continue;
                    }
                    if (field.getType() == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else if (field.getType() == long.class) {
                        field.setLong(model, cursor.getLong(index));
                    } else {
                        // Fields other than int and long are read back as strings, where DBFlow
                        // converts each column to its field's type.
                        field.set(model, cursor.getString(index));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    public void delete(String selection, String[] selectionArgs) {
        getDatabase().delete(getTableName(), selection, selectionArgs);
    }

    private SQLiteDatabase getDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    private static boolean isInteger(Field field) {
        return field.getType() == int.class || field.getType() == long.class;
    }
}
