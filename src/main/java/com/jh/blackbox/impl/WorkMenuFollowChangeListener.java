package com.jh.blackbox.impl;

/**
 * 关注状态改变时的接口
 */
public interface WorkMenuFollowChangeListener {
     /**
      * Reports the follow state, as a string, for the item with this id.
      */
     void isFollowChange(String id, String followStatus);

}
