/*
 * Carries an episode id, a type string, a pdcid string and an int playlist id, set either all at
 * once through the four-argument constructor or one by one through the setters after the empty
 * constructor. It has no persistence annotations and does no checks, so any value, null strings
 * included, is kept as given.
 */
package com.elrinix.app.podcast.model;

public class LasttimePlaylistData {
    private String episodeid;
    private String type;
    private String pdcid;
    private int playlistid;

    public LasttimePlaylistData() {
    }

    public LasttimePlaylistData(String episodeid, String type, String pdcid, int playlistid) {
        this.episodeid = episodeid;
        this.type = type;
        this.pdcid = pdcid;
        this.playlistid = playlistid;
    }

    public String getEpisodeid() {
        return episodeid;
    }

    public String getPdcid() {
        return pdcid;
    }

    public int getPlaylistid() {
        return playlistid;
    }

    public String getType() {
        return type;
    }

    public void setEpisodeid(String episodeid) {
        this.episodeid = episodeid;
    }

    public void setPdcid(String pdcid) {
        this.pdcid = pdcid;
    }

    public void setPlaylistid(int playlistid) {
        this.playlistid = playlistid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
