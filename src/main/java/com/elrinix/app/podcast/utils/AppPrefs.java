/*
 * Keeps string values as files in a cache directory, one file per key, under a byte limit and a
 * count limit that are met by removing the least recently used file. open hands out one AppPrefs
 * per directory and process id, and each one wraps a SizedFileStore that holds running totals and
 * a file-to-time map. putString removes the old entry, writes the file, then lets trackFile evict
 * until the new file fits. getString marks the file as used, reads it and drops it if its
 * EntryCodec expiry header has passed.
 */
package com.elrinix.app.podcast.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AppPrefs {

	/**
	 * Keyed by absolute directory path plus "_" and the process id, so each process gets its own
	 * instance for a directory.
	 */
	private static Map<String, AppPrefs> instances = new HashMap<String, AppPrefs>();

	private SizedFileStore diskCache;

	private AppPrefs(File cacheDir, long maxSize, int maxCount) {
		if (!cacheDir.exists()) {
			if (!cacheDir.mkdirs()) {
				throw new RuntimeException("can't make dirs in "
						+ cacheDir.getAbsolutePath());
			}
		}
		diskCache = new SizedFileStore(cacheDir, maxSize, maxCount);
	}

	/**
	 * Header layout is a 13-digit zero-padded millisecond time, '-', the lifetime in seconds and
	 * one space, then the value. With the clock at 123 and a lifetime of 60, createHeader gives
	 * "0000000000123-60 ".
	 */
	private static class EntryCodec {
		private static int indexOfByte(byte[] buffer, char c) {
			for (int i = 0; i < buffer.length; i++) {
				if (buffer[i] == c) {
					return i;
				}
			}
			return -1;
		}

		private static String createHeader(int expiryTime) {
			String s = System.currentTimeMillis() + "";
			while (s.length() < 13) {
				s = "0" + s;
			}
			s += "-" + expiryTime + " ";
			return s;
		}

		/**
		 * Returns end - start bytes. If the source runs out first, the rest of the result stays
		 * zero.
		 */
		private static byte[] copyRange(byte[] b, int start, int end) {
			int len = end - start;
			if (len < 0) {
				throw new IllegalArgumentException(start + " > " + end);
			}
			byte[] newByte = new byte[len];
			System.arraycopy(b, start, newByte, 0, Math.min(b.length - start,
					len));
			return newByte;
		}

		private static String[] parseHeader(byte[] bytes) {
			if (hasHeader(bytes)) {
				byte[] timeBytes = copyRange(bytes, 0, 13);
				String timeStr = new String(timeBytes);
				int index = indexOfByte(bytes, ' ');
				byte[] durationBytes = copyRange(bytes, 14, index);
				String durationStr = new String(durationBytes);
				return new String[] { timeStr, durationStr };
			}
			return null;
		}

		private static String withHeader(int expires, String rawValue) {
			return createHeader(expires) + rawValue;
		}

		/**
		 * A length above 15 leaves room for 13 digits, the dash, one digit and the space. The
		 * first space must lie after index 14 so the lifetime has at least one digit.
		 */
		private static boolean hasHeader(byte[] b) {
			return b != null && b.length > 15 && b[13] == '-'
					&& indexOfByte(b, ' ') > 14;
		}

		private static String stripHeader(String s) {
			if (s != null && hasHeader(s.getBytes())) {
				return s.substring(s.indexOf(' ') + 1, s.length());
			}
			return s;
		}

		/**
		 * An entry is expired once now passes the stored time plus lifetime times 1000; in the
		 * example, any time after 60123 ms. Values without a header never expire.
		 */
		private static boolean isExpired(byte[] b) {
			String[] args = parseHeader(b);
			if (args != null && args.length == 2) {
				String timeStr = args[0];
				while (timeStr.startsWith("0")) {
					timeStr = timeStr.substring(1, timeStr.length());
				}
				long time = Long.parseLong(timeStr);
				long duration = Long.parseLong(args[1]);
				return System.currentTimeMillis() > time + duration * 1000;
			}
			return false;
		}

		private static boolean isStringExpired(String s) {
			return isExpired(s.getBytes());
		}
	}

	public static AppPrefs getInstance(Context appContext) {
		return open(appContext, "PbAcache");
	}

	public static AppPrefs open(Context appContext, String dirPath) {
		return open(new File(appContext.getCacheDir(), dirPath), 30000000,
				Integer.MAX_VALUE);
	}

	public static AppPrefs open(File cacheDir, long maxSize, int maxCount) {
		AppPrefs cache = instances.get(cacheDir.getAbsoluteFile()
				+ processSuffix());
		if (cache == null) {
			cache = new AppPrefs(cacheDir, maxSize, maxCount);
			instances.put(cacheDir.getAbsolutePath() + processSuffix(), cache);
		}
		return cache;
	}

	private static String processSuffix() {
		return "_" + android.os.Process.myPid();
	}

	/**
	 * Returns null for a missing, expired or unreadable entry. Lines are joined with no separator,
	 * so line breaks in the stored value are not returned. The header is stripped only after the
	 * expiry check.
	 */
	public String getString(String key) {
		File file = diskCache.touchFile(key);
		String value = "";
		if (!file.exists()) {
			return null;
		}

		BufferedReader bis = null;
		try {
			bis = new BufferedReader(new FileReader(file));
			String tempString;
			while ((tempString = bis.readLine()) != null) {
				value += tempString;
			}
			if (EntryCodec.isStringExpired(value)) {
				bis.close();
				remove(key);
				return null;
			}
			return EntryCodec.stripHeader(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	public void clear() {
		diskCache.clearAll();
	}

	public void putString(String key, String value) {
		// The earlier value under this key leaves the totals before the new one is counted.
		remove(key);
		File file = diskCache.fileForKey(key);
		BufferedWriter bos = null;
		try {
			bos = new BufferedWriter(new FileWriter(file), 1024);
			bos.write(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.flush();
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// trackFile runs in finally, so a failed write still counts whatever length the file
			// ended up with.
			diskCache.trackFile(file);
		}
	}

	public void putStringWithExpiry(String key, String value, int timeout) {
		// timeout is in seconds, since isExpired multiplies it by 1000.
		value = EntryCodec.withHeader(timeout, value);
		putString(key, value);
	}

	public boolean remove(String key) {
		return diskCache.deleteEntry(key);
	}

	public class SizedFileStore {
		protected File directory;
		private final long maxSize;
		private final int maxCount;
		/**
		 * trackFile and deleteEntry keep these totals in step with fileTimes. evictOldest leaves
		 * the adjustment to its caller.
		 */
		final AtomicLong totalSize;
		final AtomicInteger fileCount;
		final Map<File, Long> fileTimes = Collections
				.synchronizedMap(new HashMap<File, Long>());

		private SizedFileStore(File directory, long maxSize, int maxCount) {
			this.directory = directory;
			this.maxSize = maxSize;
			this.maxCount = maxCount;
			totalSize = new AtomicLong();
			fileCount = new AtomicInteger();
			// CacheScanTask runs on its own thread with this store, so the constructor returns
			// before it finishes.
			startScan();
		}

		private long sizeOf(File file) {
			return file.length();
		}

		private File touchFile(String key) {
			File file = fileForKey(key);
			// Only a file that exists is tracked, so reading a missing key leaves nothing to evict.
			if (file.exists()) {
				long now = System.currentTimeMillis();
				file.setLastModified(now);
				fileTimes.put(file, now);
			}
			return file;
		}

		private void startScan() {
			new Thread(new CacheScanTask(this)).start();
		}

		private File fileForKey(String key) {
			// The file name is the key's hashCode, so keys with equal hash codes share one file.
			return new File(directory, "" + key.hashCode());
		}

		private void clearAll() {
			fileTimes.clear();
			totalSize.set(0);
			File[] files = directory.listFiles();
			if (files != null) {
				for (File f : files) {
					f.delete();
				}
			}
		}

		private void trackFile(File file) {

			int count = fileCount.get();
			// The count limit comes first: each pass evicts the oldest tracked file and lowers
			// both totals until one more file fits. Then the byte limit applies, e.g. 29999000
			// used, 5000 new and a limit of 30000000 evict until at most 29995000 remain.
			while (count + 1 > maxCount) {
				long size = evictOldest();
				totalSize.addAndGet(-size);
				count = fileCount.addAndGet(-1);
			}
			fileCount.addAndGet(1);

			long size = sizeOf(file);
			long curr = totalSize.get();
			while (curr + size > maxSize) {
				long removedSize = evictOldest();
				curr = totalSize.addAndGet(-removedSize);
			}
			totalSize.addAndGet(size);

			long now = System.currentTimeMillis();
			file.setLastModified(now);
			fileTimes.put(file, now);
		}

		private long evictOldest() {
			if (fileTimes.isEmpty()) {
				return 0;
			}
			Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
			File oldestFile;
			// Iterating a synchronized map needs its lock held. The search picks the entry with
			// the smallest stored time.
			synchronized (fileTimes) {
				Map.Entry<File, Long> oldest = null;
				for (Map.Entry<File, Long> entry : entries) {
					if (oldest == null)
						oldest = entry;
					else {
						Long t = entry.getValue();
						if (t < oldest.getValue()) {
							oldest = entry;
						}
					}
				}
				oldestFile = oldest.getKey();
			}
			long size = sizeOf(oldestFile);
			// The entry leaves the map even when its file is already gone, so the next call picks
			// another. The size is read before deletion.
			oldestFile.delete();
			fileTimes.remove(oldestFile);
			return size;
		}

		private boolean deleteEntry(String key) {
			File file = fileForKey(key);
			// Size is read before delete, since a deleted file reports length 0.
			long size = sizeOf(file);
			boolean deleted = file.delete();
			// A tracked file that is deleted leaves the map and the totals.
			if (deleted && fileTimes.remove(file) != null) {
				totalSize.addAndGet(-size);
				fileCount.addAndGet(-1);
			}
			return deleted;
		}
	}
}
