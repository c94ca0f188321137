/*
 * Shows a form for writing a client work report for one schedule entry, prefilled from the launch
 * intent, where the user picks a client and then a contact through CusWebViewActivity and types
 * the report text. Picks come back through onActivityResult, told apart by the two request codes.
 * Saving from the title bar validates the fields and hands them to DrawWorkPersenter; the
 * IDrawWorkView callbacks close the screen on success after posting a WorkReportEvent. The title's
 * centre action switches to DrawDiaryActivity carrying the same data, and leaving with edited text
 * goes through ReportBackDialog. mClientId, mClientNick, mContactsId, mContactsNick and mContent
 * are the state every path reads and updates.
 */
package com.jh.blackbox.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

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

public class DrawReporyActivity extends JHFragmentActivity implements View.OnClickListener,IDrawWorkView {

	private TitleBar titleBar;
	private TextView tvReportTime;
	private TextView tvReportAddress;
	private TextView tvReportClient;
	private TextView tvReportContacts; 
	private EditText etInputReport;
	private DrawWorkPersenter mDrawWorkPersenter;
	private ProgressDialog progressDialog ; 
	/**
	 * Request codes that let onActivityResult tell whether a client pick (101) or a contact pick
	 * (102) has returned.
	 */
	private int requestClientCode = 101;
	private int reuqestContactsCode = 102 ; 

