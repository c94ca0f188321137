/*
 * Keeps one lazily created shared instance that holds a single OnFiveVideoBack listener, so one
 * part of the app can register it and another can fetch it later; each set replaces the previous
 * listener.
 */
package com.video.monitor;

import com.video.monitor.model.OnFiveVideoBack;

public class MFiveVideoCallBack {

	private static MFiveVideoCallBack mMFiveVideoCallBack;
	private	OnFiveVideoBack mOnFiveVideoBack;
	private MFiveVideoCallBack(){

	};
	public  static MFiveVideoCallBack getInstance(){
		if(mMFiveVideoCallBack==null){
			mMFiveVideoCallBack=new MFiveVideoCallBack();
		}
		return mMFiveVideoCallBack;
	}

	public OnFiveVideoBack getOnFiveVideoBack() {
		return mOnFiveVideoBack;
	}

	public void setOnFiveVideoBack(OnFiveVideoBack mOnFiveVideoBack) {
		this.mOnFiveVideoBack = mOnFiveVideoBack;
	}

}
