/*
 * Fetches the list of report forms from the server and shows it in a RecyclerView. After the view
 * is created, initView finds the list, initlistener sets up its layout manager and adapter, and
 * loadData then queues a GetMenuReportListTask whose JSON request carries the org, app, user and
 * session ids from ParamUtils. On success the returned list goes to the adapter together with the
 * form-closed listener. A null list or a failed call shows a toast, and the toast uses a
 * no-network message when the failure reports no network.
 */
package com.jh.blackbox.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToast;
import com.jh.blackbox.R;
import com.jh.blackbox.adapter.SignReportChoiceAdapter;
import com.jh.blackbox.impl.FormClosedInterface;
import com.jh.blackbox.req.ReqReportList;
import com.jh.blackbox.resp.ResReportList;
import com.jh.blackbox.task.GetMenuReportListTask;
import com.jh.blackbox.util.ParamUtils;
import com.jh.precisecontrolcom.patrol.utils.FullyLinearLayoutManager;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SignReportChoicesFragment extends BaseCollectFragment implements  View.OnClickListener {
    private Context mContext;
    private RecyclerView recyclerView;
    private SignReportChoiceAdapter choiceAdapter;
    private List<ResReportList> reportList = new ArrayList<>();
    private FormClosedInterface formClosedInterface;

    /**
     * The listener is read only when the list arrives and is then handed to the adapter, so one
     * set after that point does not reach the adapter.
     */
    public void setPowFromListener(FormClosedInterface mFormClosedInterface){
          this.formClosedInterface=mFormClosedInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_box_report_choice, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Swaps the contents of reportList and keeps the same list object, so any holder of that list
     * sees the new rows.
     */
    private void setData(List<ResReportList> mReportList) {
        if(reportList.size()>0){
            reportList.clear();
        }
        reportList.addAll(mReportList);
    }

    /**
     * Before onViewCreated the adapter is still null, so the markId is dropped rather than kept
     * for later.
     */
    public void setType(String markId){
        if(choiceAdapter!=null){
            choiceAdapter.setMarkId(markId);
        }
    }

    /**
     * Order matters here: initlistener creates the adapter that the load callback fills, so it has
     * to run before loadData.
     */
    private void initView(View view){
        recyclerView= (RecyclerView) view.findViewById(R.id.report_recycleview);
         initlistener();
         loadData();
    }

    private void initlistener() {
        RecyclerView.LayoutManager lineManager = new FullyLinearLayoutManager(getActivity());
        // Item change animations run for 300 ms.
        recyclerView.getItemAnimator().setChangeDuration(300);
        recyclerView.setLayoutManager(lineManager);
        recyclerView.setHasFixedSize(true);
        choiceAdapter =new SignReportChoiceAdapter(getActivity());
        recyclerView.setAdapter(choiceAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    private void loadData(){
        GetMenuReportListTask task = new GetMenuReportListTask(getActivity(),new ICallBack<List<ResReportList>>(){

            @Override
            public void success(List<ResReportList> obj) {
                // A null list gets the same toast as a failed request.
                if (obj!=null){
                    if (choiceAdapter!=null){
                        choiceAdapter.setData(obj,formClosedInterface);
                    }

                } else {
                    BaseToast.getInstance(getActivity(),
                            "获取表单列表失败").show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // A failure that arrives after the screen is left has nowhere to show.
                if (getActivity() == null) {
                    return;
                }
                if (isNoNetWork) {
                    BaseToast.getInstance(getActivity(),getActivity().getResources().getString(R.string.box_net_no)).show();
                } else {
                    BaseToast.getInstance(getActivity(),
                            "获取表单列表失败").show();
                }
            }
        }) {
            @Override
            public String initRequest() {
                // The request body is the JSON form of ReqReportList, built from ids read at the
                // moment the task asks for it.
                return GsonUtil.format(new ReqReportList(ParamUtils.getOrgId(),
                        ParamUtils.getAppId(), ParamUtils.getUserId(),ParamUtils.getSessionId()));
            }
        };

        // The task runs through JHTaskExecutor, and its success or fail callback arrives later.
        JHTaskExecutor.getInstance().addTask(task);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
