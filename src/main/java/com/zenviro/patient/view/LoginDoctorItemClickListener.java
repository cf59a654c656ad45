/*
 * Handles a pick in the doctor chooser. It marks the row as selected and stores that doctor's app
 * id on the owner and in the helper.
 */
package com.zenviro.patient.view;

import android.view.View;
import android.widget.AdapterView;

import com.zenviro.patient.view.adapter.DoctorChoiceAdapter;

import java.util.List;
import java.util.Map;

class LoginDoctorItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity owner;
    private final DoctorChoiceAdapter adapter;
    private final List<Map<String, String>> doctorList;

    LoginDoctorItemClickListener(LoginActivity loginActivity, DoctorChoiceAdapter choiceAdapter, List<Map<String, String>> doctorList) {
        this.owner = loginActivity;
        this.adapter = choiceAdapter;
        this.doctorList = doctorList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is notified right away, so the highlight moves to the tapped row.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Each map must hold an "appid" key. LoginResponseListener builds these maps with
        // "docname" and "appid".
        owner.appId = doctorList.get(position).get("appid");
        owner.helper.put("appid", owner.appId);
    }
}
