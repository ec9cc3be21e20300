package com.elrinix.app.podcast.model.converter;

import android.database.Cursor;

import com.google.gson.Gson;
import com.lidroid.xutils.db.converter.ColumnConverter;

/**
 * Stores a category's logo URLs as a JSON array, so a URL that holds a comma or any other
 * separator comes back whole.
 */
public class CategoryLogoConverter implements ColumnConverter<String[]> {

    @Override
    public String[] getFieldValue(Cursor cursor, int index) {
        // A NULL column gives null, since Gson returns null for null input.
        return new Gson().fromJson(cursor.getString(index), String[].class);
    }

    @Override
    public Object fieldValue2ColumnValue(String[] fieldValue) {
        // A null array is stored as the text "null", which reads back as null.
        return new Gson().toJson(fieldValue);
    }

    @Override
    public String getColumnDbType() {
        return "TEXT";
    }
}
