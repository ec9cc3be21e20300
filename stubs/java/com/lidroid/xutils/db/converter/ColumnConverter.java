// Stand-in for xUtils' DbUtils ORM (not served): maps one field type to a column and back.
package com.lidroid.xutils.db.converter;

import android.database.Cursor;

/**
 * Never called with null: a NULL column leaves the field as it is, and a null field is written as
 * NULL (or its @Column defaultValue).
 */
public interface ColumnConverter<T> {

    /** Reads the field value from the cursor's non-NULL column at index. */
    T getFieldValue(Cursor cursor, int index);

    /** The value bound for the field: a String, Integer or Long. */
    Object fieldValue2ColumnValue(T fieldValue);

    /** The column type used in CREATE TABLE: "INTEGER" or "TEXT". */
    String getColumnDbType();
}
