/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.jh.blackbox.impl;

/**
 * 
	 * 关闭表单权限
 */
public interface FormClosedInterface {
	void closeFormPow();
}
