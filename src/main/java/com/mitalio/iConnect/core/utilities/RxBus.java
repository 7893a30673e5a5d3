/*
 * An in-process event bus. Each send reaches the current subscribers of toObservable, and later
 * subscribers miss earlier events because PublishSubject replays nothing.
 */
package com.mitalio.iConnect.core.utilities;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBus {

    private final PublishSubject<Object> bus = PublishSubject.create();

    public void send(Object o) {
        bus.onNext(o);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
