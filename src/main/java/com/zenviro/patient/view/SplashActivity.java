/*
 * Runs the launch screen: on resume it checks the network, then either asks the server for the
 * current version or, if a download is already running, shows its progress. An update is
 * downloaded through the system DownloadManager. While the downloading flag is set, a content
 * observer on the downloads provider refreshes progress, and a broadcast receiver hears completion
 * and notification clicks. The flag is mirrored in versionPrefs under isDownloading so a restarted
 * screen knows about a running download. A finished download goes to the package installer, and
 * this screen closes when the installer returns.
 */
package com.zenviro.patient.view;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.VersionInServer;
import com.zenviro.patient.util.OfflineNoticeManager;
import com.zenviro.patient.util.PrefsStore;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

import java.io.File;

public class SplashActivity extends Activity {

	ProgressBar progressBar;
	TextView progressText;
	PrefsStore versionPrefs;
	protected PrefsStore defaultPrefs;
	boolean downloading = false;
	VersionInServer serverVersion = new VersionInServer();
	long downloadId;
	String apkFileName = "";
	File apkFile;
	private ContentChangeObserver downloadObserver;

	DownloadManager downloadManager = null;
	public static final Uri DOWNLOAD_URI = Uri.parse("content://downloads");
	long lastDownloadId = 0;

	private Handler handler = new Handler();

	/**
	 * Waits the given time, with negatives clamped to zero, on a Handler bound to the calling
	 * thread's looper, then runs SplashNavigateRunnable.
	 */
	void runSplashLogic(long millis) {		
		if (millis <= 0)
			millis = 0;

		new Handler().postDelayed(new SplashNavigateRunnable(this), millis);
	}


	private void updateProgress(Cursor c) {
		// A null cursor, or one with no row, means DownloadManager no longer knows the download,
		// so the flag is cleared and the user is told it was removed.
		if (c != null && c.moveToFirst()) {
			versionPrefs.put("isDownloading", true);
			progressBar.setVisibility(View.VISIBLE);
			final int sizeColumn = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
			final int downloadedColumn = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
			final int totalSize = c.getInt(sizeColumn);
			final int downloaded = c.getInt(downloadedColumn);
			// For example, 5,242,880 of 10,485,760 bytes gives 50, and the text then reads
			// 5.00M/10.00M    50%.
			progressBar.setProgress((int) ((float)downloaded / totalSize * 100f));
			// The text is posted through the activity's handler so it is set on the thread that
			// created that handler.
			handler.post(new Runnable(){
				@Override
				public void run() {
					float fraction = (float)downloaded / totalSize;
					progressText.setText(String.format("%3.2fM/%3.2fM", 1f*downloaded/(1024*1024),1f*totalSize/(1024*1024)) + "    " + (int)(fraction * 100) + "%");
				}
			});
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			// Only the running and successful states change the flag; paused, pending and failed
			// leave it as it was, so the observer keeps querying.
			switch(status){
			case DownloadManager.STATUS_RUNNING:
				downloading = true;
				versionPrefs.put("isDownloading", true);
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				downloading = false;
				versionPrefs.put("isDownloading", false);
				break;
			case DownloadManager.STATUS_PAUSED:
			case DownloadManager.STATUS_PENDING:
			case DownloadManager.STATUS_FAILED:
				break;
			}
		} else {
			UiUtils.showLongToast(this, "下载被移除！");
			downloading = false;
			versionPrefs.put("isDownloading", false);
		}
		if (c != null) {
			c.close();
		}
	}

	private class ContentChangeObserver extends ContentObserver {
		public ContentChangeObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			// Change notifications for any download arrive here; only the tracked downloadId is
			// queried, and only while the flag is set.
			if(downloading){
				final Cursor c = downloadManager.query(new Query().setFilterById(downloadId));
				updateProgress(c);
			}
		}
	}


	void startInstall(File file){
		// Clears the flag so that returning to this screen runs the version check again; request
		// code 1993 is how onActivityResult recognises the installer returning.
		OfflineNoticeManager.canShow = true;
		downloading = false;
		versionPrefs.put("isDownloading", downloading);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivityForResult(intent,1993);
	}

	private  BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

	void queryDownloadStatus(Long id) {
		Query query = new Query();
		query.setFilterById(id);
		defaultPrefs.put("lastDownloadId", lastDownloadId);
		updateProgress(downloadManager.query(query));
	}


	private void bindViews(){
		progressBar = (ProgressBar) findViewById(R.id.pb_progress);
		progressText = (TextView) findViewById(R.id.tv_progress);
	}

	/**
	 * Needs bindViews to have run first, because it hides the progress bar; it also registers
	 * downloadReceiver, which onDestroy unregisters.
	 */
	protected void initFields() {
		versionPrefs = new PrefsStore(this, "versionZenviroPatient");
		defaultPrefs = new PrefsStore(this);
		downloadId = defaultPrefs.get("lastDownloadId", Long.class);
		downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		downloads.mkdir();
		downloadObserver = new ContentChangeObserver(handler);
		progressBar.setVisibility(View.GONE);
		IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
		registerReceiver(downloadReceiver, filter);
	}

	private void checkVersion() {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		final long st = System.currentTimeMillis();
		httpClient.get("https://203.0.113.10:8088/patient.xml", new VersionCheckResponseHandler(this,st));
	}

	final void showUpdateDialog(){
		// Shows the server's version description with update and exit buttons, each bound to its
		// own listener.
		OfflineNoticeManager.getInstance().showOnce(this, "版本更新", serverVersion.getDesc(), "更新","退出",new UpdateDownloadClickListener(this)
		,new ExitAppClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// returned from the package installer
		case 1993:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is set, which Android
		// enforces.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);										
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		bindViews();
		initFields();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		// The observer is registered in onResume and removed here, so progress is only refreshed
		// while the screen is in the foreground.
		getContentResolver().unregisterContentObserver(downloadObserver);
		super.onPause();
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		// Restores the flag saved by updateProgress or startInstall, so a download begun on an
		// earlier visit does not trigger a new version check.
		downloading = versionPrefs.get("isDownloading", Boolean.class);
		getContentResolver().registerContentObserver(DOWNLOAD_URI, true, downloadObserver);
		if(TextUtil.isNetworkAvailable(this)){
			if(! downloading){
				checkVersion();
			} else {
				progressBar.setVisibility(View.VISIBLE);
			}
		}else{
			// Without a network, neither the version check nor the progress display starts; the
			// dialog's two listeners decide what happens next.
			UiUtils.showCustomDialog(this, "网络异常","请检查您的网络！" ,"设置", "取消",new RetryClickListener(this),new ExitClickListener(this));
		}

		super.onResume();
	}

}
