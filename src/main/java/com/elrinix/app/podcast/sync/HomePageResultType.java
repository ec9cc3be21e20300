package com.elrinix.app.podcast.sync;

import com.elrinix.app.podcast.model.HomePageResult;

/**
 * Captures the generic type so the cached JSON can be parsed back into a HomePageResult.
 */
class HomePageResultType extends com.google.gson.reflect.TypeToken<HomePageResult> {
    final HomeDataRepository outer;
    HomePageResultType(HomeDataRepository outer) {
        this.outer = outer;
    }
}
