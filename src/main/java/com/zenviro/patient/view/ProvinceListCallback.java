/*
 * Populates SelectProvince_Activity from the success array of a status-1 reply. This province
 * chain is separate from SelectProvinceActivity, which reads region instead of success. Names are
 * decoded one by one, and the same list backs the adapter and ProvinceListItemClickListener, which
 * opens SelectCity_Activity. A failed request shows the get-data error toast.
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
import org.json.JSONException;
import org.json.JSONObject;

class ProvinceListCallback implements ResultCallback {

	final SelectProvince_Activity activity;

	ProvinceListCallback(SelectProvince_Activity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onSuccess(JSONObject result) {
        if (1 == result.optInt("status")) {
        	JSONArray jsonArray = result.optJSONArray("success");
    		
    		List<String> provinces = new ArrayList<String>();

    		for (int i = 0; i < jsonArray.length(); i++) {
    			// A failing element is printed and skipped; the remaining names keep their order.
    			try {
    				provinces.add(TextUtil.decode((String) jsonArray.get(i)));
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    		}

    		activity.provinceList.setAdapter(new ArrayAdapter<String>(
    				activity, android.R.layout.simple_list_item_1,android.R.id.text1,
    				provinces));
    		activity.provinceList.setOnItemClickListener(new ProvinceListItemClickListener(this, provinces));
        }
    }

	@Override
	public void onFailure(JSONObject result) {
		UiUtils.showToastById(activity, R.string.get_data_error);
    }
}
