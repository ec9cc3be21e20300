// Stand-in for the Cast Companion Library's CastConfiguration (not served): the settings App hands to the cast manager.
package com.google.android.libraries.cast.companionlibrary.cast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CastConfiguration {
    final String applicationId;
    final int features;
    final boolean immersive;
    final boolean relaunchApp;
    final Locale locale;
    final int nextPrevVisibilityPolicy;
    final List<Integer> notificationActions;
    final List<Integer> compactNotificationActions;
    final int forwardStep;

    CastConfiguration(Builder builder) {
        applicationId = builder.applicationId;
        features = builder.features;
        immersive = builder.immersive;
        relaunchApp = builder.relaunchApp;
        locale = builder.locale;
        nextPrevVisibilityPolicy = builder.nextPrevVisibilityPolicy;
        notificationActions = new ArrayList<>(builder.notificationActions);
        compactNotificationActions = new ArrayList<>(builder.compactNotificationActions);
        forwardStep = builder.forwardStep;
    }

    public static class Builder {
        private final String applicationId;
        private int features;
        private boolean immersive;
        private boolean relaunchApp;
        private Locale locale;
        private int nextPrevVisibilityPolicy;
        private final List<Integer> notificationActions = new ArrayList<>();
        private final List<Integer> compactNotificationActions = new ArrayList<>();
        private int forwardStep;

        public Builder(String applicationId) {
            this.applicationId = applicationId;
        }

        // The four feature switches (auto reconnect, lock screen, notification, wifi reconnection).
        public Builder b() {
            features |= 1;
            return this;
        }

        public Builder c() {
            features |= 2;
            return this;
        }

        public Builder d() {
            features |= 4;
            return this;
        }

        public Builder e() {
            features |= 8;
            return this;
        }

        // setCastControllerImmersive
        public Builder a(boolean immersive) {
            this.immersive = immersive;
            return this;
        }

        // setLaunchOptions
        public Builder a(boolean relaunchApp, Locale locale) {
            this.relaunchApp = relaunchApp;
            this.locale = locale;
            return this;
        }

        // setNextPrevVisibilityPolicy
        public Builder b(int policy) {
            nextPrevVisibilityPolicy = policy;
            return this;
        }

        // addNotificationAction
        public Builder a(int action, boolean showInCompactView) {
            notificationActions.add(action);
            if (showInCompactView) {
                compactNotificationActions.add(action);
            }
            return this;
        }

        // setForwardStep, in seconds
        public Builder a(int forwardStep) {
            this.forwardStep = forwardStep;
            return this;
        }

        // build
        public CastConfiguration a() {
            return new CastConfiguration(this);
        }
    }
}
