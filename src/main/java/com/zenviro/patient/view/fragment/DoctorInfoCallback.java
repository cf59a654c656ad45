/*
 * Fills the doctor profile screen from the server reply. Any status other than 0 with a success
 * object is parsed into DoctorSuccess, whose territories, work history and social positions are
 * written to the fragment's views. A status of 0 or a failed request shows an error toast.
 */
package com.zenviro.patient.view.fragment;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.DoctorSocialPos;
import com.zenviro.patient.domain.DoctorSuccess;
import com.zenviro.patient.domain.Territory;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.WorkBackgroundAdapter;

import org.json.JSONObject;

class DoctorInfoCallback implements ResultCallback {
	final PersonalProfileFragment fragment;

	DoctorInfoCallback(PersonalProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject body) {
		int status = body.optInt("status");
		if (status == 0) {
			UiUtils.showToastById(fragment.context, R.string.get_data_error);
		} else {
			JSONObject jsonObject = body.optJSONObject("success");
			// A reply without a success object changes nothing on screen.
			if (jsonObject != null) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				DoctorSuccess doctorSuccess = gson.fromJson(jsonObject.toString(),
						DoctorSuccess.class);
				StringBuilder territoryNames = new StringBuilder();
				// Every title is followed by a separator, so A and B give A、B、, and the last
				// separator is cut after decoding to give A、B.
				for (Territory territory : doctorSuccess.getTerritory()) {
					territoryNames.append(territory.getTerrtitle()).append("、");
				}
				String territoryName = TextUtil.decode(territoryNames.toString());
				if (territoryName.endsWith("、")) {
					territoryName = territoryName.substring(0, territoryName.length() - 1);
				}
				fragment.geniusText.setText(territoryName);

				WorkBackgroundAdapter adapter = new WorkBackgroundAdapter(fragment.context, doctorSuccess.getWorkbackground());
				fragment.workList.setAdapter(adapter);
				fragment.workList.setFocusable(false);
				// setSelection is only called when the work history has at least one entry.
				if (doctorSuccess.getWorkbackground() != null && doctorSuccess.getWorkbackground().size() > 0) {
					fragment.workList.setSelection(0);
				}

				StringBuilder positions = new StringBuilder();
				for (DoctorSocialPos position : doctorSuccess.getSocialPositions()) {
					// Each position becomes one line: begin date, a dash, end date, a full-width
					// colon, then the institution and job name separated by spaces.
					positions.append(position.getBedate()).append("-")
							.append(position.getEndate()).append("：")
							.append(" ").append(position.getInstitutionsname())
							.append(" ").append(position.getJobname())
							.append("\n");
				}
				String positionsText = TextUtil.decode(positions.toString());
				fragment.achieveText.setText(positionsText);
			}
		}
	}

	@Override
	public void onFailure(JSONObject body) {
		UiUtils.showToastById(fragment.context, R.string.get_data_error);
	}
}
