// Stand-in for the JPush client SDK's JPushInterface: no push service, no networking; it only keeps the state the
// calls set (push stopped or resumed and the latest-notification number) in the app's "jpush" preferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {
	private static SharedPreferences state(Context context) {
		return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static boolean isPushStopped(Context context) {
		return state(context).getBoolean("stopped", false);
	}

	public static void stopPush(Context context) {
		state(context).edit().putBoolean("stopped", true).apply();
	}

	public static void resumePush(Context context) {
		state(context).edit().putBoolean("stopped", false).apply();
	}

	public static void setLatestNotificationNumber(Context context, int number) {
		state(context).edit().putInt("latestNotificationNumber", number).apply();
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
