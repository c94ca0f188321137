/*
 * Drives a map check-in screen: it loads the user's module name and the server time into the
 * activity, fills the action menu, shows shared and personal marks on the map, and submits photo
 * or sound entries tied to a place. A photo entry goes through gotoCamera, then setPhotograph,
 * which saves the bitmap into imagePath after a 400 ms delay. After that, upLoadToServerWith hands
 * the file to FiveLocationImageUtils, and upLoadSuccess builds a request from address and latLng
 * and passes it to submite. Network calls are queued as tasks on JHTaskExecutor, and their
 * ICallBack results update the activity. address and latLng must be set before a photo upload
 * succeeds.
 */
package com.jh.blackbox.persenter;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.blackbox.R;
import com.jh.blackbox.activities.MapSignActivity;
import com.jh.blackbox.impl.ImageFileUpLoadInterface;
import com.jh.blackbox.model.SoundRecordingLocation;
import com.jh.blackbox.model.UpLoadImageDTO;
import com.jh.blackbox.req.ReqMapData;
import com.jh.blackbox.req.ReqPaiPai;
import com.jh.blackbox.req.UserInfoRequest;
import com.jh.blackbox.resp.ResMapData;
import com.jh.blackbox.resp.ResOAPlusLoginNew;
import com.jh.blackbox.resp.ResPaiPai;
import com.jh.blackbox.resp.ResServiceTime;
import com.jh.blackbox.resp.ResWorkList;
import com.jh.blackbox.task.Jc6GetUserInfoNewTask;
import com.jh.blackbox.task.Jc6GetUserServiceTimeTask;
import com.jh.blackbox.task.MapDataTask;
import com.jh.blackbox.task.MapSelfDataTask;
import com.jh.blackbox.task.RequestLoginCodeTask;
import com.jh.blackbox.task.SubmiteLocationTask;
import com.jh.blackbox.util.FileDelUtils;
import com.jh.blackbox.util.FiveLocationImageUtils;
import com.jh.blackbox.util.ParamUtils;
import com.jh.blackbox.util.PatrolViewUtil;
import com.jh.blackbox.util.SharedPWorkMenuUtils;
import com.jh.blackbox.view.ImageDialog;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.common.utils.CPlusSharePreference;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.ICustomRecordListView;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.location.LocationService;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.templateinterface.interfaces.IrectangleTwoStagePlacerData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Serves as the ICameraService given to the watermark camera and as the ImageFileUpLoadInterface
 * given to FiveLocationImageUtils, so camera and upload results are handled in this class.
 */
public class MapSignPersenter implements ICameraService,ImageFileUpLoadInterface{
    /**
     * Root of external storage, read once when the class loads; buildFilePath builds its path
     * under it.
     */
    private static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath();
  private MapSignActivity activity;
  private String address;
  private List<UpLoadImageDTO> imglist;
  private LocationService.LatLng latLng;
  /**
   * Camera session used by gotoCamera; unRegister releases it and clears the field, and gotoCamera
   * releases any earlier session before registering a new one.
   */
  private CameraImpl mCameraImpl = null;
  /**
   * Looked up again on each uploadImgToServer call and kept so the upload callbacks can close its
   * dialog; stays null when the upload component is absent.
   */
  private IUpLoadDialogManager iUpLoadDialogManager;
  
  /**
   * Only the first uploaded file's id, type, URL and name are copied into a single-entry
   * ReqPaiPai.Files list; every outcome ends by closing the upload dialog.
   */
  private IUploadResultListener uploadListener = new IUploadResultListener() {
      
      @Override
      public void onSuccess(List<UploadFileInfo> results) {
          // A null or empty result list is treated as a failure, with a toast and the progress
          // indicator hidden.
          if (results != null && results.size() > 0) {
              UploadFileInfo img = results.get(0);
              List<ReqPaiPai.Files> files = new ArrayList<ReqPaiPai.Files>();
              ReqPaiPai.Files f = new ReqPaiPai.Files();
              files.add(f);

              f.setStrfileId(img.getAttachmentId());
              f.setSaveFile("new");
              f.setStrFileType(img.getFileType());
              f.setStrFileValue(img.getFileNetUrl());
              f.setStrFileName(img.getFileName());
              f.setUploadType("");
          } else{
              BaseToast.getInstance(activity, "上传失败").show();
              activity.dismissProgree();
          }
              
          // Reached on both branches, so the dialog closes whether or not any file came back.
          dissmissDialogByCallback();
      }

      @Override
      public void onFail(String msg) {
          BaseToast.getInstance(activity, "上传失败").show();
          activity.dismissProgree();
          dissmissDialogByCallback();
      }

      @Override
      public void onCancle() {
          BaseToast.getInstance(activity, "上传取消").show();
          activity.dismissProgree();
          dissmissDialogByCallback();
      }
  };
  
