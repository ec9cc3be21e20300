/*
 * Holds one page of comments together with its paging values, limit, offset and has_more, and a
 * list of rights strings. A field missing from the reply keeps its Java default: null for the
 * lists, 0 for the numbers and false for has_more.
 */
package com.elrinix.app.podcast.model.json;

import com.elrinix.app.podcast.model.Comment;

import java.util.List;

public class CommentResult {

    private List<Comment> comments;
    /**
     * limit and offset come back as plain ints, so when they are absent both read as 0 and cannot
     * be told apart from a real zero.
     */
    private int limit;
    private int offset;
    /**
     * False by default, so a reply that omits this key reads as having no further page.
     */
    private boolean has_more;
    /**
     * Rights are kept as raw strings, and nothing here checks or parses them.
     */
    private List<String> rights;

    public List<Comment> getComments() {
        return comments;
    }
    public int getLimit() {
        return limit;
    }
    public int getOffset() {
        return offset;
    }

    public List<String> getRights() {
        return rights;
    }
    public boolean isHas_more() {
        return has_more;
    }
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
    public void setLimit(int limit) {
        this.limit = limit;
    }
    public void setOffset(int offset) {
        this.offset = offset;
    }
    public void setRights(List<String> rights) {
        this.rights = rights;
    }
    /**
     * Prints every field, including the full comment list, so the text grows with the page size.
     */
    @Override
    public String toString() {
        return "CommentResult{" +
                "comments=" + comments +
                ", limit=" + limit +
                ", offset=" + offset +
                ", has_more=" + has_more +
                ", rights=" + rights +
                '}';
    }
}
