/*
 * Opens MapSignActivity when the user is logged in, and the login screen otherwise. The Object
 * overload expects an ExtralContent and passes on its context and flag string. The Context
 * overload passes an empty flag.
 */
package com.jh.blackbox.DependencyManage;

import android.content.Context;

import com.jh.blackbox.activities.MapSignActivity;
import com.jh.common.bean.ExtralContent;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;

public class StartMapSignTaskActivity {
	public void viewActivity(Object obj) {
		ExtralContent content = (ExtralContent) obj;
		Context context = content.getContext();
		if (ILoginService.getIntance().isUserLogin()) {
			MapSignActivity.startActivity(context,content.getFlagSt());
		} else {
			LoginActivity.startLogin(context);
		}
	}

	public void viewActivity(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			MapSignActivity.startActivity(context,"");
		} else {
			LoginActivity.startLogin(context);
		}
	}
}
