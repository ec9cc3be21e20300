// Stand-in for mediarouter's MediaRouter (not served): only its RouteInfo, the cast device a callback reports.
package android.support.v7.media;

public final class MediaRouter {
    private MediaRouter() {
    }

    public static class RouteInfo {
        private final String id;
        private final String name;

        /**
         * A public constructor; mediarouter's RouteInfo has none.
         */
        public RouteInfo(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "RouteInfo{ id=" + id + ", name=" + name + " }";
        }
    }
}
