/*
 * Holds a category listing reply, with a msg, an error string and the list of categories. Any part
 * the reply leaves out stays null.
 */
package com.elrinix.app.podcast.model.json;

import com.elrinix.app.podcast.model.Category;

import java.util.List;

public class CategoryResult {
    /**
     * These fields are package-private, so classes in this package can read them directly as well
     * as through the accessors.
     */
    String msg;
    String error;
    List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CategoryResult{" +
                "msg='" + msg + '\'' +
                ", error='" + error + '\'' +
                ", categories=" + categories +
                '}';
    }
}
