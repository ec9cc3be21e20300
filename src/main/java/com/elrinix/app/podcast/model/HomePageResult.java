/*
 * Holds one home-page response: an error text, a message, a flag for new following activity and a
 * list of categories, each with its own podcasts. The object stamps its own creation time, and
 * isTimeout compares the time passed since that stamp with PbConf.HOMEPAGE_TIMEOUT, so a caller
 * can keep an instance and later decide whether it has aged out.
 */
package com.elrinix.app.podcast.model;

import com.elrinix.app.podcast.PbConf;

import java.util.List;

public class HomePageResult {
    private String            error;
    private boolean           hasNewFollowing;
    private String            msg;
    private List<Category>    categories;
    /**
     * Set to the current wall-clock milliseconds when the object is built; setTimestamp replaces
     * it and so moves the point from which isTimeout measures age.
     */
    private long              timestamp = System.currentTimeMillis();

    public List<Category> getCategories() {
        return categories;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isHasNewFollowing() {
        return hasNewFollowing;
    }

    /**
     * Age is now minus timestamp in milliseconds, and the test is strict. With a timestamp of
     * 1000, a current time of 6000 and a limit of 5000, the age is 5000 and the result is false;
     * one millisecond later it is true. A timestamp in the future gives a negative age and false.
     */
    public boolean isTimeout() {
        return (System.currentTimeMillis() - timestamp) > PbConf.HOMEPAGE_TIMEOUT;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHasNewFollowing(boolean hasNewFollowing) {
        this.hasNewFollowing = hasNewFollowing;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "HomePageResult{" +
                "error='" + error + '\'' +
                ", msg='" + msg + '\'' +
                ", categories=" + categories +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * Category is an inner class, not static, so each instance is bound to an enclosing
     * HomePageResult and is created through one, as in result.new Category().
     */
    public class Category {
        private String         id;
        private String         name;
        private List<String>   logo;
        private String         object;
        private List<Podcast>  podcasts;

        public String getId() {
            return id;
        }

        public List<String> getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getObject() {
            return object;
        }

        public List<Podcast> getPodcasts() {
            return podcasts;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(List<String> logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public void setPodcasts(List<Podcast> podcasts) {
            this.podcasts = podcasts;
        }

        @Override
        public String toString() {
            return "Category{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", logo=" + logo +
                    ", object='" + object + '\'' +
                    ", podcasts=" + podcasts +
                    '}';
        }
    }
}
