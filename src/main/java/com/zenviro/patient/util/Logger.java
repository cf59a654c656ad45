/*
 * Static log entry points, one per level, each taking a tag and a message; ImageBucketLoader
 * routes its debug output through here.
 */
package com.zenviro.patient.util;

/**
 * 
 * 日志方法，目前均为空实现
 * 
 */
public class Logger {

	public static void verbose(String tag, String message) {
	}

	public static void debug(String tag, String message) {
	}

	public static void info(String tag, String message) {
	}

	public static void warn(String tag, String message) {
	}

	public static void error(String tag, String message) {
	}

}
