package com.elrinix.app.podcast.sync;

import java.util.List;

/**
 * Its only use is supplying the generic List<String> type for parsing the stored id list.
 */
final class MyPodcastIdsType extends com.google.gson.reflect.TypeToken<List<String>> {
}
