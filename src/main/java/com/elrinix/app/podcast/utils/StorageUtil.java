/*
 * Chooses the folder where downloads and media files are kept. getDownloadStoragePath reads the
 * location index from SharedPrefs: 0 uses the internal card, 1 the external card with the internal
 * card as backup, and 2 the path saved under "downloads_location"; a missing or unusable result
 * falls back to the primary external storage root, or null. The card lookups try an environment
 * variable first, then hidden StorageManager volume methods called by reflection.
 * isMediaDirWritable judges each candidate by creating the app's media_files folder under it, and
 * getMediaFilesDir builds its path on the chosen location.
 */
package com.elrinix.app.podcast.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import com.elrinix.app.podcast.App;

import java.io.File;
import java.lang.reflect.Method;

import com.orhanobut.logger.Logger;

public class StorageUtil {
	/**
	 * 返回媒体文件的存储路径，不存在时创建
	 * 
	 * @return 没有可用的下载路径时返回空字符串
	 */
	public static final String getMediaFilesDir() {
		String mediaFilesDir = getDownloadStoragePath();
		int location = SharedPrefs.getStorageLocation();
		
		// 获得音频文件存在的路径
		if ( mediaFilesDir == null ) {
			mediaFilesDir = "";
		} else {
			// Locations 0 and 1 get the app media subfolder appended; location 2 uses the chosen
			// path as it stands, unless it fell back to the storage root.
			if ( location < 2 || !mediaFilesDir.equals(SharedPrefs.getStringPrefOrNull(App.appContext, "downloads_location")) ) 
				mediaFilesDir += File.separator + "Android/data/com.elrinix.app.lenovo/media_files";
			
			File file = new File(mediaFilesDir);
			if ( !file.exists() ) {
				file.mkdirs();
			}
		}
		
		return mediaFilesDir;
	}

	/**
	 * getVolumePaths is looked up by reflection on StorageManager; a missing method, a failed call
	 * or an empty array is logged and gives null, and index 0 is taken as the primary volume.
	 */
	public static String getPrimaryStoragePath(Context context) {  
		try {  
			StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);  
			Method getVolumePaths = StorageManager.class.getMethod("getVolumePaths");  
			String[] paths = (String[]) getVolumePaths.invoke(storageManager);  
	       return paths[0];  
		} catch (Exception e) {  
			Logger.d("getPrimaryStoragePath() failed", e);  
		}  
		
