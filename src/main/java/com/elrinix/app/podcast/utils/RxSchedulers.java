package com.elrinix.app.podcast.utils;

import rx.Observable;

/**
 * convenient class for schedule thread in rx observables
 */
public class RxSchedulers {

    /**
     * The cast holds because the transformer only changes threads and passes items through
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return  (Observable.Transformer<T, T>) new SchedulerTransformer();
    }

}
