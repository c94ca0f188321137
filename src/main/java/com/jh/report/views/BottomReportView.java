/*
 * Builds the bottom panel of a problem-report screen, where the user picks an event type from a
 * three-column grid, takes or views one photo, edits a description and submits. getView must run
 * first, because it stores the context and fragment and finds the child views that every other
 * method uses. Submitting is gated twice: mIsClick must be true (it is set when the adapter
 * reports a selection), and mMapView must be non-null (it is set by setViewAdress). After that the
 * chain is map screenshot, then crop and save, then upload through the upload component, then
 * submiteData. A photo comes back either through setPhotograph from the camera service or through
 * the albums component, and its network URL is kept in mHttpUrl. Both flows share one lazily
 * created progressDialog, and each failure branch dismisses it.
 */
package com.jh.report.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.jh.albumsinterface.contants.AlbumsContants;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.report.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.eventControler.EventControler;
import com.jh.net.NetStatus;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.activitys.ReprotEditActivity;
import com.jh.report.adapter.ReprotBottomTypeAdapter;
import com.jh.report.fragments.ReportMapFragment;
import com.jh.report.model.OnShutListEvent;
import com.jh.report.model.req.ReqSubmiteReport;
import com.jh.report.model.res.ResGetTaskEventList;
import com.jh.report.model.res.ResSubmiteReport;
import com.jh.report.utils.BitmapCutUtils;
import com.jh.report.utils.HttpUtils;
import com.jh.report.utils.MReportPhoneStrUtils;
import com.jh.util.GUID;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上报列表
 */

public class BottomReportView implements ICameraService {


    /**
     * Static, so every instance shares it. submiteData clears it first, fills it with the server's
     * message on success, shows it, then clears it again.
     */
    public static String toastMsg;
    /**
     * Reassigned on each take-photo click. Results from the registered camera come back through
     * setPhotograph.
     */
    private CameraImpl cameraImpl = null;
    private Context context;
    /**
     * Empty until a photo upload succeeds. While empty, the photo area captures a photo; once set,
     * it opens the image viewer. It is sent as the question icon.
     */
    private String mHttpUrl;
    private ReprotBottomTypeAdapter adapter;
    private RecyclerView recyclerView;
    private TextView btnSubmite;
    private ImageView imageView;
    private View parent;
    private TextView addressView;
    /**
     * Stays null until setViewAdress runs. submiteData then sends 0.0 for both coordinates.
     */
    private LatLng addressLatLng;
    private TextView textEditContent;
    private ReportMapFragment fragment;
    /**
     * Created by whichever flow needs it first, so its text is fixed by that caller. For example,
     * if a photo is taken first, the dialog reads "图片上传中..." even later while the report is
     * submitting.
     */
    private ProgressDialog progressDialog;
    private String mAreaName;
    /**
     * Null until setViewAdress runs. Both submitting and saving a captured photo do nothing useful
     * while it is null.
     */
    private View mMapView;
    public static String successMsg;

    /**
     * Casts context to Activity, so getView must have received an Activity. This object is passed
     * as the ICameraService callback.
     */
    private CameraImpl getCameraImpl() {
        cameraImpl = CameraImpl.newInstance().register((Activity) context, this);
        return cameraImpl;
    }

    /**
     * Entry point that must precede the setters, because initView and the later methods all rely
     * on parent, context and fragment.
     */
    public View getView(Context context, ReportMapFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        parent = LayoutInflater.from(context).inflate(R.layout.view_bottom_report, null);
        // Inflating with a null root drops the XML root's layout params, so full width and wrapped
        // height are set here instead.
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
        return parent;
    }


