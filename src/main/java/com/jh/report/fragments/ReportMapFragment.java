/*
 * Lets the user pick a spot on a map for a supervision report and shows the reverse-geocoded
 * address of that spot in a top address bar and in a bottom report panel. The view and the bottom
 * panel are built in onCreateView, and the child map is added in onActivityCreated. The first
 * self-location fix centers the map. Later, each finished camera move re-geocodes the map center
 * into currentCenter while the address bar is visible. Dragging raises a center marker and hides
 * the address bar, and lifting the finger lowers it again. The confirm button opens the panel and
 * zooms in; a map touch or Back closes it and restores the zoom saved in currentZoom.
 */
package com.jh.report.fragments;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.jh.amapcomponent.mapgroup.fragment.PublicMapFragment;
import com.jh.commonlib.report.R;
import com.jh.location.LocationService;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.model.res.ResGetTaskEventList;
import com.jh.report.views.BottomReportView;

import java.util.ArrayList;

/**
 * 监督问题上报地图模式
 */
public class ReportMapFragment extends Fragment implements PublicMapFragment.OnMapChangeFinish {
    private View bottomBar;
    private ImageView btnbackact;
    private TextView textaddresscontent;
    private RelativeLayout rltBottomLayout;
    private LinearLayout mBottomParent;
    private BottomReportView mBottom;
    private TextView btnsure;
    private LinearLayout llayoutaddressparent;
    private RelativeLayout rlvcenter;
    private PublicMapFragment mapFragment;
    /**
     * Becomes true on the first location fix, so later fixes neither re-center the map nor
     * re-geocode.
     */
    private boolean isLoadLocation;
    private LatLng mSelfLocation;
    /**
     * Point the report refers to: it is seeded by the first fix, then replaced on each camera stop
     * while the address bar is visible, and both panel animations re-center the map on it.
     */
    private LatLng currentCenter;
    /**
     * Zoom saved when the panel opens; it stays 0 until the first open, and animateClose treats 0
     * as nothing to restore.
     */
    private float currentZoom;
    private RelativeLayout rlvMapParent;
    private LatLngBounds mBound;
    /**
     * Read only by setbottomView, so it must be set before onCreateView builds the bottom panel.
     */
    private ArrayList<ResGetTaskEventList.DataBean> mEventDatas;

