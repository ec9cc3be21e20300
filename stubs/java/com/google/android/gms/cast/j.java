// Stand-in for Play services' cast MediaQueueItem, called as j (not served): one item of a cast queue.
package com.google.android.gms.cast;

public class j {
    private final MediaInfo media;
    private boolean autoplay = true;
    private double preloadTime;

    j(MediaInfo media) {
        this.media = media;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public double getPreloadTime() {
        return preloadTime;
    }

    // MediaQueueItem.Builder
    public static class a_2 {
        private final j item;

        public a_2(MediaInfo media) {
            item = new j(media);
        }

        // setAutoplay
        public a_2 a(boolean autoplay) {
            item.autoplay = autoplay;
            return this;
        }

        // setPreloadTime, in seconds
        public a_2 a(double preloadTime) {
            item.preloadTime = preloadTime;
            return this;
        }

        // build
        public j a() {
            return item;
        }
    }
}
