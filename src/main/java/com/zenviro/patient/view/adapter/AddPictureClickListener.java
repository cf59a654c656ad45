/*
 * Forwards a tap on the add-picture tile to the owning adapter's ImageActionListener, which is
 * read from the adapter at click time.
 */
package com.zenviro.patient.view.adapter;

import android.view.View;

class AddPictureClickListener implements View.OnClickListener{
	final MedicalRecordImageAdapter adapter;

	@Override
	public void onClick(View v) {
		adapter.listener.onAddPictureClick();
	}

	public AddPictureClickListener(MedicalRecordImageAdapter adapter){
		this.adapter=adapter;
	}
	
}
