package com.jh.precisecontrolcom.selfexamination.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.activitys.TaskManagerActivity;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskDetailListAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetTaskSelectData;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetPersonnelListDto;
import com.jh.precisecontrolcom.selfexamination.net.params.BaseOutParam;
import com.jh.blackbox.util.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.TMPersonnelListParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetPersonnelListDataTask;
import com.jh.report.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolcom.selfexamination.view.WrapContentLinearLayoutManager;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of tasks for the "TaskState" argument, 20 rows at a time. Pull-down refresh is
 * off, pull-up loads the next page, and a tapped row is passed on to igetSelectData.
 */
public class TaskCheckStateManagerFragment extends Fragment implements View.OnClickListener {
    private RecyclerView rcyList;
    private Context mContext;
    private String mArea;
    private String taskState;
    /**
     * Page indexes start at 1.
     */
    private static final int pagerSize = 20;
    private int pagerIndex = 1;
    /**
     * Set to 1 when a pull-up started the request, and 0 otherwise.
     */
    private int isLoadMore = 0;
    private int selectedPosition = -1;
    private List<TMGetPersonnelListDto.ContentDto> contentDtoList = new ArrayList<>();
    private List<TMGetPersonnelListDto.ContentDto> contentDtoListChache = new ArrayList<>();
    private TMPersonnelListParam tmTaskTypeStoreSumParam;
    private TMGetPersonnelListDto.ContentDto selectedDto;

    private TwinklingRefreshLayout refreshLayout;
    private TaskDetailListAdapter taskDetailListAdapter;
    private GetPersonnelListDataTask taskPersonnel;
    private int nowPage = 1;
    public IgetSelectData igetSelectData;
    private IGetTaskSelectData iGetTaskSelectData;

    public TaskCheckStateManagerFragment() {
    }

