package com.jh.blackbox.impl;

/**
 * 
	 * 图片文件上传成功或者失败
 */
public interface ImageFileUpLoadInterface {
	/**
	 * Success passes the uploaded file's URL along with flag, and failure passes only flag.
	 */
	public void upLoadSuccess(String url, Object flag);
	public void upLoadFaild(Object flag);
}
