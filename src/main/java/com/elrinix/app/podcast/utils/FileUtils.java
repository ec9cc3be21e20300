/*
 * Deletes files by path: one file, or the files under a directory tree walked through a work list.
 */
package com.elrinix.app.podcast.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;

public class FileUtils {
	public static void deleteDirectory(String filePath) {
		List<String> pathList = new ArrayList<String>();
		pathList.add(filePath);
		// Breadth-first: the files in each directory are deleted at once, and subdirectories go to
		// the end of the list for later passes. Directories themselves are not deleted.
		while (pathList.size() > 0) {
			String path = pathList.remove(0);
			Logger.d("file path = %s", path);
			if (path == null) {
				break;
			}
			File temp = new File(path);
			if (temp.exists()) {
				if (temp.isFile()) {
					temp.delete();
					Logger.d("0 delete one file = " + temp.getAbsolutePath());
				} else {
					File[] files = temp.listFiles();
					for (int i = 0; i < files.length; i++) {
						if (files[i].exists()) {
							if (files[i].isFile()) {
								files[i].delete();
								Logger.d("0 delete one file = "
										+ files[i].getAbsolutePath());
							} else {
								pathList.add(files[i].getAbsolutePath());
							}
						}
					}
				}
			}
		}
	}

	public static void deleteFile(String path) {
		// A null path or a missing file does nothing.
		if(null == path){
			return;
		}
		try {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
