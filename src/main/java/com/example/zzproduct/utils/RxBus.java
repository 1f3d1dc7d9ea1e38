/*
 * One shared bus: post sends an event to the current subscribers, and toObservable filters those
 * events by class.
 */
package com.example.zzproduct.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 描述：页面之间的事件
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();
    /**
     * Serialized so that posts from several threads do not overlap. A subscriber only sees events
     * posted after it subscribes.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
