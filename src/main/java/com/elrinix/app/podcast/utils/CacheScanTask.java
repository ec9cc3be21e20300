package com.elrinix.app.podcast.utils;

import java.io.File;

/**
 * Counts the files a store already holds on disk, so its size and count limits include entries
 * written by earlier runs.
 */
class CacheScanTask implements Runnable {
    final AppPrefs.SizedFileStore store;

    CacheScanTask(AppPrefs.SizedFileStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        File[] files = store.directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        int count = 0;
        for (File file : files) {
            size += file.length();
            count += 1;
            store.fileTimes.put(file, file.lastModified());
        }
        store.totalSize.set(size);
        store.fileCount.set(count);
    }
}