    private void initView() {
        recyclerView = (RecyclerView) parent.findViewById(R.id.rey_report);
        btnSubmite = (TextView) parent.findViewById(R.id.btn_submite);
        imageView = (ImageView) parent.findViewById(R.id.img_src);
        addressView = (TextView) parent.findViewById(R.id.text_adddress_reprot);
        textEditContent = (TextView) parent.findViewById(R.id.text_content);
        //描述点击事件
        textEditContent.setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View v) {
                ReprotEditActivity.startEditActivityResult((Activity) context, fragment, textEditContent.getText().toString(), 101);
            }
        });
        //拍照
        parent.findViewById(R.id.rlt_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No uploaded photo yet means capture one. Otherwise the single uploaded URL is
                // shown in the image browser starting at index 0.
                if (TextUtils.isEmpty(mHttpUrl)) {
                    getCameraImpl();
                    if (cameraImpl != null) {
                        // Passes five watermark strings in order: current date, account, the "上报"
                        // label, nickname and the address text currently shown.
                        cameraImpl.photographByNewInterfaceFaceRecognition(2, new String[]{"" + MReportPhoneStrUtils.getNowDate(), ILoginService.getIntance().getAccount(), "上报", ILoginService.getIntance().getLoginNickName(), addressView.getText().toString()}, "");
                    } else {
                        // Fallback when no camera instance is available: a square capture as wide
                        // as the screen, for example 1080 by 1080 on a 1080-pixel-wide display.
                        int pw = context.getResources().getDisplayMetrics().widthPixels;
                        gotoTakePhoto("", pw, pw);
                    }
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(mHttpUrl);
                    BrowseImgActivity.toStartAcitivity(context, 0, list);
                }
            }
        });

        //提交
        btnSubmite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until the adapter has reported a selection through setBottomState.
                if (!mIsClick) return;
                // mMapView is still null before setViewAdress runs, meaning the location is not
                // ready. The user gets a toast and nothing is submitted.
                if (mMapView == null) {
                    BaseToast.getInstance(context, "地图获取定位中，请稍后操作").show();
                } else {
                    if (progressDialog == null) {
                        progressDialog = ProgressDialogUtils.getDialog(context, "上报中...");
                    }
                    // The dialog stays up across the asynchronous screenshot, upload and submit
                    // steps. Each failure branch, and the final HTTP callback, dismisses it.
                    progressDialog.show();

                    fragment.getCurrentMapShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {

                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int status) {
                            // A null screenshot ends the flow here. Otherwise the bitmap moves on
                            // to cropping and upload.
                            if (bitmap == null) {
                                BaseToast.getInstance(context, "地图截屏失败").show();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else {
                                saveLoactionBpAndSubmite(bitmap);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The first call builds the adapter, the three-column grid and the selection listener. Later
     * calls only swap the data, so the listener is wired exactly once. recyclerView must already
     * exist, which means getView must have run.
     */
    public void setAdapter(List<ResGetTaskEventList.DataBean> datas) {
        if (adapter == null) {
            adapter = new ReprotBottomTypeAdapter(context, datas, R.layout.item_rcy_reprot_bottom);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(adapter);
            // Selection changes from the grid drive whether the submit button is enabled.
            adapter.setOnClickState(new ReprotBottomTypeAdapter.OnClickState() {
                @Override
                public void onClickStateChange(boolean isclick) {
                    setBottomState(isclick);
                }
            });
        } else {
            adapter.setData(datas);
        }
    }


    /**
     * 上传上报图片
     *
     * @param bitmap
     */

    private void saveLoactionBpAndSubmite(final Bitmap bitmap) {
        // The cropped map image is written as cut_map.jpg under cache/pics on external storage.
        // Each submit overwrites the previous file.
        String fileName = "cut_map.jpg";
        String path = Environment.getExternalStorageDirectory().getPath() + "/cache/pics";

        // The submit click has already checked mMapView, so on that path this guard passes.
        if (mMapView != null) {

            // Crops the screenshot using mMapView and the 95 and 72 arguments, and saves it. The
            // returned path is reused, and an empty result is treated as failure.
            path = BitmapCutUtils.getViewToSave(context, mMapView, 95.0F, 72.0F,
                    path, fileName, bitmap);

            if (!TextUtils.isEmpty(path)) {
                uploadImgToServer(path, uploadListener);
            } else {
                BaseToast.getInstance(context, "上传图片失败").show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * 上传服务器
     *
     * @param localUrl
     * @param mUp
     */
    private void uploadImgToServer(String localUrl, IUploadResultListener mUp) {

        // With no network, the user sees a toast and the dialog closes before anything is queued.
        if (!NetStatus.hasNet(context)) {
            BaseToast.getInstance(context, context.getResources().getString(R.string.no_network)).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else {
            // Wraps a single picture in a list with a unique name, such as "Img_" plus a GUID plus
            // ".jpg", so repeated uploads of the same local file get distinct names.
            List<UploadFileInfo> uploadFileInfo = new ArrayList<>();
            UploadFileInfo uploadInfo = new UploadFileInfo();
            uploadInfo.setFileLocalPath(localUrl);
            uploadInfo.setUploadFileType(UploadFileType.picture);
            uploadInfo.setFileName("Img_" + GUID.getGUID() + ".jpg");
            uploadFileInfo.add(uploadInfo);
            //调用上传服务
            IUpLoadDialogManager iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
            if (iUpLoadDialogManager != null) {
                // The result listener is attached before the files are added, so this listener is
                // the one that receives the outcome of this batch.
                iUpLoadDialogManager.initUploadDialog(context);
                iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
                iUpLoadDialogManager.setUploadResultListener(mUp);
                iUpLoadDialogManager.addUploadFiles(uploadFileInfo);

            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                BaseToast.getInstance(context, "没有集成上传组件").show();
            }
        }
    }

    /**
     * Listener for the map-screenshot upload. On success, the first file's network URL becomes the
     * location image and the report is submitted while the dialog stays shown. An empty list or a
     * failure shows a toast, and a cancel just closes the dialog.
     */
    private IUploadResultListener uploadListener = new IUploadResultListener() {
        @Override
        public void onSuccess(List<UploadFileInfo> list) {
            if (list != null && list.size() > 0) {
                UploadFileInfo uploadFileInfo = list.get(0);
                submiteData(uploadFileInfo.getFileNetUrl());
            } else {
                BaseToast.getInstance(context, "上传图片服务器失败").show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }

        @Override
        public void onFail(String s) {
            BaseToast.getInstance(context, "上传图片服务器失败").show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onCancle() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };

    /**
     * Thin wrapper over setAdapter for callers that hold an ArrayList.
     */
    public void setViewEvent(ArrayList<ResGetTaskEventList.DataBean> mEventDatas) {
        setAdapter(mEventDatas);
    }

    /**
     * mapView is the view cropped for the map snapshot, and setting it enables both submitting and
     * photo saving.
     */
    public void setViewAdress(String address, String areaName, LatLng latLng, View mapView) {
        addressLatLng = latLng;
        mAreaName = areaName;
        mMapView = mapView;
        TextUtil.setTextViewValue(addressView, address, "");
    }

    /**
     * Starts false, so submit stays disabled and grey until the adapter reports a selected item.
     */
    private boolean mIsClick = false;

    /**
     * btn提交的点击状态
     */
    private void setBottomState(boolean isclick) {
        if (mIsClick) {
            if (!isclick) {
                mIsClick = false;
                setTextShape(btnSubmite, mIsClick);
            }
        } else {
            if (isclick) {
                mIsClick = true;
                setTextShape(btnSubmite, mIsClick);
            }
        }
    }

    /**
     * Builds a new rounded background each time, with a 100 dp radius that makes the button a pill
     * shape. It is blue when enabled and grey when disabled.
     */
    private void setTextShape(TextView text, boolean isClick) {
        GradientDrawable gb = new GradientDrawable();//创建drawable
        gb.setCornerRadius(TextUtil.dp2px(context, 100));
        if (isClick) {
            gb.setColor(Color.parseColor("#FF428BFE"));
        } else {
            gb.setColor(Color.parseColor("#FFD8D8D8"));
        }
        text.setBackground(gb);
    }

    /**
     * 上报
     *
     * @param httpLocation
     */
    public void submiteData(String httpLocation) {

        BottomReportView.toastMsg = null;
        ReqSubmiteReport mBDataBean = new ReqSubmiteReport();
        mBDataBean.setAppId(AppSystem.getInstance().getAppId());
        // Without an adapter, the event id is simply left unset on the request.
        if (adapter != null) {
            mBDataBean.setEventId(adapter.getClickData().getId());
        }
        mBDataBean.setQuestionDesc(textEditContent.getText().toString());
        mBDataBean.setQuestionIcon(mHttpUrl);
        mBDataBean.setQuestionLocationIcon(httpLocation);
        mBDataBean.setQuestionReporterCode(ILoginService.getIntance().getLastUserId());
        mBDataBean.setQuestionReporterName(ILoginService.getIntance().getLoginUserName());
        mBDataBean.setQuestionAreaName(mAreaName);
        mBDataBean.setQuestionFixedLocation(addressView.getText().toString());
        // A missing location is sent as latitude 0.0 and longitude 0.0 rather than left out.
        mBDataBean.setQuestionFixedLatitude(addressLatLng != null ? addressLatLng.latitude : 0.0);
        mBDataBean.setQuestionFixedLongitude(addressLatLng != null ? addressLatLng.longitude : 0.0);
        HttpUtil.getHttpData(mBDataBean, HttpUtils.getReprotSubmiteDataUrl(), new ICallBack<ResSubmiteReport>() {
            @Override
            public void success(ResSubmiteReport resSubmiteReport) {
                // The dialog closes first, so both the success and the error branches leave it
                // dismissed.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only a completed response counts as success. It broadcasts
                // OnShutListEvent(true), plus a PreciseBusinessEvent with flag 5 and the question
                // id when data is present, then finishes the host activity.
                if (resSubmiteReport != null && resSubmiteReport.isIsCompleted()) {
                    EventControler.getDefault().post(new OnShutListEvent(true));
                    toastMsg = resSubmiteReport.getExceptionMsg();
                    ResSubmiteReport.DataBean data = resSubmiteReport.getData();
                    if (data != null) {
                        PreciseBusinessEvent event = new PreciseBusinessEvent();
                        event.setIntFlag(5);
                        event.setStFlag(data.getQuestionId());
                        EventControler.getDefault().post(event);
                    }
                    fragment.getActivity().finish();
                    // Uses the application context because the activity has just been finished.
                    // The server's message is preferred, and the fixed success text is used when
                    // that message is empty.
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), TextUtils.isEmpty(toastMsg) ? "问题上报成功" : toastMsg).show();
                    toastMsg = null;
                } else {
                    // A null response shows a generic failure text. A non-null response that is
                    // not completed shows the server's exception message.
                    BaseToast.getInstance(context, resSubmiteReport != null ? resSubmiteReport.getExceptionMsg() : "问题上报失败").show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The transport-failure message depends only on whether the cause was missing
                // network; errMsg is not shown.
                TextUtil.showNetState(context, isNoNetWork);
            }
        }, ResSubmiteReport.class);
    }

    /**
     * 开启相机
     */
    private void gotoTakePhoto(String url, final int pw, final int ph) {
        IStartAlbumsInterface mAlbums = (IStartAlbumsInterface) ImplerControl.getInstance().getImpl("jhalbums", "IStartAlbumsInterface", null);
        if (mAlbums != null) {
            AlbumsAttrs album = new AlbumsAttrs();
            album.isSingleChoose = true;
            album.max_choose_count = 1;
            album.isAutoUpload = true;
            if (!TextUtils.isEmpty(url)) {
                album.uploadUrl = url;
            }
            album.dialogType = AlbumsContants.AlbumsDialogType.Take;
            album.scanAttrs.picPath = Environment.getExternalStorageDirectory().getPath();
            album.scanAttrs.fuzziness = 5;
            album.isPhotoZoom = true;
            album.takePhotoHeight = ph;
            album.takePhotoWidth = pw;
            mAlbums.showAlbumsDialog(context, album, new IOnChoosePhotoFinishedListener() {

                @Override
                public void choosePhotoFinished(AlbumsAttrs attrs) {
                    List<PhotoModel> selectedPhoto = attrs.selectedPhoto;
                    // Only the first selected photo is used, since a single choice is configured.
                    // A photo that was not uploaded changes nothing and shows no toast.
                    if (selectedPhoto != null && selectedPhoto.size() > 0) {
                        PhotoModel photoModel = selectedPhoto.get(0);
                        if (photoModel.isUploadSuccessed()) {
                            String path = photoModel.getWebPath();
                            String mLocalUrl = photoModel.getLocalPath();
                            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(mLocalUrl)) {
                                BaseToastV.getInstance(context).showToastShort("上传失败");
                            } else {
                                // Unlike setPhotograph, this stores a thumbnail URL sized pw by ph
                                // rather than the raw web path.
                                mHttpUrl = FrescoUtils.getImageThumbnail(path, pw, ph);
                                // Expands the image view to fill its container once a photo
                                // exists. The preview is decoded from the local file.
                                ViewGroup.LayoutParams layoutPa = imageView.getLayoutParams();
                                layoutPa.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutPa.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                imageView.setLayoutParams(layoutPa);
                                imageView.setImageBitmap(getLoacalBitmap(mLocalUrl));
                            }
                        }
                    } else {
                        BaseToastV.getInstance(context).showToastShort("上传失败");
                    }
                }

                @Override
                public void cantTakePhoto(String reason) {
                }

                @Override
                public void choosePhotoCanceled() {
                }
            });
        } else {
            // No album component is bundled, so the user sees a toast and any open dialog is
            // closed.
            BaseToast.getInstance(context, "未集成拍照组件").show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Decodes a local file into a bitmap. A missing file throws FileNotFoundException, an
     * IOException, so it returns null. try-with-resources closes the stream on both paths.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    //向界面上的描述Edit赋值
    public void setViewEditText(String eText) {
        if (textEditContent != null) {
            textEditContent.setText(eText);
        }
    }

    @Override
    public ViewGroup getRootView() {
        return null;
    }

    @Override
    public void setPhotograph(final Bitmap bitmap, String photoPath, Object originBitmapSize) {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(context, "图片上传中...");
        }
        progressDialog.show();
        if (bitmap != null) {
            String path = Environment.getExternalStorageDirectory().getPath() + "/cache/pics";
            String fileName = "take_photo_pic.jpg";

            if (mMapView != null) {
                try {

                    // saveFile can throw IOException, which the catch below turns into a toast
                    // plus dismissal. An empty path only closes the dialog.
                    String mLocalUrl = BitmapCutUtils.saveFile(bitmap, path, fileName);
                    if (!TextUtils.isEmpty(mLocalUrl)) {
                        uploadImgToServer(mLocalUrl, new IUploadResultListener() {
                            @Override
                            public void onSuccess(List<UploadFileInfo> list) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (list != null && list.size() > 0) {
                                    UploadFileInfo uploadFileInfo = list.get(0);
                                    // Stores the full network URL. The album path stores a
                                    // thumbnail URL instead.
                                    mHttpUrl = uploadFileInfo.getFileNetUrl();
                                    ViewGroup.LayoutParams layoutPa = imageView.getLayoutParams();
                                    layoutPa.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    layoutPa.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    imageView.setLayoutParams(layoutPa);
                                    imageView.setImageBitmap(getLoacalBitmap(mLocalUrl));
                                } else {
                                    BaseToastV.getInstance(context).showToastShort("上传失败");
                                }
                            }

                            // An upload failure only closes the dialog, with no toast on this
                            // path.
                            @Override
                            public void onFail(String s) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onCancle() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (IOException e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    BaseToastV.getInstance(context).showToastShort("上传失败");
                    e.printStackTrace();
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            BaseToastV.getInstance(context).showToastShort("拍照失败");
        }
        // Camera registration is released after every outcome, including a null bitmap and a
        // failed save.
        CameraImpl.newInstance().unregister();
    }

    @Override
    public void setWatermark(Bitmap watermark, String watermarkPath) {

    }

}
