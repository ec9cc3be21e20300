/*
 * Describes a podcast show both as a row of the xUtils table Podcast and as a Gson-mapped object,
 * and implements Serializable so instances can also go through Java serialization. Identity rests
 * on the string id alone, because equals and hashCode ignore every other field. Columns carry the
 * show's text, logos, counts, follow state and premium state. Transient fields hold listing
 * context, loaded episodes, settings and paging state that are not stored. The user profile lives
 * twice, as a UserProfile object and as its JSON text in the userProfile column, and each of the
 * two setters converts one form into the other.
 */
package com.elrinix.app.podcast.model;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@Table(name = "Podcast")
public class Podcast implements Serializable {
    /**
     * The caller supplies this primary key, because NoAutoIncrement stops it being generated; it
     * is also the only field that equals and hashCode look at.
     */
    @Id
    @NoAutoIncrement
    private String          id;
    /**
     * Category id and name are Transient, so they exist only for the object's lifetime and come
     * back null from the table.
     */
    @Transient
    private String          category_id;
    @Transient
    private String          category_name;
    @Column(column = "title")
    private String          title;
    @Column(column = "desc")
    private String          desc;
    @Column(column = "logo")
    private String          logo;
    @Column(column = "large_logo")
    private String          large_logo;
    @Column(column = "object")
    private String          object;
    @Column(column = "patron")
    private int             patron;
    @Column(column = "patron_desc")
    private String          patron_desc;
    @Column(column = "patron_url")
    private String          patron_url;
    @Column(column = "be_liked_count")
    private int             be_liked_count;
    @Column(column = "follower_count")
    private int             follower_count;
    @Column(column = "hits_count")
    private int             hits_count;
    @Column(column = "last_publish_time")
    private long            last_publish_time;
    /**
     * Two defaults differ here. defaultValue 0 is the column default in the table definition,
     * while the field initializer stamps every new Java object with its creation time in
     * milliseconds, so an object made with the no-arg constructor already holds a nonzero value.
     */
    @Column(column = "last_update_time", defaultValue = "0")
    private long            last_update_time      = System.currentTimeMillis();
    @Column(column = "unplayed_count")
    private int             unplayed_count;
    @Column(column = "author")
    private String          author;
    @Column
    private String          feed;
    @Column(column = "subtitle")
    private String          subtitle;
    /**
     * For Gson, SerializedName binds the JSON key user_is_premium_subscriber to this camelCase
     * field, and the column uses the same key, so stored and transmitted names match; the two
     * fields below follow the same pattern.
     */
    @Column(column = "user_is_premium_subscriber")
    @SerializedName("user_is_premium_subscriber")
    private boolean         premiumSubscriber;
    @Column(column = "is_premium")
    @SerializedName("is_premium")
    private boolean         premium;
    @Column(column = "premium_purchase_url")
    @SerializedName("premium_purchase_url")
    private String          premiumPurchaseUrl;
    @Column(column = "is_local")
    private boolean         is_local;
    @Column(column = "is_follow")
    private int             is_follow;
    @Column(column = "should_delete_after_playing")
    private boolean         should_delete_after_playing;
    private int             comments_count;
    @Column(column = "sorted_order")
    private long            sorted_order;
    @Column(column = "id_tag")
    private String          id_tag;

    @Transient
    private int             episode_count;
    /**
     * episodes, user_profile and podcast_settings hold loaded or parsed objects only in memory,
     * and none of them is written to the table.
     */
    @Transient
    private List<Episode>   episodes;
    @Transient
    private UserProfile     user_profile;
    /**
     * JSON text of user_profile and the only form of the profile that reaches the table, since
     * user_profile itself is Transient; the setter of either form rewrites the other.
     */
    @Column(column = "userProfile")
    private String          userProfile;
    @Transient
    private PodcastSetting podcast_settings;
    /**
     * Both are Transient and never stored; a new instance starts with true and the order string
     * "d".
     */
    @Transient
    private boolean         episode_has_more      = true;
    @Transient
    private String          defaultOrder          = "d";

