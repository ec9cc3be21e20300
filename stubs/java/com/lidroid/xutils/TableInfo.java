// Stand-in for xUtils' DbUtils ORM (not served): how an entity class maps to a table.
package com.lidroid.xutils;

import android.database.Cursor;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The table is @Table's name, or the class name with dots as underscores. Every field of the class
 * and its superclasses whose type has a converter is a column, except static, transient and
 * @Transient ones; the column is @Column's name or the field name. An int or long @Id
 * auto-increments unless it is @NoAutoIncrement.
 */
final class TableInfo {

    final Class<?> entityType;
    final String name;
    final ColumnInfo id;
    final boolean autoIncrement;
    /** By column name, the id included. */
    final Map<String, ColumnInfo> columns = new LinkedHashMap<>();

    TableInfo(Class<?> entityType) {
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        name = table != null && !table.name().isEmpty() ? table.name() : entityType.getName().replace('.', '_');
        ColumnInfo idColumn = null;
        for (Class<?> type = entityType; type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                ColumnConverter<Object> converter = ColumnConverterFactory.getColumnConverter(field.getType());
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isAnnotationPresent(Transient.class) || converter == null) {
                    continue;
                }
                ColumnInfo column = new ColumnInfo(field, converter);
                if (field.isAnnotationPresent(Id.class)) {
                    idColumn = column;
                }
                columns.putIfAbsent(column.name, column);
            }
        }
        // With no @Id field this is null and the next line throws NullPointerException; xUtils
        // falls back to a field named id or _id.
        id = idColumn;
        Class<?> idType = id.field.getType();
        autoIncrement = (idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class)
                && !id.field.isAnnotationPresent(NoAutoIncrement.class);
    }

    String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(name).append("` (");
        String separator = "";
        for (ColumnInfo column : columns.values()) {
            sql.append(separator).append('`').append(column.name).append("` ").append(column.converter.getColumnDbType());
            if (column == id) {
                sql.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            separator = ", ";
        }
        return sql.append(')').toString();
    }

    /** A new entity from the row; columns the class doesn't map and NULL values are skipped. */
    Object newEntity(Cursor cursor) throws ReflectiveOperationException {
        Constructor<?> constructor = entityType.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            ColumnInfo column = columns.get(cursor.getColumnName(i));
            if (column != null && !cursor.isNull(i)) {
                column.setFieldValue(entity, column.converter.getFieldValue(cursor, i));
            }
        }
        return entity;
    }

    static final class ColumnInfo {
        final Field field;
        final String name;
        final ColumnConverter<Object> converter;
        private final String defaultValue;

        ColumnInfo(Field field, ColumnConverter<Object> converter) {
            Column column = field.getAnnotation(Column.class);
            this.field = field;
            this.converter = converter;
            name = column != null && !column.column().isEmpty() ? column.column() : field.getName();
            defaultValue = column != null && !column.defaultValue().isEmpty() ? column.defaultValue() : null;
            field.setAccessible(true);
        }

        /** The value to bind; a null field gives the defaultValue text, which the column's type converts. */
        Object columnValue(Object entity) {
            Object value = fieldValue(entity);
            return value == null ? defaultValue : converter.fieldValue2ColumnValue(value);
        }

        Object fieldValue(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void setFieldValue(Object entity, Object value) {
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
