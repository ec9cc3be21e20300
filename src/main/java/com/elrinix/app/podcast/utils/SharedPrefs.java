/*
 * Reads and writes the app's settings and sign-in state in one private SharedPreferences file
 * named by PREF_NAME. Generic get and put helpers for each value type take a Context and a key,
 * and the named getters and savers wrap them for fixed keys such as tokens, user names, the
 * storage location and the cellular permissions. Many named methods go through App.appContext and
 * return a default or do nothing when it is null, while a few use it with no check. Most writes
 * use commit, which blocks until saved and reports success; clearTokenInfo uses apply, which saves
 * in the background.
 */
package com.elrinix.app.podcast.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.model.TokenInfo;

import com.orhanobut.logger.Logger;

public class SharedPrefs {

	private static final String PREF_NAME = "com_elrinix_app_singlepodcast";
	
	/**
	 * 清空所有设置，只保留 favorite_categories 和 new_audiobooks_tips
	 */
	public static void resetPreferences() {		
		// The kept values are read before clear() because clear drops every key; within one commit
		// the editor applies clear before the puts, so they survive. guard_page_key_ is also
		// written as true, and every other key, including the storage location and tokens, is gone
		// afterwards.
		String categories = getFavoriteCategories();
		boolean isFirstRun = getBooleanPref(App.appContext, "new_audiobooks_tips", false);
		
		SharedPreferences.Editor ed = App.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		ed.clear();
        ed.putString("favorite_categories", categories);
        ed.putBoolean("guard_page_key_", true);
        ed.putBoolean("new_audiobooks_tips", isFirstRun);		
		ed.commit();
	}

	/**
	 * 清除 token 信息
	 * @param context
	 */
	public static void clearTokenInfo(Context context) {
		Logger.d("===========clearTokenInfo===========");
		SharedPreferences.Editor ed = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        // access token
		ed.remove("access_token");
		ed.remove("expires_in");
		ed.remove("token_type");
		ed.remove("scope");
        ed.remove("refresh_token");
        ed.remove("token_update_time");
        
		// apply writes asynchronously and returns nothing, unlike the commit used by the other
		// writers.
		ed.apply();
	}
	
	/**
	 * 设置 skb value
	 * @param value
	 */
	public static void saveSkbValue(Context context, int value) {

		SharedPrefs.putIntPref(context, "skb_value", value);
	}
	
	/**
	 * 单独保存 acccess token
	 * @param token
	 */
	public static void saveTokenInfo(TokenInfo token) {
		
		// Unlike saveFullTokenInfo, this leaves any stored refresh_token in place; it also needs
		// App.appContext to be set, as there is no null check.
		SharedPreferences.Editor ed = App.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		ed.putString("access_token", token.getAccess_token());
		ed.putInt("expires_in", token.getExpires_in());
		ed.putString("token_type", token.getToken_type());
		ed.putString("scope", token.getScope());
		
		ed.putLong("token_update_time", System.currentTimeMillis());// ms

		Logger.v("saveRefreshToken:token saved");
		
		ed.commit();
	}
	
	/**
	 * 保存整个 token 对象
	 * @param token
	 */
	public static void saveFullTokenInfo(TokenInfo token, Context context) {
		// Writes through App.appContext and returns without saving anything when it is null.
		if ( App.appContext == null ) 
			return ;
		
		SharedPreferences.Editor ed = App.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		ed.putString("access_token", token.getAccess_token());
		ed.putInt("expires_in", token.getExpires_in());
		ed.putString("token_type", token.getToken_type());
		ed.putString("scope", token.getScope());
		ed.putString("refresh_token", token.getRefresh_token());
		
		ed.putLong("token_update_time", System.currentTimeMillis());// ms
		ed.commit();
	}
	
	/**
	 * 保存 cloudmessage token
	 * @param token
	 */
	public static void saveGcmToken(String token) {
		if ( App.appContext  != null ) {
			SharedPrefs.putStringPref(App.appContext, "gcmtoken", token);
		}
	}

	/**
	 * 保存sso的登录状态
	 * @param isLogin
	 */
	public static void saveSsoLoginState(boolean isLogin) {
		if ( App.appContext  == null ) return ;
		
		SharedPreferences.Editor ed = App.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		ed.putBoolean("sso_login_state", isLogin);
		Logger.v("===========saveSSOLoginState===========", isLogin);
		ed.commit();
	}

	/**
	 * 保存储存位置
	 * @param location
	 */
	public static void setStorageIndex(int location) {
		// Uses App.appContext with no null check; StorageUtil reads the index back, with 0, 1 and
		// 2 choosing internal, external and user-chosen storage.
		SharedPreferences.Editor ed = App.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		ed.putInt("storage_location", location);
		ed.commit();
	}
	/**
	 * 存储用户名
	 * @param userName
	 */
	public static void saveUserName(String userName) {
		if ( App.appContext  == null ) return ;
		
		SharedPrefs.putStringPref(App.appContext, "user_name", userName);
	}
	
