// Stand-in for Play services' cast MediaTrack (not served): the code only names the type in a track list.
package com.google.android.gms.cast;

public class MediaTrack {
}
