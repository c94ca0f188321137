package com.jh.blackbox.task;

/**
 * 登陆
 */
public class OAPlusLoginTask {

}
