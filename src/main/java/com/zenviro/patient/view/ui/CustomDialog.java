/*
 * Builds a dialog's content in code through an inner Builder tied to this dialog. The setters
 * record the title, message, button texts and listeners. create lays them out vertically and
 * returns the same dialog. Texts given as resource ids are resolved at once through the dialog's
 * context. create requests the no-title feature before setting the content, so it must be called
 * once and before the dialog is shown.
 */
package com.zenviro.patient.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 提示对话框：标题、内容和取消/确定按钮；按钮点击交给传入的监听(由它关闭对话框)，没有监听时直接关闭 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * Each call gives a fresh Builder, but every Builder writes into this same dialog.
	 */
	public Builder intanceBundler() {
		return new Builder();
	}

	/**
	 * It is an inner class so that create can return the enclosing CustomDialog.this.
	 */
	public class Builder {
		private CharSequence title;
		private CharSequence message;
		private CharSequence positiveText;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * The int overloads take string resource ids and resolve them immediately.
		 */
		public Builder setTitle(int title) {
			return setTitle(getContext().getString(title));
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			return setMessage(getContext().getString(message));
		}

		/**
		 * With a null listener, the button simply dismisses the dialog.
		 */
		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			return setPositiveButton(getContext().getString(text), listener);
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			Context context = getContext();
			int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setPadding(padding, padding, padding, padding);
			TextView titleView = new TextView(context);
			titleView.setText(title);
			titleView.setTextSize(18);
			titleView.setTypeface(Typeface.DEFAULT_BOLD);
			titleView.setGravity(Gravity.CENTER);
			layout.addView(titleView);
			TextView messageView = new TextView(context);
			messageView.setText(message);
			messageView.setTextSize(16);
			messageView.setPadding(0, padding, 0, padding);
			layout.addView(messageView);
			LinearLayout buttons = new LinearLayout(context);
			// The negative button is optional and comes first, on the left. The positive button is
			// always added, even when no text was set.
			if (negativeText != null) {
				addButton(buttons, negativeText, negativeListener, BUTTON_NEGATIVE);
			}
			addButton(buttons, positiveText, positiveListener, BUTTON_POSITIVE);
			layout.addView(buttons);
			// This must come before setContentView, because Android rejects feature requests once
			// the content exists.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(layout);
			return CustomDialog.this;
		}

		private void addButton(LinearLayout buttons, CharSequence text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = new Button(getContext());
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener gets this dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE, and it
					// must dismiss the dialog itself if the dialog should close.
					if (listener != null) {
						listener.onClick(CustomDialog.this, which);
					} else {
						dismiss();
					}
				}
			});
			// Width 0 with weight 1 splits the row equally, so two buttons get half each.
			buttons.addView(button, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
