/*
 * Opens the detail screen for one education post. The click packs the post's id as a string, its
 * type and its comment, praise and click counts into intent extras. It then starts the video
 * preview screen for type 4, or the article screen for any other type.
 */
package com.zenviro.patient.view.adapter;

import android.content.Intent;
import android.view.View;

import com.zenviro.patient.domain.Education;
import com.zenviro.patient.view.ExpertArticleActivity;
import com.zenviro.patient.view.FFmpegPreviewActivity;

class EducationClickListener implements View.OnClickListener {
	final EducationAdapter adapter;
	private final Education education;

	EducationClickListener(EducationAdapter adapter, Education education) {
		this.adapter = adapter;
		this.education = education;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Receivers must read these extras under the keys exactly as written here, including
		// "priaseCount".
		intent.putExtra("eduid", String.valueOf(education.getEduid()));
		intent.putExtra("type", education.getTypes());
		intent.putExtra("commentCount", education.getCommentcount());
		intent.putExtra("priaseCount", education.getGoodcount());
		intent.putExtra("clickCount", education.getClick());
		// NEW_TASK lets startActivity succeed even when the adapter's context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if(education.getTypes() == 4 ){
			intent.setClass(adapter.context, FFmpegPreviewActivity.class);
		}else{
			intent.setClass(adapter.context, ExpertArticleActivity.class);
		}
		adapter.context.startActivity(intent);

	}

}
