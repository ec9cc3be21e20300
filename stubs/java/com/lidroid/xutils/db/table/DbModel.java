// Stand-in for xUtils' DbUtils ORM (not served): one result row as column name to text value.
package com.lidroid.xutils.db.table;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only string and long getters; xUtils' DbModel also reads other column types.
 */
public class DbModel {

    private final Map<String, String> dataMap = new HashMap<>();

    public void add(String columnName, String valueStr) {
        dataMap.put(columnName, valueStr);
    }

    public String getString(String columnName) {
        return dataMap.get(columnName);
    }

    public long getLong(String columnName) {
        return Long.parseLong(dataMap.get(columnName));
    }
}
