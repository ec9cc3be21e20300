package com.elrinix.app.podcast.sync;

import java.util.List;

class LikedCommentIdsType extends b.e.c.b.a_2<List<String>> {
    final CommentCache outer;
    LikedCommentIdsType(CommentCache outer) {
        this.outer = outer;
    }
}
