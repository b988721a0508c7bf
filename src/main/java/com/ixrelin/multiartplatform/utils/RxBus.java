package com.ixrelin.multiartplatform.utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * App-wide event bus: post() hands an event to every current subscriber of its type.
 * Delivery happens on the posting thread; events posted before a subscription are not replayed.
 */
public class RxBus {

    /**
     * volatile, so the double-checked lock never hands out a half-built instance.
     */
    private static volatile RxBus sDefault;

    /**
     * Serialized so posts from several threads never overlap inside a subscriber.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getDefault() {
        // Once the instance exists, callers skip the lock entirely.
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    /**
     * A null event is dropped, since RxJava does not carry nulls.
     */
    public void post(Object event) {
        if (event != null) {
            // Subscribers run synchronously inside this call, so a slow subscriber holds up the
            // poster.
            mBus.onNext(event);
        }
    }

    /**
     * Events of eventType (or a subclass) posted from now on.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes subclasses, so subscribing to Object receives every event.
        return mBus.ofType(eventType);
    }

    public boolean hasObservers() {
        return mBus.hasObservers();
    }
}
