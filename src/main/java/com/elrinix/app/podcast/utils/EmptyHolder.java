/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.elrinix.app.podcast.utils;

class EmptyHolder {
}