    /**
     * Equality needs the exact class Podcast and the same id, and titles, counts and every other
     * field are ignored, so two objects with id 42 but different titles are equal. The id is
     * dereferenced on this object, so calling equals on a podcast whose id is null throws
     * NullPointerException, while a null id on the other object gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || Podcast.class != o.getClass())
            return false;

        Podcast podcast = (Podcast) o;
        return id.equals(podcast.getId());
    }

    public String getAuthor() {
        return author;
    }

    public int getBe_liked_count() {
        return be_liked_count;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getComments_count() {
        return comments_count;
    }

    public String getDefaultOrder() {
        return defaultOrder;
    }

    public String getDesc() {
        return desc;
    }

    public int getEpisode_count() {
        return episode_count;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public String getFeed() {
        return feed;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public int getHits_count() {
        return hits_count;
    }

    public String getId() {
        return id;
    }

    public String getId_tag() {
        return id_tag;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getLarge_logo() {
        return large_logo;
    }

    public long getLast_publish_time() {
        return last_publish_time;
    }

    public long getLast_update_time() {
        return last_update_time;
    }

    public String getLogo() {
        return logo;
    }

    public String getObject() {
        return object;
    }

    public int getPatron() {
        return patron;
    }

    public String getPatron_desc() {
        return patron_desc;
    }

    public String getPatron_url() {
        return patron_url;
    }

    public PodcastSetting getPodcast_settings() {
        return podcast_settings;
    }

    public String getPremiumPurchaseUrl() {
        return premiumPurchaseUrl;
    }

    public long getSorted_order() {
        return sorted_order;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getUnplayed_count() {
        return unplayed_count;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public UserProfile getUser_profile() {
        return user_profile;
    }

    @Override
    public int hashCode() {
        // Hashes only the id to stay consistent with equals, so a HashSet keeps one entry per id;
        // for a null id Objects.hash returns 31, that is 31 times 1 plus 0.
        return Objects.hash(id);
    }

    public boolean isEpisode_has_more() {
        return episode_has_more;
    }

    public boolean isIs_local() {
        return is_local;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isPremiumSubscriber() {
        return premiumSubscriber;
    }

    public boolean isShould_delete_after_playing() {
        return should_delete_after_playing;
    }

    public boolean is_local() {
        return is_local;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBe_liked_count(int be_liked_count) {
        this.be_liked_count = be_liked_count;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public void setDefaultOrder(String defaultOrder) {
        this.defaultOrder = defaultOrder;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEpisode_count(int episode_count) {
        this.episode_count = episode_count;
    }

    public void setEpisode_has_more(boolean episode_has_more) {
        this.episode_has_more = episode_has_more;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setHits_count(int hits_count) {
        this.hits_count = hits_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_tag(String id_tag) {
        this.id_tag = id_tag;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_local(boolean is_local) {
        this.is_local = is_local;
    }

    public void setLarge_logo(String large_logo) {
        this.large_logo = large_logo;
    }

    public void setLast_publish_time(long last_publish_time) {
        this.last_publish_time = last_publish_time;
    }

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setPatron(int patron) {
        this.patron = patron;
    }

    public void setPatron_desc(String patron_desc) {
        this.patron_desc = patron_desc;
    }

    public void setPatron_url(String patron_url) {
        this.patron_url = patron_url;
    }

    public void setPodcast_settings(PodcastSetting podcast_settings) {
        this.podcast_settings = podcast_settings;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setPremiumPurchaseUrl(String premiumPurchaseUrl) {
        this.premiumPurchaseUrl = premiumPurchaseUrl;
    }

    public void setPremiumSubscriber(boolean premiumSubscriber) {
        this.premiumSubscriber = premiumSubscriber;
    }

    public void setShould_delete_after_playing(boolean should_delete_after_playing) {
        this.should_delete_after_playing = should_delete_after_playing;
    }

    public void setSorted_order(long sorted_order) {
        this.sorted_order = sorted_order;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnplayed_count(int unplayed_count) {
        this.unplayed_count = unplayed_count;
    }

    /**
     * Keeps the raw string and rebuilds user_profile from it: null or empty text clears the
     * object, and any other text is parsed with Gson. If parsing throws, the stack trace is
     * printed and user_profile keeps its previous value, while userProfile already holds the new
     * string, so the two forms can differ.
     */
    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
        if (TextUtils.isEmpty(userProfile)) {
            user_profile = null;
        } else {
            try {
                Logger.d("=====setUserProfile=====");
                user_profile = new Gson().fromJson(userProfile, UserProfile.class);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works in the reverse direction: it keeps the object and writes its Gson JSON into
     * userProfile, or null when the object is null, so the stored column follows the object. If
     * toJson throws, userProfile keeps its old text.
     */
    public void setUser_profile(UserProfile user_profile) {
        this.user_profile = user_profile;
        if (user_profile == null) {
            userProfile = null;
        } else {
            try {
                Logger.d("=====userProfile=====");
                userProfile = new Gson().toJson(user_profile);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The output nests the whole episodes list and both forms of the user profile, so for a
     * podcast with many loaded episodes the string can grow large.
     */
    @Override
    public String toString() {
        return "Podcast{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", logo='" + logo + '\'' +
                ", large_logo='" + large_logo + '\'' +
                ", is_follow=" + is_follow +
                ", follower_count=" + follower_count +
                ", be_liked_count=" + be_liked_count +
                ", is_local=" + is_local +
                ", should_delete_after_playing=" + should_delete_after_playing +
                ", object='" + object + '\'' +
                ", patron=" + patron +
                ", patron_desc='" + patron_desc + '\'' +
                ", patron_url='" + patron_url + '\'' +
                ", episodes=" + episodes +
                ", user profile = " + user_profile +
                ", userProfile = " + userProfile +
                ", hits_count = " + hits_count +
                ", author = " + author +
                ", feed = " + feed +
                ", subtitle = " + subtitle +
                ", category_id = " + category_id +
                ", category_name = " + category_name +
                ", sorted_order =" + sorted_order +
                ", last_update_time =" + last_update_time +
                ", podcast_settings=" + podcast_settings +
                ", defaultOrder=" + defaultOrder +
                ", premium=" + premium +
                ", premiumSubscriber=" + premiumSubscriber +
                ", premiumPurchaseUrl=e" + premiumPurchaseUrl +
                '}';
    }
}
