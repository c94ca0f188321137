/*
 * Builds and submits the two write-work requests, a daily diary and a work report, from values
 * stored through the setters. Each request is a DrawWorkContentTask subclass whose reqParams()
 * reads the fields, and each is queued on this instance's own executor. The diary variant sends
 * only id, mark and userId, and forces the customer and contact fields to empty strings.
 */
package com.jh.blackbox.model;

import android.content.Context;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.blackbox.req.ReqDrawWorkParams;
import com.jh.blackbox.task.DrawWorkContentTask;
import com.jh.blackbox.view.IDrawWorkView;

/**
 * 写工作填写日报及工作报告
 */
public class DrawWorkModel {

	/**
	 * Each model owns this executor, so its tasks are not queued on any shared executor.
	 */
	private ConcurrenceExcutor mExcutor = new ConcurrenceExcutor(5);
	private Context mContext;
	private String id;
	private String userId;
	private String customerId;
	private String customerName;
	private String linkManId;
	private String linkManName;
	private String mark;
	
	public DrawWorkModel(Context context){
		this.mContext=context;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setLinkManId(String linkManId) {
		this.linkManId = linkManId;
	}

	public void setLinkManName(String linkManName) {
		this.linkManName = linkManName;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}
	
	/**
	 * The anonymous task reads the outer fields when reqParams() is called, not when the task is
	 * created. A setter called after submission can therefore still change a pending task.
	 */
	public void requestDrawDiary(IDrawWorkView drawWorkView){
		DrawWorkContentTask drawWorkContentTask = new DrawWorkContentTask(mContext, drawWorkView) {
			
			@Override
			public ReqDrawWorkParams reqParams() {
				ReqDrawWorkParams reqDrawWorkParams=new ReqDrawWorkParams();
				// For a diary, any customer and contact values set on this model are ignored and
				// sent as empty strings, not null.
				reqDrawWorkParams.setCustomerId("");
				reqDrawWorkParams.setCustomerName("");
				reqDrawWorkParams.setId(id);
				reqDrawWorkParams.setLinkManName("");
				reqDrawWorkParams.setMark(mark);
				reqDrawWorkParams.setLinkManId("");
				reqDrawWorkParams.setUserId(userId);
				return reqDrawWorkParams;
			}
		};
		mExcutor.addTask(drawWorkContentTask);
	}
	
	/**
	 * In the report variant every stored field is sent as it is, so a field whose setter was never
	 * called is sent as null.
	 */
	public void requestDrawRepory(IDrawWorkView drawWorkView){
		DrawWorkContentTask drawWorkContentTask = new DrawWorkContentTask(mContext, drawWorkView) {
			
			@Override
			public ReqDrawWorkParams reqParams() {
				ReqDrawWorkParams reqDrawWorkParams=new ReqDrawWorkParams();
				reqDrawWorkParams.setCustomerId(customerId);
				reqDrawWorkParams.setCustomerName(customerName);
				reqDrawWorkParams.setId(id);
				reqDrawWorkParams.setLinkManName(linkManName);
				reqDrawWorkParams.setMark(mark);
				reqDrawWorkParams.setLinkManId(linkManId);
				reqDrawWorkParams.setUserId(userId);
				return reqDrawWorkParams;
			}
		};
		mExcutor.addTask(drawWorkContentTask);
	}
}
