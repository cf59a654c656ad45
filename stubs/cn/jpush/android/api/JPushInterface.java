// Stand-in for the JPush client SDK's JPushInterface: no push service, no networking; it only keeps whether push is
// stopped, for as long as the process runs.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	private static boolean stopped;

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Does nothing here, whereas the JPush SDK's init starts its push service.
	 */
	public static void init(Context context) {
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void setLatestNotificationNumber(Context context, int number) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
