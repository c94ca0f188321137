/*
 * Shows one paged list of precise-control items, filtered by the question status passed through
 * getInstance, with pull-to-refresh and load-more. onCreateView builds the views and the
 * presenter, then requests page 1. Refresh resets PageIndex to 1, load-more increments it, and
 * each request goes through the presenter. The presenter calls back into the view methods to show
 * or hide a progress dialog, to switch between the list and an empty or no-network state, and to
 * deliver data. Data replaces the list on page 1 and is appended on later pages.
 */
package com.jh.report.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.report.adapter.PreciseControlListAdaper;
import com.jh.report.impl.IViewPreciseControlFragmentPresent;
import com.jh.report.model.res.PreciseControlListBeanRes;
import com.jh.report.presents.PreciseControlListFragmentPresent;
import com.jh.report.utils.ParamUtils;

public class PreciseControlFragment extends Fragment implements IViewPreciseControlFragmentPresent.IPreciseControlFragmentListView {
    private RecyclerView recycle_orecise_fragment;
    private PbStateView view_state;
    private PreciseControlListAdaper listAdaper;
    private PreciseControlListFragmentPresent present;
    private ProgressDialog progressDialog;
    private TwinklingRefreshLayout refresh;
    /**
     * Shared by the refresh callbacks and setPreciseFragmentViewData, which reads it to decide
     * between replacing and appending; it is updated before each request.
     */
    private int PageIndex = 1;
    private int PageSize = 10;
    private String questionStatus;
    /**
     * The status is stored in the arguments bundle, which is kept when the system re-creates the
     * fragment; initView reads it back.
     */
    public static PreciseControlFragment getInstance(String QuestionStatus) {
        PreciseControlFragment controlFragment = new PreciseControlFragment();
        Bundle bun = new Bundle();
        bun.putString("QuestionStatus",QuestionStatus);
        controlFragment.setArguments(bun);
        return controlFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_precise_control, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        recycle_orecise_fragment = (RecyclerView) view.findViewById(R.id.recycle_orecise_fragment);
        view_state = (PbStateView) view.findViewById(R.id.view_state);
        refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);

        recycle_orecise_fragment.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        recycle_orecise_fragment.setLayoutManager(new LinearLayoutManager(getContext()));//创建线性的布局管理器对象

        listAdaper = new PreciseControlListAdaper(getContext());
        recycle_orecise_fragment.setAdapter(listAdaper);
        // The fragment must be created through getInstance with a numeric status, because the
        // value is parsed with Integer.valueOf when the presenter is built below.
        questionStatus = getArguments().getString("QuestionStatus");
        ProgressLayout headView =new ProgressLayout(getContext());
        refresh.setHeaderView(headView);
                // The presenter holds the page size and filters; only the page index changes from
                // one request to the next.
                present = new PreciseControlListFragmentPresent(this, PageSize, Integer.valueOf(questionStatus),
                ParamUtils.getAppId(), ParamUtils.getOrgId(),ParamUtils.getUserId());
    }

    private void initData() {
        // initView must run first, because that is where present is created.
        present.getHttpData(PageIndex);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                PageIndex = 1;
                present.getHttpData(PageIndex);
                // The refresh indicator is closed as soon as the request is issued, not when its
                // response arrives.
                refresh.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                ++PageIndex;
                present.getHttpData(PageIndex);
                refresh.finishLoadmore();
            }
        });
    }

    /**
     * 设置缺省布局改变
     *
     * @param isChanger
     * @param isNet
     */
    @Override
    public void setPreciseFragmentViewState(boolean isChanger, boolean isNet, String msg) {
        disMissProgress();
        // When isChanger is true the list is hidden and a placeholder shows instead: the
        // no-network view when isNet is true, otherwise the no-data view with msg as its hint.
        if (isChanger) {
            view_state.setVisibility(View.VISIBLE);
            recycle_orecise_fragment.setVisibility(View.GONE);
            if (isNet) {
                view_state.setNoNetWorkShow(true);
            } else {
                view_state.setPlaceHint(msg);
                view_state.setNoDataShow(true);
            }
        } else {
            view_state.setVisibility(View.GONE);
            recycle_orecise_fragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPreciseFragmentProgress() {
        // The dialog is created once and reused, and the isShowing check keeps repeated calls from
        // stacking shows.
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(getContext(), "加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void setPreciseFragmentViewData(PreciseControlListBeanRes.DataBean data) {
        // Page 1 replaces the adapter's data, so a refresh drops earlier pages; later pages are
        // appended to what is already shown.
        if (PageIndex == 1){
            listAdaper.setDataList(data.getDatas());
        }else {
            listAdaper.addDataList(data.getDatas());
        }
    }

    @Override
    public void disMissProgress() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
