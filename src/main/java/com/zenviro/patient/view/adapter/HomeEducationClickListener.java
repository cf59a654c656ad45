/*
 * Opens the detail screen for one education item when its cell is tapped. The item's id and
 * counters go into the intent as extras, and its types value picks the screen.
 */
package com.zenviro.patient.view.adapter;

import android.content.Intent;
import android.view.View;

import com.zenviro.patient.domain.Education;
import com.zenviro.patient.view.ExpertArticleActivity;
import com.zenviro.patient.view.FFmpegPreviewActivity;

class HomeEducationClickListener implements View.OnClickListener{
    final  HomeEducationAdapter adapter;
    private final Education education;

    HomeEducationClickListener(HomeEducationAdapter adapter, Education education) {
        this.adapter = adapter;
        this.education = education;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // eduid is sent as a string, while type and the three counts are sent as ints under these
        // keys.
        intent.putExtra("eduid", String.valueOf(education.getEduid()));
        intent.putExtra("type", education.getTypes());
        intent.putExtra("commentCount", education.getCommentcount());
        intent.putExtra("priaseCount", education.getGoodcount());
        intent.putExtra("clickCount", education.getClick());
        // adapter.context may not be an Activity, and starting a screen from a non-Activity
        // context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Types 4 goes to the video preview and every other value goes to the article screen.
        if (education.getTypes() == 4) {
            intent.setClass(adapter.context, FFmpegPreviewActivity.class);
        } else {
            intent.setClass(adapter.context, ExpertArticleActivity.class);
        }

        adapter.context.startActivity(intent);
    }
}
