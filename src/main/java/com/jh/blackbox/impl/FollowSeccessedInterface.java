/*
 * Callback that reports a follow change: the list position, the new follow flag and the item id.
 */
package com.jh.blackbox.impl;

/**
 * 
	 * 关注成功回调
 */
public interface FollowSeccessedInterface {
	void followSuccess(int position,String isFollowed,String id);
}
