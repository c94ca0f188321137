/*
 * Bottom bar with a contribute text, a cancel text and a photo button, each forwarding its tap to
 * a single OnReportBottom listener. Tapping the photo button also hides all three views, and only
 * setShowBottom makes them visible again.
 */
package com.jh.report.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.report.R;

/**
 * Description: 参与描述及拍摄
 */
public class MReportBottomLayout extends LinearLayout {
    private TextView tv_my_contri,tv_cancel;
    private ImageView iv_photo;
    private  OnReportBottom mOnReportBottom;

    public MReportBottomLayout(Context context) {
        // The one-argument constructor delegates with null attributes so init runs once on either
        // path.
        this(context, null);
    }

    public MReportBottomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Passing this as the parent attaches the layout directly, so the returned view is this
        // layout itself.
        View mView = inflate(getContext(), R.layout.m_report_photo_bottom_layout, this);

        tv_my_contri = (TextView) mView.findViewById(R.id.tv_my_contri);
        iv_photo = (ImageView) mView.findViewById(R.id.iv_photo);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);

        tv_my_contri.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnReportBottom!=null){
                  mOnReportBottom.OntMyContri();
                }
            }
        });
        iv_photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The views are hidden only when a listener is set; without one the tap changes
                // nothing.
                if (mOnReportBottom!=null){
                    mOnReportBottom.OntStartPhoto();
                    tv_my_contri.setVisibility(GONE);
                    tv_cancel.setVisibility(GONE);
                    iv_photo.setVisibility(GONE);
                }
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnReportBottom!=null){
                    mOnReportBottom.OntCancel();
                }
            }
        });
    }

    public void setShowBottom() {
        tv_my_contri.setVisibility(VISIBLE);
        tv_cancel.setVisibility(VISIBLE);
        iv_photo.setVisibility(VISIBLE);
    }

    public void setOnReportBottom(OnReportBottom mOnReportBottom) {
        this.mOnReportBottom = mOnReportBottom;
    }

    /**
     * OntMyContri, OntCancel and OntStartPhoto match the contribute, cancel and photo taps in that
     * order.
     */
    public interface OnReportBottom {
        void OntMyContri();
        void OntCancel();
        void OntStartPhoto();
    }



}
