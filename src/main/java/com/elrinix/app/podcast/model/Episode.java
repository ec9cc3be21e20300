/*
 * Episode record that is both a row in the Episode table and a Serializable object. It carries
 * catalog data (title, media URL, publish time, duration, logos, likes), playback state (played
 * flag, position, timestamps), and download bookkeeping (an xUtils HttpHandler with its state,
 * file name, path, length and progress). getMedia_url normalizes the stored URL by decoding and
 * re-encoding it, while getRawMediaUrl returns it as stored. equals(Episode) compares ids, whereas
 * hashCode is derived from the publish time.
 */
package com.elrinix.app.podcast.model;

import android.net.Uri;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.http.HttpHandler;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@Table(name = "Episode")
public class Episode implements Serializable {

    /**
     * Primary key supplied by callers (NoAutoIncrement); equals(Episode) compares this value.
     */
    @Id
    @NoAutoIncrement
    private String id;
    @Column(column = "id_tag")
    private String id_tag;
    @Column(column = "title")
    private String title;
    @Column(column = "podcast_id")
    private String podcast_id;
    @Column(column = "podcast_id_tag")
    private String podcast_id_tag;
    @Column(column = "media_url")
    private String media_url;
    @Column(column = "publish_time")
    private String publish_time;
    @Column(column = "duration")
    private String duration;
    @Column(column = "premium")
    private boolean premium;
    @Column(column = "content")
    private String content;
    @Column(column = "logo")
    private String logo;
    @Column(column = "large_logo")
    private String large_logo;
    @Column(column = "is_like")
    private int is_like;
    @Column(column = "liked_count")
    private int liked_count;
    @Column(column = "share_link")
    private String share_link;

    @Column(column = "is_played")
    private boolean is_played; // 默认是false
    @Column(column = "play_timestamp")
    private long play_timestamp;
    @Column(column = "like_timestamp")
    private long like_timestamp;
    @Column(column = "play_position")
    private long play_position;
    @Column(column = "playedCompleted")
    private boolean playedCompleted;
    @Column(column = "episode_order", defaultValue = "0")
    private int order;
    @Column(column = "media_type", defaultValue = "")
    private String media_type;
    @Column(column = "comments_count", defaultValue = "0")
    private int comments_count;
    @Column(column = "sticky", defaultValue = "false")
    private boolean sticky;
    @Column(column = "progress", defaultValue = "0")
    private long progress;
    /**
     * Live download handle marked both transient and Transient, so neither Java serialization nor
     * xUtils stores it; it is null after reading a row or deserializing.
     */
    @Transient
    private transient HttpHandler handler;
    /**
     * Starts at HttpHandler.State.NULL, so a new episode reports a state rather than a null
     * reference.
     */
    @Column(column = "state")
    private HttpHandler.State state = HttpHandler.State.NULL;
    @Column(column = "fileName")
    private String fileName;
    @Column(column = "fileSavePath")
    private String fileSavePath;
    @Column(column = "fileLength")
    private long fileLength;
    @Column(column = "autoResume")
    private boolean autoResume;
    @Column(column = "autoRename")
    private boolean autoRename;
    @Column(column = "downloadAt")
    private int downloadAt;
    /**
     * Holds the construction time in milliseconds unless a setter replaces it.
     */
    @Column(column = "updateAt")
    private long updateAt = System.currentTimeMillis();

    /**
     * Matches on id alone. It takes an Episode parameter, so it is chosen only when the argument's
     * static type is Episode. A null id on this object, or a null argument, throws
     * NullPointerException.
     */
    public boolean equals(Episode episode) {
        return this.id.equals(episode.getId());
    }

    public int getComments_count() {
        return comments_count;
    }


    public String getContent() {
        return content;
    }

    public int getDownloadAt() {
        return downloadAt;
    }

