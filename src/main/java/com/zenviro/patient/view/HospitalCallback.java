/*
 * Fills SelectHospitalActivity's list with hospital names decoded from the parameters array of the
 * reply, and attaches a listener that returns the tapped name. Unlike the province, city and
 * district callbacks, this one reads the array without checking status.
 */
package com.zenviro.patient.view;

import android.widget.ArrayAdapter;

import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class HospitalCallback implements ResultCallback {

	final SelectHospitalActivity activity;

    HospitalCallback(SelectHospitalActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onSuccess(JSONObject result) {
		JSONArray jsonArray = result.optJSONArray("parameters");

		List<String> hospitals = new ArrayList<String>();

		for (int i = 0; i < jsonArray.length(); i++) {
			hospitals
					.add(TextUtil.decode((String) jsonArray.opt(i)));
		}
		
		activity.hospitalList.setAdapter(new ArrayAdapter<String>(activity
				.getBaseContext(), android.R.layout.simple_list_item_1,
				hospitals));
		
		
		// The listener holds the same list the adapter shows, so a clicked position maps to its
		// hospital.
		activity.hospitalList.setOnItemClickListener(new HospitalItemClickListener(this,
                hospitals));
    }

	@Override
	public void onFailure(JSONObject result) {
        
    }
}
