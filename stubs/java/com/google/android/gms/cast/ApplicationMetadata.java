// Stand-in for Play services' cast ApplicationMetadata (not served): the receiver application a session runs.
package com.google.android.gms.cast;

public class ApplicationMetadata {
    private final String applicationId;
    private final String name;

    public ApplicationMetadata(String applicationId, String name) {
        this.applicationId = applicationId;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " (" + applicationId + ")";
    }
}
