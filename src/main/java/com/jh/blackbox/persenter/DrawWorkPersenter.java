/*
 * Presenter for the write-work screen. It forwards each field setter and both requests to a
 * DrawWorkModel that it creates with the same context. It keeps no request state of its own, so
 * set values before calling requestDrawDiary or requestDrawRepory to be sure they are sent.
 */
package com.jh.blackbox.persenter;

import android.content.Context;

import com.jh.blackbox.model.DrawWorkModel;
import com.jh.blackbox.view.IDrawWorkView;

/**
 * 写工作填写日报及工作报告
 */
public class DrawWorkPersenter {
	private Context mContext;
	/**
	 * The model is created once in the constructor, so all setters and requests on this presenter
	 * share one model and its executor.
	 */
	private DrawWorkModel mDrawWorkModel;
	
	public DrawWorkPersenter(Context context){
		this.mContext=context;
		mDrawWorkModel=new DrawWorkModel(mContext);
	}
	
	public void setId(String id){
		mDrawWorkModel.setId(id);
	}
	
	public void setUserId(String userId){
		mDrawWorkModel.setUserId(userId);
	}
	
	public void setCustomerId(String customerId){
		mDrawWorkModel.setCustomerId(customerId);
	}
	
	public void setCustomerName(String customerName){
		mDrawWorkModel.setCustomerName(customerName);
	}
	
	public void setLinkManId(String linkManId){
		mDrawWorkModel.setLinkManId(linkManId);
	}
	
	public void setLinkManName(String linkManName){
		mDrawWorkModel.setLinkManName(linkManName);
	}
	
	public void setMark(String mark){
		mDrawWorkModel.setMark(mark);
	}
	
	public void requestDrawDiary(IDrawWorkView drawWorkView){
		mDrawWorkModel.requestDrawDiary(drawWorkView);
	}
	
	public void requestDrawRepory(IDrawWorkView drawWorkView){
		mDrawWorkModel.requestDrawRepory(drawWorkView);
	}

}
