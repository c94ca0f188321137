/*
 * Hosts an upload-list view that is looked up at runtime from ImplerControl under "upload" /
 * "ICustomRecordListView" and fills the screen's frame with it. When either the implementation or
 * the view it returns is null, the frame stays empty. The title bar's left button closes the
 * screen.
 */
package com.jh.blackbox.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jh.blackbox.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.interfaces.ICustomRecordListView;
import com.jh.comuploadinterface.interfaces.IUploadSubsectControl;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.views.TitleBar;

/**
 *
 * 上传录音activity
 * 
 */
public class RecordUpLoadListActivity extends JHFragmentActivity {
	private FrameLayout frameLayout;
	private IUploadSubsectControl mIUploadControler ;
	private TitleBar mTitle;

	/**
	 * 
	 * 启动activity
	 * 
	 * @param context
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, RecordUpLoadListActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		initView();
		initListener();
		initData();
	}

	private void initData() {
		
	}

	private void initView() {
		mTitle = (TitleBar) findViewById(R.id.title_bar_view);
		mTitle.setTitle("上传列表"); 
		frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
		// getImpl may return null when no upload component supplies this interface, so the result
		// is checked before use.
		ICustomRecordListView recorListView = (ICustomRecordListView) ImplerControl
				.getInstance().getImpl("upload", "ICustomRecordListView", null);
		if (recorListView != null) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT) ;
			mIUploadControler = recorListView.getView(RecordUpLoadListActivity.this);
			if (mIUploadControler != null) { 
				( (View)mIUploadControler).setLayoutParams(params);
				frameLayout.addView( (View)mIUploadControler);
			}
		}
	}

	private void initListener() {
		mTitle.setOnViewClick(new TitleBar.OnViewClickListener() {

			@Override
			public void onRightClick() {
			}

			@Override
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onCenterClick() {

			}
		});
	}
}
