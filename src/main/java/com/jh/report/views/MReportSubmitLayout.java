/*
 * Report form section with a description text field and two collapsible grids: categories in
 * uMExpandLayout1 and the chosen category's events in uMExpandLayout2. setGetClassifiEventBean
 * must be called first; it loads the categories, resets the event section to a disabled, collapsed
 * state and opens the category section. A category tap stores the category, fills the event grid,
 * notifies OnReportReturnContent and resizes the event section to fit. An event tap stores the
 * event and notifies the listener. mIsExpend1 and mIsExpend track whether each section is open and
 * decide what the next arrow tap does.
 */
package com.jh.report.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.adapter.MReportDetaillItemAdapter;
import com.jh.report.adapter.MReportEvnetlItemAdapter;
import com.jh.report.model.res.GetClassifiEventBean;
import com.jh.report.utils.PatrolViewUtils;
import com.jh.util.LogUtil;

/**
 * 描述：上报详情-描述及拍摄
 */
public class MReportSubmitLayout extends LinearLayout {
    private MReportDetaillItemAdapter taskAdapter;
    private CustomeGridView rcy_task, recyclerView;
    private MReportEvnetlItemAdapter adapter;
    private View ll_detail_context;
    OnReportReturnContent mOnReportReturnContent;
    private ImageView option_sanjiao, option_sanjiao_detail;
    private TextView tv_detail;
    private TextView et_value;
    private UMExpandLayout uMExpandLayout1, uMExpandLayout2;
    private boolean mIsExpend1 = false, mIsExpend = false;
    private GetClassifiEventBean.DataBean.EventListBean mCurEventListBean;
    private GetClassifiEventBean.DataBean mCurDataBean;
    /**
     * Event count of the current category; getEventViewHeight sizes the event section from it.
     */
    private int mEventListBeanSize = 0;
    private MWarpLinearLayout warpLinearLayout;

    public MReportSubmitLayout(Context context) {
        this(context, null);
    }

    public MReportSubmitLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        View mView = inflate(getContext(), R.layout.m_report_photo_submit_layout, this);
        rcy_task = (CustomeGridView) mView.findViewById(R.id.rcy_task_report);
        taskAdapter = new MReportDetaillItemAdapter(getContext());
        taskAdapter.setOnTaskClick(new MReportDetaillItemAdapter.OnTaskClick() {
            @Override
            public void onItemclick(GetClassifiEventBean.DataBean patrolCategoryBean, int postion) {
                mCurDataBean = patrolCategoryBean;
                setReportAdapter(mCurDataBean);
                if (mOnReportReturnContent != null) {
                    mOnReportReturnContent.onReportContentClass(mCurDataBean);
                }

                // Computed after setReportAdapter has updated mEventListBeanSize, and the same
                // value is given as both animation duration and view height.
                int mViewHeight = getEventViewHeight();
                LogUtil.println("zjh___" + mViewHeight);
                uMExpandLayout2.setAnimationDuration(mViewHeight);
                uMExpandLayout2.setViewHeight(mViewHeight);
            }
        });
        rcy_task.setAdapter(taskAdapter);

