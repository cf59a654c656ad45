// Stand-in for the maker's MP3 recorder library (com.zenviro.media.MP3Recorder): records the microphone with
// android.media.MediaRecorder (AAC in an ADTS stream, at the given sample rate) into the file it is given, and
// tells the handler: 1 = started, 2 = stopped. Nothing pauses it, so isPaus() is false and restore() does nothing.
package com.zenviro.media;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
	private final String filePath;
	private final int sampleRate;
	private Handler handler;
	private MediaRecorder recorder;
	private FileOutputStream out;

	public MP3Recorder(String filePath, int sampleRate) {
		this.filePath = filePath;
		this.sampleRate = sampleRate;
	}

	public void setHandle(Handler handler) {
		this.handler = handler;
	}

	public boolean isRecording() {
		return recorder != null;
	}

	public boolean isPaus() {
		return false;
	}

	public void start() {
		if (recorder != null) {
			return;
		}
		try {
			out = new FileOutputStream(filePath);
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setAudioSamplingRate(sampleRate);
			recorder.setOutputFile(out.getFD());
			recorder.prepare();
			recorder.start();
			send(1);
		} catch (IOException | RuntimeException e) {
			release();
		}
	}

	public void restore() {
	}

	public void stop() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stopped too soon: nothing recorded
			}
			release();
			send(2);
		}
	}

	private void release() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		try {
			if (out != null) {
				out.close();
			}
		} catch (IOException e) {
			// closing only
		}
		out = null;
	}

	private void send(int what) {
		if (handler != null) {
			handler.sendEmptyMessage(what);
		}
	}
}
