// Stand-in for Play services' GCM PeriodicTask (not served): a task run once in every period.
package com.google.android.gms.gcm;

public class PeriodicTask extends Task {
    /**
     * Package-private and without getters, unlike Play services' PeriodicTask, which offers
     * getPeriod() and getFlex().
     */
    final long period;
    final long flex;

    PeriodicTask(Builder builder) {
        super(builder.serviceName, builder.tag, builder.updateCurrent, builder.persisted,
                builder.requiredNetwork, builder.requiresCharging);
        period = builder.period;
        flex = builder.flex;
    }

    /** Period and flex are in seconds. */
    public static class Builder {
        private String serviceName;
        private String tag;
        private boolean updateCurrent;
        private boolean persisted;
        private int requiredNetwork;
        private boolean requiresCharging;
        private long period = -1;
        private long flex = -1;

        public Builder setService(Class<? extends GcmTaskService> service) {
            serviceName = service.getName();
            return this;
        }

        public Builder setPeriod(long period) {
            this.period = period;
            return this;
        }

        public Builder setFlex(long flex) {
            this.flex = flex;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            this.persisted = persisted;
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            this.updateCurrent = updateCurrent;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            this.requiresCharging = requiresCharging;
            return this;
        }

        public PeriodicTask build() {
            if (serviceName == null || tag == null || period <= 0) {
                throw new IllegalArgumentException("A periodic task needs a service, a tag and a period");
            }
            if (flex < 0 || flex > period) {
                flex = period;
            }
            return new PeriodicTask(this);
        }
    }
}
