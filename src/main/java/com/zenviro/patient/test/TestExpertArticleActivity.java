/*
 * Test screen with one button that opens ExpertArticleActivity for eduid "12". initListeners uses
 * the button found in initData, so initData must run first.
 */
package com.zenviro.patient.test;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.view.ExpertArticleActivity;

public class TestExpertArticleActivity extends BaseActivity {

	private Button button;

	@Override
	protected void initViews() {
		setContentView(R.layout.test_expert_article);
	}

	@Override
	protected void initData() {
		button = (Button) findViewById(R.id.button1);
	}

	@Override
	protected void initListeners() {
		button.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {

	}

	@Override
	public void onClick(View v) {
		// BaseActivity's own click handling runs first. After that, only button1 is handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button1:
			Intent intent = new Intent(TestExpertArticleActivity.this,
					ExpertArticleActivity.class);
			intent.putExtra("eduid", "12");
			startActivity(intent);
			break;
		}
	}

}
