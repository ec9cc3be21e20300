/*
 * Makes an observable subscribe on the io scheduler and deliver results on the Android main
 * thread. RxSchedulers casts it to any type.
 */
package com.elrinix.app.podcast.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class SchedulerTransformer implements Observable.Transformer<Object, Object> {

    @Override
    public Observable<Object> call(Observable<Object> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
