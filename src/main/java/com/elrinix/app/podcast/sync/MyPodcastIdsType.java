/*
 * A TypeToken subclass that captures List<String>, so Gson keeps the element type when parsing the
 * id list.
 */
package com.elrinix.app.podcast.sync;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class MyPodcastIdsType extends TypeToken<List<String>> {
}
