/*
 * Empty interface: it declares no methods, constants or type parameters.
 */
package com.elrinix.app.podcast.sync;

public interface PodcastMarker {
}
