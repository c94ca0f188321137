/*
 * Serializable options for starting the five-video flow: a string array of parameters, an upload
 * flag, an entry mode and two tip texts.
 */
package com.video.monitor.model;

import java.io.Serializable;

public class FiveVideoStartParam implements Serializable{
	/**
	 * The setter stores the caller's array reference and the getter returns it, so changes to the
	 * array show through both.
	 */
	private String[] fiveParam;
	private boolean isUpload;
/**五视频入口模式**/
	//有名称确认
	public static final int FIVE_VIDEO_MODE_CONFIRM = 0x01;
	//直接录像
	public static final int FIVE_VIDEO_MODE_NO_CONFIRM = 0x02;
	/**
	 * Defaults to the confirm mode; setFiveMode accepts any int without checking it against the
	 * two constants.
	 */
	private int fiveMode = FIVE_VIDEO_MODE_CONFIRM;
/** end五视频入口模式**/
	private String bottomRightTip;
	private String topCenterTip;
	

	public String[] getFiveParam() {
		return fiveParam;
	}

	public void setFiveParam(String[] fiveParam) {
		this.fiveParam = fiveParam;
	}

	public boolean isUpload() {
		return isUpload;
	}

	public void setUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}

	public int getFiveMode() {
		return fiveMode;
	}

	public void setFiveMode(int fiveMode) {
		this.fiveMode = fiveMode;
	}

	public String getBottomRightTip() {
		return bottomRightTip;
	}

	public void setBottomRightTip(String bottomRightTip) {
		this.bottomRightTip = bottomRightTip;
	}

	public String getTopCenterTip() {
		return topCenterTip;
	}

	public void setTopCenterTip(String topCenterTip) {
		this.topCenterTip = topCenterTip;
	}
	
	

}
