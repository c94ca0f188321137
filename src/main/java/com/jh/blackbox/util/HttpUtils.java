/*
 * Builds the endpoint URLs this module calls by joining a base address with a fixed service path.
 * Most bases come from AddressConfig keys, while getDomain resolves the login domain from the C+
 * component's cache when that component is present, otherwise from appId.xml in the assets.
 */
package com.jh.blackbox.util;

import android.text.TextUtils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jhcplus.logincomponentinterface.constants.CPlusConstants;
import com.jhcplus.logincomponentinterface.interfaces.IPublicClientCache;

public class HttpUtils {

	/**
	 * Read once at class initialization, whereas getBlackBoxAddress looks up the same key on every
	 * call; only the page permission and work menu URLs use this cached copy.
	 */
	public static String BASE_URL = getBaseUrl();
	/**
	 * 功能：获取的网络BLack盒子地址
	 * @return
	 */
	public static String getBaseUrl(){
		return AddressConfig.getInstance().getAddress("FiveBalckBoxAddress");
	}

	public static String getBlackBoxServiceBaseUrl(){
		return AddressConfig.getInstance().getAddress("FileServerAddress");
	}

	public static String getBlackBoxServiceNetUrl(){
		return getBlackBoxServiceBaseUrl()+"Jinher.JAP.BaseApp.FileServer.SV.FileSV.svc/UploadPartialFile";
	}
	
	public static String getBlackBoxServiceNetHeadUrl(){
		return getBlackBoxServiceBaseUrl()+"Jinher.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=";
	}
	
	/**
	 * 功能：获取登录接口
	 * @return
	 */
	public static String getPassWord() {
		// Each getDomain-based URL resolves the domain again on every call, so a changed domain in
		// the cache shows up in the next URL built.
		return getDomain() +"JHSoft.WCF/login/oaplusLogin";
	}

	/**
	 * 功能：获取地图数据
	 * @return
	 */
	public static String getMapDataWord() {
		return getDomain() +"api/workFootMark/getWorkAddress";
	}

	/**
	 * Returns an empty string rather than null when nothing is found. With C+ present the cache's
	 * domain wins and c+ipaddress is the fallback; if the cache implementation is missing, the
	 * result stays empty. Without C+, DomainNameWithCookie is read instead.
	 */
	public static String getDomain() {
		String address = "";

		IPublicClientCache sServiceIPublicClientCache = null;
		if (Components.hasCPlus()) {
			sServiceIPublicClientCache = (IPublicClientCache) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
			if (sServiceIPublicClientCache != null) {
				address = sServiceIPublicClientCache.getDomain();
				if (TextUtils.isEmpty(address)) {
					address = AppSystem.getInstance().readXMLFromAssets("appId.xml", "c+ipaddress");
				}
			}
		} else {
			address = AppSystem.getInstance().readXMLFromAssets("appId.xml", "DomainNameWithCookie");
		}
		if (TextUtils.isEmpty(address)) {
			address = "";
		}
		return address;
	}

	/**
	 * 功能：获取BlackBox Address
	 * @return
	 */
	public static String getBlackBoxAddress() {
		return AddressConfig.getInstance().getAddress("FiveBalckBoxAddress");
	}

	/**
	 * 功能：获取EBC地址
	 * @return
	 */
	public static String getEbcAddress(){
		return AddressConfig.getInstance().getAddress("EBCAddress");
	}
	
	public static String getTokenUrl() {
		return HttpUtils.getDomain() + "oauth/token";
	}

	public static String getUserInfo() {
		return HttpUtils.getDomain() + "api/UserSelect/GetInnerUserInfos";
	}

	public static String getUserInfoNew() {
		// Unlike the neighbouring user info URL, this one is built on the EBC address rather than
		// the domain.
		return HttpUtils.getEbcAddress() + "Jinher.AMP.EBC.SV.EmployeeQuerySV.svc/GetUserInfoByUserAndOrg";
	}
	
	public static String getUserServiceTime() {
		return HttpUtils.getBlackBoxAddress() + "jc6/JHSoft.WCF/workBlackMark/getTime";
	}

	public static String followAndUnfollow() {
		return HttpUtils.getBlackBoxAddress() + "jc6//JHSoft.WCF/workBlackMark/followAndUnfollow";
	}

	public static String getFormListUrl() {
		return HttpUtils.getBlackBoxAddress() + "jc6/JHSoft.WCF/JForm/getFormNameList";
	}

	public static String getSubmitUrl() {
		return HttpUtils.getBlackBoxAddress() + "jc6/JHSoft.WCF/workBlackMark/saveClock";
	}

	public static String getMapSelfDataWord() {
		return HttpUtils.getBlackBoxAddress() + "jc6/JHSoft.WCF/workBlackMark/todayWorkList";
	}

	
	public static String getPaiPaiUrl() {
		return getDomain() +"api/workFootMark/paipai";
	}
	
	/**
	 * 功能：上传文件接口
	 * @return
	 */
	public static String getUploadUrl() {
		return getDomain() +"JHSoft.WCF/Attachment/UploadFile";
	}

	/**
	 * 功能：首页权限
	 * @return
	 */
	public static String getPagePermission() {
		return BASE_URL + "jc6/JHSoft.WCF/workBlackMark/getLabel";
	}
	/**
	 *  获取功能菜单列表
	 * @return
	 */
	public static String getWorkMenuList() {
		return BASE_URL + "jc6/JHSoft.WCF/workBlackMark/workList";
	}
	/**
	 * 功能：绘制路径上报
	 * @return
	 */
	public static String getDrawReproty() {
		return getDomain() +"api/workFootMark/saveWork";
	}

	/**
	 * 获取H5页面根路径
	 */
	public static String getH5BaseUrl(){
		return "file://" + AppSystem.getInstance().getContext().getFilesDir().getAbsoluteFile().getPath();
	}


	/**
	 * 获取地图标志图片
	 * @return
	 */
	public static String getMapIcon(String business) {
		// The business value is appended as given, with no encoding, after the ui/mapLogo/ path.
		return AddressConfig.getInstance().getAddress("PatrolCheckAddress")
						+"ui/mapLogo/"+business;
	}

}
