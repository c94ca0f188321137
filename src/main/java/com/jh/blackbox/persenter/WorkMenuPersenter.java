/*
 * Thin presenter: every call except setTabWidth goes straight to the WorkMenuModel it created, and
 * results come back through the view or listener passed in. The page size, kind and last timestamp
 * are stored on that model. They must be set before requestWorkList and stay in force for later
 * pages until changed. setTabWidth works on the TabLayout alone and never touches the model.
 */
package com.jh.blackbox.persenter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jh.blackbox.R;
import com.jh.blackbox.impl.FollowSeccessedInterface;
import com.jh.blackbox.model.WorkMenuModel;
import com.jh.blackbox.view.IWorkMenuListView;
import com.jh.blackbox.view.IWorkMenuPermissonView;

/**
 * 工作清单
 */
public class WorkMenuPersenter {
	private Context mContext;
	private WorkMenuModel mWorkMenuModel;

	/**
	 * Each presenter owns its own model, so the list settings reach only requests made through
	 * this instance.
	 */
	public WorkMenuPersenter(Context context) {
		this.mContext = context;
		mWorkMenuModel = new WorkMenuModel(mContext);
	}

	public void setPageSize(int pageSize) {
		mWorkMenuModel.setPageSize(pageSize);
	}

	public void setmBizType(String bizType) {
		mWorkMenuModel.setmBizType(bizType);
	}

	public void setmLastTimeStamp(String lastTimeStamp) {
		mWorkMenuModel.setmLastTimeStamp(lastTimeStamp);
	}

	public void requestPagePermission(IWorkMenuPermissonView permissonView) {
		mWorkMenuModel.requestPagePermission(permissonView);
	}

	public void requestWorkList(IWorkMenuListView listView) {
		mWorkMenuModel.requestWorkList(listView);
	}

	public void requestFollow(String branchId, int position, String isFollow, FollowSeccessedInterface followListener) {
		mWorkMenuModel.requestFollow(branchId, position, isFollow, followListener);
	}

	/**
	 * Narrows each of the tab views, and so the indicator under it, to box_tab_width: the tabs
	 * share the screen width, and each gets the rest as margins on both sides.
	 */
	public void setTabWidth(TabLayout tabs, int width) {
		// The TabLayout's first child is the strip that holds one view per tab.
		ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
		// Each tab's share is width / count, truncated to an int, minus box_tab_width, halved.
		// Example: width 1080, 3 tabs, box_tab_width 200 px gives (360 - 200) / 2 = 80 px on each
		// side. If a share is less than box_tab_width, the margin comes out negative.
		int padding = (int) (width / strip.getChildCount() - mContext.getResources().getDimension(R.dimen.box_tab_width)) / 2;
		for (int i = 0; i < strip.getChildCount(); i++) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) strip.getChildAt(i).getLayoutParams();
			params.leftMargin = padding;
			params.rightMargin = padding;
			// Setting the params back makes the strip lay the child out again with the new
			// margins.
			strip.getChildAt(i).setLayoutParams(params);
		}
	}
}
