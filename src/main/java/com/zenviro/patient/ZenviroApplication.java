/*
 * Runs once at process start to set up app-wide services: it points the image loader's disk cache
 * at a folder on external storage, installs CrashHandler, starts PostCrashService, and initialises
 * push with debug logging off. It then turns push on or off from the stored login state.
 */
package com.zenviro.patient;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder;
import com.zenviro.patient.service.PostCrashService;
import com.zenviro.patient.util.CrashHandler;
import com.zenviro.patient.util.PrefsStore;

import java.io.File;

public class ZenviroApplication extends Application{
	    @Override
	public void onCreate() {
	    // 内存优化, 设置硬盘缓存路径
		ImageLoaderConfiguration config = new Builder(this)
        .diskCache(new UnlimitedDiskCache(new File(Environment.getExternalStorageDirectory() + "/patientapp/patient/"))).build();
        // ImageLoader is a singleton, so this configuration applies to every later image load in
        // the app.
        ImageLoader.getInstance().init(config);
		/**
		   * 初始化handler
		   */
		 CrashHandler.getInstance().init(getApplicationContext());
		 // 上传以前保存的错误日志
		 startService(new Intent(this, PostCrashService.class));
		
		 //关闭日志
		 JPushInterface.setDebugMode(false);
		 JPushInterface.init(this);
		    // 消息推送开启或者关闭
        // 判断用户是否登录
        String account = new PrefsStore(this).get(
                "cellphone", String.class);
        // A stored non-empty cellphone counts as logged in, while null or empty stops push. Each
        // branch checks isPushStopped first, so resume or stop runs only when the state must
        // change.
        if (!TextUtils.isEmpty(account)) {
            // 已登录，打开消息提醒
            if (JPushInterface.isPushStopped(this)) {
                JPushInterface.resumePush(this);
            }
        } else {
            // 未登录，关闭消息提醒
            if (!JPushInterface.isPushStopped(this)) {
                JPushInterface.stopPush(this);
            }
        }

	    super.onCreate();
	}
	}
