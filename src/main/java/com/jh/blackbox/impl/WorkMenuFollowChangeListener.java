package com.jh.blackbox.impl;

/**
 * 关注状态改变时的接口
 */
public interface WorkMenuFollowChangeListener {
     /**
      * Reports the follow state, as a string, from the page of this type.
      */
     void isFollowChange(String pageType, String followStatus);

}