        option_sanjiao = (ImageView) findViewById(R.id.option_sanjiao);
        option_sanjiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapse path: measure the grid, then collapse once the height is ready.
                if (mIsExpend1) {
                    PatrolViewUtils.rotateArrow(option_sanjiao, false);
                    uMExpandLayout1.setViewDimensions(rcy_task, new UMExpandLayout.OnViewHeightPrepare() {
                        @Override
                        public void onPrepare(int viewHeight) {
                            uMExpandLayout1.collapse();
                        }
                    });

                    mIsExpend1 = false;
                } else {
                    PatrolViewUtils.rotateArrow(option_sanjiao, true);
                    // Expansion is deferred by 30 ms, but mIsExpend1 flips at once, so a second
                    // tap inside that window already takes the collapse path.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            uMExpandLayout1.setViewDimensions(rcy_task, new UMExpandLayout.OnViewHeightPrepare() {
                                @Override
                                public void onPrepare(int viewHeight) {
                                    uMExpandLayout1.expand();
                                }
                            });

                        }
                    }, 30);

                    mIsExpend1 = true;
                }
            }
        });
        option_sanjiao_detail = (ImageView) findViewById(R.id.option_sanjiao_detail);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        et_value = (TextView) findViewById(R.id.et_value);
        ll_detail_context = findViewById(R.id.ll_detail_context);
        option_sanjiao_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a category selection enables this arrow; setReportAdapter(null) disables
                // it.
                if (mIsExpend) {
                    PatrolViewUtils.rotateArrow(option_sanjiao_detail, false);

                    uMExpandLayout2.collapse();

                    mIsExpend = false;
                } else {
                    PatrolViewUtils.rotateArrow(option_sanjiao_detail, true);
                    uMExpandLayout2.expand();
                    mIsExpend = true;
                    ll_detail_context.setVisibility(VISIBLE);
                }
            }
        });

        et_value.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnReportReturnContent != null)
                    mOnReportReturnContent.onReportContenEdit();
            }
        });

        recyclerView = (CustomeGridView) mView.findViewById(R.id.rey_report);

        uMExpandLayout1 = (UMExpandLayout) findViewById(R.id.uMExpandLayout1);
        uMExpandLayout2 = (UMExpandLayout) findViewById(R.id.uMExpandLayout2);

    }

    //设置描述值
    public void setEt_value(String text) {
        if (et_value != null)
            et_value.setText(text);
    }

    public String getEt_value() {

        // Empty text yields an empty string; otherwise the current text is returned as a String.
        return !TextUtils.isEmpty(et_value.getText()) ? et_value.getText().toString() : "";
    }

    //获取当前点击的事件点
    public GetClassifiEventBean.DataBean.EventListBean getmCurEventListBean() {
        return mCurEventListBean;
    }

    //设置上报适配器的数据
    public void setGetClassifiEventBean(GetClassifiEventBean bean) {
        taskAdapter.setData(bean.getData());
        // The category arrow is rotated from the grid's visibility before the grid is forced
        // visible below.
        PatrolViewUtils.rotateArrow(option_sanjiao, rcy_task.getVisibility() == VISIBLE);
        // Null resets the event section while keeping any earlier event adapter and its data.
        setReportAdapter(null);
        uMExpandLayout1.setViewDimensions();
        uMExpandLayout2.setViewDimensions();
        // Opens the category section at once and marks it expanded to match.
        uMExpandLayout1.initExpand(true);
        rcy_task.setVisibility(VISIBLE);
        mIsExpend1 = true;
    }

    //设置上报的适配器
    private void setReportAdapter(GetClassifiEventBean.DataBean reportTaskDetailBean) {
        // Null branch: hide the events, disable and grey the arrow and label, and mark the section
        // closed.
        if (reportTaskDetailBean == null) {
            ll_detail_context.setVisibility(GONE);
            option_sanjiao_detail.setEnabled(false);
            option_sanjiao_detail.setImageResource(R.drawable.icon_m_report_no_expend);
            tv_detail.setTextColor(Color.parseColor("#D8D8D8"));
            mIsExpend = false;
        } else {
            tv_detail.setTextColor(Color.parseColor("#2F3856"));
            option_sanjiao_detail.setImageResource(R.drawable.icon_m_report_expend);
            option_sanjiao_detail.setEnabled(true);
            ll_detail_context.setVisibility(VISIBLE);

            // Uses mEventListBeanSize before it is updated below, so this is the previous
            // category's count; the category click handler recomputes the height after this method
            // returns.
            int animationDuration = getEventViewHeight();
            uMExpandLayout2.setAnimationDuration(animationDuration);
            // Only a closed section is re-initialized as expanded; an open one just stays open.
            if (!mIsExpend) {
                // ll_detail_context was made visible above, so this always passes true.
                PatrolViewUtils.rotateArrow(option_sanjiao_detail, ll_detail_context.getVisibility() == VISIBLE);
                uMExpandLayout2.initExpand(true);

            }
            mIsExpend = true;
            // The adapter and its click listener are built once. Later categories only replace its
            // data, and a null event list leaves the old data and count in place.
            if (adapter == null) {
                mCurEventListBean = null;
                adapter = new MReportEvnetlItemAdapter(getContext());
                recyclerView.setAdapter(adapter);
                adapter.setData(reportTaskDetailBean.getEventList());
                adapter.setOnTaskClick(new MReportEvnetlItemAdapter.OnTaskClick() {
                    @Override
                    public void onItemclick(GetClassifiEventBean.DataBean.EventListBean patrolCategoryBean, int postion) {
                        mCurEventListBean = patrolCategoryBean;

                        if (mOnReportReturnContent != null) {
                            mOnReportReturnContent.onReportContentDetail(mCurEventListBean);

                        }
                    }
                });
                mEventListBeanSize = reportTaskDetailBean.getEventList().size();

            } else {
                if (reportTaskDetailBean.getEventList() != null) {
                    mEventListBeanSize = reportTaskDetailBean.getEventList().size();
                    adapter.setData(reportTaskDetailBean.getEventList());
                }
            }

        }

    }

    private int getEventViewHeight() {
        int height = 0;
        // Example: 7 events give 7/3 = 2 rows plus one for the remainder, so 3 rows and 48*3 +
        // 68*2 = 280 dp in pixels; 6 events give 2 rows, or 232 dp.
        int itemHeight = TextUtil.dp2px(getContext(), 48f);
        int margin = TextUtil.dp2px(getContext(), 68f);
        // 每行3个，计算行数
        int size = mEventListBeanSize / 3;
        // Zero events still count as one row, giving 48 + 136 = 184 dp; anywhere from 0 to 3
        // events gives one row.
        if (mEventListBeanSize % 3 != 0 || mEventListBeanSize < 3) {
            size = size + 1;
        }

        height = itemHeight * size + margin * 2;
        return height;

    }


    public void setOnReportReturnContent(OnReportReturnContent mOnReportReturnContent) {
        this.mOnReportReturnContent = mOnReportReturnContent;
    }

    /**
     * onReportContentClass reports a category tap, onReportContentDetail an event tap, and
     * onReportContenEdit a tap on the description text.
     */
    public interface OnReportReturnContent {

        void onReportContentClass(GetClassifiEventBean.DataBean taskDetailBean);

        void onReportContentDetail(GetClassifiEventBean.DataBean.EventListBean taskBean);

        void onReportContenEdit();

    }


}