	private String mDetailId;
	private String mTime;
	private String mAddress;
	/**
	 * Position of the edited entry in the caller's grouped list, defaulting to 0 when absent; it
	 * is only echoed back in WorkReportEvent and passed on to DrawDiaryActivity.
	 */
	private int mItemIndex;
	private int mGroupIndex; 
	private String mDate;
	private String mContent;
	private String mClientId;
	private String mClientNick;
	private String mContactsId;
	private String mContactsNick;  
	private ReportBackDialog reportBackDialog ; 
	/**
	 * 
	 * 启动activity
	 * 
	 * @param context
	 */
	 public static void startActivity(Context context ,String detailId , String time , String address ,int itemIndex , int groupIndex ,  String date , String title , String content ,
					String linkManId , String linkManName , String customerId ,
					String customerName) { 
		 // Each argument goes into an extra that onCreate reads back, where
		 // customerId/customerName become the client fields and linkManId/linkManName the contact
		 // fields.
		 Intent in = new Intent(context, DrawReporyActivity.class);
		 in.putExtra("detailId", detailId) ; 
		 in.putExtra("time", time) ; 
		 in.putExtra("address", address) ; 
		 in.putExtra("itemIndex", itemIndex) ; 
		 in.putExtra("groupIndex", groupIndex) ; 
		 in.putExtra("date", date) ; 
		 in.putExtra("title", title) ; 
		 in.putExtra("content", content) ; 
		 in.putExtra("linkManId", linkManId) ; 
		 in.putExtra("linkManName", linkManName) ; 
		 in.putExtra("customerId", customerId) ; 
		 in.putExtra("customerName", customerName) ; 
		 context.startActivity(in); 
	}
	 
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.fl_client ){
			Intent in = new Intent(DrawReporyActivity.this, CusWebViewActivity.class);
			in.putExtra("type", 1);
			in.putExtra("clientId", mClientId);
			startActivityForResult(in, requestClientCode);
		} else if (v.getId() == R.id.fl_contacts) {
			// A contact can only be chosen after a client, since the contact picker is given the
			// current client id and name.
			if(mClientNick != null && mClientNick.length() > 0){
				
					Intent in = new Intent(DrawReporyActivity.this,
							CusWebViewActivity.class);
					in.putExtra("type", 2);
					in.putExtra("clientId", mClientId);
					in.putExtra("contactsId", mContactsId);
					in.putExtra("clientName", mClientNick); 
					startActivityForResult(in, reuqestContactsCode);
				
			}else {
				BaseToastV.getInstance(DrawReporyActivity.this).showToastShort(getResources().getString(R.string.box_please_selecter_client));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick changes nothing, and within a result a null or empty id or name leaves
		// the previous value in place.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == requestClientCode) {
				String clientId = data.getStringExtra("clientId");
				String clientNick = data.getStringExtra("clientName");
				if (clientId != null && !clientId.isEmpty()) {
					 // Contacts are cleared only when a different client replaces an existing one:
					 // with mClientId "A" and a returned "B" the contact is cleared, while a first
					 // pick with mClientId null keeps it.
					 if(mClientId != null && !mClientId.equals(clientId)){
						 mContactsId = "";
						 mContactsNick = "";
						 tvReportContacts.setText("");
					 }
					mClientId = clientId;
				}
				if (clientNick != null && !clientNick.isEmpty()) {
					mClientNick = clientNick;
					tvReportClient.setText(clientNick);
				}
			}else if (requestCode == reuqestContactsCode){
				String contactsId = data.getStringExtra("contactsId");
				String contactsNick = data.getStringExtra("contactsNick");
				if (contactsId != null && !contactsId.isEmpty()) {
					mContactsId = contactsId;
				}
				if (contactsNick != null && !contactsNick.isEmpty()) {
					mContactsNick = contactsNick ; 
					tvReportContacts.setText(mContactsNick);
				}
			} 
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_box_draw_repory);
		mGroupIndex = getIntent().getIntExtra("groupIndex", 0) ; 
		mItemIndex = getIntent().getIntExtra("itemIndex", 0) ; 
		mDetailId= getIntent().getStringExtra("detailId") ; 
		mTime= getIntent().getStringExtra("time") ; 
		mAddress= getIntent().getStringExtra("address") ;  
		mDate= getIntent().getStringExtra("date") ; 
		mContent= getIntent().getStringExtra("content") ; 
		mClientId= getIntent().getStringExtra("customerId") ; 
		mClientNick= getIntent().getStringExtra("customerName") ; 
		mContactsId= getIntent().getStringExtra("linkManId") ;
		mContactsNick= getIntent().getStringExtra("linkManName") ;
		progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.box_loading));
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setRightText(getResources().getString(R.string.box_save_diary) , getResources().getColor(R.color.box_save_diary_color));
		getIntent().getStringExtra("title") ; 
		titleBar.setTitle(getResources().getString(R.string.box_client_report));
		titleBar.setTitleRightRes(R.drawable.ic_box_change);
		tvReportTime = (TextView) findViewById(R.id.tv_report_time);
		tvReportTime.setText(mDate+ "\t" +mTime);
		tvReportAddress = (TextView) findViewById(R.id.tv_report_address);
		tvReportAddress.setText(mAddress);
		tvReportClient = (TextView) findViewById(R.id.tv_report_client);
		tvReportContacts = (TextView) findViewById(R.id.tv_report_contacts);
		if(mClientNick != null && mClientNick.length() > 0){
			tvReportClient.setText(mClientNick);
		}
		if(mContactsNick != null && mContactsNick.length() > 0){
			tvReportContacts.setText(mContactsNick);
		}
		etInputReport = (EditText) findViewById(R.id.et_input_report);
		if(mContent != null && !mContent.isEmpty()){
			etInputReport.setText(mContent);
		}
		EditTextFilterUtils.setFilters(etInputReport,
				1200);
		mDrawWorkPersenter = new DrawWorkPersenter(this);
		initListener(); 
		// When prefilled text exists, the cursor goes to its end and the keyboard opens so the
		// user can continue editing.
		if(mContent != null && etInputReport.length() > 0 ){
			etInputReport.setSelection(mContent.length());
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	private void initListener() {
		titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {

			@Override
			public void onRightClick() {
				requestDrawRepory();
			}

			@Override
			public void onLeftClick() {
				// A non-empty mContent means the screen opened with existing text, so only changed
				// text prompts; isAlertDialog returns true when it has raised the dialog, and
				// finishing is then left to the dialog's buttons.
				if(!isAlertDialog(mContent != null && mContent.length() > 0)){
					finish();
				}
			}

			@Override
			public void onCenterClick() { 
				if(etInputReport.getText() != null ){
					// Copies the current text so DrawDiaryActivity receives the edits rather than
					// the launch text; null fields are sent as empty strings, and this screen then
					// finishes.
					mContent = etInputReport.getText().toString() ; 
				}  
				DrawDiaryActivity.startActivity(DrawReporyActivity.this,mDetailId,mTime == null? "" : mTime ,mAddress == null ? "" : mAddress  , mItemIndex, mGroupIndex, mDate == null ? "" : mDate, getResources().getString(R.string.box_work_report) , mContent == null ? "" :mContent ,
						mContactsId == null ?"":mContactsId , mContactsNick == null ?"":mContactsNick ,mClientId == null ? ""  :mClientId  , mClientNick == null ? "" :mClientNick  );
				finish() ;
			}
		});
		findViewById(R.id.fl_client).setOnClickListener(this);
		findViewById(R.id.fl_contacts).setOnClickListener(this);
	}  

	

	/**
	 * Checks run in the order client, contact, non-blank text, network; the first failure shows a
	 * toast and returns before the progress dialog appears, so nothing is sent.
	 */
	private void requestDrawRepory() {
		String workResult = etInputReport.getText().toString();
		if (mClientNick == null || mClientNick.isEmpty()) {
			BaseToastV.getInstance(DrawReporyActivity.this).showToastShort(getResources().getString(R.string.box_please_selecter_client));
			return;
		}
		if (mContactsNick == null || mContactsNick.isEmpty()) {
			BaseToastV.getInstance(DrawReporyActivity.this).showToastShort(getResources().getString(R.string.box_please_selecter_contacts));
			return;
		}
		if (workResult == null || workResult.trim().length() <= 0) {
			BaseToastV.getInstance(DrawReporyActivity.this).showToastShort(getResources().getString(R.string.box_input_work_diary));
			return;
		}
		if (!NetStatus.hasNet(this)) {
			BaseToast.getInstance(this,getResources().getString(R.string.box_net_no)).show();
			return;
		} 
		progressDialog.show(); 
		mDrawWorkPersenter.setId(mDetailId) ; 
		// The user id is the signed-in user's.
		mDrawWorkPersenter.setUserId(ParamUtils.getUserId() ); 
		mDrawWorkPersenter.setCustomerId(mClientId) ;
		mDrawWorkPersenter.setCustomerName(mClientNick) ; 
		mDrawWorkPersenter.setLinkManId(mContactsId) ; 
		mDrawWorkPersenter.setLinkManName(mContactsNick) ; 
		// The mark is the untrimmed text, even though the blank check above used the trimmed form.
		mDrawWorkPersenter.setMark(etInputReport.getText().toString()) ; 
		mDrawWorkPersenter.requestDrawRepory(DrawReporyActivity.this); 
	}

	@Override
	public void onDrawWorkCallBack(String result) {
		// Hides the dialog shown in requestDrawRepory; only a success value of "1" posts the event
		// and closes the screen, so on any other reply the user stays on the form with the text
		// intact.
		progressDialog.hide(); 
		DrawReportResult drawReportResult = GsonUtil.fromJson(result ,   DrawReportResult.class);
		if(drawReportResult.getSuccess().equals("1")){ 
			// The event carries the group and item indices received at launch so a listener can
			// locate the entry, along with the saved text and the client and contact fields.
			EventControler.getDefault().post(new WorkReportEvent(mGroupIndex ,  mItemIndex, etInputReport.getText().toString() ,mClientId ,  mClientNick,  mContactsId, mContactsNick , "2"));
			finish();
		}
	}

	@Override
	public void onDrawWorkFail(String errmsg) {
		// Failure only hides the dialog; the form keeps its values so the user can save again.
		progressDialog.hide(); 
	}
	
	/**
	 * Example: opened with "abc" and edited to "abcd" raises the dialog, while clearing it to ""
	 * does not and the screen closes; opened empty, "   " counts as blank but " x" raises the
	 * dialog.
	 */
	private boolean isAlertDialog(boolean isUpdateContent) {
		boolean result = false;
		String workResult = etInputReport.getText().toString();
		if (isUpdateContent) {
			if (workResult != null && workResult.length() > 0 && !workResult.equals(mContent)) {
				alertDialog();
				result = true;
			}
		} else {
			if (workResult != null && workResult.trim().length() > 0) {
				alertDialog();
				result = true;
			}
		}
		return result;
	}

	private void alertDialog() {
		// Save re-runs requestDrawRepory, so the same validation applies and the screen closes
		// only on a successful reply; cancel just hides the dialog, and back finishes without
		// saving.
		reportBackDialog = new ReportBackDialog(DrawReporyActivity.this, new ReportBackDialog.OnButtonClickListener() {
			@Override
			public void onSaveToBack() {
				reportBackDialog.hideDiloag();
				requestDrawRepory();
			}

			@Override
			public void onCancle() {
				reportBackDialog.hideDiloag();
			}

			@Override
			public void onBack() {
				finish();
			}
		});
	}
}
