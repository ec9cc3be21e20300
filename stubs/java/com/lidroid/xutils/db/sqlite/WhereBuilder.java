// Stand-in for xUtils' DbUtils ORM (not served): a WHERE clause with bound values.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Conditions are joined left to right with AND or OR, without parentheses. Values go through the
 * registered converters (a boolean is bound as 1 or 0, an HttpHandler.State as its value()); the
 * value of "IN" is a List or an array.
 */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> bindArgs = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    /** The conditions with ? for each value; empty when there are none. */
    public String getSql() {
        return sql.toString();
    }

    public List<Object> getBindArgs() {
        return bindArgs;
    }

    private WhereBuilder append(String joiner, String columnName, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(' ').append(joiner).append(' ');
        }
        sql.append('`').append(columnName).append("` ").append(op).append(' ');
        if ("IN".equalsIgnoreCase(op)) {
            List<?> items = value instanceof List ? (List<?>) value : Arrays.asList((Object[]) value);
            sql.append('(');
            for (int i = 0; i < items.size(); i++) {
                sql.append(i == 0 ? "?" : ", ?");
                bindArgs.add(toColumnValue(items.get(i)));
            }
            sql.append(')');
        } else {
            // A null value gives `column` = ?, which matches no row; xUtils writes IS NULL for =
            // with null.
            sql.append('?');
            bindArgs.add(toColumnValue(value));
        }
        return this;
    }

    private static Object toColumnValue(Object value) {
        ColumnConverter<Object> converter = value == null ? null : ColumnConverterFactory.getColumnConverter(value.getClass());
        return converter == null ? value : converter.fieldValue2ColumnValue(value);
    }
}
