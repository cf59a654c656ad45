/*
 * Activity whose four BaseActivity setup hooks are empty, so it adds no views, data, listeners or
 * title of its own.
 */
package com.zenviro.patient.test;

import com.zenviro.patient.base.BaseActivity;

public class TestDialog extends BaseActivity {

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initTitle() {

	}

}
