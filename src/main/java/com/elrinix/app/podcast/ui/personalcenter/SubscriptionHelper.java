package com.elrinix.app.podcast.ui.personalcenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the subscriptions of loads that no screen field keeps.
 */
class SubscriptionHelper {
    private static final CompositeSubscription subscriptions = new CompositeSubscription();

    static void add(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
