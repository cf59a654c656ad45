/*
 * Binds patient reviews of a doctor. The first row also shows a header titled with the doctor
 * name. Each row shows ratings and review text clamped to four lines unless the item is open, and
 * a short delayed check decides whether the expand toggle appears. Toggle clicks go to the
 * JudgeExpandListener given at construction.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.Judge;
import com.zenviro.patient.util.UiUtils;

import java.util.List;

public class PatientJudgeAdapter extends BaseListAdapter<Judge> {
	/**
	 * Package-private so JudgeExpandClickListener can report toggles through it.
	 */
	JudgeExpandListener expandListener;
	
	private String doctorName;
	
	public PatientJudgeAdapter(Context context, List<Judge> items,
			String doctorName, JudgeExpandListener expandListener) {
		super(context, items, R.layout.activity_judge_from_patient_list_item);
		this.doctorName = doctorName;
		this.expandListener = expandListener;
	}

	@Override
	public void convert(ViewHolder vh, Judge item) {
		if(position == 0) {
			TextView tvTitle = (TextView) vh.getView(R.id.tv_patient_judge);
			Drawable drawableStart = context.getResources()
					.getDrawable(R.drawable.ic_patient_judge);
			// Bounds run from 5 pixels in to 30dp on each axis; setCompoundDrawables needs them
			// set to draw the icon.
			drawableStart.setBounds(5, 5, 
					UiUtils.dpToPx(context, 30.0F), 
					UiUtils.dpToPx(context, 30.0F));
			tvTitle.setCompoundDrawables(drawableStart, null, null, null);
			vh.setVisible(R.id.tv_patient_judge, true);
			if(doctorName != null) {
				vh.setText(R.id.tv_patient_judge, "患者评价（" + doctorName + "）");
			} else {
				vh.setText(R.id.tv_patient_judge, "患者评价");
			}
			vh.setOnClickListener(R.id.tv_patient_judge, new PatientJudgeClickListener(this));
		} else {
			vh.setVisible(R.id.tv_patient_judge, false);
		}
		vh.setText(R.id.tv_name, "姓名：" + item.getUsername())
				.setText(R.id.tv_date, "发表于：" + item.getCreate_time())
				.setText(R.id.tv_type, "治疗方式：" + item.getMode())
				.setText(R.id.tv_disease, "疾病：" + item.getDisease());
		
		RatingBar effect = (RatingBar)vh.getView(R.id.rb_effect);
		effect.setRating(item.getEffect());
		RatingBar attitude = (RatingBar)vh.getView(R.id.rb_attitude);
		attitude.setRating(item.getManner());
		
		// An open flag of 0 clamps the text to four lines; any other value shows the full text.
		if(item.getOpen() == 0) {
			((TextView)vh.getView(R.id.tv_collapsible))
						.setMaxLines(4);
			((TextView)vh.getView(R.id.tv_up)).setText(R.string.desc_spread);
		} else {
			((TextView)vh.getView(R.id.tv_collapsible))
						.setMaxLines(Integer.MAX_VALUE);
			((TextView)vh.getView(R.id.tv_up)).setText(R.string.desc_shrinkup);
		}
		vh.setText(R.id.tv_collapsible, item.getContent());

		// The row position is stored on the toggle so the click listener knows which item changed.
		vh.setTag(R.id.tv_up, Integer.valueOf(position));
		// 布局还没有完成，需要延迟以重新计算TextView的行数
		new Handler().postDelayed(new JudgeCollapseRunnable(this, vh), 20);
	}
}
