/*
 * Creates an OkHttp logging interceptor whose lines go through Logger at info level with an
 * "oklog:" prefix. The level is set to NONE, so as configured it writes nothing until the level is
 * raised.
 */
package com.elrinix.app.podcast.http.interceptor;

import com.orhanobut.logger.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingFactory {

    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new OkLogger());
        /**
         * 日志等级
         */
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

     /**
      * Adapter that passes each OkHttp log line to Logger.
      */
     static class OkLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            Logger.i("oklog: %s", message);
        }
    }
}