  /**
   * Path of the current saved photo, where empty means none: setPhotograph sets it, delImageLocal
   * deletes the file and clears it, and upLoadToServerWith does nothing but hide progress while it
   * is empty.
   */
  private String imagePath = "";
  /**
   * Bound to the looper of the thread that builds the presenter; used here to delay the photo
   * handling in setPhotograph.
   */
  private Handler handler = new Handler(){
      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
          
      }
  };

  public MapSignPersenter(MapSignActivity activity) {
    this.activity = activity;
  }

  /**
   * Shows at most five menu slots: the first four items plus a more button carrying businessId.
   * With five or more items, the whole list is also passed as the overflow list; with four or
   * fewer, every item is shown and the overflow is null. Example: six items give items 0 to 3, the
   * more button, and all six as overflow. Three items give those three and null. Nothing happens
   * if the component or its list is null.
   */
  public void getRigthActionData(String businessId) {
      IrectangleTwoStagePlacerData iRectTwoStagePlacerData = (IrectangleTwoStagePlacerData) ImplerControl
              .getInstance().getImpl("placerTemplate", "IrectangleTwoStagePlacerData", null);
      if(iRectTwoStagePlacerData != null) {
          ArrayList<JHMenuItem> menuItemList = iRectTwoStagePlacerData.getTwoStagePlacerData(businessId);
          ArrayList<JHMenuItem> mainMenu = new ArrayList<JHMenuItem>();
          Log.e("tester", GsonUtil.toJson(menuItemList));
          if(menuItemList != null) {
              boolean isHasAll = false;
              for(int i = 0; i<menuItemList.size();i++) {
                  if(i == 4) {
                      JHMenuItem jhMenuItem = new JHMenuItem();
                      jhMenuItem.setName("");
                      jhMenuItem.setId(businessId);
                      jhMenuItem.setBusiness(businessId);
                      jhMenuItem.setIconum("res:///"+R.drawable.icon_work_action_more_menu);
                      mainMenu.add(jhMenuItem);
                      isHasAll = true;
                      break;
                  } else {
                      mainMenu.add(menuItemList.get(i));
                  }
              }
              activity.setActionListData(isHasAll ? menuItemList : null, mainMenu, true);
          }
      } 
  }
  
	/**
	 * Runs only while a bitmap is held and not yet recycled, and drops the reference, so a second
	 * call does nothing.
	 */
	public void recycleBitmap() {
		if (mFaceBitmap != null && !mFaceBitmap.isRecycled()) {
			mFaceBitmap.recycle();
			mFaceBitmap = null;
		}
	}

	/**
	 * When isload is true the user info request is skipped, and the service time is fetched with
	 * false, whatever isShow holds.
	 */
	public void getUserInfo(final boolean isShow, boolean isload) {
		if(isload) {
			getServiceTime(false);
		} else {
		    // Both callbacks hide this indicator. On success the name is stored under moduleName,
		    // which gotoCamera prints on the photo, and only then is the server time fetched with
		    // isShow.
		    activity.showProgress("加载中...");
	        Jc6GetUserInfoNewTask tsk = new Jc6GetUserInfoNewTask(activity, new ICallBack<ResOAPlusLoginNew>() {
	            @Override
	            public void success(ResOAPlusLoginNew obj) {
	                activity.dismissProgree();
	                if (obj != null) {
	                	SharedPWorkMenuUtils.getInstance().save("moduleName", obj.getName());
	                } else {
	                    BaseToast.getInstance(activity, "获取用户信息失败").show();
	                }
	                getServiceTime(isShow);
	            }
	
	            @Override
	            public void fail(String errMsg, boolean isNoNetWork) {
	                // After a failure the server time is not asked for; the timer falls back to
	                // the device clock.
	                activity.setTimerViewData(System.currentTimeMillis());
	                activity.dismissProgree();
	                if (isNoNetWork) {
	                	BaseToast.getInstance(activity, activity.getResources().getString(R.string.box_net_no)).show();
	                } else {
	                    BaseToast.getInstance(activity, "获取用户信息失败").show();
	                }
	            }
	        }) {
	            @Override
	            public String initRequest() {
	                // The body carries the user id and the orgId value read from appId.xml in the
	                // assets.
	                return GsonUtil.format(new UserInfoRequest(
	                        ContextDTO.getUserId(), AppSystem.getInstance().readXMLFromAssets("appId.xml","orgId")));
	            }
	        };
	        JHTaskExecutor.getInstance().addTask(tsk);
		}
    }
	
	/**
	 * onInfoSuccess(isShow) is called only when the server returns a non-empty nowdate. A null
	 * response, an empty date or a failed call set the timer from the device clock and skip
	 * onInfoSuccess.
	 */
	public void getServiceTime(final boolean isShow) {
	        Jc6GetUserServiceTimeTask tsk = new Jc6GetUserServiceTimeTask(activity, new ICallBack<ResServiceTime>() {
	            @Override
	            public void success(ResServiceTime obj) {
	                if (obj != null) {
	                	if(!TextUtils.isEmpty(obj.getNowdate())) {
	                		// The date is read with the device's default time zone; a string that
	                		// does not parse gives the current time through date2TimeStamp.
	                		activity.setTimerViewData(date2TimeStamp(obj.getNowdate(), "yyyy-MM-dd HH:mm:ss"));
	                		activity.onInfoSuccess(isShow);
	                	} else {
	                		activity.setTimerViewData(System.currentTimeMillis());
	                	}
	                	
	                } else {
	                	activity.setTimerViewData(System.currentTimeMillis());
	                }
				}

				@Override
				public void fail(String errMsg, boolean isNoNetWork) {
	            	activity.setTimerViewData(System.currentTimeMillis());
	                
				}
			}) {
	            @Override
	            public String initRequest() {
	                // This task is sent with an empty request body.
	                return "";
	            }
	        };
	        JHTaskExecutor.getInstance().addTask(tsk);
	}
	
	/**
	 * Parses date_str with the given pattern and returns epoch milliseconds. Any exception,
	 * including a null string, an unmatched string or a bad pattern, returns the current time
	 * instead; for example, "abc" gives System.currentTimeMillis().
	 */
	public static long date2TimeStamp(String date_str, String format) {
    	long l=System.currentTimeMillis();
    try {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        
        Date date =  sdf.parse(date_str);
        return date.getTime();
    } catch (Exception e) {
        e.printStackTrace();
        l=System.currentTimeMillis();
    }
    return l;
	}
	
	// 生成临时图片文件路径
    private String buildFilePath() {
        // Builds <external storage>/<package name>/temp/location_time_.png. The file name has no
        // varying part, so every call returns the same path.
        StringBuilder builder = new StringBuilder ();
        builder.append ( DOWNLOAD_PATH );
        builder.append ( "/" );
        builder.append ( AppSystem.getInstance().getPackageName() );
        builder.append("/temp");
        File file = new File(builder.toString());
        // mkdir creates only the final temp folder, not missing parents, and its result is not
        // checked.
        if (!file.exists()) {
            file.mkdir();
        }
        builder.append("/");
        builder.append("location_time_");
        builder.append( ".png" );
        return builder.toString().trim();
    }
    
    /**
     * The photo path and this presenter, as the ImageFileUpLoadInterface, go to
     * FiveLocationImageUtils; the upLoadSuccess and upLoadFaild methods below take the result and
     * finish the progress state.
     */
    public void upLoadToServerWith() {
        if(TextUtils.isEmpty(imagePath)){
            activity.dismissProgree();
            return;
        }
        
        new FiveLocationImageUtils(activity,imagePath,this,imagePath);
    }
    
  /**
      * 上传图片到服务器
      * @param selectList
      * @param uploadurl 
      */
     private void uploadImgToServer(List<UpLoadImageDTO> selectList,String uploadurl) {
         // Without a network only a toast is shown; the progress indicator is left as it was.
         if (!NetStatus.hasNet(activity)) {
             BaseToast.getInstance(activity, activity.getResources().getString(R.string.box_net_no)).show();
         } else {
             List<UploadFileInfo> uploadFileInfo = new ArrayList<UploadFileInfo>();
             for (UpLoadImageDTO uploadDto : selectList) {
                 
                 UploadFileInfo upf = new UploadFileInfo();
                 upf.setFileLocalPath(uploadDto.getLocalUrl());//默认传入参数下，本地路径地址和真实路径地址设置一样
                 upf.setFileRealPath(uploadDto.getLocalUrl());
                 upf.setUploadFileType(UploadFileType.picture);
                 // Each file gets six independent random digits as text, so leading zeros stay,
                 // for example Img_048213.jpg; a new Random is created for each file.
                 Random random = new Random();
                 String fileName = "";
                 for (int i = 0; i < 6; i++) {
                     
                     fileName += random.nextInt(10);
                 }
                 
                 upf.setFileName("Img_"+fileName+".jpg");
                 uploadFileInfo.add(upf);
             }

             // If the upload component is not registered, no dialog is set up and uploadListener
             // is never attached.
             iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
             if(iUpLoadDialogManager!=null){
                 iUpLoadDialogManager.initUploadDialog(activity);
                 // A non-empty uploadurl switches to stream upload at that URL; otherwise the
                 // manager keeps its own type and URL.
                 if(!TextUtils.isEmpty(uploadurl)){
                     iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Stream);
                     iUpLoadDialogManager.setUploadUrl(uploadurl);
                     
                 }
                 iUpLoadDialogManager.setUploadResultListener(uploadListener);
                 iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
                 iUpLoadDialogManager.setCanceledOnTouchOutside(false);
             }

         }
     }

    @Override
    public ViewGroup getRootView() {
        // Gives the camera service the activity's root view to attach to.
        return activity.getRootView();
    }

    /**
     * Called from every uploadListener outcome; does nothing if no upload manager was found.
     */
    private void dissmissDialogByCallback() {
        if (iUpLoadDialogManager != null) {
            iUpLoadDialogManager.dismissUploadDialog(activity);
        }
    }

	/**
	 * Any exception from unregister is swallowed, and the field then keeps the old session.
	 */
	private void unRegister() {
		if (mCameraImpl != null) {
			try {
				mCameraImpl.unregister();
				mCameraImpl = null;
			} catch (Exception e) {
			}
		}
	}
    
    /**
     * getReqPai sends this text as the site address, and gotoCamera prints it as the last line on
     * the photo.
     */
    public void setAddress(String address) {
      this.address = address;
    }
    
    public String getAddress() {
      return address;
    }
    
    /**
     * Same effect as setLatLng; either one supplies the coordinates that getReqPai reads.
     */
    public void setLocation(LocationService.LatLng latLng) {
      this.latLng = latLng;
    }
    
    public LocationService.LatLng getLatLng() {
        return latLng;
    }
    
    public void setLatLng(LocationService.LatLng latLng) {
        this.latLng = latLng;
    }

	public void setRigthActionData(String currentBusinessId, boolean isMore) {
		
	}

	/**
	 * The body is reqlocationimage as JSON. A response success of "1" removes local copies and, if
	 * a mark came back, draws it and moves to the work menu. A success of "2" reports missing
	 * phone permission. A null response or any other value reports a failed submit.
	 */
	public void submite(ReqPaiPai reqlocationimage,
			final ICustomRecordListView iCustomRecordListView,final String localpath) {
    SubmiteLocationTask submiteTask = new SubmiteLocationTask(activity, new ICallBack<ResPaiPai>() {
        @Override
        public void success(ResPaiPai obj) {
            activity.dismissProgree();
            if (obj == null) {
                BaseToast.getInstance(activity, "提交失败").show();

            } else if (obj.getSuccess() != null && obj.getSuccess().equalsIgnoreCase("1")) {
                // Sound entries pass their list view and file here; photo entries pass null, so
                // for them only the photo goes, through delImageLocal.
                if(iCustomRecordListView!=null){
                    iCustomRecordListView.deleteUpLoad(localpath);
                    try {
                        FileDelUtils.delete(localpath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                delImageLocal();
                ResPaiPai.FootMark bm = obj.getBlackMark();
            	// Only a returned mark is drawn as the user's own mark, with the server message or
            	// a default toast, before leaving for the work menu; without one a failure toast
            	// is shown.
            	if(obj.getBlackMark() != null) {
                    ResMapData.AddressList l = new ResMapData.AddressList();
                    l.setAddress(bm.getAddress());
                    l.isSelfMark = true;
                    l.setName(bm.getName());
                    l.setCommCreateTime(bm.getCreateTime());
                    // Coordinates are turned into strings because the map entry stores them as
                    // text.
                    l.setLatitude(""+bm.getLatitude());
                    l.setLongitude(""+bm.getLongitude());
                    List<ResMapData.AddressList> list = new ArrayList<ResMapData.AddressList>();
                    list.add(l);
                    activity.setSelfMapWorkLocationData(list);
                    if(obj.getMes() != null && obj.getMes().length() > 0) {
	            		BaseToast.getInstance(activity, obj.getMes()).show();  
	            	} else {
	            		BaseToast.getInstance(activity, "提交成功").show();  
	            	}
                	activity.toWorkMenuActivity();
                	
            	} else {
            		BaseToast.getInstance(activity, "提交失败").show();
            	}
                
            } else if (obj.getSuccess() != null && obj.getSuccess().equalsIgnoreCase("2")) {
                BaseToast.getInstance(activity, "无手机权限").show();
            } else {
                BaseToast.getInstance(activity, "提交失败").show();
            }
        }

        @Override
        public void fail(String errMsg, boolean isNoNetWork) {
            activity.dismissProgree();
            if (dialog != null && dialog.isShowing()
                    && activity != null && !activity.isFinishing() && !activity.isDestory()) {
                dialog.dismiss();
            }
            // Network failures get their own toast; every other failure shows the generic submit
            // failure.
            if (isNoNetWork) {
                BaseToast.getInstance(activity, "网络异常").show();
            } else {
                BaseToast.getInstance(activity, "提交失败").show();
            }
        }
    }) {
        @Override
        public String initRequest() {
            return GsonUtil.format(reqlocationimage);
        }
    };
    JHTaskExecutor.getInstance().addTask(submiteTask);
}
	// 提交录音
	public void submitSoundFile(SoundRecordingLocation soundRecordingLocation,
			final ICustomRecordListView iCustomRecordListView,final String localpath) {
		// The request is built from the recording itself, and the list view and local file are
		// passed on, so a successful submit drops that recording from the list and from disk.
		ReqPaiPai mReqPaiPai = getSoundReqPai(soundRecordingLocation);
    submite(mReqPaiPai,iCustomRecordListView,localpath);
	}	
	
	/**
	 * Uses the same fixed fields as getReqPai (source type "1", module type "6", empty memo,
	 * current timestamp). Address, coordinates, times, doc type and doc URL come from the
	 * recording instead of the presenter's state.
	 */
	private ReqPaiPai getSoundReqPai(SoundRecordingLocation soundRecordingLocation) {
    ReqPaiPai r = new ReqPaiPai();
    r.setSourceType("1");
    r.setUserId(ParamUtils.getUserId());
    r.setSiteAddress(soundRecordingLocation.getAddress());
    r.setLongitude(soundRecordingLocation.getLongitude());
    r.setSourceMemo("");
    r.setTimeStamp(""+System.currentTimeMillis());
    r.setLatitude(soundRecordingLocation.getLatitude());
    r.setModuleType("6");
    r.setAttTime(soundRecordingLocation.getAttTime());
    r.setSysCurTime(soundRecordingLocation.getCreateTime());
    r.setDocType(soundRecordingLocation.getDocType());
    r.setAppId(ParamUtils.getAppId());
    r.setOrgId(ParamUtils.getOrgId());
    r.setApplicat(ParamUtils.getApplicationContext());
    r.setDocUrl(soundRecordingLocation.getDocUrl());
    r.setDocTime(soundRecordingLocation.getDocTime());
        return r;
    }

	/**
	 * Photo request: the uploaded url as doc URL, doc type "1", zero attach and doc times, an
	 * empty system time, and the presenter's address and latLng. latLng must be set first, or
	 * reading its fields throws NullPointerException.
	 */
	private ReqPaiPai getReqPai(String url) {
		ReqPaiPai r = new ReqPaiPai();
        r.setSourceType("1");
        r.setUserId(ParamUtils.getUserId());
        r.setSiteAddress(address);
        r.setLongitude("" + latLng.longitude);
        r.setSourceMemo("");
        r.setTimeStamp(""+System.currentTimeMillis());
        r.setAttTime("0");
        r.setLatitude("" + latLng.latitude);
        r.setModuleType("6");
        r.setSysCurTime("");
        r.setDocType("1");
        r.setAppId(ParamUtils.getAppId());
        r.setOrgId(ParamUtils.getOrgId());
        r.setApplicat(ParamUtils.getApplicationContext());
        r.setDocUrl(url);
        r.setDocTime("0");
		return r;
	}
	private ImageDialog dialog;

	@Override
	public void setWatermark(Bitmap bitmap, String imageurl) {

	}
	
	/**
	 * Latest photo bitmap, held until the next photo arrives or recycleBitmap frees it.
	 */
	private Bitmap mFaceBitmap;
	/**
	 * For a non-null bitmap, after 400 ms on the handler's thread this releases the camera, frees
	 * the previous bitmap, saves the new one and records its path. Without a network it stops
	 * after saving, with a toast; otherwise the activity shows the saved image. A null bitmap only
	 * shows a failure toast.
	 */
	@Override
	public void setPhotograph(final Bitmap bitmap, String name, Object tag) {
		if (bitmap != null) {
        	handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					unRegister();
					recycleBitmap();
					mFaceBitmap = bitmap;
					// The new path replaces imagePath without deleting an earlier file; gotoCamera
					// clears the old one before each shot.
					imagePath = PatrolViewUtil.saveBitmap(activity,
							mFaceBitmap,"");
					if(!NetStatus.hasNet(activity)){
					    BaseToastV.getInstance(activity).showToastShort("无网络连接，请检查网络！");
						return;
					}
					activity.showImgDialogUrl(imagePath);
				}
			}, 400);
        } else {
        	BaseToast.getInstance(activity,"图片合成失败").show();
        }
		
	}
	
    /**
     * 拍照
     */
    public void gotoCamera(String time){
        // Deletes the previous photo first, so imagePath stays empty until the new photo is saved.
        delImageLocal();
    	 unRegister();
         // A fresh session is registered with this presenter as its callback; if register gives
         // null, no photo is taken.
         if (mCameraImpl == null) {
             mCameraImpl = CameraImpl.newInstance().register(activity, this);
         }
         if (mCameraImpl != null) {
             String username = "";
             String account = "";
             if(Components.hasCPlus()) {
         		username = CPlusLoginResultSharePreference
 					.getInstance(activity).getAccountInfo().getUserName();
 			    account = CPlusSharePreference.getInstance(activity)
 				    .getLoginAccount();
         	} else {
         		username = SharedPWorkMenuUtils.getInstance().get("USERNAME");
 			    account = SharedPWorkMenuUtils.getInstance().get("USEACCOUNT");
         	}
             String strDeptInfo = SharedPWorkMenuUtils.getInstance().get("moduleName");
            
             if (TextUtils.isEmpty(strDeptInfo)) {
            	 
             }
             
             // Text lines for the photo: the given time, the user name from ContextDTO, a fixed
             // title, the moduleName saved by getUserInfo, and the current address. An empty
             // moduleName or a null address is passed as it is.
             mCameraImpl.photographByNewInterfaceFaceRecognition(2,new String[] { 
             		time, 
             		ContextDTO.getUserName(), 
            		 "五定黑匣子",
            		 SharedPWorkMenuUtils.getInstance().get("moduleName"), 
 					this.address }, "");
         }
		
    }

    /**
     * With no saved photo it does nothing, so repeated calls have no effect beyond the first.
     */
    public void delImageLocal() {
    	if(!TextUtils.isEmpty(imagePath)){
    		FileDelUtils.delete(imagePath);
    		imagePath = "";
    	}
	}

	public void getMapData() {
	    // Shared work sites are shown only when the response success is "1"; failures and other
	    // responses are dropped without a message.
	    final MapDataTask signTask = new MapDataTask(activity, new ICallBack<ResMapData>() {
	        @Override
	        public void success(ResMapData obj) {
	        	if(obj != null && obj.getSuccess() != null && obj.getSuccess().equalsIgnoreCase("1")) {
	        		activity.setMapWorkLocationData(obj.getAddressList());
	        	}
	        }
	
	        @Override
	        public void fail(String errMsg, boolean isNoNetWork) {
	        }
    	});
	    // The work sites need a token, which is asked for with the account and password that the
	    // sign-in code gives; so that code is fetched first.
	    JHTaskExecutor.getInstance().addTask(new RequestLoginCodeTask(activity, new ICallBack<String>() {
	        @Override
	        public void success(String result) {
	            // signTask is final so this callback can queue it; if the code request fails, the
	            // map data is never requested.
	            JHTaskExecutor.getInstance().addTask(signTask);
	        }

	        @Override
	        public void fail(String errMsg, boolean isNoNetWork) {
	        }
	    }));
	}
	
	public void getMapSelfData() {
	    // The request carries the user id and app id. Each returned entry becomes an own mark with
	    // only its create time and coordinates, with no name or address. A null, unsuccessful or
	    // empty list leaves the map as it is.
	    MapSelfDataTask signTask = new MapSelfDataTask(activity, new ICallBack<ResWorkList>() {
	        @Override
	        public void success(ResWorkList obj) {
	        	if(obj != null && obj.getSuccess() != null && obj.getSuccess().equalsIgnoreCase("1") && obj.getWorkList() != null && obj.getWorkList().size() > 0) {
	        		List<ResPaiPai.FootMark> list = obj.getWorkList();
	        		List<ResMapData.AddressList> marks = new ArrayList<ResMapData.AddressList>();
	        		for(ResPaiPai.FootMark bk : list) {
	        			ResMapData.AddressList l = new ResMapData.AddressList();
	        			l.isSelfMark = true;
	        			l.setCommCreateTime(bk.getCreateTime());
	        			l.setLatitude(""+bk.getLatitude());
	        			l.setLongitude(""+bk.getLongitude());
	        			marks.add(l);
	        		}
	        		activity.setSelfMapWorkLocationData(marks);
	        	}
	        }
	
	        @Override
	        public void fail(String errMsg, boolean isNoNetWork) {
	        }
    	}) {
            @Override
            public String initRequest() {
                return GsonUtil.format(new ReqMapData(
                		ParamUtils.getUserId(), ParamUtils.getAppId()));
            }
        };
	    JHTaskExecutor.getInstance().addTask(signTask);
	}

    @Override
    public synchronized void upLoadSuccess(String url,Object obj) {
            if(!TextUtils.isEmpty(url)){
                submite(getReqPai(url),null,"");
            }else{
                activity.dismissProgree();
                BaseToast.getInstance(activity,"图片上传失败").show();
            }

    }

    @Override
    public void upLoadFaild(Object obj) {
        activity.dismissProgree();
        BaseToast.getInstance(activity,"图片上传失败").show();
    }


	
}
