/*
 * Gson type token for a list of strings, letting getLikedCommentIds parse the stored JSON array.
 */
package com.elrinix.app.podcast.sync;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LikedCommentIdsType extends TypeToken<List<String>> {
    final CommentCache commentCache;
    LikedCommentIdsType(CommentCache commentCache) {
        this.commentCache = commentCache;
    }
}
