/*
 * Serializable callback receiving the five-video result or a bottom-right action.
 */
package com.video.monitor.model;

import java.io.Serializable;

public interface OnFiveVideoBack  extends Serializable{
	public void setOnFiveVideoBack(FiveVideoReturnParam param);
	public void setBottomRightBack();
}
