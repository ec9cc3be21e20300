/*
 * Gson type token for HomePageResult, used by getHomePage to parse the cached JSON.
 */
package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.model.HomePageResult;
import com.google.gson.reflect.TypeToken;

class HomePageResultType extends TypeToken<HomePageResult> {
    final HomeDataRepository repository;
    HomePageResultType(HomeDataRepository repository) {
        this.repository = repository;
    }
}
