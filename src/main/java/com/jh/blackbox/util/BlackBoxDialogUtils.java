/*
 * Builds modal custom dialogs from inflated layouts and reports button presses through the two
 * listener interfaces. Each method creates the dialog from an AlertDialog.Builder, shows it, then
 * replaces the window content with its own view and sets window size and gravity where needed. The
 * two-button dialogs dismiss themselves before calling onLeft or onRight. The licence-number
 * dialog leaves dismissal to the caller. Every method returns the Dialog so callers can dismiss it
 * or check its state.
 */
package com.jh.blackbox.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jh.blackbox.R;
import com.jh.publicintelligentsupersion.utils.TextUtil;

public class BlackBoxDialogUtils {
	/**
	 * 添加自定义dialog
	 */
	public static Dialog createAlertDialog(Context context, String titleSt,
										   String contentSt, String leftSt, String rightSt,
										   final OnDiaLogClick onDialogclick) {
		// The dialog has a title, content text and two buttons whose labels come from the
		// arguments.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.public_update_manage_dialog, null);
		TextView content = (TextView) v.findViewById(R.id.dialog_content);
		content.setText(contentSt);
		TextView title = (TextView) v.findViewById(R.id.dialog_title);
		title.setText(titleSt);

		Button right = (Button) v.findViewById(R.id.dialog_btn_sure);
		right.setText(rightSt);

		Button left = (Button) v.findViewById(R.id.dialog_btn_cancel);
		left.setText(leftSt);
		final Dialog dialog = builder.create();
		// With setCancelable false, neither the back key nor an outside touch closes the dialog,
		// so only a button press does.
		dialog.setCancelable(false);
		// The dialog is shown before its window is sized and filled. setContentView then replaces
		// the builder's empty content with the inflated view.
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		DisplayMetrics pm = context.getResources().getDisplayMetrics();
		// The window is sized from the screen. On a 1080×1920 screen it becomes 648×576 pixels,
		// centred.
		lp.width = (int) (pm.widthPixels * 0.6f);
		lp.height = (int) (pm.heightPixels * 0.3);
		dialogWindow.setAttributes(lp);
		dialog.getWindow().setContentView(v);

		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissing before the callback means a listener that opens another dialog does
				// not stack it on this one.
				dialog.dismiss();
				if (onDialogclick != null) {
					onDialogclick.onLeft();
				}

			}
		});

		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (onDialogclick != null) {
					onDialogclick.onRight();
				}
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * 添加自定义dialog
	 */
	public static Dialog createAlertDialog(Context context, String licenceNum,
										   final OnDialogListener onDialogListener) {
		// Shows a licence number with re-input and confirm actions.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.public_licence_num_dialog, null);
		TextView content = (TextView) v.findViewById(R.id.tv_num);
		// When licenceNum is null, the layout's own text stays in place.
		if (licenceNum != null)
			content.setText(licenceNum);
		final TextView tvReInput = (TextView) v.findViewById(R.id.tv_re_input);
		final TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
		final Dialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(v);
		// Outside touches do not close this dialog. setCancelable is not called, so the back key
		// still can.
		dialog.setCanceledOnTouchOutside(false);
		tvReInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Neither action dismisses the dialog. The listener or caller must dismiss the
				// returned Dialog.
				if (onDialogListener != null) {
					onDialogListener.onReInput();
				}
			}
		});

		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onDialogListener != null) {
					onDialogListener.onSure();
				}
			}
		});

		return dialog;
	}

	/**
	 * 黑匣子动态详情界面dialog
	 */
	public static Dialog createLiveDetailAlertDialog(Context context, String titleSt,
										   String contentSt, String leftSt, String rightSt,
										   final OnDiaLogClick onDialogclick) {
		// Same layout and buttons as the titled dialog, but the window is sized from the content
		// text instead of the screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.public_update_manage_dialog, null);
		TextView content = (TextView) v.findViewById(R.id.dialog_content);
		content.setText(contentSt);
		TextView title = (TextView) v.findViewById(R.id.dialog_title);
		title.setText(titleSt);

		Button right = (Button) v.findViewById(R.id.dialog_btn_sure);
		right.setText(rightSt);

		Button left = (Button) v.findViewById(R.id.dialog_btn_cancel);
		left.setText(leftSt);
		Paint mPaint = content.getPaint();
		// The content string is measured in pixels as one unbroken line. For example, 300 px of
		// text gives a window 200 px plus 40 dp wide and 300 px tall.
		int width = (int) mPaint.measureText(contentSt);

		final Dialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		context.getResources().getDisplayMetrics();
		// Integer division truncates, so 301 px of text also gives 200 px before the 40 dp margin
		// is added.
		lp.width = (width * 2 / 3) + TextUtil.dp2px(context,40.0f);
		lp.height = width;
		dialogWindow.setAttributes(lp);
		dialog.getWindow().setContentView(v);

		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (onDialogclick != null) {
					onDialogclick.onLeft();
				}

			}
		});

		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (onDialogclick != null) {
					onDialogclick.onRight();
				}
			}
		});
		dialog.show();

		return dialog;
	}

	/**
	 * 不带标题的自定义dialog
	 */
	public static Dialog createAlertDialog(Context context, String contentSt,String leftSt,String rightSt,
										   final OnDiaLogClick onDialogclick) {
		// A version without a title, using a separate layout but the same screen-based sizing and
		// button handling as the titled dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.public_blackbox_dialog, null);
		TextView content = (TextView) v.findViewById(R.id.dialog_content);
		content.setText(contentSt);

		Button right = (Button) v.findViewById(R.id.dialog_btn_sure);
		right.setText(rightSt);

		Button left = (Button) v.findViewById(R.id.dialog_btn_cancel);
		left.setText(leftSt);
		final Dialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		DisplayMetrics pm = context.getResources().getDisplayMetrics();
		// The window is 60% of the screen width and 30% of the height.
		lp.width = (int) (pm.widthPixels * 0.6f);
		lp.height = (int) (pm.heightPixels * 0.3);
		dialogWindow.setAttributes(lp);
		dialog.getWindow().setContentView(v);

		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (onDialogclick != null) {
					onDialogclick.onLeft();
				}

			}
		});

		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (onDialogclick != null) {
					onDialogclick.onRight();
				}
			}
		});
		dialog.show();
		return dialog;
	}


	/**
	 * Receives the two-button dialogs' presses after the dialog has already been dismissed.
	 */
	public interface OnDiaLogClick {
		public void onLeft();

		public void onRight();
	}

	/**
	 * Receives the licence dialog's actions. The dialog is still showing when these run.
	 */
	public interface OnDialogListener {
		void onReInput();

		void onSure();

	}
}