    public String getDuration() {
        return duration;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public HttpHandler getHandler() {
        return handler;
    }

    public String getId() {
        return id;
    }

    public String getId_tag() {
        return id_tag;
    }

    public int getIs_like() {
        return is_like;
    }

    public String getLarge_logo() {
        return large_logo;
    }

    public long getLike_timestamp() {
        return like_timestamp;
    }

    public int getLiked_count() {
        return liked_count;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Parses duration as a whole number; a null or non-numeric value such as 12:30 throws
     * NumberFormatException.
     */
    public long getLongDuration() {
        return Long.parseLong(duration);
    }

    public String getMedia_type() {
        return media_type;
    }

    /**
     * Returns a normalized media_url: escapes are decoded first, then every character outside the
     * allowed set is percent-encoded. Encoded and unencoded forms therefore give the same result;
     * e.g. a%20b.mp3 and "a b.mp3" both give a%20b.mp3. URLDecoder also turns + into a space, so
     * a+b.mp3 becomes a%20b.mp3. A null or empty URL yields an empty string.
     */
    public String getMedia_url() {
        String url = "";
        try {
            if (!TextUtils.isEmpty(media_url)) {
                url = URLDecoder.decode(media_url, "utf-8");
                // % is in the allowed set, so %2525, which decodes to %25, stays %25 rather than
                // being escaped again.
                url = Uri.encode(url, "@#&=*+-_.,:!?()/~;\'%");
            } else {
                Logger.e("1.fatal error: media_url = %s", media_url);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e("2.fatal error: media_url = %s, error = %s", media_url, e);

        }
        return url;
    }

    public int getOrder() {
        return order;
    }

    public long getPlay_position() {
        return play_position;
    }

    public long getPlay_timestamp() {
        return play_timestamp;
    }

    public String getPodcast_id() {
        return podcast_id;
    }

    public String getPodcast_id_tag() {
        return podcast_id_tag;
    }

    public long getProgress() {
        return progress;
    }

    public String getPublish_time() {
        return publish_time;
    }

    /**
     * Value exactly as stored, without the decode and encode steps of getMedia_url.
     */
    public String getRawMediaUrl() {
        return media_url;
    }

    public String getShare_link() {
        return share_link;
    }

    public HttpHandler.State getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    /**
     * Folds the high 32 bits of the parsed publish time into the low 32. E.g. 4294967297 ^ 1 =
     * 4294967296, whose low 32 bits give 0. A null or non-numeric publish_time throws
     * NumberFormatException. The hash does not follow equals(Episode), which compares ids.
     */
    public int hashCode() {
        long publishTime = Long.parseLong(this.publish_time);
        return (int) (publishTime ^ publishTime >>> 32);
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public boolean isPlayedCompleted() {
        return playedCompleted;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean is_played() {
        return is_played;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownloadAt(int downloadAt) {
        this.downloadAt = downloadAt;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public void setHandler(HttpHandler handler) {
        this.handler = handler;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_tag(String id_tag) {
        this.id_tag = id_tag;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setIs_played(boolean is_played) {
        this.is_played = is_played;
    }

    public void setLarge_logo(String large_logo) {
        this.large_logo = large_logo;
    }

    public void setLike_timestamp(long like_timestamp) {
        this.like_timestamp = like_timestamp;
    }

    public void setLiked_count(int liked_count) {
        this.liked_count = liked_count;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPlay_position(long play_position) {
        this.play_position = play_position;
    }

    public void setPlay_timestamp(long play_timestamp) {
        this.play_timestamp = play_timestamp;
    }

    public void setPlayedCompleted(boolean playedCompleted) {
        this.playedCompleted = playedCompleted;
    }

    public void setPodcast_id(String podcast_id) {
        this.podcast_id = podcast_id;
    }

    public void setPodcast_id_tag(String podcast_id_tag) {
        this.podcast_id_tag = podcast_id_tag;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public void setState(HttpHandler.State state) {
        this.state = state;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Prints every field, including the live handler, and shows the raw media_url rather than the
     * normalized one.
     */
    public String toString() {
        return "Episode{id=\'" + this.id + '\'' +
                ", id_tag=\'" + this.id_tag + '\'' +
                ", title=\'" + this.title + '\'' +
                ", podcast_id=\'" + this.podcast_id + '\'' +
                ", podcast_id_tag=\'" + this.podcast_id_tag + '\'' +
                ", media_url=\'" + this.media_url + '\'' +
                ", publish_time=\'" + this.publish_time + '\'' +
                ", duration=\'" + this.duration + '\'' +
                ", premium=" + this.premium +
                ", content=\'" + this.content + '\'' +
                ", logo=\'" + this.logo + '\'' +
                ", large_logo=\'" + this.large_logo + '\'' +
                ", is_like=" + this.is_like +
                ", liked_count=" + this.liked_count +
                ", share_link=\'" + this.share_link + '\'' +
                ", is_played=" + this.is_played +
                ", play_timestamp=" + this.play_timestamp +
                ", like_timestamp=" + this.like_timestamp +
                ", play_position=" + this.play_position +
                ", playedCompleted=" + this.playedCompleted +
                ", order=" + this.order +
                ", media_type=\'" + this.media_type + '\'' +
                ", comments_count=" + this.comments_count +
                ", sticky=" + this.sticky +
                ", handler=" + this.handler +
                ", state=" + this.state +
                ", fileName=\'" + this.fileName + '\'' +
                ", fileSavePath=\'" + this.fileSavePath + '\'' +
                ", progress=" + this.progress +
                ", fileLength=" + this.fileLength +
                ", autoResume=" + this.autoResume +
                ", autoRename=" + this.autoRename +
                ", downloadAt=" + this.downloadAt +
                ", updateAt=" + this.updateAt +
                '}';
    }
}
