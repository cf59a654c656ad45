/*
 * Turns a message's what value into a launch of DiseaseCourseActivity for a result, then closes
 * the fragment's arcMenu.
 */
package com.zenviro.patient.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zenviro.patient.view.DiseaseCourseActivity;

class CourseActionHandler extends Handler {
	final DiseaseCourseFragment fragment;

	CourseActionHandler(DiseaseCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int position = msg.what;
		Intent intent = new Intent(fragment.context, DiseaseCourseActivity.class);
		switch (position) {
		// Value 1 starts the activity with no extras under request code 101; values 2 to 4 also
		// pass their own request code as courseType.
		case 1:
			fragment.startActivityForResult(intent, 101);
			break;

		case 2:
			// imagesize is 0 for value 2 but 1 for values 3 and 4.
			intent.putExtra("imagesize", 0);
			intent.putExtra("courseType", 102);
			fragment.startActivityForResult(intent, 102);
			break;

		case 3:
			intent.putExtra("courseType", 103);
			intent.putExtra("imagesize", 1);
			fragment.startActivityForResult(intent, 103);
			break;
		case 4:
			intent.putExtra("courseType", 104);
			intent.putExtra("imagesize", 1);
			fragment.startActivityForResult(intent, 104);
			break;
		default:
			break;
		}
		// Runs for every value, including unknown ones that launch nothing.
		fragment.arcMenu.clickItemClose();
	}
}
