/*
 * Gives a reusable transformer, applied with compose(), that runs a Flowable's upstream work on io
 * threads and delivers its items on the Android main thread.
 */
package com.hm.iou.base.utils;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static <T> FlowableTransformer<T, T> ioMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
