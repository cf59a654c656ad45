/*
 * Loads the city names for SelectCity_Activity from the success array of a status-1 reply, decodes
 * each with TextUtil.decode and shows them with the platform's one-line row layout. Taps are
 * handled by CityPickListener, which receives the same list so that positions match.
 */
package com.zenviro.patient.view;

import android.widget.ArrayAdapter;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CityListCallback implements ResultCallback {

	final SelectCity_Activity activity;

	CityListCallback(SelectCity_Activity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onSuccess(JSONObject result) {
        // Only status 1 updates the list; any other status leaves it untouched and shows nothing.
        if (1 == result.optInt("status")) {
        	JSONArray jsonArray = result.optJSONArray("success");
    		
    		List<String> cities = new ArrayList<String>();

    		for (int i = 0; i < jsonArray.length(); i++) {
    			cities.add(TextUtil.decode((String) jsonArray.opt(i)));
    		}

    		activity.cityList.setAdapter(new ArrayAdapter<String>(
    				activity.getBaseContext(), android.R.layout.simple_list_item_1,
    				android.R.id.text1, cities));

    		activity.cityList.setOnItemClickListener(new CityPickListener(this, cities));
        }
    }

	@Override
	public void onFailure(JSONObject result) {
		UiUtils.showToastById(activity, R.string.get_data_error);
    }
}
