/*
 * Event reporting one episode download's status: id, file name, state code, total length and
 * progress so far. The state is stored as an int and turned back into an HttpHandler.State only in
 * toString. All fields are set once by the full constructor. The no-argument constructor leaves
 * the numbers at zero and the strings null.
 */
package com.elrinix.app.podcast.event;

import com.lidroid.xutils.http.HttpHandler;

public class DownloadingEvent {

    private String episodeId;
    private String fileName;
    private int state;
    private long fileLength;
    private long progress;


    public DownloadingEvent() {
    }

    public DownloadingEvent(String episodeId, String fileName, int state, long fileLength, long progress) {
        this.episodeId = episodeId;
        this.fileName = fileName;
        this.state = state;
        this.fileLength = fileLength;
        this.progress = progress;
    }

    public String getFileName() {
        return this.fileName;
    }

    public long getFileLength() {
        return this.fileLength;
    }

    public String getEpisodeId() {
        return this.episodeId;
    }

    public long getProgress() {
        return this.progress;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public String toString() {
        // valueOf maps the int back to the state enum so logs are readable. The id and the file
        // name are left out of this string.
        return "DownloadingEvent{state=" + HttpHandler.State.valueOf(this.state) + ", filelength=" + this.fileLength + ", progress=" + this.progress + '}';
    }

}
