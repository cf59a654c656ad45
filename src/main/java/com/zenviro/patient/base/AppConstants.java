/*
 * Holds app-wide constants: a table of record category labels matched by position to numeric ids,
 * and external-storage folders for sound, video, update and image files.
 */
package com.zenviro.patient.base;

import android.os.Environment;

/**
 * 
 * <p>
 * App常量
 * </p>
 * 
 */
public interface AppConstants {
	public static final String[] labels = new String[] { "首诊", "复诊", "入院",
			"出院", "手术", "影像", "化验", "体征", "病历", "处方医嘱", "其他" };
	/**
	 * Filled once when the interface is initialized; index k pairs with labels[k].
	 */
	public static final int labelIds[] = createLabelIds();
	private static int[] createLabelIds() {
		int i = 0;
		int[] ids = new int[11];
		// Each step writes the next slot, so slot 0 gets 1 and slot 9 gets 10.
		ids[i++] = 1;
		ids[i++] = 2;
		ids[i++] = 3;
		ids[i++] = 4;
		ids[i++] = 5;
		ids[i++] = 6;
		ids[i++] = 7;
		ids[i++] = 8;
		ids[i++] = 9;
		ids[i++] = 10;
		return ids;
	}

	// 声音文件存储地址
	public static final String soundDir = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/zenviro/patient/sound/";
	// 视频文件存储地址
	public static final String videoDir = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/zenviro/patient/video/";
	// 更新文件存储地址
	public static final String updateDir = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/zenviro/patient/update/";
	// 图片存储地址
	public static final String imagesDir = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/zenviro/patient/images/";
}
