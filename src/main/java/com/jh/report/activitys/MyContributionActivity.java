/*
 * Shows the current user's contribution totals and a list of their questions. initView creates
 * MyContributionPresent with the user and app ids, along with the adapter and RecyclerView.
 * initData then asks the presenter to load. The presenter reports back through the IMyListView
 * methods: it shows progress, hands over the counts and list, or switches to a no-network or
 * no-data state view.
 */
package com.jh.report.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.report.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.report.adapter.MyContributionAdaper;
import com.jh.report.impl.IViewMyContributionPresent;
import com.jh.report.model.res.MyContributionBeanRes;
import com.jh.report.presents.MyContributionPresent;
import com.jh.report.utils.ParamUtils;

/**
 * 我的贡献数
 */

public class MyContributionActivity extends JHFragmentActivity implements IViewMyContributionPresent.IMyListView {


    private TitleBar title_bar_view;
    private PbStateView view_state;
    private TextView lj_num, sb_num, db_num;
    private ProgressDialog progressDialog;

    private RecyclerView recycle_contribution;
    /**
     * Created in initView. initData depends on it, so initView must run first.
     */
    private MyContributionPresent present;
    private MyContributionAdaper contributionAdaper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contribution);
        initView();
        initData();
    }

    /**
     * 跳转我的贡献页面
     * @param context
     */

    public static void startActivity(Context context){
        Intent intent = new Intent(context,MyContributionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化
      */

    private void initView() {
        lj_num = (TextView) findViewById(R.id.lj_num);
        sb_num = (TextView) findViewById(R.id.sb_num);
        db_num = (TextView) findViewById(R.id.db_num);
        title_bar_view = (TitleBar) findViewById(R.id.title_bar_view);
        view_state = (PbStateView) findViewById(R.id.view_state);
        recycle_contribution = (RecyclerView) findViewById(R.id.recycle_contribution);
        title_bar_view.setTitle("我的贡献");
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

        present = new MyContributionPresent(this, ParamUtils.getUserId(), ParamUtils.getAppId());
        contributionAdaper = new MyContributionAdaper(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle_contribution.setLayoutManager(layoutManager);
        recycle_contribution.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        // The adapter starts empty. Rows appear only when setMyConViewData passes the question
        // list to refreshData.
        recycle_contribution.setAdapter(contributionAdaper);
    }

    /**
     * 数据初始化
     */

    private void initData() {
        present.getHttpData();
    }

    /**
     * 设置状态根据状态判断
     * @param isShowState 是否显示状态
     * @param isNet       是否网络有问题
     * @param msg         提示文字
     */

    @Override
    public void setMyConViewState(boolean isShowState, boolean isNet, String msg) {
        // Every state change first closes the loading dialog, so the dialog never stays over a
        // result or an error view.
        disMissProgress();
        if (isShowState) {
            view_state.setVisibility(View.VISIBLE);
            recycle_contribution.setVisibility(View.GONE);
            // A network problem shows the no-network view. Any other case shows the no-data view
            // with msg.
            if (isNet) {
                view_state.setNoNetWorkShow(true);
            } else {
                view_state.setPlaceHint(msg);
                view_state.setNoDataShow(true);
            }
        } else {
            view_state.setVisibility(View.GONE);
            recycle_contribution.setVisibility(View.VISIBLE);
        }
    }



    /**
     * 显示progress
     */

    @Override
    public void showMyConProgress() {
        // The dialog is created on first use and reused after that. The isShowing check stops a
        // second call from showing it twice.
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 设置适配器和头部num的值
     * @param data
     */
    @Override
    public void setMyConViewData(MyContributionBeanRes.DataBean data) {
        // String concatenation turns each count into text. If a count were passed to setText as an
        // int, it would be taken as a string resource id.
        lj_num.setText(data.getAdoptNumber() + "");
        sb_num.setText(data.getReportNumber() + "");
        db_num.setText(data.getWaitingNumber() + "");
        contributionAdaper.refreshData(data.getQuestions());
    }

    /**
     * 取消progress
     */
    @Override
    public void disMissProgress() {
        // Safe to call before any progress has been shown, since a null or hidden dialog is left
        // alone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }



}