    public TaskCheckStateManagerFragment(Context context,IGetTaskSelectData iGetTaskSelectData,int nowPage) {
        this.iGetTaskSelectData = iGetTaskSelectData;
        this.nowPage = nowPage;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // A fragment the system recreates comes through the empty constructor: the host and the
        // "TaskState" argument give back what the other constructor was handed.
        if (context instanceof IGetTaskSelectData) {
            iGetTaskSelectData = (IGetTaskSelectData) context;
        }
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("TaskState"))) {
            nowPage = Integer.valueOf(getArguments().getString("TaskState"));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rcyList = view.findViewById(R.id.rcy_task_state_list);
        refreshLayout = view.findViewById(R.id.refresh);
        //不需要下拉刷新
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOverScrollRefreshShow(false);
        initListener();
        initData(true);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            }

            //上拉加载
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The same task object is queued again. Its initRequest reads pagerIndex only when
                // it runs, so raising the index first fetches the next page: going from 1 to 2
                // asks for rows 21 to 40. The task is only queued, and the index only raised, once
                // the first page has built the adapter; before that the pull-up just ends.
                isLoadMore = 1;
                if (taskDetailListAdapter != null) {
                    pagerIndex++;
                    JHTaskExecutor.getInstance().addTask(taskPersonnel);
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Passing true resets to page 1, not a pull-up, and empties the list, so new rows don't pile
     * onto old ones.
     * This needs getArguments() and an attached activity, since both are used without a null
     * check. The progress dialog is hidden in both success and fail.
     */
    public void initData(boolean isFirstPager) {
        if (isFirstPager) {
            pagerIndex = 1;
            isLoadMore = 0;
            if (contentDtoList != null)
                contentDtoList.clear();
        }
        taskState = getArguments().getString("TaskState");
        InspectSelfDialogUtils.showDialogProgress(mContext, "正在加载...");
        taskPersonnel = new GetPersonnelListDataTask(getActivity().getApplicationContext(), new IInspectPatrolCallBack<TMGetPersonnelListDto>() {

            @Override
            public void success(TMGetPersonnelListDto obj) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (isLoadMore == 1) {
                    // Only a pull-up request started the load-more animation, so only then is
                    // it finished here, also for an answer without content.
                    refreshLayout.finishLoadmore();
                }
                if (obj != null && (obj.getContent() != null)) {
                    // Rows are appended, so each page adds to the ones before it. The adapter
                    // holds this same list, so a notify is enough to show them.
                    contentDtoList.addAll(obj.getContent());
                    // The adapter is built on the first successful response, and only while an
                    // activity is attached. After that, every response just refreshes it.
                    if (taskDetailListAdapter != null) {//无滚动更新数据
                        taskDetailListAdapter.notifyDataSetChanged();
                    } else {//初始化
                        if (getActivity() != null) {
                            dealPersonnelList();
                        }
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (isLoadMore == 1) {
                    // The page that failed is asked for again by the next pull-up.
                    refreshLayout.finishLoadmore();
                    pagerIndex--;
                }
            }

        }, "") {
            @Override
            public String initRequest() {
                // Built when the task runs, not when it is created, so each request carries the
                // current pagerIndex.
                return getSumParam();
            }
        };

        JHTaskExecutor.getInstance().addTask(taskPersonnel);

    }

    /**
     * Builds the request body from the host activity's parameters, then sets the user id, state,
     * page, page size 20 and MySelf=true, and turns it into JSON. The host must be a
     * TaskManagerActivity, or the cast throws. An empty state falls back to "0". A state that is
     * not a number makes Integer.valueOf throw.
     */
    private String getSumParam() {
        if (TextUtils.isEmpty(taskState)) {
            taskState = "0";
        }
        tmTaskTypeStoreSumParam = ((TaskManagerActivity) getActivity()).getSumTask(Integer.valueOf(taskState));
        tmTaskTypeStoreSumParam.setSubId(ParamUtils.getUserId());
        tmTaskTypeStoreSumParam.setTaskState(Integer.valueOf(taskState));
        tmTaskTypeStoreSumParam.setPageIndex(pagerIndex);
        tmTaskTypeStoreSumParam.setPageSize(pagerSize);
        tmTaskTypeStoreSumParam.setMySelf(true);
        BaseOutParam reportData = new BaseOutParam(tmTaskTypeStoreSumParam);
        return GsonUtil.format(reportData);

    }

    //处理人员列表
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dealPersonnelList() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false);
        RecycleViewDivider divider = new RecycleViewDivider(getActivity()
                , LinearLayoutManager.VERTICAL, 2, getActivity().getResources().getColor(R.color.self_inspect_EEEEEE));
        rcyList.addItemDecoration(divider);

        rcyList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the RecyclerView keep handling its own touches and
                // scrolling.
                return false;
            }
        });

        rcyList.setLayoutManager(wrapContentLinearLayoutManager);
        // The adapter is given contentDtoList itself, not a copy, so later addAll and set calls on
        // it show after a notify.
        taskDetailListAdapter = new TaskDetailListAdapter(getActivity(), contentDtoList, 1,iGetTaskSelectData,nowPage);
        rcyList.setAdapter(taskDetailListAdapter);
        taskDetailListAdapter.notifyDataSetChanged();
        taskDetailListAdapter.setListener(new TaskDetailListAdapter.IgetSelsectContent() {
            @Override
            public void getSelContent(TMGetPersonnelListDto.ContentDto contentDto, int position) {
                selectedDto = contentDto;
                selectedPosition = position;

                if (igetSelectData != null) {
                    igetSelectData.getSelectData(contentDto, position);
                }
            }
        });


    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the layout's root view are not applied.
        return inflater.inflate(R.layout.fragment_task_state, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }

//取到数据
    public void refreshAdapterData(TMGetPersonnelListDto.ContentDto selecterDto, int position) {
        contentDtoList.set(position,selecterDto);
        taskDetailListAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the value and clears the load-more flag, then runs the request again from page 1 on an
     * emptied list, so the rows are not added a second time. Before the first page has loaded,
     * this does nothing.
     */
    public void OnRefreshDataForFregment(String value) {
        mArea = value;
        isLoadMore = 0;
        if (taskDetailListAdapter != null) {
            pagerIndex = 1;
            contentDtoList.clear();
            JHTaskExecutor.getInstance().addTask(taskPersonnel);
        }
    }

    public interface IgetSelectData {
        void getSelectData(TMGetPersonnelListDto.ContentDto contentDto, int position);
    }

    public IgetSelectData getIgetSelectData() {
        return igetSelectData;
    }

    public void setIgetSelectData(IgetSelectData igetSelectData) {
        this.igetSelectData = igetSelectData;
    }
}
