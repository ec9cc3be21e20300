package com.elrinix.app.podcast.sync;

import java.util.List;

class LikedCommentIdsType extends com.google.gson.reflect.TypeToken<List<String>> {
    final CommentCache outer;
    LikedCommentIdsType(CommentCache outer) {
        this.outer = outer;
    }
}
