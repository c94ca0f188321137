/*
 * Fetches a one-time code, exchanges it together with the app id for a key string, and saves the
 * credentials parsed from that key. doTask runs first and leaves the raw reply in result. The task
 * framework then calls success or fail. success makes a second asynchronous request, and its
 * callback unpacks the key. Every failure path, parse errors included, reports through the
 * caller's callback with mIsNoNetWork, which is set only when doTask found no network.
 */
package com.jh.blackbox.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.blackbox.resp.CodeResult;
import com.jh.blackbox.resp.ResAppSign;
import com.jh.blackbox.util.HttpUtils;
import com.jh.blackbox.util.SharedPWorkMenuUtils;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.util.GsonUtil;
import com.jh.utils.HttpUtil;

public class RequestLoginCodeTask extends JHBaseTask{
	
	private String result;
	private ICallBack<String> callBack;
	protected Context mContext;
	protected boolean mIsNoNetWork;
	public RequestLoginCodeTask(Context context,ICallBack<String> callBack){
		this.mContext = context;
		this.callBack = callBack;
	}

	@Override
	protected int getPriority() {
		return 4;
	}

	@Override
	public void doTask() throws JHException {
		// The flag is set before throwing so that fail can tell the caller the task failed for
		// lack of a connection, not because of a bad reply.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException("无网络");
		}
		try {
			JHHttpClient http = ContextDTO.getWebClient();
			// 设置网络超时等
			http.setRetryTimes(1);
			http.setConnectTimeout(15000);
			http.setReadTimeout(15000);
			// The request body is empty. Any exception is caught here, which leaves result null,
			// so success then reports a failure.
			result = http.request(HttpUtil.GETVIEWURLCODE(),
					"");
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void success() {
		// A null or unparsable result, for example after the request in doTask threw, gives a null
		// codeResult.
		CodeResult codeResult= GsonUtil.fromJson(result, CodeResult.class);
		if(codeResult==null){
			callBack.fail("", mIsNoNetWork);
		}else{
			String url=HttpUtils.getPassWord()+"?appId="+AppSystem.getInstance().getAppId()+"&code="+codeResult.getCode();
			com.jh.publicintelligentsupersion.utils.HttpUtil.getHttpData("", url, new ICallBack<ResAppSign>(){

				@Override
				public void success(ResAppSign obj) {
					if(obj!=null){
						try{
							String str=obj.getKey();
							if(!TextUtils.isEmpty(str)){
								// The key must have exactly three '&'-separated name=value parts.
								// For example, "s=acc$pw&u=bob&i=7" stores appSign "acc$pw",
								// USERNAME "bob" and USERID "7". It then splits the first part on
								// '$' to get account "acc" and password "pw".
								String[] strs=str.split("&");
								if(strs.length >0 ){
									if(strs.length == 3 && !TextUtils.isEmpty(strs[0])){
										if(!TextUtils.isEmpty(strs[0])){
											String[] appSign = strs[0].split("=");
											// If the first part has no '=', appSign[1] throws, and
											// the catch below turns that into a failure.
											CPlusLoginResultSharePreference.getInstance(mContext).setAppSign(appSign[1]);
										}
										
										if(!TextUtils.isEmpty(strs[1])){
											String[] userNames = strs[1].split("=");
											if(userNames.length == 2){
												SharedPWorkMenuUtils.getInstance().save(
														"USERNAME", userNames[1]);
											}
										}
										
										if(!TextUtils.isEmpty(strs[2])){
											String[] userIds = strs[2].split("=");
											if(userIds.length == 2){
												SharedPWorkMenuUtils.getInstance().save(
														"USERID", userIds[1]);
											}
										}
										
										// success is reported only when the first part holds
										// exactly one '$'. The app sign, user name and id above
										// are saved even if this check fails.
										String[] st=strs[0].split("\\$");
										if(st.length==2){
											String account=st[0].substring(st[0].indexOf("=")+1);
											String pass=st[1];
											SharedPWorkMenuUtils.getInstance().save(
													"USEACCOUNT", account);
											SharedPWorkMenuUtils.getInstance().save(
													"PASSWORD", pass);
											callBack.success("");
										}else{
											callBack.fail("", mIsNoNetWork);
										}
									}else{
										callBack.fail("", mIsNoNetWork);
									}
								}else{
									callBack.fail("", mIsNoNetWork);
								}
							}else{
								callBack.fail("", mIsNoNetWork);
							}
						}catch(Exception e){
							callBack.fail("", mIsNoNetWork);
						}
					}else{
						callBack.fail("", mIsNoNetWork);
					}
				}

				@Override
				public void fail(String errMsg, boolean isNoNetWork) {
					// When the second request fails, its own message and network flag are passed
					// on unchanged.
					callBack.fail(errMsg, isNoNetWork);
				}},ResAppSign.class);
		}
	}

	@Override
	public void fail(String errorMessage) {
		// The framework's message is dropped. Callers get an empty message plus the network flag.
		callBack.fail("", mIsNoNetWork);
	}
}
