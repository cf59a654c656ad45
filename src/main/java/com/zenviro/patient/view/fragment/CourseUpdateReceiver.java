/*
 * Applies broadcast course changes to the fragment's list. The course in the diseaseCourse extra
 * is found by id, then removed when options is 202 or replaced in place otherwise, and the adapter
 * is refreshed.
 */
package com.zenviro.patient.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenviro.patient.domain.DiseaseCourse;

class CourseUpdateReceiver extends BroadcastReceiver {
	final DiseaseCourseFragment fragment;

	CourseUpdateReceiver(DiseaseCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		DiseaseCourse course = (DiseaseCourse) intent.getSerializableExtra("diseaseCourse");
		if (course != null) {
			int position = fragment.indexOfCourse(course.getId());
			// Broadcasts without a course, or with a course not in the list, are ignored.
			if (position != -1) {
				// A missing options extra reads as -1, so it counts as a replacement.
				int options = intent.getIntExtra("options", -1);
				if (options == 202) {
					fragment.courses.remove(position);
				} else {
					fragment.courses.set(position, course);
				}
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
