/*
 * Management screen that lists ReportManageBeanRes entries in a vertical RecyclerView through
 * ReportManageTitleAdaper. initView creates a ReportManagerPresent from the app, org and user ids
 * and wires the title bar. initData then starts the request and attaches the adapter. The
 * presenter reports back through the view callbacks: a progress dialog, a state placeholder for
 * no-network or no-data, and setManageViewData, which hands the list to the adapter.
 */
package com.jh.report.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.report.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.report.adapter.ReportManageTitleAdaper;
import com.jh.report.impl.IViewReportManagerPresent;
import com.jh.report.model.res.ReportManageBeanRes;
import com.jh.report.presents.ReportManagerPresent;
import com.jh.report.utils.ParamUtils;

import java.util.List;

/**
 *  管理
 */

public class ReportManageActivity extends JHFragmentActivity implements IViewReportManagerPresent.IReportManagerListView {

    private RecyclerView recycle_manage;
    private ReportManageTitleAdaper titleAdaper;
    private ReportManagerPresent present;
    /**
     * Created on the first showManageProgress call and reused after that.
     */
    private ProgressDialog progressDialog;
    private TitleBar title_bar_view;
    private PbStateView view_state;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_manage);
        initView();
        initData();
    }

    private void initData() {
        // The request starts here, before the adapter below is created and attached.
        // setManageViewData depends on titleAdaper.
        present.getHttpData();
        titleAdaper = new ReportManageTitleAdaper(this);
        recycle_manage.setLayoutManager(new LinearLayoutManager(this));
        recycle_manage.setAdapter(titleAdaper);
    }

    private void initView() {
        // The presenter is created in initView so that it exists before initData calls
        // getHttpData.
        present = new ReportManagerPresent(ParamUtils.getAppId(),ParamUtils.getOrgId(),ParamUtils.getUserId(),this);
        title_bar_view = (TitleBar) findViewById(R.id.title_bar_view);
        recycle_manage = (RecyclerView) findViewById(R.id.recycle_manage);
        view_state = (PbStateView) findViewById(R.id.view_state);
        title_bar_view.setTitle("上报管理");
        title_bar_view.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {}

            @Override
            public void onCenterClick() {}
        });
    }

    @Override
    public void setManageViewState(boolean isShowState, boolean isNet, String msg) {
        disMissProgress();
        if (isShowState){
            view_state.setVisibility(View.VISIBLE);
            recycle_manage.setVisibility(View.GONE);
            if (isNet){
                view_state.setNoNetWorkShow(true);
            }else {
                view_state.setPlaceHint(msg);
                view_state.setNoDataShow(true);
            }
        }else {
            view_state.setVisibility(View.GONE);
            recycle_manage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showManageProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void setManageViewData(List<ReportManageBeanRes.DataBean> list) {
        titleAdaper.setData(list);
    }

    @Override
    public void disMissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
