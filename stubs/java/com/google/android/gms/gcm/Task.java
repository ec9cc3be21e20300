// Stand-in for Play services' GCM Task (not served): what every scheduled task carries.
package com.google.android.gms.gcm;

public abstract class Task {
    final String serviceName;
    final String tag;
    final boolean updateCurrent;
    final boolean persisted;
    final int requiredNetwork;
    final boolean requiresCharging;

    Task(String serviceName, String tag, boolean updateCurrent, boolean persisted, int requiredNetwork, boolean requiresCharging) {
        this.serviceName = serviceName;
        this.tag = tag;
        this.updateCurrent = updateCurrent;
        this.persisted = persisted;
        this.requiredNetwork = requiredNetwork;
        this.requiresCharging = requiresCharging;
    }
}
