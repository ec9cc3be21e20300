/*
 * Holds the reply to posting a comment: an error string, a msg and the new comment's id as a
 * String. Any value the reply leaves out stays null.
 */
package com.elrinix.app.podcast.model.json;

public class SendCommentResult {
    /**
     * These fields are package-private, so classes in this package can reach them without the
     * accessors.
     */
    String error;
    String msg;
    String comment_id;

    public String getComment_id() {
        return comment_id;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Prints error, msg and comment_id in that order.
     */
    @Override
    public String toString() {
        return "SendCommentResult{" +
                "error='" + error + '\'' +
                ", msg='" + msg + '\'' +
                ", comment_id='" + comment_id + '\'' +
                '}';
    }
}
