/*
 * Applies the doctor home response to DoctorHomeFragment by writing straight into its fields and
 * views. The JSON "success" object is parsed with Gson into HomeDataSuccess and its doctor is
 * stored. Then the badge, header, rating and counters are filled, the education list is refilled,
 * and refreshEduPages redraws the pages. It keeps no state besides the fragment. Because it
 * touches views directly, onSuccess must run on the main thread.
 */
package com.zenviro.patient.view.fragment;

import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenviro.patient.domain.HomeDataSuccess;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.RoundingUtils;

import org.json.JSONObject;

/**
 * Fills the doctor home header, counters and education pages from the home data response; any
 * status other than 1 is only logged.
 */
class HomeDataCallback implements ResultCallback {
	final DoctorHomeFragment fragment;

	HomeDataCallback(DoctorHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject result) {

		// optInt yields 0 when "status" is missing, so such a response takes the error branch.
		int status = result.optInt("status");
		if (1 == status) {

			// A status of 1 without a "success" object is only logged as missing data.
			JSONObject data = result.optJSONObject("success");
			if (null != data) {

				// Gson fills HomeDataSuccess by field name. The steps below read getDoctor() and
				// its working position without null checks, so the response must carry them.
				HomeDataSuccess homeData = new com.google.gson.Gson().fromJson(
						data.toString(), HomeDataSuccess.class);

				// Stored on the fragment so that its other code can use the loaded doctor after
				// this callback returns.
				fragment.doctor = homeData.getDoctor();

				// The badge shows the server count plus the local noticeNum, e.g. 3 + 2 shows "5";
				// it is hidden only when the sum is 0.
				if (homeData.getCount() + fragment.noticeNum == 0)
					fragment.noticeNumText.setVisibility(View.GONE);
				else {
					fragment.noticeNumText.setVisibility(View.VISIBLE);
					fragment.noticeNumText.setText(String.valueOf(homeData
							.getCount() + fragment.noticeNum));
				}

				// The avatar value is a path appended to a fixed host.
				String headUrl = "http://www.health-app.example/"
						+ homeData.getDoctor().getAvator();
				ImageLoader.getInstance().displayImage(headUrl, fragment.headImage,
						fragment.displayOptions);

				// Name and academic text come from values stored through helper, not from this
				// response; an empty value keeps the current text.
				String docName = fragment.helper.get("docrealname",
						String.class);
				if (!TextUtils.isEmpty(docName)) {
					fragment.nameText.setText(docName);
					// Fake bold thickens the drawn text without needing a bold font.
					fragment.nameText.getPaint().setFakeBoldText(true);
				}

				// Title, hospital and department come from the doctor's working position, and each
				// is written only when non-empty.
				String protitle = homeData.getDoctor().getWorkingPosition()
						.getProtitle();
				if (!TextUtils.isEmpty(protitle)) {
					fragment.positionText.setText(protitle);
					fragment.positionText.getPaint().setFakeBoldText(true);
				}

				String hostitle = homeData.getDoctor().getWorkingPosition()
						.getHostitle();
				if (!TextUtils.isEmpty(hostitle))
					fragment.hospitalText.setText(hostitle);

				String detaildepartname = homeData.getDoctor()
						.getWorkingPosition().getDetaildepartname();
				if (!TextUtils.isEmpty(detaildepartname))
					fragment.departmentText.setText(detaildepartname);

				String academic = fragment.helper.get("academic",
						String.class);
				if (!TextUtils.isEmpty(academic))
					fragment.academicText.setText(academic);

				float thanksAvg = homeData.getDoctor().getThanksAvg();
				// The star bar is shown on every successful response, even for an average of 0.
				fragment.starBar.setVisibility(View.VISIBLE);
				// The stars get the rounded value while the score text keeps the raw average.
				fragment.starBar.setRating(RoundingUtils
						.roundToHalf(thanksAvg));
				fragment.evaluateScore.setText(String
						.valueOf(thanksAvg));

				fragment.introLayout.setVisibility(View.VISIBLE);
				fragment.essayNumText.setText(String
						.valueOf(homeData.getDoctor().getAdviceNum()));
				// Read straight from the raw JSON; optString gives "" when "chatscount" is absent.
				fragment.qaNumText.setText(data.optString("chatscount"));
				// The evaluation counter shows the doctor's thanks count.
				fragment.evaluateNumText.setText(String
						.valueOf(homeData.getDoctor().getThanksCount()));

				// The fragment's list object is kept and refilled rather than replaced, so any
				// holder of a reference to it sees the new items.
				fragment.educations.clear();
				homeData.getEdudata().removeAll(fragment.educations);
				fragment.educations.addAll(0, homeData.getEdudata());

				// Runs only after the list is refilled, so the pages are built from the new items.
				fragment.refreshEduPages();

			} else {
				Logger.warn("FragDoctor", "no data!");
			}

		} else {
			// optString gives an empty string when "error" is absent, so the log line is still
			// written.
			Logger.error("FragDoctor",
					"error:" + result.optString("error"));
		}
	}

	@Override
	public void onFailure(JSONObject result) {
		// A failed request leaves every view as it was, and only a log line records it.
		Logger.error("FragDoctor", "error: onLoadFailure.2131165222");
	}
}