	/**
	 * 存储上一个登录用户名
	 * @param lastUsername
	 */
	public static void saveLastUsername(String lastUsername) {
		if ( App.appContext  == null ) return ;
		
		SharedPrefs.putStringPref(App.appContext, "last_username", lastUsername);
	}
	
	
	/**
	 * 标记 gcmtoken 是否需要更新
	 * @param gcmtoken_update
	 */
	public static void saveGcmTokenUpdate(boolean gcmtoken_update) {
		if ( App.appContext  == null ) {
			return ;
		}
		
		SharedPrefs.putBooleanPref(App.appContext, "gcmtoken_update", gcmtoken_update);
	}
	
	
    /**
     * Each getter opens the same PREF_NAME file and returns def when the key is missing; each put
     * commits at once and returns whether the write succeeded.
     */
    public static float getFloatPref(
            Context context, String key,
            float def) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getFloat(key, def);
    }

    public static boolean putFloatPref(
            Context context, String key, float value) {
        SharedPreferences.Editor ed = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        ed.putFloat(key, value);
        return ed.commit();
    }

    public static int getIntPref(
            Context context, String key,
            int def) {
    	return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getInt(key, def);
    }

    public static boolean putIntPref(
            Context context, String key, int value) {
        SharedPreferences.Editor ed = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        ed.putInt(key, value);
        return ed.commit();
    }
	
	public static String getStringPref(
            Context context, String key,
            String def) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, def);
    }

    public static String getStringPrefOrNull(
            Context context, String key) {
        // Gives null when the key has never been set, which StorageUtil relies on for the
        // 'downloads_location' path.
        return getStringPref(context, key, null);
    }

    public static boolean putStringPref(
            Context context, String key, String value) {
        SharedPreferences.Editor ed = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        ed.putString(key, value);
        return ed.commit();
    }

    public static boolean getBooleanPref(
            Context context, String key) {
        return getBooleanPref(context, key, false);
    }

    public static boolean getBooleanPref(
            Context context, String key,
            boolean def) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, def);
    }

    public static boolean putBooleanPref(
            Context context, String key, boolean value) {
        SharedPreferences.Editor ed = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        ed.putBoolean(key, value);
        return ed.commit();
    }


	public static int getIntPrefOrDefault(Context ctx, String key) {
		// -1 marks a key that has never been set.
		return getIntPref(ctx, key, -1);
	}


	public static long getLongPref(Context ctx, String key, long def) {
		return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(key, def);

	}


	public static String getFavoriteCategories() {
		String categories = "";
		
		// Returns '' when the key is missing or App.appContext is null.
		if ( App.appContext != null ) {
			categories = getStringPref(App.appContext, "favorite_categories", "");
		}
		
		return categories;
	}

	/**
	 * 获取token
	 * @return
	 */
	public static String getAccessToken(Context context) {
		// An empty string means no access token is stored.
		return getStringPref(context, "access_token", "");
	}
	
	/**
	 * 获取gcm token
	 * @return
	 */
	public static String getGcmToken() {
		String gcmtoken = "";
		if ( App.appContext != null ) {
			gcmtoken = App.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
					.getString("gcmtoken", "");
		}
		
		return gcmtoken;
	}

	/**
	 * Get storage location
	 * @return
	 */
	public static  int getStorageLocation() {
		// Defaults to 0 when unset or when App.appContext is null, so StorageUtil then picks
		// internal storage.
		int location = 0;
		
		if ( App.appContext != null ) {
			location = getIntPref(App.appContext, "storage_location", 0);
		}
		
		return location;
	}
	
	public static String getRefreshToken() {
		// Uses App.appContext directly, unlike the guarded getters around it.
		return getStringPref(App.appContext, "refresh_token", "");
	}
	
	/**
	 * 获取用户名
	 * @return
	 */
	public static String getUserName() {
		String name = "";
		
		if ( App.appContext != null ) {
			name = getStringPref(App.appContext, "user_name", "");
		}
		
		return name;
	}
	
	/**
	 * 获取上一个登录用户名
	 * @return
	 */
	public static String getLastUsername() {
		String name = "";
		
		if ( App.appContext != null ) {
			name = getStringPref(App.appContext, "last_username", "");
		}
		
		return name;
	}
	
	/**
	 * 标记 gcm token 是否需要更新
	 * @return
	 */
	public static boolean isGcmTokenUpdate() {
		// Defaults to true, so an unset flag or a null App.appContext both report that an update
		// is due.
		boolean flag = true;
		if ( App.appContext != null ) {
			flag = getBooleanPref(App.appContext, "gcmtoken_update", true);
		}
		
		return flag ;
	}
	
	/**
	 * 是否允许 cellular 网络下载
	 * @return
	 */
	public static boolean getAllowCellular(Context context) {
		
		// Set to true by CellularConfirmListener when the user confirms downloading over cellular.
		return SharedPrefs.getBooleanPref(context, "allow_cellular", false);
	}
	
	/**
	 * 仅返回 SSO的登录状态
	 */
	public static boolean getSsoLoginState() {
		SharedPreferences prefs = App.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		Logger.v("===========getSSOLoginState===========", prefs.getBoolean("sso_login_state", false));
		return prefs.getBoolean("sso_login_state", false);
	}
	
	/**
	 * 返回 token 信息
	 * @return
	 */
	public static TokenInfo getTokenInfo(Context context) {
		// Missing values become '' for strings and 0 for expires_in, so with nothing saved the
		// result is a TokenInfo of empty fields rather than null.
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		String accessToken = prefs.getString("access_token", "");
		int expiresIn = prefs.getInt("expires_in",0);
		String tokenType = prefs.getString("token_type","");
		String scope = prefs.getString("scope", "");
		String refreshToken = prefs.getString("refresh_token","");
		
		TokenInfo info = new TokenInfo();
		info.setAccess_token(accessToken);
		info.setExpires_in(expiresIn);
		info.setRefresh_token(refreshToken);
		info.setScope(scope);
		info.setToken_type(tokenType);
		
		return info;
	}
	

	public static int getSkbValue(Context context) {
		// Defaults to 30000 when saveSkbValue has never been called.
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt("skb_value", 30000);

	}
	
	public static long getTokenUpdateTime() {
		// Gives 0 when no token has been saved; the stored values are System.currentTimeMillis
		// milliseconds.
		return getLongPref(App.appContext, "token_update_time", 0);

	}

}
