/*
 * Static helpers for the podcast app: screen and unit conversion, date and duration text, episode
 * file paths and type checks, input checks, toasts and a cellular-confirmation dialog, network
 * checks, and a full reset of stored data. Storage paths come from StorageUtil, which reads the
 * location index held in SharedPrefs, and getEpisodeFilePath and getPodcastDir create their
 * folders on demand. The network checks combine the active connection type with the
 * "allow_cellular" and "allow_cellular_stream" preferences, which the dialog's positive button
 * sets through CellularConfirmListener. clearAllCache stops downloads before deleting files, then
 * clears caches, preferences and database tables.
 */
package com.elrinix.app.podcast.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.download.DownloaderService;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.EpisodeOrderAsc;
import com.elrinix.app.podcast.model.EpisodeOrderDesc;
import com.elrinix.app.podcast.model.PlayListObject;
import com.elrinix.app.podcast.model.PlayingStats;
import com.elrinix.app.podcast.model.PlaylistEpisode;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.model.PodcastSetting;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.orhanobut.logger.Logger;

public class AppUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest pixel: density 1.5 and
	 * 3 dip give 4.5 + 0.5 = 5.
	 */
	public static int dip2px(Context context, int dipValue) {

		float d = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * d + 0.5f);
	}	
	
	/**
	 * timestamp is taken as seconds and scaled by 1000 to the milliseconds Date expects; the month
	 * abbreviation follows the default locale, and a new formatter is built on each call.
	 */
	public static String formatDate(long timestamp) {
		SimpleDateFormat formater = null;
		Date date = new Date(timestamp * 1000);
		
		formater = new SimpleDateFormat("MMM d, yyyy");
		
		return formater.format(date) ;
	}

	/**
	 * 分别用于识别是否保存为媒体文件
	 */
	public static String getEpisodeFilePath(Context context, Episode episode, String podcastId) {
		// 路径问题
		String filepath = StorageUtil.getDownloadStoragePath();
		int storageType = SharedPrefs.getStorageLocation();
		// With no usable download location the method returns null before any folder is made, so
		// callers must handle a null path.
		if ( filepath == null ) {
			return null;
		} else {
			// Only locations 0 and 1 get the media_files/podcastId subfolder; a location-2 path is
			// used directly.
			if ( storageType == 0 || storageType == 1 )
				filepath += File.separator+"Android/data/com.elrinix.app.lenovo/media_files" + File.separator +podcastId;
		}
		
		
			
		// The name is the episode id plus the result of getFileExtension, so a media URL with no
		// '?' gets the 'epi' extension: id 42 with '.../ep.mp3' gives '42.epi'.
		String episodeFile = filepath + File.separator + episode.getId()+"."+getFileExtension(episode.getMedia_url());	
		
		// 只创建所在目录
		File file = new File(filepath);
		// Only the containing folder is created here; the episode file itself is not.
		if ( !file.exists() ) {
			file.mkdirs();
		}

		return episodeFile;
	}
	
	/**
	 * time is an elapsed span in milliseconds, and the first non-zero unit in the order months,
	 * days, hours, minutes is shown. Tracing 45 days (3,888,000,000 ms): the first term of months
	 * is 0 and the second is 1, so the result is '1 month ago'; 90 minutes gives hr = 1 and '1 hr
	 * ago'.
	 */
	public static String formatTimeAgo(Long time) {
		String timeString = "";
        // 小于　１小时的显示分钟数
        long months = time / 946080000000L * 12 + time / 2592000000L;
        long days = time / 86400000L;
        long hr = time / 3600000L;
        long mt = time / 60000L;
        // Zero or negative spans read 'Just now'; a positive span under one minute falls through
        // to '0 mins ago'.
        if ( time <= 0 )
        	timeString = "Just now";
        else {
        	if ( months > 0 ) {
        		if ( months == 1 )
        			timeString = String.format("%d month ago", months);
        		else
        			timeString = String.format("%d months ago", months);
        	} else if ( days > 0 ) {
        		// 天数
        		if ( days == 1 ) 
        			timeString = String.format("%d day ago", days);
        		else
        			timeString = String.format("%d days ago",days);
        	} else if ( hr > 0 ) {
        		// 小时
        		if ( hr == 1 )
        			timeString = String.format("%d hr ago", hr);
        		else
        			timeString = String.format("%d hrs ago", hr);
        	} else {
        		// 分钟
        		if ( mt == 1 )
        			timeString = String.format("%d min ago", mt);
        		else
        			timeString = String.format("%d mins ago", mt);
        	}
        }

		return timeString;
	}

    public static String buildBasicAuth(String username, String password) {
        // getBytes uses the platform default charset, so non-ASCII credentials are encoded in that
        // charset's bytes.
        String value = username + ":" + password;

        // Standard Base64, as HTTP Basic credentials are read, with no line wrap.
        return "Basic " + Base64.encodeToString(
            value.getBytes(), Base64.NO_WRAP
        );
    }

	/**
	 * 清除所有缓存信息
	 */
	public static void clearAllCache() {
		// Downloads are stopped first so the downloader is no longer running when its media
		// folders are deleted.
		Logger.d("====clearAllCache=====");
		// 停止下载
		DownloaderService.stopDownloader(App.appContext);
		// 清除PodcastDir数据
		FileUtils.deleteDirectory(getPodcastDir());
		// 清除媒体文件夹下的内容
		FileUtils.deleteDirectory(StorageUtil.getDownloadStoragePath()+ File.separator
				+"Android/data/com.elrinix.app.lenovo/media_files");
		
		// 清除 cache
		try {
			// A cache failure is only printed, so the preference and database steps below still
			// run.
			DiskCacheHelper.clear();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// 清除app所有状态
		AppPrefs.getInstance(App.appContext).clear();
		// resetPreferences keeps the favorite categories and the audiobook tip flag but drops the
		// storage location, so later paths use location 0.
		SharedPrefs.resetPreferences();
		// 清除数据库
		try {
			// All drops share one try block, so a DbException on one table skips every table after
			// it.
			App.getDatabase().dropTable(Podcast.class);
			App.getDatabase().dropTable(Episode.class);
			App.getDatabase().dropTable(EpisodeOrderAsc.class);
 			App.getDatabase().dropTable(EpisodeOrderDesc.class);
 			App.getDatabase().dropTable(PodcastSetting.class);
 			App.getDatabase().dropTable(PlayingStats.class);
 			App.getDatabase().dropTable(PlayListObject.class);
 			App.getDatabase().dropTable(PlaylistEpisode.class);
		} catch (DbException e) {
			e.printStackTrace();
			Logger.d("clear app cache failed!!");
		}
	}
	
	/**
	 * The positive button records the cellular permission (streaming or downloading, chosen by
	 * allowStream) before calling listener; the negative button only dismisses. Any exception
	 * while building or showing is printed and any other Throwable dropped, so the caller is not
	 * told when no dialog appears.
	 */
	public static void showConfirmDialog(Context context, String text, boolean allowStream, DialogInterface.OnClickListener listener) {
		try {
			new AlertDialog.Builder(context)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle(R.string.warning)
			.setMessage(text)
			.setNegativeButton(R.string.no, new DismissDialogListener())
			.setPositiveButton(R.string.yes, new CellularConfirmListener(allowStream, context, listener))
			.create().show();
		} catch (Exception ignore) {
			ignore.printStackTrace();
		} catch (Throwable ignore) {
			// 其它错误直接忽略
		}
	}
	
	/**
	 * The int overloads resolve a string resource id first; each overload without a len argument
	 * uses Toast.LENGTH_SHORT.
	 */
	public static void showToast(int message, Context context, int gravity) {
		showToast(context.getString(message), context, Toast.LENGTH_SHORT, gravity);
	}
	
	public static void showToast(int message, Context context) {
		showToast(context.getString(message), context, Toast.LENGTH_SHORT);
	}
	
	public static void showToast(String message, Context context) {
		showToast(message, context, Toast.LENGTH_SHORT);
	}

	public static void showGravityToast(String message, Context context, int gravity) {
		showToast(message, context, Toast.LENGTH_SHORT, gravity);
	}
	
	public static void showToast(String msg, Context context, int len) {
		Toast.makeText(context, msg, len).show();
	}
	
	/**
	 * @param msg 
	 * @param context
	 * @param len 
	 * @param gravity
	 */
	public static void showToast(String msg, Context context, int len, int gravity) {
		Toast toast = Toast.makeText(context, msg, len);
		// Gravity is applied with zero x and y offsets.
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}
	
	/**
	 * Edges are excluded by the strict comparisons, and x and y must be screen coordinates because
	 * the view's position comes from getLocationOnScreen: a view at screen x 100 with width 50
	 * accepts x from 101 to 149.
	 */
	public static boolean isPointInView(int x, int y, View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		if (x > location[0]  && x < location[0] + view.getWidth()  
			    && y > location[1] && y < location[1] + view.getHeight()) {
			return true;
		}
		
		return false;
	}
	
	public static boolean isAudioEpisode(Episode episode) {
		if ( episode != null 
				&& "audio".equals(episode.getMedia_type())) {
			return true;
		}
		
		if ( episode == null ) {
			return false;
		}
		
		String url = episode.getMedia_url();
		Logger.v("===isAudioFormat===url="+url);
		String ext = getFileExtension(url);
		
		// Without an 'audio' media type the extension decides; this is a substring search in
		// '.mp3,.m4a', so 'mp3' and 'm4a' match, while the 'epi' returned for a URL with no '?'
		// does not.
		if ( ".mp3,.m4a".contains(ext.toLowerCase()) ) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 检查是否 pdf
	 * @param episode
	 * @return
	 */
	public static boolean isPdfEpisode(Episode episode) {
		if ( episode != null 
				&& "pdf".equals(episode.getMedia_type())) {
			return true;
		}
		
		return false;
	}
	
	public static boolean isValidEmail(String email) {
		 if ( email == null || "".equals(email) )
			 return false;
		 
	     // matches() needs the whole string to fit: word characters with optional '-', '+' or '.'
	     // joined parts, one '@', and a domain holding at least one dot.
	     Pattern pattern = Pattern
	             .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	     Matcher mc = pattern.matcher(email);
	     return mc.matches();
	  }
	
	/**
	 * Needs at least 8 characters, at least one digit and at least one ASCII letter: 'abcdefg1'
	 * passes, while 'abcdefgh' and 'abc1' fail.
	 */
	public static boolean isValidPassword(String password) {
		if ( password == null || "".equals(password) )
			return false;
		
		if ( password.length() < 8 )
			return false;
		
        Pattern p = Pattern.compile(".*\\d+.*");  
        Matcher m = p.matcher( password );  
  
        Pattern p2 = Pattern.compile(".*([a-zA-Z]+).*");  
        Matcher m2 = p2.matcher( password );  
        if ( m.matches() && m2.matches() )
        	return true;

		
		return false;
	}
	
	/**
	 * Returns -1 when the package lookup throws; synchronized makes callers take the lock on the
	 * AppUtil class.
	 */
	public synchronized static int getVersionCode(Context ct) {
		try {
			return ct.getPackageManager().getPackageInfo(ct.getPackageName(), 0).versionCode;
		} catch ( Exception e ) {
			return -1;
		}
	}
	
	/**
	 * 获取文件的扩展名，只处理带参数的 url，其它返回 "epi"
	 * 
	 * @param url
	 * @return
	 */
	public static String getFileExtension(String url){
		String regEx="\\S*[?]\\S*";
		Pattern pat = Pattern.compile(regEx);
		Matcher mat = pat.matcher(url);
		String ext = "epi";
		String[] strs = url.split("/");
		int length = strs.length;
		// split('/') on a string made only of slashes yields no elements, which is the case this
		// test guards.
		if(length>0){
			String info = strs[strs.length - 1];
			if(mat.find()){
				String regEx_ ="\\?";
				Pattern pat_ = Pattern.compile(regEx_);
				String[] inarr = pat_.split(info);
				String info_=inarr[0];
				regEx_="\\.";
				pat_ = Pattern.compile(regEx_);
				String[] inarr_ = pat_.split(info_);
				if (inarr_.length > 1) {
					ext =inarr_[1];
				}
			}
		} else {
			ext = "epi";
		}

		return ext;
	}

	/**
	 * Fixed at compile time, so isDebugMode returns false.
	 */
	private static final boolean DEBUG_MODE = false;
	public static boolean isDebugMode(){return DEBUG_MODE;}

	public static boolean isNetworkAvailable(Context context){
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Only the active network is consulted; a null NetworkInfo means there is no connection.
		return networkInfo != null && networkInfo.isAvailable();
	}
	
	public static boolean isCellularStreamAllowed(Context context){
		return SharedPrefs.getBooleanPref(context, "allow_cellular_stream");
	}
	
	public static boolean isCellularConnected(Context context){
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// isConnectedOrConnecting also counts a mobile link that is still being set up as
		// connected.
		if ((networkInfo != null)	&&  networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnectedOrConnecting()){
			Logger.d("cellular network is open!");
			return true;
		}else{
			Logger.d("cellular network is closed!");
			return false;
		}
	}
	
	/**
	 * Downloads are refused only when Wi-Fi is not active, the 'allow_cellular' preference is off
	 * and the active network is mobile; with no network at all the result is true.
	 */
	public static boolean isDownloadNetworkAllowed(Context context) {
		// 仅在非 wifi、未允许 cellular 下载且使用 cellular 时禁止
		if (!isWifiConnected(context)
				&& !SharedPrefs.getAllowCellular(context)
				&& isCellularConnected(context)) {
			Logger.d("isNetAllowDownload:false");
			return false;
		}
		Logger.d("isNetAllowDownload:true");
		return true;
	}
	
	/**
	 * The same rule as for downloads, but gated by the 'allow_cellular_stream' preference.
	 */
	public static boolean isStreamingNetworkAllowed(Context context) {
		if (!isWifiConnected(context)
				&& !isCellularStreamAllowed(context)
				&& isCellularConnected(context)) {
			Logger.d("isNetAllowStreaming:false");
			return false;
		}
		Logger.d("isNetAllowStreaming:true");
		return true;
	}
	
	public static boolean isWifiConnected(Context context){
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if ((networkInfo != null)	&&  networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnectedOrConnecting()){
			Logger.d("WIFI network is open!");
			return true;
		}else{
			Logger.d("WIFI network is closed!");
			return false;
		}
	}

	/**
	 * 返回 podcast 存储的路径
	 * @return
	 */
	public static String getPodcastDir() {
		String dir = StorageUtil.getDownloadStoragePath();
		if ( dir == null ) {
			return null;
		} else {
			dir += File.separator+"Android/data/com.elrinix.app.lenovo/mypodcast";
			
			File dirFile = new File(dir);
			if ( !dirFile.exists() ) {
				dirFile.mkdirs();
			}
		}
		
		Logger.d("get podcast dir="+dir);
		return dir;
	}

	/**
	 * 
	 * 格式化时间 2:02类型
	 * 
	 * @param time
	 * @return
	 */
	public static String formatDuration(long time) {
		// time is in seconds; the hour field appears only when it is non-zero and every field is
		// zero-padded: 3725 gives hh 1, mm 2, ss 5 and '01:02:05', while 125 gives '02:05'.
		StringBuilder timeBuffer = new StringBuilder();

		int hh = (int) (time / 3600);
		int mm = (int) ((time - hh * 3600) / 60);
		int ss = (int) (time - hh * 3600 - mm * 60);

		if (hh > 0) {
			timeBuffer.append(String.format("%02d:", hh));
			// when hh>0, means length>3600
			timeBuffer.append(String.format("%02d:", mm)).append(
					String.format("%02d", ss));
		} else {
			timeBuffer.append(String.format("%02d:", mm)).append(
					String.format("%02d", ss));
		}
		return timeBuffer.toString();
	}

}
