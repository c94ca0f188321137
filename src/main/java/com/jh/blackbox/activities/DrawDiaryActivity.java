/*
 * Edits a work diary entry as plain text and submits it through DrawWorkPersenter, which answers
 * through onDrawWorkCallBack or onDrawWorkFail. The launching intent carries the entry id, group
 * and item indexes, existing content, time, address, date and optional customer and contact data.
 * On success a WorkReportEvent carrying the indexes and the new text is posted and the screen
 * closes. The center title action switches to DrawReporyActivity, carrying the typed text and all
 * the other fields. Leaving with unsaved text brings up a ReportBackDialog.
 */
package com.jh.blackbox.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.blackbox.R;
import com.jh.blackbox.event.WorkReportEvent;
import com.jh.blackbox.persenter.DrawWorkPersenter;
import com.jh.blackbox.resp.DrawReportResult;
import com.jh.blackbox.util.ReportBackDialog;
import com.jh.blackbox.util.ParamUtils;
import com.jh.blackbox.view.IDrawWorkView;
import com.jh.common.dialog.ProgressDialog;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.EditTextFilterUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.util.GsonUtil;

public class DrawDiaryActivity extends JHFragmentActivity implements
		IDrawWorkView {
	private TitleBar titleBar;
	private EditText etDiary;
	private String mDetailId;
	/**
	 * Starts as the content passed in and serves as the baseline isAlertDialog compares against.
	 * The center action overwrites it with the typed text just before switching screens.
	 */
	private String mContent;
	private String mClientId;
	private String mContactsId;
	private String mClientNick;
	private String mContactsNick;
	private String mTime;
	private String mAddress;
	private String mDate;
	private DrawWorkPersenter mDrawWorkPersenter;
	private ProgressDialog progressDialog;
	private ReportBackDialog reportBackDialog;
	/**
	 * Both indexes default to 0 when absent. They are only passed back, in the posted
	 * WorkReportEvent and in the DrawReporyActivity launch.
	 */
	private int mGroupIndex;
	private int mItemIndex;

	/**
	 * This overload sends no customer or contact extras, so those fields stay null and are later
	 * forwarded as empty strings.
	 */
	public static void startActivity(Context context,String detailId,int itemIndex,int groupIndex, String reportTitle,
			String reportContent, String time, String address, String date) {
		Intent intent = new Intent(context, DrawDiaryActivity.class);
		intent.putExtra("detailId", detailId);
		intent.putExtra("itemIndex", itemIndex);
		intent.putExtra("groupIndex", groupIndex);
		intent.putExtra("title", reportTitle);
		intent.putExtra("content", reportContent);
		intent.putExtra("time", time);
		intent.putExtra("address", address);
		intent.putExtra("date", date);
		context.startActivity(intent);
	}

	public static void startActivity(Context context, String detailId,
			String time, String address, int itemIndex, int groupIndex,
			String date, String title, String content, String linkManId,
			String linkManName, String customerId, String customerName) {
		Intent intent = new Intent(context, DrawDiaryActivity.class);
		intent.putExtra("detailId", detailId);
		intent.putExtra("time", time);
		intent.putExtra("address", address);
		intent.putExtra("itemIndex", itemIndex);
		intent.putExtra("groupIndex", groupIndex);
		intent.putExtra("date", date);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("linkManId", linkManId);
		intent.putExtra("linkManName", linkManName);
		intent.putExtra("customerId", customerId);
		intent.putExtra("customerName", customerName);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_box_draw_diary);
		progressDialog = ProgressDialogUtils.getDialog(this,getString(R.string.box_loading));
		// 获取参数
		mGroupIndex = getIntent().getIntExtra("groupIndex", 0);
		mItemIndex = getIntent().getIntExtra("itemIndex", 0);
		mDetailId = getIntent().getStringExtra("detailId");
		getIntent().getStringExtra("title");
		mContent = getIntent().getStringExtra("content");
		mTime = getIntent().getStringExtra("time");
		mAddress = getIntent().getStringExtra("address");
		mDate = getIntent().getStringExtra("date");
		mClientId = getIntent().getStringExtra("customerId");
		mClientNick = getIntent().getStringExtra("customerName");
		mContactsId = getIntent().getStringExtra("linkManId");
		mContactsNick = getIntent().getStringExtra("linkManName");

		titleBar = (TitleBar) findViewById(R.id.titlebar);
		etDiary = (EditText) findViewById(R.id.et_box_diary);
		//限制输入最多1200个字
		EditTextFilterUtils.setFilters(etDiary, 1200);

		if (mContent != null && !mContent.isEmpty()) {
			etDiary.setText(mContent);
		}

		titleBar.setTitle(getResources().getString(R.string.box_work_report));
		titleBar.setTitleRightRes(R.drawable.ic_box_change);
		titleBar.setRightText(
				getResources().getString(R.string.box_save_diary), getResources().getColor(R.color.box_save_diary_color));
		mDrawWorkPersenter = new DrawWorkPersenter(this);
		initListener();
		// Places the cursor after the loaded text so typing continues at its end.
		if (mContent != null && mContent.length() > 0) {
			etDiary.setSelection(mContent.length());
		}

	}

	private void initListener() {
		titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {

			@Override
			public void onLeftClick() {
				// Whether content was passed in decides which check runs: update mode or new-entry
				// mode.
				if (isAlertDialog(mContent != null && mContent.length() > 0)) {
					return;
				}
				finish();
			}

			@Override
			public void onRightClick() {
				requestDrawReory();
			}

			@Override
			public void onCenterClick() {
				// The draft typed so far becomes the content handed to the report screen. This
				// activity then finishes, so only the new screen remains open.
				if (etDiary.getText() != null) {
					mContent = etDiary.getText().toString();
				}
				DrawReporyActivity.startActivity(DrawDiaryActivity.this,
						mDetailId, mTime == null ? "" : mTime,
						mAddress == null ? "" : mAddress, mItemIndex,
						mGroupIndex, mDate == null ? "" : mDate,
						getResources().getString(R.string.box_client_report),
						mContent == null ? "" : mContent,
						mContactsId == null ? "" : mContactsId,
						mContactsNick == null ? "" : mContactsNick,
						mClientId == null ? "" : mClientId,
						mClientNick == null ? "" : mClientNick);
				finish();
			}
		});
	}

	private void requestDrawReory() {
		String diaryContent = etDiary.getText().toString();
		// Whitespace-only text counts as empty: it only shows a hint toast and no request is made.
		if (diaryContent != null && diaryContent.trim().length() > 0) {// 有内容
			// 检查网络
			if (!NetStatus.hasNet(DrawDiaryActivity.this)) {
				BaseToast.getInstance(DrawDiaryActivity.this,
						getResources().getString(R.string.box_net_no)).show();
				return;
			}
			// The dialog is hidden in both presenter callbacks, so every request must end in one
			// of them.
			progressDialog.show();
			
			mDrawWorkPersenter.setId(mDetailId);
			mDrawWorkPersenter.setUserId(ParamUtils.getUserId());
			mDrawWorkPersenter.setMark(etDiary.getText().toString());
			mDrawWorkPersenter.requestDrawDiary(DrawDiaryActivity.this);
		} else {
			BaseToastV.getInstance(this).showToastShort(
					getResources().getString(R.string.box_input_work_diary));
		}
	}

	@Override
	public void onDrawWorkCallBack(String result) {
		progressDialog.hide();
		DrawReportResult drawReportResult = GsonUtil.fromJson(result,
				DrawReportResult.class);
		// Any success value other than "1" leaves the screen open with no message, though the
		// dialog is already hidden.
		if (drawReportResult.getSuccess().equals("1")) {
			// The event carries the group and item indexes and the new text, with empty strings
			// for the other report fields and "1" as its last argument.
			EventControler.getDefault().post(new WorkReportEvent(mGroupIndex,mItemIndex,etDiary.getText().toString(),"","","","","1"));
			finish();
		}
	}

	@Override
	public void onDrawWorkFail(String erremsg) {
		progressDialog.hide();
	}

	/**
	 * Returns true when it opened the exit dialog, which tells the caller not to finish. Update
	 * mode example: with content "abc", typing "abcd" prompts, while unchanged or fully cleared
	 * text exits without asking. New-entry mode: any non-blank text prompts.
	 */
	private boolean isAlertDialog(boolean isUpdateContent) {

		String diaryContent = etDiary.getText().toString();
		if (isUpdateContent) {// update界面是否需要提示保存
			if (diaryContent != null && diaryContent.length() > 0) {// 信息修改了需要提示
				if (diaryContent.equals(mContent)) {
					return false;
				}

				alertDialog();
				return true;
			}
		} else {// draw 界面是否需要提示保存
			if (diaryContent != null && diaryContent.trim().length() > 0) {// 有内容需要提示
				alertDialog();
				return true;
			}
		}
		return false;
	}

	private void alertDialog() {

		// onBack discards the edits and finishes. Save hides the dialog and runs the normal
		// submit, which closes the screen only after a successful callback. Cancel only hides the
		// dialog.
		reportBackDialog = new ReportBackDialog(DrawDiaryActivity.this,
				new ReportBackDialog.OnButtonClickListener() {

					@Override
					public void onBack() {
						finish();
					}

					@Override
					public void onSaveToBack() {// save and back
						reportBackDialog.hideDiloag();
						requestDrawReory();
					}

					@Override
					public void onCancle() {// cancle
						reportBackDialog.hideDiloag();
					}
				});

	}

}
