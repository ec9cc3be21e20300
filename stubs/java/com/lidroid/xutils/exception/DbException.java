// Stand-in for xUtils' DbUtils ORM (not served): any failure of a database call.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    /**
     * Only this constructor; xUtils' DbException also takes a message.
     */
    public DbException(Throwable cause) {
        super(cause);
    }
}
