// Stand-in for xUtils' DbUtils ORM (not served): entities stored in one SQLite database.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tables are mapped as TableInfo describes. The save methods create the entity's table first; while
 * it doesn't exist, the find methods return null, count returns 0 and update and delete do nothing.
 * Update ignores column names the entity doesn't map. Values are always bound as parameters; names
 * are quoted with backticks, since SQLite reads a double-quoted unknown name as a string.
 */
public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase database;
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** Opens the database; when an existing one has another version, the listener upgrades it first. */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener upgradeListener) {
        // Opens a new handle on every call; xUtils keeps one DbUtils per database name and hands
        // that one back.
        DbUtils db = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
        int oldVersion = db.database.getVersion();
        if (oldVersion != dbVersion) {
            // With an older version and no listener, the tables stay as they are here; xUtils
            // drops every table in that case before setting the new version.
            if (oldVersion != 0 && upgradeListener != null) {
                upgradeListener.onUpgrade(db, oldVersion, dbVersion);
            }
            db.database.setVersion(dbVersion);
        }
        return db;
    }

    /** When on, saveAll, saveOrUpdateAll and updateAll run in one transaction. */
    public void configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
    }

    /** When on, each statement is logged. */
    public void configDebug(boolean debug) {
        this.debug = debug;
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        TableInfo table = new TableInfo(selector.getEntityType());
        return find(table, selector.toSqlInfo(table.name, "*"), "", cursor -> (T) table.newEntity(cursor));
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        TableInfo table = new TableInfo(selector.getEntityType());
        return first(find(table, selector.toSqlInfo(table.name, "*"), " LIMIT 1", cursor -> (T) table.newEntity(cursor)));
    }

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        return findFirst(Selector.from(entityType).where(new TableInfo(entityType).id.name, "=", idValue));
    }

    public DbModel findDbModelFirst(DbModelSelector selector) throws DbException {
        TableInfo table = new TableInfo(selector.getEntityType());
        return first(find(table, selector.toSqlInfo(table.name), " LIMIT 1", DbUtils::readDbModel));
    }

    public List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
        TableInfo table = new TableInfo(selector.getEntityType());
        return find(table, selector.toSqlInfo(table.name), "", DbUtils::readDbModel);
    }

    public long count(Selector selector) throws DbException {
        TableInfo table = new TableInfo(selector.getEntityType());
        List<Long> counts = find(table, selector.toSqlInfo(table.name, "COUNT(*)"), "", cursor -> cursor.getLong(0));
        return counts == null ? 0 : counts.get(0);
    }

    /** Inserts the entity; an auto-increment id is left to the database and then set on the entity. */
    public void save(Object entity) throws DbException {
        // Writes the generated id back to the entity, as xUtils' saveBindingId does; the library's
        // save() leaves the id field as it was.
        insert(createTable(entity.getClass()), entity, false);
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        TableInfo table = createTable(entities.get(0).getClass());
        inTransaction(() -> {
            for (Object entity : entities) {
                insert(table, entity, false);
            }
        });
    }

    /** Inserts the entity, replacing the row with its id; an auto-increment id of 0 is saved as new. */
    public void saveOrUpdate(Object entity) throws DbException {
        TableInfo table = createTable(entity.getClass());
        insert(table, entity, !isNewAutoIncrement(table, entity));
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        TableInfo table = createTable(entities.get(0).getClass());
        inTransaction(() -> {
            for (Object entity : entities) {
                insert(table, entity, !isNewAutoIncrement(table, entity));
            }
        });
    }

    /** Rewrites the named columns (all but the id when none are named) of the row with the entity's id. */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        TableInfo table = new TableInfo(entity.getClass());
        // A null id is bound as a parameter and matches no row here, whereas xUtils throws a
        // DbException for an entity whose id value is null.
        update(table, entity, WhereBuilder.b(table.id.name, "=", table.id.fieldValue(entity)), updateColumnNames);
    }

    /** Rewrites the named columns (all but the id when none are named) of the rows that match. */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        update(new TableInfo(entity.getClass()), entity, whereBuilder, updateColumnNames);
    }

    public void updateAll(List<?> entities, String... updateColumnNames) throws DbException {
        // A null list throws NullPointerException here; xUtils returns at once for a null or empty
        // list.
        inTransaction(() -> {
            for (Object entity : entities) {
                update(entity, updateColumnNames);
            }
        });
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = new TableInfo(entityType);
        if (tableExists(table)) {
            execute("DELETE FROM `" + table.name + '`' + where(whereBuilder), whereBuilder.getBindArgs().toArray());
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, WhereBuilder.b());
    }

    public void dropTable(Class<?> entityType) throws DbException {
        execute("DROP TABLE IF EXISTS `" + new TableInfo(entityType).name + '`', new Object[0]);
    }

    public void execNonQuery(String sql) throws DbException {
        execute(sql, new Object[0]);
    }

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        execute(sqlInfo.getSql(), sqlInfo.getBindArgs());
    }

    private TableInfo createTable(Class<?> entityType) throws DbException {
        TableInfo table = new TableInfo(entityType);
        execute(table.createTableSql(), new Object[0]);
        return table;
    }

    private boolean isNewAutoIncrement(TableInfo table, Object entity) {
        Object id = table.id.fieldValue(entity);
        return table.autoIncrement && (id == null || ((Number) id).longValue() == 0);
    }

    private void insert(TableInfo table, Object entity, boolean replace) throws DbException {
        boolean newId = table.autoIncrement && !replace;
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (TableInfo.ColumnInfo column : table.columns.values()) {
            if (newId && column == table.id) {
                continue;
            }
            String separator = args.isEmpty() ? "" : ", ";
            names.append(separator).append('`').append(column.name).append('`');
            marks.append(separator).append('?');
            args.add(column.columnValue(entity));
        }
        String sql = (replace ? "INSERT OR REPLACE" : "INSERT") + " INTO `" + table.name + "` (" + names
                + ") VALUES (" + marks + ")";
        long rowId = executeInsert(sql, args.toArray());
        if (newId) {
            Class<?> idType = table.id.field.getType();
            table.id.setFieldValue(entity, idType == int.class || idType == Integer.class ? (Object) (int) rowId : rowId);
        }
    }

    private void update(TableInfo table, Object entity, WhereBuilder whereBuilder, String[] columnNames) throws DbException {
        if (!tableExists(table)) {
            return;
        }
        StringBuilder sets = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (String name : columnNames.length > 0 ? Arrays.asList(columnNames) : table.columns.keySet()) {
            TableInfo.ColumnInfo column = table.columns.get(name);
            if (column != null && column != table.id) {
                sets.append(args.isEmpty() ? "" : ", ").append('`').append(name).append("` = ?");
                args.add(column.columnValue(entity));
            }
        }
        if (args.isEmpty()) {
            return;
        }
        args.addAll(whereBuilder.getBindArgs());
        execute("UPDATE `" + table.name + "` SET " + sets + where(whereBuilder), args.toArray());
    }

    private static String where(WhereBuilder whereBuilder) {
        return whereBuilder.getSql().isEmpty() ? "" : " WHERE " + whereBuilder.getSql();
    }

    private boolean tableExists(TableInfo table) throws DbException {
        return query("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new Object[]{"table", table.name},
                cursor -> cursor.getLong(0)).get(0) > 0;
    }

    /** The rows read from the query, or null when the entity's table doesn't exist. */
    private <R> List<R> find(TableInfo table, SqlInfo sqlInfo, String limit, RowReader<R> reader) throws DbException {
        return tableExists(table) ? query(sqlInfo.getSql() + limit, sqlInfo.getBindArgs(), reader) : null;
    }

    private static <R> R first(List<R> rows) {
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    private static DbModel readDbModel(Cursor cursor) {
        DbModel model = new DbModel();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            model.add(cursor.getColumnName(i), cursor.getString(i));
        }
        return model;
    }

    private interface RowReader<R> {
        R read(Cursor cursor) throws ReflectiveOperationException;
    }

    private interface Work {
        void run() throws DbException;
    }

    private void inTransaction(Work work) throws DbException {
        if (!allowTransaction) {
            work.run();
            return;
        }
        database.beginTransaction();
        try {
            work.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Queries bind their values as text; the columns' INTEGER type compares them as numbers. */
    private <R> List<R> query(String sql, Object[] bindArgs, RowReader<R> reader) throws DbException {
        log(sql);
        String[] args = new String[bindArgs.length];
        for (int i = 0; i < bindArgs.length; i++) {
            args[i] = bindArgs[i] == null ? null : bindArgs[i].toString();
        }
        try (Cursor cursor = database.rawQuery(sql, args)) {
            List<R> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                rows.add(reader.read(cursor));
            }
            return rows;
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    private long executeInsert(String sql, Object[] bindArgs) throws DbException {
        log(sql);
        try (SQLiteStatement statement = database.compileStatement(sql)) {
            for (int i = 0; i < bindArgs.length; i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, bindArgs[i]);
            }
            return statement.executeInsert();
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void execute(String sql, Object[] bindArgs) throws DbException {
        log(sql);
        try {
            database.execSQL(sql, bindArgs);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void log(String sql) {
        if (debug) {
            Log.d("DbUtils", sql);
        }
    }
}
