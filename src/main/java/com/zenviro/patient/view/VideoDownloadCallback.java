/*
 * Tracks the video download. Progress callbacks show the progress bar and a percentage label, and
 * a failure hides both and shows a retry toast. Success hides both and plays the file at
 * videoPath.
 */
package com.zenviro.patient.view;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.zenviro.patient.util.UiUtils;

import java.io.File;

/**视频下载进度回调（用于设置进度条和下载结果处理）*/	
class VideoDownloadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<File>
{
	VideoDownloadCallback(MediaVideoPlayActivity activity, String videoPath)
	{
		this.activity = activity;
		this.videoPath = videoPath;
	}

	@Override
	public void onLoading(long total, long current, boolean flag)
	{
		super.onLoading(total, current, flag);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		this.activity.progressText.setVisibility(View.VISIBLE);
		// The division is done in double so it is not truncated to 0 before scaling. For example,
		// 512 of 2048 bytes gives 0.25 × 100 = 25, shown as "25%".
		this.activity.progressText.setText((int) ((double) current / total * 100.0) + "%");
	}

	@Override
	public void onFailure(HttpException exception, String paramString)
	{
		this.activity.progressBar.setVisibility(View.GONE);
		this.activity.progressText.setVisibility(View.GONE);
		UiUtils.showToast(this.activity, "视频缓冲失败，请稍候重试！");
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> fileResponseInfo)
	{
		this.activity.progressBar.setVisibility(View.GONE);
		this.activity.progressText.setVisibility(View.GONE);
		this.activity.playVideo(this.videoPath);
	}

	final MediaVideoPlayActivity activity;
	private final String videoPath;
}
