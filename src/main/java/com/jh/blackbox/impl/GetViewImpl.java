/*
 * Opens the black-box screens for the IShowBlackBoxView contract. The work-menu and record screens
 * are launched directly. The map-sign screen first needs coarse location permission and a location
 * fix: this registers a callback on the shared GetLocationUtils instance, starts locating, and
 * opens MapSignActivity only when that callback reports success.
 */
package com.jh.blackbox.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.jh.amapcomponent.mapgroup.impl.ILocationResultCallBack;
import com.jh.amapcomponent.mapgroup.utils.GetLocationUtils;
import com.jh.amapcomponent.utils.LocationUtils;
import com.jh.app.util.BaseToastV;
import com.jh.blackbox.activities.MapSignActivity;
import com.jh.blackbox.activities.RecordUpLoadListActivity;
import com.jh.blackbox.activities.WorkMenuActivity;
import com.jh.blackboxinterface.interfaces.IShowBlackBoxView;

public class GetViewImpl implements IShowBlackBoxView{
	@Override
	public void startMapSignActivity(final Context context, final String layoutTwo) {
		// Without the permission, only the permission check runs, and nothing later in this method
		// opens the map screen.
		if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_COARSE_LOCATION)) {
			// The callback is registered before getLocation() so that it receives this request's
			// result. A timeout and a failure both show the same short toast.
			GetLocationUtils.getInstance(context).setiLocationResultCallBack(new ILocationResultCallBack() {
				@Override
				public void timeOut() {
					BaseToastV.getInstance(context).showToastShort("定位失败");
				}

				@Override
				public void success() {
					MapSignActivity.startActivity(context, layoutTwo);
				}

				@Override
				public void fail() {
					BaseToastV.getInstance(context).showToastShort("定位失败");
				}
			});
			GetLocationUtils.getInstance(context).getLocation();
		} else {
			LocationUtils.checkLocationPermission(context,null);
		}
	}

	@Override
	public void startWorkMenuActivity(Context context) {
		WorkMenuActivity.startActivity(context);
	}

	@Override
	public void startRecordActivity(Context context) {
		RecordUpLoadListActivity.startActivity(context);
	}
}
