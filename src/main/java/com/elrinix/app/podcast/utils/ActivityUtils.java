/*
 * Static helpers for an activity or context: screen rotation from a stored preference, a Play
 * services check, URL and emptiness tests, locale codes from the current configuration, and device
 * identifiers. No method keeps state between calls.
 */
package com.elrinix.app.podcast.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings.Secure;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

import com.orhanobut.logger.Logger;

public class ActivityUtils {
	/**
	 * 打开或关闭屏幕旋转
	 * 
	 * @param activity
	 */
	public static void applyScreenOrientation(Activity activity) {
		// A false preference locks the activity to portrait. Otherwise SCREEN_ORIENTATION_BEHIND
		// makes it take the orientation of the activity beneath it.
		if (!SharedPrefs.getBooleanPref(activity, "allow_screen_rotation")) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			Logger.i("rotaion is closed");
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
			Logger.i("rotaion is opened");
		}
	}

	public static boolean isPlayServicesAvailable(Context c) {
		// Zero is ConnectionResult.SUCCESS, so any other status, such as missing or out of date,
		// yields false.
		boolean gmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(c) == 0;
		Logger.d("google play service is available = %b", gmsAvailable);
		return gmsAvailable;
	}

	public static boolean isValidUrl(String url) {
		// Only null, empty, a bare "//" and an ftp scheme in any letter case are rejected. Any
		// other string passes, even one without a scheme.
		if (url == null || "".equals(url) || "//".equals(url)
				|| url.toLowerCase().startsWith("ftp://")) {
			return false;
		}
		return true;
	}

	public static boolean isEmpty(List list) {

		if (list == null)
			return true;
		return !(list.size() > 0);

	}

	public static String getCountryCode(Context context) {
		// A null context gives an empty string rather than an exception, and getLanguageCode does
		// the same.
		if (context == null) {
			return "";
		}
		Resources res = context.getResources();
		Configuration cfg = res.getConfiguration();
		return cfg.locale.getCountry();
	}

	public static boolean isEmpty(String text) {
		return TextUtils.isEmpty(text);
	}

	public static String getLanguageCode(Context context) {
		if (context == null) {
			return "";
		}
		Resources res = context.getResources();
		Configuration cfg = res.getConfiguration();
		return cfg.locale.getLanguage();
	}

	public static String getAndroidId(Context context) {
		return Secure.getString(context.getContentResolver(), Secure.ANDROID_ID); 
	}

	/**
	 * Maker and model of the device, e.g. "Google Pixel 7".
	 */
	public static String getDeviceInfo(Context context) {
		return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
	}

}
