/*
 * Names one podcast by its id and id tag together with a last_update timestamp kept as a String.
 * The constructor sets all three, and the setters can replace each value afterwards.
 */
package com.elrinix.app.podcast.model.json;

/**
 * An object of two ids to represent a podcast, and a time stamp.
 */

public class UpdateParam {
    private String id;
    private String  id_tag;
    private String last_update;

    /**
     * Takes the values as given without checking for null or for a timestamp format.
     */
    public UpdateParam(String id, String id_tag, String last_update) {
        this.id = id;
        this.id_tag = id_tag;
        this.last_update = last_update;
    }

    public String getId() {
        return id;
    }

    public String getId_tag() {
        return id_tag;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_tag(String id_tag) {
        this.id_tag = id_tag;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    /**
     * Prints id, id_tag and last_update, each quoted.
     */
    @Override
    public String toString() {
        return "UpdateParam{" +
                "id='" + id + '\''+
                "id_tag ='" + id_tag + '\'' +
                ", last_update='" + last_update + '\'' +
                '}';
    }
}
