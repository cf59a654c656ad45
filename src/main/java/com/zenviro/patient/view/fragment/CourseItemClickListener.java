/*
 * Routes taps on the fragment's course list. The search row opens SearchDiseaseCourseActivity
 * under request code 201. Any other row opens DiseaseCourseActivity for the matching course under
 * request code 200.
 */
package com.zenviro.patient.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.DiseaseCourseActivity;
import com.zenviro.patient.view.SearchDiseaseCourseActivity;

import java.io.Serializable;

class CourseItemClickListener implements AdapterView.OnItemClickListener {
	final DiseaseCourseFragment fragment;

	CourseItemClickListener(DiseaseCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 1 is the search entry and course rows start at 2, so row 5 maps to courses index 3.
		if (position == 1) {
			// Scrolls the list by 50 dp, converted to pixels, before the search screen opens.
			fragment.listView.scrollBy(0, UiUtils.dpToPx(fragment.context, 50.0f));
			Intent intent = new Intent(fragment.context,
					SearchDiseaseCourseActivity.class);
			fragment.startActivityForResult(intent, 201);
		} else {
			Intent intent = new Intent(fragment.context, DiseaseCourseActivity.class);
			intent.putExtra("diseasecourse", (Serializable) fragment.courses.get(position - 2));
			// imagesize is the course's image count, or 0 when it has no image list.
			intent.putExtra("imagesize", fragment.courses.get(position - 2).getMedicalRecordImage() == null ? 0
					: fragment.courses.get(position - 2).getMedicalRecordImage().size());
			intent.putExtra("name", 1);
			intent.putExtra("position", position - 2);
			intent.putExtra("patientId", fragment.courses.get(position - 2).getId());
			fragment.startActivityForResult(intent, 200);
		}
		// Menu items are hidden after either kind of tap.
		fragment.hideMenuItems();
	}
}