		return null;  
	}  
	
	/**
	 * Returns the volume state string that callers compare with Environment.MEDIA_MOUNTED, or null
	 * when the reflective call fails.
	 */
	public static String getStorageState(Context context, String path)  
	 {  
	   try  
	   {  
	     StorageManager storageManager = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);  
	     Method getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);  
	     return (String)getVolumeState.invoke(storageManager, path);  
	   }  
	   catch (Exception e)  
	   {  
	     Log.e("===StorageUtil===", "getStorageState() failed", e);  
	   }  
	    return null;  
	 }  
	
	
	/**
	 * 检查路径是否可写
	 * @param filePath
	 * @return
	 */
	public static final boolean isMediaDirWritable(String filePath) {
		// A path counts as usable when its media_files folder already exists or can be created; no
		// file is written to test it, and a passing check leaves the folder in place.
		boolean ret = false;
		if (filePath != null) {
			
			File file = new File(filePath + File.separator+ "Android/data/com.elrinix.app.lenovo/media_files");
			if (file.exists()) {
				Logger.d("0 test file = " + file.getAbsolutePath());
				ret = true;
			} else {
				Logger.d("1 test file = " + file.getAbsolutePath());
				ret = file.mkdirs();
				Logger.d("2 test file, ret = " + ret);
				// mkdirs also returns false when the folder appeared in the meantime, so an
				// existing directory still counts as success.
				if (!ret) {
					File tmpFile = new File(file.getAbsolutePath());
					ret = tmpFile.isDirectory();
					Logger.d("3 test file, ret = " + ret);
				} 
			}
		}
		Logger.d("4 test file, ret = " + ret);
		return ret;
	}

	/**
	 * 返回下载路径
	 * @return
	 */
	public static final String getDownloadStoragePath() {
		String path = null;
		// 用户设置读取
		int location = SharedPrefs.getStorageLocation();
		// An index outside 0 to 2 leaves path null, which goes straight to the fallback below.
		if ( location == 1) {
			path =  getExternalSdCardDir() ;
			if ( path == null )
				path = getInternalSdCardDir();
		}
		else if ( location == 0 )
			path = getInternalSdCardDir();
		else if ( location == 2)
			path = SharedPrefs.getStringPrefOrNull(App.appContext, "downloads_location");
		
		// The fallback is the primary external storage root when it is mounted and writable,
		// without the media_files check. With location 2 this gives a path other than
		// 'downloads_location', which getMediaFilesDir uses to decide whether to add its
		// subfolder.
		if ( path == null || !isMediaDirWritable(path)) {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().canWrite()) {
				path = Environment.getExternalStorageDirectory().getAbsolutePath();
			}  else {
				path =null;
			}
		}
		
		Logger.i("get downlaod storage path = "+path+", location = "+location);
		
		return path;
	}

	public static String getSecondaryStoragePath(Context context)  
	{  
	    try  
	    {  
	        StorageManager storageManager = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);  
	        Method getVolumePaths = StorageManager.class.getMethod("getVolumePaths");  
	        String[] paths = (String[]) getVolumePaths.invoke(storageManager);  
	      
	        // Index 1 is taken as the secondary volume; with a single volume paths[1] throws,
	        // which the catch turns into null.
	        return paths[1];  
	    }  
	    catch (Exception e)  
	    {  
	        Logger.d("getSecondaryStoragePath() failed", e);  
	    }  
	      
	    return null;  
	}  
	
	/**
	 * 获取外置卡路径
	 * 
	 * @return 存在返回路径，不存在则返回null
	 */
	public static final String getExternalSdCardDir() {

		String extSdcard = null;
		// SECONDARY_STORAGE is read only while primary external storage is mounted and writable;
		// if it is unset or its media folder can't be made, the second reflective volume is used
		// when its state is mounted.
		if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
				&& Environment.getExternalStorageDirectory().canWrite()) {
				extSdcard = System.getenv("SECONDARY_STORAGE");
				Logger.d("===getExternalSDCardDir==00 path = " + extSdcard);
		
		}

		if (extSdcard == null || !isMediaDirWritable(extSdcard)) {
			String secondaryPath = getSecondaryStoragePath(App.appContext);

			if (secondaryPath != null
					&& Environment.MEDIA_MOUNTED.equals(getStorageState(App.appContext, secondaryPath))) {
				extSdcard = secondaryPath;
			}

			Logger.d("===getExternalSDCardDir==11 path = " + extSdcard);
		}

		Logger.d("===getExternalSDCardDir==22 path = " + extSdcard);
		return extSdcard;
	}

	/**
	 * 获取内置卡路径
	 * 
	 * @return 存在返回路径，不存在则返回null
	 */
	public static final String getInternalSdCardDir() {
		String intSdcard = null;

		// EXTERNAL_STORAGE is tried first under the same mount check; otherwise the first
		// reflective volume is used when mounted, and null comes back if neither works.
		if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
				&& Environment.getExternalStorageDirectory().canWrite()) {

			String dir = System.getenv("EXTERNAL_STORAGE");
			if (dir != null) {
				intSdcard = dir;
			}

			Logger.d("==getInternalSDCardDir==00 dir = " + dir);
		}
		
		if (intSdcard == null || !isMediaDirWritable(intSdcard)) {
			String primaryPath = getPrimaryStoragePath(App.appContext);
			if (primaryPath != null
					&& Environment.MEDIA_MOUNTED
							.equals(getStorageState(App.appContext, primaryPath))) {
				intSdcard = primaryPath;
			}

			Logger.d("==getInternalSDCardDir==11 path = " + intSdcard);
		}

		Logger.d("===getInternalSDCardDir==22 path = " + intSdcard);
		return intSdcard;
	}	
	
	
}
