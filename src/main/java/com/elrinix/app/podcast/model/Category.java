/*
 * Category row stored in the xUtils "category" table, keyed by a string id that callers supply
 * rather than one the database generates. Apart from getters and setters, it only has toString,
 * which expands the logo array with Arrays.toString.
 */
package com.elrinix.app.podcast.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.util.Arrays;

@Table(name = "category")
public class Category {
    /**
     * NoAutoIncrement makes xUtils take this string as given, so each category must have its id
     * set before it is saved.
     */
    @Id
    @NoAutoIncrement
    private String id;
    private String name;
    private String[] logo;
    private String object;
    private int orderby;

    public String getId() {
        return id;
    }

    public String[] getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getObject() {
        return object;
    }

    public int getOrderby() {
        return orderby;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String[] logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    @Override
    public String toString() {
        // orderby is printed inside quotes even though it is an int.
        return "Category{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", logo=" + Arrays.toString(logo) +
                ", orderby='" + orderby + '\'' +
                ", object='" + object + '\'' +
                '}';
    }
}
