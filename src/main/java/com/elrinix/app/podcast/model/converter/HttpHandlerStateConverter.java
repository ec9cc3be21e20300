/*
 * Lets the xUtils database keep a download state in an INTEGER column: the int from value() is
 * written, and valueOf turns the stored int back into the same state.
 */
package com.elrinix.app.podcast.model.converter;

import android.database.Cursor;

import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.http.HttpHandler;

/**
 * Stores an episode's download state as its int value().
 */
public class HttpHandlerStateConverter implements ColumnConverter<HttpHandler.State> {

    @Override
    public HttpHandler.State getFieldValue(Cursor cursor, int index) {
        return HttpHandler.State.valueOf(cursor.getInt(index));
    }

    @Override
    public Object fieldValue2ColumnValue(HttpHandler.State fieldValue) {
        return fieldValue.value();
    }

    @Override
    public String getColumnDbType() {
        return "INTEGER";
    }
}
