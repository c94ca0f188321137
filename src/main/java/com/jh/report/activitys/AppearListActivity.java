/*
 * Shows a paged list of items for one status code passed in the Intent. initView reads the extras,
 * sets the title and builds the AppearListPresent; initData then asks for page 1 and wires up the
 * RecyclerView and pull-to-refresh. The presenter reports back through the IAppearListView
 * callbacks: showAppearProgress, setAppearViewState and setAppearViewData. PageIndex is shared
 * between the refresh callbacks and setAppearViewData, which uses it to decide whether to replace
 * or append rows.
 */
package com.jh.report.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.report.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.report.adapter.AppearListAdaper;
import com.jh.report.impl.IViewAppearListPresent;
import com.jh.report.model.res.AppearListBeanRes;
import com.jh.report.presents.AppearListPresent;
import com.jh.report.utils.ParamUtils;

public class AppearListActivity extends JHFragmentActivity implements IViewAppearListPresent.IAppearListView{
    private TitleBar title_bar_view;
    private RecyclerView recycle_appear;
    /**
     * Read from the "statisticaStatus" extra, defaulting to 0, and handed to the presenter.
     */
    private int statisticaStatus;
    private AppearListPresent present;
    private PbStateView view_state;
    private ProgressDialog mProgressDialog;
    /**
     * One-based page number: reset to 1 on refresh and incremented on load-more. setAppearViewData
     * reads it when a response arrives, not when the request was made.
     */
    private int PageIndex = 1;
    /**
     * Fixed page size of 10, passed once to the presenter's constructor.
     */
    private int PageSize = 10;
    private TwinklingRefreshLayout refresh;
    private AppearListAdaper appearListAdaper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apperar_list);

        // initView must run first because it creates present; initData calls present.getHttpData
        // at once, so reversing the order leaves present null.
        initView();
        initData();
    }

    private void initData() {
       // Requests the first page (PageIndex is 1 here).
       present.getHttpData(PageIndex);

        recycle_appear.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        recycle_appear.setLayoutManager(new LinearLayoutManager (this));

        appearListAdaper = new AppearListAdaper(this);
        recycle_appear.setAdapter(appearListAdaper);

        //设置刷新头部
        ProgressLayout headerView = new ProgressLayout(this);
        refresh.setHeaderView(headerView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Going back to page 1 makes the next setAppearViewData replace the adapter's rows
                // instead of appending.
                PageIndex = 1;
                present.getHttpData(PageIndex);
                // The refresh header is closed as soon as the request is issued, without waiting
                // for the response.
                refresh.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // For example, going from 2 to 3 asks for the third page, and setAppearViewData
                // appends its rows.
                PageIndex ++;
                present.getHttpData(PageIndex);
                refresh.finishLoadmore();
            }
        });

    }

    private void initView() {
        title_bar_view = (TitleBar) findViewById(R.id.title_bar_view);
        recycle_appear = (RecyclerView) findViewById(R.id.recycle_appear);
        view_state = (PbStateView) findViewById(R.id.view_state);
        refresh = (TwinklingRefreshLayout) findViewById(R.id.refresh);

        title_bar_view.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {

                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });


        /**
         * statisticaStatus 1: 待认领 2: 待检查 3: 超期未查 4: 已检查 5: 已上报 6: 超期未认领
         **/
        Intent intent = getIntent();
        statisticaStatus = intent.getIntExtra("statisticaStatus", 0);
        // Sets a title only for codes 1 to 6; for 0 (no extra) or any other value the chain sets
        // nothing.
        if (statisticaStatus == 1) {
            title_bar_view.setTitle("待认领");
        } else if (statisticaStatus == 2){
            title_bar_view.setTitle("待检查");
        } else if (statisticaStatus == 3){
            title_bar_view.setTitle("超期未查");
        }else if (statisticaStatus == 4){
            title_bar_view.setTitle("已检查");
        } else if (statisticaStatus == 5){
            title_bar_view.setTitle("已上报");
        }else if (statisticaStatus == 6){
            title_bar_view.setTitle("超期未认领");
        }
        String statisticaName = intent.getStringExtra("statisticaDesc");
        // Runs after the status chain, so the "statisticaDesc" extra sets the final title.
        title_bar_view.setTitle(statisticaName);

        // Page size and status are fixed for the presenter's lifetime; app, org and user ids come
        // from ParamUtils.
        present = new AppearListPresent(this,PageSize,statisticaStatus, ParamUtils.getAppId(), ParamUtils.getOrgId(), ParamUtils.getUserId());
    }

    /**
     * Always dismisses the progress dialog first. When isShowState is true the list is hidden and
     * the state view shows either the no-network view (isNet) or the no-data view with msg as its
     * hint; otherwise the list is shown again.
     */
    @Override
    public void setAppearViewState(boolean isShowState,boolean isNet,String msg ) {

        disMissProgress();
        if(isShowState){
            view_state.setVisibility(View.VISIBLE);
            recycle_appear.setVisibility(View.GONE);
            if(isNet){
                view_state.setNoNetWorkShow(true);
            }else{
                view_state.setPlaceHint(msg);
                view_state.setNoDataShow(true);
            }
        }else{
            view_state.setVisibility(View.GONE);
            recycle_appear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAppearProgress() {
        // The dialog is created on the first call and reused, and show is skipped while it is
        // already visible, so repeated calls never stack dialogs.
        if (null == mProgressDialog){
            mProgressDialog = ProgressDialogUtils.getDialog(this,"加载中...");
        }
        if(!mProgressDialog.isShowing()){
            mProgressDialog.show();
        }
    }

    @Override
    public void setAppearViewData(AppearListBeanRes.DataBean bean) {

        // Page 1 replaces the adapter's data; any later page is appended.
        if(PageIndex == 1){
            //设置数据
            appearListAdaper.setData(bean.getDatas());
        }else {

            appearListAdaper.addData(bean.getDatas());
        }
    }

    @Override
    public void disMissProgress() {
        // Null check is needed because the dialog exists only after showAppearProgress has run
        // once.
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }
}
