/*
 * Shows one reservation notice passed in through the launching intent. The notice is read in
 * initTitle, and the activity closes itself when the notice is absent; otherwise a message and a
 * date are built from its fields. The message depends on the confirmation code: 1 gives a visit
 * reminder, 2 or more gives a rejection naming the doctor, and any other value leaves the text
 * empty.
 */
package com.zenviro.patient.view;

import android.text.TextUtils;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.NoticeReservation;

/**
 * 预约消息提醒页面
 */
public class ReserveMsgActivity extends BaseActivity {

	private NoticeReservation noticeReservation;
	private TextView tvMessage,tvTime;
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_reservation_message);
		setTitleText(R.string.reserve_message);
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		tvMessage=(TextView) findViewById(R.id.tv_message);
		tvTime=(TextView) findViewById(R.id.tv_time);
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initTitle() {
		readReservation();
		if(noticeReservation!=null){
			showReservationMessage();
		}
	}

	/**
	 * 解析消息实体
	 */
	private void readReservation(){
		// The notice arrives as a Serializable extra under "noticeReservation". finish() only
		// schedules closing and does not stop this method, so callers must still check for null,
		// as initTitle does.
		noticeReservation=(NoticeReservation) getIntent().getSerializableExtra("noticeReservation");
		if(noticeReservation==null){
			this.finish();
		}
	}
	
	/**
	 * 显示通知消息
	 */
	private void showReservationMessage(){
		String message="";
		if(1==noticeReservation.getBeconfirm()){
			message="温馨提醒："+"您预约于"+noticeReservation.getScheduledata()+"日"+
						noticeReservation.getRequesttime()+"之间到"+noticeReservation.getHospital()+
						"医院进行就诊！请按时就诊，逾期挂号作废！祝您早日康复！";
		}else if(2<=noticeReservation.getBeconfirm()){
			// The doctor's name comes from the helper store, not from the notice.
			String docName=helper.get("docrealname",String.class);
			message="你好，"+"您申请预约"+docName+"医生未通过，首诊的患者请您先到"+"附近正规医院"+"就诊，"+
					"完善相关检查明确具体病情后再预约"+docName+"医生就诊。";
		}
		tvMessage.setText(message);
		// A pending reservation has no check time yet (empty or "null").
		String checktime = noticeReservation.getChecktime();
		if (!TextUtils.isEmpty(checktime) && !"null".equals(checktime)) {
			// Only the first ten characters are shown, so any check time that is not a placeholder
			// must be at least ten characters long.
			tvTime.setText(checktime.subSequence(0, 10));
		}
	}
	
}
