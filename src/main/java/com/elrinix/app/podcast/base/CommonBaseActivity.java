package com.elrinix.app.podcast.base;

import android.support.v7.app.AppCompatActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens: requests added here are cancelled when the screen is destroyed.
 */
public class CommonBaseActivity extends AppCompatActivity {

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * A null subscription is ignored.
     */
    public void addSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so no reply reaches the screen once it is gone. An
        // unsubscribed CompositeSubscription also unsubscribes anything added to it later.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
