// Stand-in for xUtils' DbUtils ORM (not served): a query for some columns of one entity's table.
package com.lidroid.xutils.db.sqlite;

/** Without select() every column is read. */
public class DbModelSelector {

    private final Selector selector;
    private String columns = "*";

    private DbModelSelector(Class<?> entityType) {
        selector = Selector.from(entityType);
    }

    public static DbModelSelector from(Class<?> entityType) {
        return new DbModelSelector(entityType);
    }

    public DbModelSelector select(String... columnNames) {
        columns = '`' + String.join("`, `", columnNames) + '`';
        return this;
    }

    public DbModelSelector where(String columnName, String op, Object value) {
        selector.where(columnName, op, value);
        return this;
    }

    public Class<?> getEntityType() {
        return selector.getEntityType();
    }

    public SqlInfo toSqlInfo(String tableName) {
        return selector.toSqlInfo(tableName, columns);
    }
}
