/*
 * Small static UI helpers: dp-to-pixel conversion, hiding and showing the soft keyboard, toasts, a
 * date picker preset to today, and confirmation dialogs built on CustomDialog. showConfirmDialog
 * and showCustomDialog wrap the button listeners so that every click runs the listener and then
 * dismisses the dialog.
 */
package com.zenviro.patient.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zenviro.patient.view.ui.CustomDialog;

import java.util.Calendar;

public class UiUtils {

	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5
		// + 0.5 = 5 px, and 10 dp gives 15.5, which truncates to 15 px.
		int pixel = (int) (dp * scale + 0.5f);
		return pixel;
	}

	public static void hideKeyboard(Activity activity) {
		try {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard only when the focused view is the active input target.
			if (imm != null && imm.isActive(activity.getCurrentFocus())) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), 0);
			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, so callers never see one.
			e.printStackTrace();
		}
	}

	public static void showToastById(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showDatePicker(Context activity, String title,
			DatePickerDialog.OnDateSetListener listener) {

		Calendar c = Calendar.getInstance();

		// Calendar.MONTH is zero-based, as DatePickerDialog expects, so no adjustment is needed.
		DatePickerDialog dialog = new DatePickerDialog(activity, listener,
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(title);
		dialog.show();
	}

	/**
	 * 确定对话框快捷方法
	 */
	public static void showConfirmDialog(Context context, String title,
			String msg, DialogInterface.OnClickListener onPositive,
			DialogInterface.OnClickListener onNegative) {
		showCustomDialog(context, title, msg, "确定", "取消", onPositive,
				onNegative);
	}

	public static void showCustomDialog(Context context, String title,
			String msg, String positiveText, String negativeText, DialogInterface.OnClickListener onPositive,
			DialogInterface.OnClickListener onNegative) {

		// This first dialog only supplies the builder; the dialog shown is the one create returns
		// below, which is why setCancelable is repeated there.
		CustomDialog customDialog = new CustomDialog(context);
		customDialog.setCancelable(false);
		CustomDialog.Builder builder = customDialog.intanceBundler();
		builder.setTitle(title);
		builder.setMessage(msg);
		// Empty or null labels fall back to the default confirm and cancel texts.
		if (TextUtils.isEmpty(positiveText)) {
			positiveText = "确定";
		}
		if(TextUtils.isEmpty(negativeText)){
			negativeText = "取消";
		}
		// The positive button is always added; the negative one only when onNegative is non-null.
		builder.setPositiveButton(positiveText, new PositiveClickWrapper(onPositive));
		if (onNegative != null) {
			builder.setNegativeButton(negativeText, new NegativeClickWrapper(onNegative));
		}
		customDialog = builder.create();
		customDialog.setCancelable(false);
		customDialog.show();
	}

	public static void focusAndShowKeyboard(final EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		final InputMethodManager inputManager = (InputMethodManager) editText
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT is a request the system may decline, and it works on the focused view,
		// hence the requestFocus first.
		inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void showLongToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		
	}
}
