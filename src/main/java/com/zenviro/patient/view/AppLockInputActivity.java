/*
 * Four-digit lock screen fed only by an on-screen keypad. Each digit press appends to
 * pressedDigits, and every field up to that count is rewritten from the list, with focus on the
 * newest field. At four digits, the joined string is compared with the "password" extra: a match
 * opens MainActivity, and a mismatch clears all fields. button10 clears the input, and button11
 * deletes a digit.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.content.res.Resources;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.UiUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppLockInputActivity extends BaseActivity {

	private String password;
	private List<Button> keyButtons = new ArrayList<Button>();
	List<EditText> passwordFields = new ArrayList<EditText>();
	/**
	 * Digits in press order. Its size is the number of filled fields.
	 */
	private LinkedList<Integer> pressedDigits = new LinkedList<Integer>();

	private View.OnTouchListener touchListener = new TouchConsumeListener(this);

	private void clearInput() {
		for (EditText ed : passwordFields) {
			ed.setText("");
		}
		pressedDigits.clear();
		// Runs AppLockFocusTask on the first field's view after a 200 ms delay.
		passwordFields.get(0).postDelayed(new AppLockFocusTask(this), 200);
	}

	/**
	 * Acts on a focused field among the first pressedDigits.size() fields. It empties that field
	 * and drops the last digit. It moves focus to the previous field when the index is above 1,
	 * and otherwise just clears focus.
	 */
	private void deleteLastDigit() {
		for (int i = 0; i < pressedDigits.size(); i++) {
			if (passwordFields.get(i).isFocused()) {
				if (i > 1) {
					passwordFields.get(i - 1).requestFocus();
				} else {
					passwordFields.get(i).clearFocus();
				}
				passwordFields.get(i).setText("");
				pressedDigits.removeLast();
			}
		}
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_logining_password);
		setTitle("隐私密码");
		setBackIconVisible(false);
		setRightTextVisible(false);
	}

	protected void setupPasswordField(EditText field) {
		// TYPE_NULL keeps the soft keyboard from editing the field, and the password
		// transformation masks the digit shown.
		field.setInputType(InputType.TYPE_NULL);
		field.setOnTouchListener(touchListener);
		field.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
	}

	@Override
	protected void initData() {
		Resources res = getResources();
		// keypad buttons button0..button11, digit fields ed_password1..ed_password4
		for (int i = 0; i < 12; i++) {
			// Fields exist only for i from 1 to 4, so passwordFields.get(0) is ed_password1, while
			// keyButtons.get(i) is button i.
			if (i >= 1 && i <= 4) {
				EditText ed = (EditText) findViewById(res.getIdentifier(
						"ed_password" + i, "id", getPackageName()));
				passwordFields.add(ed);
			}
			Button btn = (Button) findViewById(res.getIdentifier("button" + i,
					"id", getPackageName()));
			keyButtons.add(btn);
		}
	}

	@Override
	protected void initListeners() {
		for (Button btn : keyButtons) {
			btn.setOnClickListener(this);
		}
	}

	@Override
	protected void initTitle() {
		for (EditText ed : passwordFields) {
			setupPasswordField(ed);
		}
		password = getIntent().getStringExtra("password");
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		Button btn = (Button) view;
		if (view.getId() == R.id.button10) {
			clearInput();
		} else if (view.getId() == R.id.button11) {
			deleteLastDigit();
		} else if (keyButtons.contains(btn)) {
			// The digit comes from the button's own label, so each digit button's text must parse
			// as an integer.
			pressedDigits.add(Integer.valueOf(btn.getText().toString().trim()));
			// For example, after the second press, fields 0 and 1 show the two digits and field 1
			// has focus.
			for (int i = 0; i < pressedDigits.size(); i++) {
				passwordFields.get(i).setText(
						String.valueOf(pressedDigits.get(i)));

				if (i < pressedDigits.size() - 1) {
					passwordFields.get(i + 1).setText("");
					passwordFields.get(i + 1).requestFocus();
				}
			}
			if (pressedDigits.size() == 4) {
				StringBuilder sb = new StringBuilder("");
				for (int i = 0; i < pressedDigits.size(); i++) {
					sb.append(String.valueOf(pressedDigits.get(i)));
				}
				if (this.password.equals(sb.toString())) {
					startActivity(new Intent(this, MainActivity.class));
					finish();
				} else {
					UiUtils.showToast(getBaseContext(), "密码错误重新输入");
					for (EditText ed : passwordFields) {
						ed.setText("");
					}
					passwordFields.get(0).requestFocus();
					pressedDigits.clear();
				}
			}
		}
	}
}
