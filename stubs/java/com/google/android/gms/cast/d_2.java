// Stand-in for Play services' cast ApplicationMetadata, called as d_2 (not served): the receiver application a session runs.
package com.google.android.gms.cast;

public class d_2 {
    private final String applicationId;
    private final String name;

    public d_2(String applicationId, String name) {
        this.applicationId = applicationId;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " (" + applicationId + ")";
    }
}
