// Stand-in for xUtils' DbUtils ORM (not served): the converter for each storable field type.
package com.lidroid.xutils.db.converter;

import android.database.Cursor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * String, int, long and boolean (and their boxes) are built in; other types are stored only once a
 * converter is registered for them. A field whose type has no converter is not a column.
 */
public class ColumnConverterFactory {

    private static final Map<Class<?>, ColumnConverter<?>> converters = new ConcurrentHashMap<>();

    static {
        // xUtils also builds in double, float, byte[], Date and more; here such fields are no
        // columns unless registered.
        for (Class<?> type : new Class<?>[]{String.class, int.class, Integer.class, long.class, Long.class,
                boolean.class, Boolean.class}) {
            converters.put(type, new BuiltInConverter(type));
        }
    }

    @SuppressWarnings("unchecked")
    public static ColumnConverter<Object> getColumnConverter(Class<?> type) {
        return (ColumnConverter<Object>) converters.get(type);
    }

    public static void registerColumnConverter(Class<?> type, ColumnConverter<?> converter) {
        converters.put(type, converter);
    }

    /** Booleans are stored as 1 and 0. */
    private static final class BuiltInConverter implements ColumnConverter<Object> {
        private final Class<?> type;

        BuiltInConverter(Class<?> type) {
            this.type = type;
        }

        @Override
        public Object getFieldValue(Cursor cursor, int index) {
            if (type == String.class) {
                return cursor.getString(index);
            } else if (type == int.class || type == Integer.class) {
                return cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                return cursor.getLong(index);
            }
            return cursor.getInt(index) != 0;
        }

        @Override
        public Object fieldValue2ColumnValue(Object fieldValue) {
            if (fieldValue instanceof Boolean) {
                return (Boolean) fieldValue ? 1 : 0;
            }
            return fieldValue;
        }

        @Override
        public String getColumnDbType() {
            return type == String.class ? "TEXT" : "INTEGER";
        }
    }
}
