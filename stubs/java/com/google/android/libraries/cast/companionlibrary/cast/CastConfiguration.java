// Stand-in for the Cast Companion Library's CastConfiguration (not served): the settings App hands to the cast manager.
package com.google.android.libraries.cast.companionlibrary.cast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CastConfiguration {
    /**
     * The settings are package-private fields with no getters, unlike the library's
     * CastConfiguration, which exposes them through getters such as getApplicationId().
     */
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

        public Builder enableAutoReconnect() {
            features |= 1;
            return this;
        }

        public Builder enableLockScreen() {
            features |= 2;
            return this;
        }

        public Builder enableNotification() {
            features |= 4;
            return this;
        }

        public Builder enableWifiReconnection() {
            features |= 8;
            return this;
        }

        public Builder setCastControllerImmersive(boolean immersive) {
            this.immersive = immersive;
            return this;
        }

        public Builder setLaunchOptions(boolean relaunchApp, Locale locale) {
            this.relaunchApp = relaunchApp;
            this.locale = locale;
            return this;
        }

        public Builder setNextPrevVisibilityPolicy(int policy) {
            nextPrevVisibilityPolicy = policy;
            return this;
        }

        public Builder addNotificationAction(int action, boolean showInCompactView) {
            notificationActions.add(action);
            if (showInCompactView) {
                compactNotificationActions.add(action);
            }
            return this;
        }

        // In seconds.
        public Builder setForwardStep(int forwardStep) {
            this.forwardStep = forwardStep;
            return this;
        }

        public CastConfiguration build() {
            return new CastConfiguration(this);
        }
    }
}
