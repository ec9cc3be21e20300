/*
 * Gives static access to one SimpleDiskCache, built lazily in a cache folder named pbGlobalCache,
 * using App.appContext. get, put, remove and clear all go through getDiskCache. They log and drop
 * null keys or values and turn an IOException into a log line, so callers see null or nothing
 * stored instead of an exception.
 */
package com.elrinix.app.podcast.utils;

import android.content.Context;
import android.os.Environment;

import com.elrinix.app.podcast.App;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import com.orhanobut.logger.Logger;

public class DiskCacheHelper {
	/**
	 * volatile so the double-checked null test in getDiskCache sees a fully built instance from
	 * another thread.
	 */
	private static volatile SimpleDiskCache instance;

    public static SimpleDiskCache.CacheEntry get(String key) {
		if(key == null) {
			Logger.e("cache key string is null!");
			return null;
		}

		try {
            // Null comes back for a null key, an open failure or a read failure.
            return getDiskCache(App.appContext).getString(key);
        } catch (IOException e) {
            Logger.e(e.getLocalizedMessage());
        }
		return null;
	}
	
	/**
	 * Creates the instance once under a class lock. If open throws, the instance stays null and
	 * the callers' catch gets the IOException.
	 */
	public static SimpleDiskCache getDiskCache(Context context) throws IOException {
		if (instance == null) {
			synchronized (DiskCacheHelper.class) {
				if (instance == null) {
					try {
							instance = SimpleDiskCache.open(getDiskCacheDir(context),
									103, 20971520L);
					} catch (IOException e) {
						e.printStackTrace();
						throw e;
					}
				}
			}
		}
		return instance;
	}

	public static void clear() {
		try {
			getDiskCache(App.appContext).clear();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void put(String key, String value) {
		if(key == null || value == null) {
			Logger.e("com.elrinix.app.podcast.App.putCache null pointer!");
			return;
		}
		try {
			getDiskCache(App.appContext).put(key, value);
		} catch (IOException e) {
			Logger.e(e.getLocalizedMessage());
		}
	}
	
	public static void put(String key, String value, Map<String, Serializable> metadata) {
		if(key == null || value == null || metadata == null) {
			Logger.e("com.elrinix.app.podcast.App.putCache null pointer!");
			return;
		}
		try {
			getDiskCache(App.appContext).put(key, value, metadata);
		} catch (IOException e) {
			Logger.e(e.getLocalizedMessage());
		}
	}

	private static File getDiskCacheDir(Context context) {
		String cachePath = null;
		// The external cache is used when storage is mounted and its directory is non-null.
		// Otherwise the internal cache directory is used, if it exists.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File externalCacheDir = context.getExternalCacheDir();
			if (externalCacheDir != null) {
				cachePath = externalCacheDir.getPath();
			}
		}
		if (cachePath == null) {
			File internalCacheDir = context.getCacheDir();
			if (internalCacheDir != null && internalCacheDir.exists()) {
				cachePath = internalCacheDir.getPath();
			}
		}
		Logger.e("disk cache path = " + cachePath + File.separator + "pbGlobalCache");
		return new File(cachePath + File.separator + "pbGlobalCache");
	}

	public static void remove(String key) {
		if (key == null) {
			Logger.e("cache key string is null!");
			return;
		}
		try {
			// Removal goes through the underlying cache from getCache rather than a
			// SimpleDiskCache method.
			getDiskCache(App.appContext).getCache().remove(key);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