    /**
     * Handler on the thread that builds the fragment; used only to delay the first centering.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    /**
     * Coordinates of the last ACTION_DOWN, compared with later ACTION_MOVE events.
     */
    private float lastX = 0, lastY = 0;
    /**
     * Drag threshold in touch pixels: a down at (100,100) and a move to (104,107) counts as a
     * drag, because 7 > 6.
     */
    private static final int MIN_MOVE = 6;
    /**
     * True while the center marker is raised; startViewState acts only when this state changes.
     */
    private boolean isUpView = false;
    private boolean isFirst = true;
    private static final float MaxZoom = 13.0f;//展开底部栏时的最小缩放级别

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first, because initData attaches listeners to the views it looks up.
        View v = initView(inflater, container);
        initData();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map is added here, after the view holding frame_map has been created by
        // onCreateView.
        initMapFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        btnsure.setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View v) {
                // Opens only from the closed state, so a second tap cannot overwrite currentZoom
                // with the zoom that was already raised.
                if (rltBottomLayout.getVisibility() == View.GONE) {
                        animateOpen(rltBottomLayout);
                }
            }
        });
        btnbackact.setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View v) {
                getActivity().finish();
            }
        });
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        View content = inflater.inflate(R.layout.fragment_report_map, container, false);
        rlvcenter = (RelativeLayout) content.findViewById(R.id.rlv_center);
        rlvMapParent = (RelativeLayout) content.findViewById(R.id.rlt_map_parent);
        llayoutaddressparent = (LinearLayout) content.findViewById(R.id.llayout_address_parent);
        btnsure = (TextView) content.findViewById(R.id.btn_sure);
        textaddresscontent = (TextView) content.findViewById(R.id.text_address_content);
        rltBottomLayout = (RelativeLayout) content.findViewById(R.id.rlt_bottom);
        mBottomParent = (LinearLayout) content.findViewById(R.id.llayout_bottom_parent);
        btnbackact = (ImageView) content.findViewById(R.id.btn_back_act);
        bottomBar = content.findViewById(R.id.bottom_bar);


        // Caps the address text at the screen width minus 90dp, so it stays beside the other
        // widgets in its bar.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int textWidht = width - TextUtil.dp2px(getActivity(), 90);
        textaddresscontent.setMaxWidth(textWidht);
        setbottomView();
        return content;
    }

    /**
     * Builds the bottom panel at most once, passing this fragment to it; later calls, such as the
     * one from animateOpen, reuse the existing panel.
     */
    public void setbottomView() {
        if (mBottom == null) {
            mBottomParent.removeAllViews();
            mBottom = new BottomReportView();
            mBottomParent.addView(mBottom.getView(getActivity(), this));
            //加载事件分类
            mBottom.setViewEvent(mEventDatas);
        }
    }

    private void initMapFragment() {
        mapFragment = new PublicMapFragment(new PublicMapFragment.MapListner() {//初始化地图
            @Override
            public void onInitFinish() {
                // Location tracking and touch handling are set up only after the map reports it is
                // ready.
                mapFragment.initLocation(0, false);//初始化地图定位
                mapFragment.setOnCameraChangeFinish(ReportMapFragment.this);
                mapFragment.setOnTouchEvent(true, new AMap.OnMapTouchListener() {
                    @Override
                    public void onTouch(MotionEvent motionEvent) {
                       // While the panel is open, any touch only closes it, and that event is not
                       // used for drag tracking.
                       if (rltBottomLayout.getVisibility() == View.VISIBLE) {
                           animateClose(rltBottomLayout);
                       } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            lastX = motionEvent.getX();
                            lastY = motionEvent.getY();
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                            float moveX = motionEvent.getX();
                            float moveY = motionEvent.getY();
                            if (Math.abs(moveX - lastX) > MIN_MOVE || Math.abs(moveY - lastY) > MIN_MOVE) {
                                startViewState(rlvcenter, true);
                            }
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            // Every finger-up asks to lower the marker; startViewState ignores
                            // this when the marker is not raised.
                            startViewState(rlvcenter, false);
                        }
                    }
                });
            }
        });
        // commit() schedules the add; the next calls go straight to the new map fragment object.
        getChildFragmentManager().beginTransaction().add(R.id.frame_map, mapFragment).commit();
        mapFragment.setMapSelfLocation();
        mapFragment.setMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                Log.e("ReportMap", location.getLatitude() + "--" + location.getLongitude());
                // Only the first fix is handled, so the map is not pulled back to the user while
                // they browse.
                if (!isLoadLocation) {
                    isLoadLocation = true;
                    //地图定焦到自己位置
                    mSelfLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    // Seeds currentCenter, so opening the panel before any camera move still has a
                    // point.
                    currentCenter = mSelfLocation;
                    handler.postDelayed(new Runnable() {  //延迟一下定位我的位置
                        public void run() {
                            mapFragment.setMapChange(mSelfLocation, 1000f);
                        }
                    }, 200);


                    //定位发送改变
                    LocationService.LatLng latLng = new LocationService.LatLng(mSelfLocation.latitude, mSelfLocation.longitude);
                    //获取我的位置，描述
                    mapFragment.getAddressDesc(latLng, getActivity(), new PublicMapFragment.OnLocationCallback() {
                        @Override
                        public void onState(boolean isSuccess, RegeocodeAddress addressDes) {
                            // A failed lookup leaves the address text unchanged here, unlike the
                            // error text shown after a camera move.
                            if (isSuccess) {
                                if (mBottom != null) {
                                    mBottom.setViewAdress(addressDes.getFormatAddress(), addressDes.getDistrict(), currentCenter, rlvMapParent);
                                }
                                textaddresscontent.setText(addressDes.getFormatAddress());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 拖动地图时切换中心标记和地址栏的显示状态
     *
     * @param v    中心标记视图
     * @param isUp 是否处于拖动中
     */
    public void startViewState(View v, boolean isUp) {

        // Handles only transitions: a drag while lowered raises the marker and hides the address
        // bar, and a release while raised lowers it and shows the bar again; any other combination
        // does nothing.
        if (isUpView) {
            if (!isUp) {
                slideview(v, 0, 50);
                if (llayoutaddressparent.getVisibility() == View.INVISIBLE) {
                    llayoutaddressparent.setVisibility(View.VISIBLE);
                }
                isUpView = false;
            }
        } else {
            if (isUp) {
                if (llayoutaddressparent.getVisibility() != View.INVISIBLE) {
                    llayoutaddressparent.setVisibility(View.INVISIBLE);
                }
                slideview(v, 0, -50);
                isUpView = true;
            }

        }
    }

    public void slideview(View view, float curTranslationY, float translationY) {

    }

    /**
     * 地图移动结束后解析中心点地址
     *
     * @param cameraPosition 当前地图视角
     */
    @Override
    public void onMapChangeFinish(CameraPosition cameraPosition) {

        // The address bar is hidden during a drag and while the panel is open, so camera stops in
        // those states neither geocode nor move currentCenter.
        if (llayoutaddressparent.getVisibility() == View.VISIBLE) {
            // Placeholder text shown until the reverse-geocode reply arrives.
            textaddresscontent.setText("定位中...");
            currentCenter = cameraPosition.target;

            LocationService.LatLng centerPoint = new LocationService.LatLng(currentCenter.latitude, currentCenter.longitude);
            mapFragment.getAddressDesc(centerPoint, getActivity(), new PublicMapFragment.OnLocationCallback() {
                @Override
                public void onState(boolean isSuccess, RegeocodeAddress addressDesc) {
                    if (isSuccess) {
                        String address = addressDesc.getFormatAddress();
                        textaddresscontent.setText(address);
                        if (mBottom != null) {
                            mBottom.setViewAdress(address, addressDesc.getDistrict(), currentCenter, rlvMapParent);
                        }
                    } else {

                        // Failure text shown in the address bar; the bottom panel keeps its
                        // previous address.
                        textaddresscontent.setText("加载错误，请重试");
                    }
                }
            });
        }
    }

    private void animateOpen(View v) {
        // Ensures the panel exists before it is shown.
        setbottomView();

        // A zoom of 10 is saved and raised to 13; a zoom of 15 is saved and left as it is.
        currentZoom = mapFragment.getCurrentZoom();
        if (currentZoom < MaxZoom) {
            mapFragment.setCurrentZoom(MaxZoom);
        }
        // Re-centers on currentCenter after any zoom change, so the chosen point stays in view.
        mapFragment.setMapChangeLocation(currentCenter);

        // Hiding the address bar also stops onMapChangeFinish from geocoding while the panel is
        // open.
        llayoutaddressparent.setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Measures the view with no size limits, so its measured width and height afterwards give its
     * natural size.
     */
    public static void measureWidthAndHeight(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }

    private void animateClose(View view) {

        // Restores only a zoom that was raised on open: for example 10 → 13 → back to 10, while a
        // saved 15 was never changed and is left alone.
        if (currentZoom != 0 && currentZoom < MaxZoom) {
            mapFragment.setCurrentZoom(currentZoom);
        }
        mapFragment.setMapChangeLocation(currentCenter);

        llayoutaddressparent.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Builds a 200 ms animator that sets the view's layout height to each integer value from start
     * to end, reapplying the layout params on every frame.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * 当按下键时候 获得到按下的是什么键，进而做下一步的操作
     *
     * @param keyCode 键值
     * @param event   事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fragments get no key callback of their own, so this runs only when the host forwards key
        // events. It returns true only when Back closed an open panel, which tells the host the
        // key was consumed.
        boolean handled = false;
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (rltBottomLayout.getVisibility() == View.VISIBLE) {
                animateClose(rltBottomLayout);
                handled = true;
            }
        }
        return handled;
    }

    /**
     * 获得到事件分类列表
     *
     * @param dataBeans
     */
    public void setEventListDatas(ArrayList<ResGetTaskEventList.DataBean> dataBeans) {
        // Stored only; it reaches the panel only if it is set before setbottomView first creates
        // mBottom.
        mEventDatas = dataBeans;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Does not check requestCode or resultCode: any result that carries an Intent puts its
        // content_text extra into the panel, and a missing extra passes null.
        if (data != null && mBottom != null) {
            //设置上报信息
            mBottom.setViewEditText(data.getStringExtra("content_text"));
        }
    }

    /**
     * 获得地图的截屏
     *
     * @param onMapScreenShotListener
     */
    public void getCurrentMapShot(AMap.OnMapScreenShotListener onMapScreenShotListener) {
        // mapFragment is created in onActivityCreated, so this must not be called before then.
        mapFragment.getMapScreenShot(onMapScreenShotListener);
    }
}
