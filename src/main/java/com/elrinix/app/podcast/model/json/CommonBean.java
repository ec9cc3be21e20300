/*
 * Decoded by Gson by field name, so the JSON keys must be msg and error; a key missing from the
 * reply leaves its getter returning null.
 */
package com.elrinix.app.podcast.model.json;

/**
 * Plain server reply: a message, or an error.
 */
public class CommonBean {
    private String msg;
    private String error;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "CommonBean{" +
                "msg='" + msg + '\'' +
                ", error='" + error + '\'' +
                '}';
    }
}
