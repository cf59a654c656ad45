/*
 * Records an MP3 into AppConstants.soundDir and hands its file name back to the caller. The name
 * is fixed from the clock when the activity object is created, and the recorder, cancel, back and
 * finish all use the same soundDir + fileName path. Cancel and back stop any recording and delete
 * the file. Finish returns the name as the "result" extra only if the file exists.
 */
package com.zenviro.patient.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.zenviro.media.MP3Recorder;
import com.zenviro.patient.R;
import com.zenviro.patient.base.AppConstants;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.SystemUtils;
import com.zenviro.patient.util.UiUtils;

import java.io.File;

public class MediaRecorderActivity extends BaseActivity {

	Chronometer timerView;
	TextView startView;
	TextView finishView;
	private TextView cancelView;

	/**
	 * Example: an instance created at 12345 ms uses "12345.mp3" for its whole life. The recorder
	 * below is built from the same path.
	 */
	private String fileName = System.currentTimeMillis() + ".mp3";
	private MP3Recorder recorder = new MP3Recorder(
			AppConstants.soundDir + fileName, 8000);

	private void discardRecording() {
		File recordFile = new File(AppConstants.soundDir + fileName);
		// Stopping first ends a running or paused recording before its file is removed. If nothing
		// was written, the exists check skips the delete.
		if (recorder.isRecording() || recorder.isPaus()) {
			recorder.stop();
		}
		if (recordFile.exists()) {
			recordFile.delete();
		}
	}

	@Override
	protected void initViews() {
		setTitleBarHidden(true);
		setContentView(R.layout.activity_media_recorder);
	}

	@Override
	protected void initData() {
		timerView = (Chronometer) findViewById(R.id.chr_time);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		startView = (TextView) findViewById(R.id.tv_start);
		finishView = (TextView) findViewById(R.id.tv_finish);
	}

	@Override
	protected void initListeners() {
		startView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		startView.setOnClickListener(this);
		finishView.setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initTitle() {
		// Without external storage the method returns before the directory is made and before the
		// recorder gets its handler.
		if (!SystemUtils.isExternalStorageMounted()) {
			UiUtils.showToast(this, "SD卡不存在或者SD卡不可用！");
			return;
		}
		File soundDir = new File(AppConstants.soundDir);
		// mkdirs also creates any missing parent directories.
		if (!soundDir.exists()) {
			soundDir.mkdirs();
		}
		recorder.setHandle(new MediaRecorderHandler(this));
	}

	@Override
	public void onBackPressed() {
		discardRecording();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_cancel:
			discardRecording();
			finish();
			break;
		case R.id.tv_start:
			// The trimmed label on the button picks the action. The first label starts recording.
			// The second stops it, or restores it when the recorder reports paused, and in both
			// cases hides the button. If the recorder is not recording, nothing happens.
			if ("开始".equals(startView.getText().toString().trim())) {
				recorder.start();
			} else if ("停止".equals(startView.getText().toString().trim())) {
				if (recorder.isRecording()) {
					if (recorder.isPaus()) {
						recorder.restore();
					} else {
						recorder.stop();
					}
					startView.setVisibility(View.INVISIBLE);
				}
			}
			break;
		case R.id.tv_finish:
			File file = new File(AppConstants.soundDir + fileName);
			// With no file, setResult is never called, so the caller gets Android's default
			// canceled result with no extra.
			if (file.exists()) {
				Intent result = new Intent();
				result.putExtra("result", fileName);
				setResult(200, result);
			}
			finish();
			break;
		default:
			break;
		}
	}
}
