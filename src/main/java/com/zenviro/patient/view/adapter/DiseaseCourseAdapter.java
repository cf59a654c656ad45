/*
 * Binds disease-course records into rows. Each row shows a formatted creation date, an operation
 * label looked up by record type, a four-column grid of the record's images and the description
 * text. A numeric medical time is rewritten on the item itself into a formatted date, and any date
 * failure shows a fixed error text instead.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zenviro.patient.R;
import com.zenviro.patient.base.AppConstants;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.DiseaseCourse;
import com.zenviro.patient.domain.MedicalRecordImage;
import com.zenviro.patient.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DiseaseCourseAdapter extends BaseListAdapter<DiseaseCourse> {


	public DiseaseCourseAdapter(Context context, List<DiseaseCourse> datas) {
		super(context, datas, R.layout.fragment_disease_course_item);
	}

	/* (non-Javadoc)
	 * @see com.zenviro.patient.base.BaseListAdapter#convert(com.zenviro.patient.base.ViewHolder, java.lang.Object)
	 */
	@Override
	public void convert(ViewHolder helper, DiseaseCourse item) {

		try {
			// A medical time with no "-" is taken as epoch millis and replaced on the item with
			// the formatted date; a value that already contains a dash is left alone.
			if (!item.getMedicaltime().contains("-") && !TextUtils.isEmpty(item.getMedicaltime())) {
				item.setMedicaltime(
						DateUtils.formatDateMillis(Long
								.parseLong(item.getMedicaltime())));
			}
			// The creation time is always parsed as millis, so a non-numeric value throws and
			// lands in the catch below.
			helper.setText(R.id.tv_date,
					DateUtils.formatDateMillis(Long.parseLong(item.getCreatetime())));
		} catch (Exception e) {
			e.printStackTrace();
			// On any exception in the block, the date field shows the fixed error text and the row
			// still binds.
			helper.setText(R.id.tv_date, "时间错误");
		}

		int type = item.getMedicatype();
		// The type is 1-based into labels: type 1 reads labels[0], type 3 reads labels[2], and
		// type 0 or below falls back to labels[10].
		if ((type - 1) >= 0) {
			String diseaseType = AppConstants.labels[(type - 1)];
			helper.setText(R.id.tv_operation, diseaseType);
		} else {
			helper.setText(R.id.tv_operation, AppConstants.labels[(10)]);
		}
		ArrayList<String> urls = new ArrayList<String>();
		List<MedicalRecordImage> medicals = item.getMedicalRecordImage();
		if(medicals != null && medicals.size() > 0){
			for(MedicalRecordImage images : medicals){
				urls.add("http://www.medapp.example/" + images.getImageurl());
			}
		}
		// A record without images gets an empty grid. The grid is 4 columns and
		// disabled as a whole, but its cells keep their own click handlers.
		helper.setAdapter(R.id.dgv_pictures, new MedicalImageAdapter(context, medicals != null ? medicals : new ArrayList<MedicalRecordImage>()))
			  .setGridColumns(R.id.dgv_pictures, 4).setClickable(R.id.dgv_pictures, false)
			  .setEnabled(R.id.dgv_pictures, false).setPressed(R.id.dgv_pictures, false)
			  .setText(R.id.tv_disease_course_content, item.getMedicaldesc());
	}

}
