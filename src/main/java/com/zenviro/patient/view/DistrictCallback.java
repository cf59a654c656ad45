/*
 * Fills SelectDistrictActivity's district list from the parameters array of a status-1 reply,
 * decoding each name with TextUtil.decode. The click listener gets the same list and the city this
 * screen was opened for, so it can pass that city on to the hospital screen.
 */
package com.zenviro.patient.view;

import android.widget.ArrayAdapter;

import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DistrictCallback implements ResultCallback {

	final SelectDistrictActivity activity;
	/**
	 * City chosen on the previous screen, forwarded as the parm extra when a district is tapped.
	 */
	private final String city;

	DistrictCallback(SelectDistrictActivity activity, String city) {
        super();
        this.activity = activity;
        this.city = city;
    }

	@Override
	public void onSuccess(JSONObject result) {
        if (1 == result.optInt("status")) {
        	JSONArray jsonArray = result.optJSONArray("parameters");

    		List<String> districts = new ArrayList<String>();

    		for (int i = 0; i < jsonArray.length(); i++) {
    			districts.add(TextUtil.decode((String) jsonArray
						.opt(i)));
    		}
    		// The three-argument ArrayAdapter constructor needs each row layout to be a TextView
    		// itself, which simple_list_item_1 is.
    		activity.districtList.setAdapter(new ArrayAdapter<String>(
    				activity.getBaseContext(), android.R.layout.simple_list_item_1,
    				districts));
    		activity.districtList.setOnItemClickListener(new DistrictItemClickListener(this, districts,city));
        }
    }

	@Override
	public void onFailure(JSONObject result) {
        
    }
}
