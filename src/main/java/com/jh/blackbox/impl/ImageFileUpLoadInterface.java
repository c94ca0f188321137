package com.jh.blackbox.impl;

/**
 * 
	 * 图片文件上传成功或者失败
 */
public interface ImageFileUpLoadInterface {
	/**
	 * Success passes an id along with obj, and failure passes only obj.
	 */
	public void upLoadSuccess(String id, Object obj);
	public void upLoadFaild(Object obj);
}
