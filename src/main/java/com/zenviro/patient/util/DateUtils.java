/*
 * Date helpers built on the device clock and SimpleDateFormat. They produce compact yyyyMMdd
 * numbers for comparing against today, padded yyyy-MM-dd text from calendar fields, and Chinese
 * relative descriptions of past times. The relative-day methods get today by cutting the date part
 * from getCurrentDateTime's yyyy-MM-dd HH:mm:ss text.
 */
package com.zenviro.patient.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/**
	 * 比较日期和当前日期的大小
	 * 
	 * @param datestr
	 *            格式：“yyyyMMdd”
	 * @return 日期大于今天返回-1，等于今天返回0，否则返回1
	 */
	public static int compareWithToday(String datestr) {
		// Today is rebuilt as a yyyyMMdd string through toDateNumber, so both sides can be
		// compared as plain integers.
		Calendar cal = Calendar.getInstance();
		String year = String.valueOf(cal.get(Calendar.YEAR));
		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		String day = String.valueOf(cal.get(Calendar.DATE));
		String datestrTemp = DateUtils.toDateNumber(
				Integer.valueOf(year).intValue(),
				Integer.valueOf(month).intValue(),
				Integer.valueOf(day).intValue());
		// datestr must be all digits in yyyyMMdd form; any separator makes Integer.valueOf throw
		// NumberFormatException.
		int birthday = Integer.valueOf(datestr).intValue();
		int today = Integer.valueOf(datestrTemp).intValue();
		// Both numbers share the yyyyMMdd layout, so integer order matches date order. A later
		// date gives -1, which is the reverse of a usual compareTo.
		if (birthday > today) {
			// 生日大返回-1
			return -1;
		} else if (birthday == today) {
			// 生日等于当天返回0
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * 当前时间
	 */
	public static String getCurrentDateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		String time = sdf.format(new Date());
		return time;
	}

	/**
	 * 转成日期的数字格式
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public static String toDateNumber(int year, int month, int day) {
		String y = String.valueOf(year);
		String m = "";
		String d = "";
		// Month and day are zero-padded to two digits so every result has the same width and
		// compares numerically. The year is not padded.
		if (month < 10) {
			m = "0" + month;
		} else {
			m = m + month;
		}
		if (day < 10) {
			d = "0" + day;
		} else {
			d = d + day;
		}
		return y + m + d;
	}

	/**
	 * 返回友好的相对时间。“刚刚”，“5分钟前”等等<br>
	 * 
	 * @param tempTime
	 *            long型的毫秒
	 * @return 相对与当前时间的描述
	 */
	public static String getRelativeTime(long tempTime) {
		final int secondsInMilli = 1000;
		final int minutesInMilli = secondsInMilli * 60;
		final int hoursInMilli = minutesInMilli * 60;
		final int daysInMilli = hoursInMilli * 24;
		long time = System.currentTimeMillis() - tempTime;

		// time is the elapsed milliseconds. A future tempTime makes it negative, and it falls into
		// 刚刚. Example: 7,500,000 ms is under a day, and 7500000 / 3600000 = 2 gives 2小时前.
		if (time < secondsInMilli) {
			return "刚刚";
		} else if (time < minutesInMilli) {
			return String.valueOf(time / secondsInMilli) + "秒前";
		} else if (time < hoursInMilli) {
			return String.valueOf(time / minutesInMilli) + "分钟前";
		} else if (time < daysInMilli) {
			return String.valueOf(time / hoursInMilli) + "小时前";
		} else if (time < daysInMilli * 2) {
			return "昨天";
		} else if (time < daysInMilli * 3) {
			return "前天";
		} else if (time < daysInMilli * 5) {
			return String.valueOf(time / daysInMilli) + "天前";
		} else {
			return new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA)
					.format(new Date(tempTime));
		}
	}

	/**
	 * 格式化日期时间
	 * 
	 * @param year
	 * @param month  从0开始的月份
	 * @param day
	 * @return
	 */
	public static String formatDate(int year, int month, int day) {
		StringBuilder date = new StringBuilder();
		date.append(year).append("-");
		// month is zero-based, as Calendar.MONTH is, so 1 is added before padding. Month 8 with
		// day 5 ends in -09-05.
		if (month + 1 < 10) {
			date.append(0).append(month + 1).append("-");
		} else {
			date.append(month + 1).append("-");
		}
		if (day < 10) {
			date.append(0).append(day);
		} else {
			date.append(day);
		}
		return date.toString();
	}

	public static String formatDateMillis(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
				.format(new Date(millis));
	}

	/**
	 * 返回相对于今天的时间描述。 例如：今天，昨天，2天前。
	 * 
	 * @param date
	 * @return 相对于今天的描述
	 * @throws ParseException
	 */
	@SuppressLint("SimpleDateFormat")
	public static String describeRelativeDay(String date)
			throws ParseException {
		if (TextUtils.isEmpty(date)) {
			return "";
		} else {
			// today is cut to the length of date, so date should begin with yyyy-MM-dd and be at
			// most 19 characters. A longer string throws StringIndexOutOfBoundsException.
			String today = DateUtils.getCurrentDateTime().substring(0,
					date.length());
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// Both strings parse to local midnight, so the difference divided by one day gives
			// whole days. A date after today gives a negative count.
			long days = (dateFormat.parse(today).getTime() - dateFormat
					.parse(date).getTime()) / (24 * 3600 * 1000);
			// Only 0, 1 and 2 days get words. Every other count, including a negative one, returns
			// the input unchanged.
			switch ((int) days) {
			case 0:
				return "今天";
			case 1:
				return "昨天";
			case 2:
				return "2天前";
			default:
				return date;
			}
		}

	}

	/**
	 * Parses a date string of the format {@code yyyy-MM-dd HH:mm:ss}.
	 * @param date
	 * @return UTC time in milliseconds since the epoch
	 * @throws ParseException
	 */
	public static long parseDateTime(String date) throws ParseException {
		// The text is read in the device's default time zone, so the same string gives different
		// milliseconds on devices set to different zones.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		long time = format.parse(date).getTime();
		return time;
	}

	/**
	 * 返回相对于今天的时间描述
	 * 例如：日期为今天，则返回：今天加时分
	 *     日期为昨天，则返回：昨天加时分
	 *     其他日期原样返回
	 * @param date
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String describeRelativeDayWithTime(String date) {
		if (TextUtils.isEmpty(date)) {
			return "";
		} else {
			// date must be yyyy-MM-dd HH:mm:ss. The time part keeps its leading space and drops
			// :ss, so a value ending 08:30:15 adds " 08:30". Input shorter than 13 characters
			// throws here, before the try.
			String dt = date.substring(0, 10);	// yyyy-MM-dd
			String time = date.substring(10, date.length() - 3);	// 去掉日期和末尾的秒
			String today = DateUtils.getCurrentDateTime().substring(0, dt.length());
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			long days;
			try {
				days = (dateFormat.parse(today).getTime() - 
						dateFormat.parse(dt).getTime()) / (24 * 3600 * 1000);
				switch ((int) days) {
				case 0:
					return "今天" + time;
				case 1:
					return "昨天" + time;
				default:
					return date;
				}
			} catch (ParseException e) {
				return date;
			}
		}
	}
}
