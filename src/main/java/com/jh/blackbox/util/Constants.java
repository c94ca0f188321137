/*
 * Collects the module's shared integer codes and server URLs in one class. The base addresses are
 * looked up by key from AddressConfig once, when the class is first initialized, and the getter
 * methods append fixed service paths to those bases each time they are called.
 */
package com.jh.blackbox.util;

import com.jh.common.app.application.AddressConfig;

public class Constants {

    public static final int TYPE_IMAGE_COLLECTIONS = 2;
    public static final int TYPE_IMAGE_CARD = 3;
    public static final int TYPE_FORUM = 5;
    public static final int TYPE_MEDIA = 6;

    public static final int REQ_CODE_AUDIO_LOCAL= 5;

    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int NOTIFY = 2;

    public static final int IMAGE = 1;
    public static final int RADIO = 2;
    public static final int VIDEO = 3;

    /**
     * Unlike the other bases, these two picture fields are not final, so code may reassign them at
     * run time; the getters and the image upload helper read them at call time, so a reassigned
     * value takes effect on the next call.
     */
    public static String PIC_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("FileServerAddress");
    public static String PIC_NB_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("FileNBServerAddress");
    public static final String AUDIO_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("AudioFileServerAddress");
    public static final String VIDEO_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("VideoFileServerAddress");

    public static final String BASE_NEWS = AddressConfig.getInstance().getAddress("NewsAddress");
    /**
     * Both publish URLs are joined once at class initialization, so they keep whatever addresses
     * the lookups returned at that moment.
     */
    public static final String PUBLISH_IMAGE_URL = BASE_NEWS + "Jinher.AMP.News.SV.MPulishedSV.svc/AddMNewsData";
    public static final String PUBLISH_AUDIO_URL = AddressConfig.getInstance().getAddress("MVPAddress") + "Jinher.AMP.MVP.SV.EnterpriseSV.svc/CreateStory";


    public static String getAudioUploadUrl(){
        return AUDIO_UPLOAD_BASE_URL + "Jinher.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }
    public static String getPicUploadUrl(){
        return PIC_UPLOAD_BASE_URL + "Jinher.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }
    public static String getNbPicUploadUrl(){
        return PIC_NB_UPLOAD_BASE_URL + "Jinher.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }
    public static String getVideoUploadUrl(){
        return VIDEO_UPLOAD_BASE_URL + "Jinher.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }
    /**
     * Checks for a template against the same news base as PUBLISH_IMAGE_URL, using a different
     * service path.
     */
    public static String getTemplatePublishUrl(){
        return BASE_NEWS + "Jinher.AMP.News.SV.TemplateSV.svc/HasTemplate";
    }

    public static final int AUDIO_FROM_PUBLISH = 50;
    public static final int SELECT_AUDIO = 40;
    public static final int RECORD_TYPE_CREATE = 10;
    public static final int RECORD_TYPE_EDIT = 20;
    public static final int RECORD_TYPE_UPLOAD = 30;

    public static final int TYPE_LIST_LEFT = 0 ;
    public static final int TYPE_LIST_RIGHT = 1 ;

    /**地图状态：关闭*/
    public static final int MAP_STATUS_ClOSE = 101;

}
