/*
 * Upgrade listener passed to DbUtils.create by App.initDatabase; it runs one SQL statement per
 * schema version step.
 */
package com.elrinix.app.podcast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import com.orhanobut.logger.Logger;

public class DbMigrationListener implements DbUtils.DbUpgradeListener {
    /**
     * Entry i moves the schema from version i to i+1; entry 0 is never run because oldVersion must
     * be at least DB_VERSION_START.
     */
    private String[] migrationSql = new String[]{
            "",
            "DROP TABLE Podcast",
            "DROP TABLE Podcast",
            "ALTER TABLE Podcast ADD COLUMN company_cate_id TEXT",
            "ALTER TABLE Episode ADD COLUMN updateAt INTEGER"};

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        Logger.i("onUpgrade::oldVersion = " + oldVersion + ",newVersion = " + newVersion);
        Logger.i("onUpgrade: start=" + oldVersion + ", end=" + newVersion);
        // Example: 3 to 5 runs entries 3 and 4; a downgrade, an equal version or a target above 5
        // runs nothing, and a failing statement is logged and skipped.
        if (newVersion > oldVersion && oldVersion >= PbConf.DB_VERSION_START && migrationSql.length >= newVersion) {
            for (int i = oldVersion; i < newVersion; i++) {
                try {
                    Logger.i("Db Upgrade Execute sql: sql=%s", migrationSql[i]);
                    db.execNonQuery(migrationSql[i]);
                } catch (DbException e) {
                    Logger.e("Db Upgrade Failed. Execute sql: %s", migrationSql[i]);
                    e.printStackTrace();
                }
            }
        }
    }
}
