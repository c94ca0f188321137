/*
 * Shows two store counts for a task query. init inflates the layout and hides the view; initData
 * queues a GetTaskTypeStoreSumTask on JHTaskExecutor, and its success callback writes the total
 * and the checked count into the two text views. init must run before initData, because the
 * callback writes into the views that init looks up. Of the methods here, only setViewVis makes
 * the view visible again.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskTypeStoreSumDto;
import com.jh.precisecontrolcom.selfexamination.net.params.BaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMPersonnelListParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetTaskTypeStoreSumTask;
import com.jh.util.GsonUtil;

/**
 * The task manager's summary: how many stores the query covers and how many of them are checked.
 * Hidden until setViewVis.
 */
public class TaskManagerHeaderView extends LinearLayout {

    private TextView tv_stores_num;
    private TextView tv_checked_value;

    public TaskManagerHeaderView(Context context) {
        super(context);
    }

    /**
     * The type argument is not read. Inflating with attachToRoot true makes this LinearLayout the
     * parent of the layout's views, so the findViewById calls below find them.
     */
    public void init(Context context, String type) {
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.task_manager_header_view, this, true);
        tv_stores_num = (TextView) findViewById(R.id.tv_stores_num);
        tv_checked_value = (TextView) findViewById(R.id.tv_checked_value);
    }

    public void setViewVis() {
        setVisibility(VISIBLE);
    }

    /** Asks for the store counts of the given query and shows them. */
    public void initData(String type, final TMPersonnelListParam param) {
        // The result comes back through the callback once the queued task finishes. fail does
        // nothing, so after a failure both texts keep what they showed before.
        JHTaskExecutor.getInstance().addTask(new GetTaskTypeStoreSumTask(getContext(), new IInspectPatrolCallBack<TMTaskTypeStoreSumDto>() {
            @Override
            public void success(TMTaskTypeStoreSumDto dto) {
                TMTaskTypeStoreSumDto.ContentDto sum = dto.getContent();
                if (sum != null) {
                    // The total is the sum of the three status counts, each parsed from a string.
                    // For example, waiting 3, not checked 2 and checked 5 shows 10, while the
                    // checked text is shown as received.
                    int all = Integer.parseInt(sum.getWaitCheck()) + Integer.parseInt(sum.getNoCheck()) + Integer.parseInt(sum.getChecked());
                    tv_stores_num.setText(String.valueOf(all));
                    tv_checked_value.setText(sum.getChecked());
                }
            }

            @Override
            public void fail(String errMsg) {
            }
        }, "") {
            @Override
            public String initRequest() {
                // The body sent is the query param captured by initData, wrapped in BaseOutParam
                // and turned into JSON by GsonUtil.
                return GsonUtil.format(new BaseOutParam<>(param));
            }
        });
    }
}
