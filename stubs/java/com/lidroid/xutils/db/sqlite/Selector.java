// Stand-in for xUtils' DbUtils ORM (not served): a query on one entity's table.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private final WhereBuilder whereBuilder = WhereBuilder.b();
    private String orderBy;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** A second where() adds its condition with AND, like and(). */
    public Selector where(String columnName, String op, Object value) {
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        whereBuilder.or(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        // A later orderBy replaces this one; xUtils adds it as a further sort key.
        orderBy = '`' + columnName + '`' + (desc ? " DESC" : "");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** SELECT columns FROM the table, with this selector's conditions and order. */
    public SqlInfo toSqlInfo(String tableName, String columns) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM `").append(tableName).append('`');
        if (!whereBuilder.getSql().isEmpty()) {
            sql.append(" WHERE ").append(whereBuilder.getSql());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return new SqlInfo(sql.toString(), whereBuilder.getBindArgs().toArray());
    }
}
