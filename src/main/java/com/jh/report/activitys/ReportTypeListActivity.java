/*
 * Grid screen of report types that the user picks from before reporting. onCreate registers with
 * EventControler, creates a ReportTaskListPersenter, finds the views, then wires the handlers and
 * requests data. A type click is passed to the presenter with its position. The "my report" button
 * opens MyContributionActivity for a logged-in user and the login screen otherwise. An
 * OnShutListEvent with isShut true closes the screen, and the registration is undone in onDestroy.
 * The presenter drives the dialog, state and data callbacks.
 */
package com.jh.report.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.commonlib.report.R;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.report.adapter.ReportTypeAdapter;
import com.jh.report.impl.IViewPersenter;
import com.jh.report.model.OnShutListEvent;
import com.jh.report.model.res.ResReprotTaskList;
import com.jh.report.presents.ReportTaskListPersenter;

import java.util.List;

/**
 * 上报  列表
 */

public class ReportTypeListActivity extends JHFragmentActivity implements IViewPersenter.IReportListView {

    private RecyclerView mRcyTask;
    private ReportTypeAdapter taskAdapter;
    private View mBtnMySelfReprot;
    private TitleBar titleBar;
    private PbStateView viewState;
    private ProgressDialog progressDialog;
    /**
     * Held through the interface type; it handles both loading the list and navigating from a
     * clicked item.
     */
    private IViewPersenter.IReportListPersenter mPersenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ReportTypeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_type_list);
        // Registered here and unregistered in onDestroy, so OnShutListEvent is received for the
        // whole life of the activity.
        EventControler.getDefault().register(this);
        this.mPersenter = new ReportTaskListPersenter(this, this);
        initView();
        initData();
    }

    private void initView() {
        viewState = (PbStateView) findViewById(R.id.view_state);
        mRcyTask = (RecyclerView) findViewById(R.id.rcy_task);
        titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        mBtnMySelfReprot = findViewById(R.id.btn_submite);
    }

    /**
     * Called with OnShutListEvent posted through EventControler; the screen finishes only when
     * isShut is true and otherwise ignores the event.
     */
    public void onEventMainThread(OnShutListEvent onShutListEvent) {
        if (onShutListEvent.isShut()) {
            finish();
        }
    }

    private void initData() {
        titleBar.setTitle("上报");
        mBtnMySelfReprot.setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View view) {
                // The login state is checked at click time, so a user who logs in and comes back
                // gets the contribution screen on the next tap.
                if (ILoginService.getIntance().isUserLogin()) {
                    MyContributionActivity.startActivity(ReportTypeListActivity.this);
                } else {
                    LoginActivity.startLogin(ReportTypeListActivity.this);
                }
            }
        });
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {}

            @Override
            public void onCenterClick() {}
        });
        // Report types are laid out four per row.
        mRcyTask.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter starts with null data; setViewData fills it once the presenter responds.
        taskAdapter = new ReportTypeAdapter(this, null, R.layout.item_rcy_report_task_layout);
        taskAdapter.setOnTaskClick(new ReportTypeAdapter.OnTaskClick() {
            @Override
            public void onItemclick(ResReprotTaskList.DataBean item, int position) {
                // Both the tapped item and its position go to the presenter, which decides the
                // next screen.
                mPersenter.onTaskToNextActivity(item, position);
            }
        });
        mRcyTask.setAdapter(taskAdapter);
        // The request is made last, after the adapter is attached, so setViewData has an adapter
        // to fill.
        mPersenter.getHttpData();
    }

    @Override
    public void setViewState(boolean isShowState, boolean isNet, String msg) {
        disMissProgress();
        if (isShowState) {
            viewState.setVisibility(View.VISIBLE);
            mRcyTask.setVisibility(View.GONE);
            if (isNet) {
                viewState.setNoNetWorkShow(true);
            } else {
                viewState.setPlaceHint(msg);
                viewState.setNoDataShow(true);
            }
        } else {
            viewState.setVisibility(View.GONE);
            mRcyTask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void setViewData(List<ResReprotTaskList.DataBean> list) {
        taskAdapter.setData(list);
    }

    @Override
    public void disMissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so a finished activity no longer receives events.
        EventControler.getDefault().unregister(this);
    }
}
