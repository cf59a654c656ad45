/*
 * Tracks a video download started by VideoPlayerFragment.downloadAndPlay. Progress updates show
 * the bar and a percentage, and failure hides them and shows a toast. Success hides them and plays
 * the saved file by name from the video directory.
 */
package com.zenviro.patient.view.fragment;

import android.view.View;

import com.zenviro.patient.util.UiUtils;

import java.io.File;

class VideoDownloadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<File> {
	final VideoPlayerFragment owner;
	private final String fileName;

	VideoDownloadCallback(VideoPlayerFragment owner, String fileName) {
		this.owner = owner;
		this.fileName = fileName;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
		owner.progressBar.setVisibility(View.VISIBLE);
		owner.progressText.setVisibility(View.VISIBLE);
		// The percentage truncates toward zero: 512 of 2048 bytes gives 0.25 * 100 = 25, shown as
		// "25%".
		owner.progressText.setText((int) ((double)current / (double)total * 100) + "%");
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String strMsg) {
		owner.progressBar.setVisibility(View.GONE);
		owner.progressText.setVisibility(View.GONE);
		UiUtils.showToast(owner.context, "视频缓冲失败，请稍候重试！");
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> responseInfo) {
		owner.progressBar.setVisibility(View.GONE);
		owner.progressText.setVisibility(View.GONE);
		owner.playLocalVideo(fileName);
	}
}
