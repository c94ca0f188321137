/*
 * Binds a list of patrol task entries to rows showing person, time range, store name, address,
 * phone, task name and a horizontal strip of pictures served by TaskDetailListImageAdapter. The
 * nowPage value chosen at construction decides which fields are hidden and which screen a tap on
 * the store area opens. The row checkboxes allow a single selection, kept in map and
 * checkedPosition. Each user change is reported to listener and iGetTaskSelectData, then
 * notifyDataSetChanged rebinds every row, and each bind restores the checkbox from map with onBind
 * set so the restore reports nothing. setData swaps the list and refreshes all rows.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetTaskSelectData;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetPersonnelListDto;
import com.jh.precisecontrolcom.selfexamination.utils.DataUtils;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务详情列表适配器
 */
public class TaskDetailListAdapter extends RecyclerView.Adapter<TaskDetailListAdapter.ViewHolder> {

    /**
     * Rows bind from this list as given; when it is null or empty, getItemCount returns 0.
     */
    private List<TMGetPersonnelListDto.ContentDto> mdto;
    /** 来自哪个固定页面*/
    private int fromWhichPage;
    /**
     * Optional callback, told about every user check change. It can also be set through
     * setListener.
     */
    public IgetSelsectContent listener;
    /**
     * Optional second callback, told about the same changes and also given nowPage.
     */
    private IGetTaskSelectData iGetTaskSelectData;
    private Context context;
    private RecycleViewDivider recycleViewDivider;
    private LinearLayoutManager llm;
    private TaskDetailListImageAdapter taskDetailListImageAdapter;
    /**
     * True only while onBindViewHolder restores a checkbox state, so the change listener ignores
     * that restore.
     */
    private boolean onBind;
    /**
     * Positions whose checkbox is checked. A check clears the map first, so it holds at most one
     * key.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Position reported to the callbacks, or -1 once the map is empty after an uncheck.
     */
    private int checkedPosition = -1;
    private AdapterView.OnItemClickListener mClickListener;
    /**
     * Page mode: 0 and 1 gate the input screen on start time, 2 hides the selection box, other
     * values open the info screen.
     */
    private int nowPage = 1;

    public TaskDetailListAdapter(Context context, List<TMGetPersonnelListDto.ContentDto> mdto, int fromWhichPage, IGetTaskSelectData iGetTaskSelectData,int nowPage) {
        this.context = context;
        this.mdto = mdto;
        this.fromWhichPage = fromWhichPage;
        this.iGetTaskSelectData = iGetTaskSelectData;
        this.nowPage = nowPage;
    }

    /**
     * The map keeps positions from the old list, so a checked position stays checked for whatever
     * item now sits at that index.
     */
    public void setData(List<TMGetPersonnelListDto.ContentDto> mdto) {
        this.mdto = mdto;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_list_task_overview, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TMGetPersonnelListDto.ContentDto contentDto = mdto.get(position);

        holder.tv_people_name.setText(contentDto.getPersonnel());
        // Both times pass through DataUtils.getStrFromStr with the full date-time pattern and are
        // joined by a hyphen.
        holder.tv_task_limite.setText(DataUtils.getStrFromStr(contentDto.getStartTime(), "yyyy-MM-dd HH:mm:ss")
                + "-" + DataUtils.getStrFromStr(contentDto.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.tv_task_store_name.setText(contentDto.getStoreName());
        holder.tv_add_task_value.setText(contentDto.getStoreAddress());
        holder.tv_telenum_task.setText(contentDto.getStoreTel());
        holder.tv_pecialins_task.setText(contentDto.getTaskName() + " ");
        // Only fromWhichPage 1 makes the box visible here. Otherwise it keeps the layout's
        // visibility, or whatever a recycled holder left.
        if (fromWhichPage == 1) {
            holder.rb_list_task_select.setVisibility(View.VISIBLE);
        }

        // Since nowPage is fixed for the adapter, these visibility choices are the same for every
        // bind, and recycled rows stay consistent.
        if (nowPage == 2){
            holder.tv_pass_state.setVisibility(View.GONE);
            holder.rb_list_task_select.setVisibility(View.GONE);
            holder.tv_pass_state.setText(contentDto.getProcessResult());
        } else if (nowPage == 0) {
            holder.tv_pass_state.setVisibility(View.GONE);
            holder.tv_task_check_state.setVisibility(View.GONE);
            holder.ll_task_peopler.setVisibility(View.GONE);
        } else if (nowPage == 1) {
            holder.tv_pass_state.setVisibility(View.GONE);
            holder.tv_task_check_state.setVisibility(View.GONE);
            holder.ll_task_peopler.setVisibility(View.GONE);
        }

        // Pages 0 to 2 have already hidden this field, so this check only changes anything for
        // other page values.
        if (TextUtils.isEmpty(contentDto.getProcessResult())){ //如果处理结果为空时 隐藏字段
            holder.tv_pass_state.setVisibility(View.GONE);
        }

        // 点击item,跳到巡检内容
        holder.ll_task_store_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On pages 0 and 1 the input screen opens only when DataUtils.isTimeReached
                // accepts the start time. Otherwise a toast says the task has not started. Other
                // pages open the info screen with an empty last argument.
                if (nowPage == 0){
                    if(DataUtils.isTimeReached(contentDto.getStartTime(),"yyyy-MM-dd HH:mm:ss")){
                        new PatrolInspectInterfaceImpl().gotoPatrolInputActivity(context, contentDto.getStoreId() ,contentDto.getPatrolSubTasksId());
                    } else {
                        BaseToastV.getInstance(context.getApplicationContext()).showToastShort("此任务暂未开始");
                    }

                } else if (nowPage == 1){
                    if(DataUtils.isTimeReached(contentDto.getStartTime(),"yyyy-MM-dd HH:mm:ss")){
                        new PatrolInspectInterfaceImpl().gotoPatrolInputActivity(context, contentDto.getStoreId() ,contentDto.getPatrolSubTasksId());
                    } else {
                        BaseToastV.getInstance(context.getApplicationContext()).showToastShort("此任务暂未开始");
                    }

                } else {
                    new PatrolInspectInterfaceImpl().gotoPatrolInputInfoActivity(context, contentDto.getStoreId(), contentDto.getPatrolSubTasksId(), "");
                }

            }
        });

        // The listener is attached before the checked state is restored below; restoring runs with
        // onBind set, so it reports nothing.
        holder.rb_list_task_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onBind) {
                    return;
                }
                // Checking clears the map before adding. For example, checking row 3 while row 1
                // is checked leaves {3=true} with checkedPosition 3, and the rebind below unchecks
                // row 1.
                if (isChecked) {
                    map.clear();
                    map.put(position, true);
                    checkedPosition = position;
                    if (listener != null) {
                        listener.getSelContent(mdto.get(position),checkedPosition);
                    }
                    if (iGetTaskSelectData != null) {
                        iGetTaskSelectData.getTaskSelectData(mdto.get(position),checkedPosition,nowPage);
                    }
                } else {
                    // Unchecking removes only this position. The map is then empty, so both
                    // callbacks get the unchecked row's item with -1.
                    map.remove(position);
                    if(map.size() == 0){
                        checkedPosition = -1;
                    }
                    if (listener != null) {
                        listener.getSelContent(mdto.get(position),checkedPosition);
                    }
                    if (iGetTaskSelectData != null) {
                        iGetTaskSelectData.getTaskSelectData(mdto.get(position),checkedPosition,nowPage);
                    }
                }
                // onBind is false here after the early return, so every user change triggers a
                // full rebind that redraws the other rows' checkboxes from the map.
                if(!onBind){
                    notifyDataSetChanged();
                }

            }
        });

        // Each bind builds a new image adapter over the row's own picture list. A null or empty
        // list hides the strip.
        if (contentDto.getPicture() != null && contentDto.getPicture().size() > 0) {
            holder.rv_task_list_icon.setVisibility(View.VISIBLE);
            TaskDetailListImageAdapter taskDetailListImageAdapter = new TaskDetailListImageAdapter(context, contentDto.getPicture());
            holder.rv_task_list_icon.setAdapter(taskDetailListImageAdapter);
        } else {
            holder.rv_task_list_icon.setVisibility(View.GONE);
        }
        // setChecked on a recycled checkbox whose state differs fires the listener just attached.
        // The flag makes that call return early, so binding neither reports a selection nor starts
        // a nested full refresh.
        onBind = true;
        if(map!= null && map.containsKey(position)){
            holder.rb_list_task_select.setChecked(true);
        }else{
            holder.rb_list_task_select.setChecked(false);
        }

        onBind = false;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return mdto != null && mdto.size() > 0 ? mdto.size() : 0;
    }

    /**
     * Inner, not static, because the picture strip setup needs the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_task_store_name;
        private CheckBox rb_list_task_select;
        private TextView tv_add_task_value;
        private TextView tv_telenum_task;
        private TextView tv_task_limite;
        private TextView tv_people_name;
        private TextView tv_task_check_state;
        private RecyclerView rv_task_list_icon;
        private TextView tv_pecialins_task;
        private TextView tv_pass_state;
        private TextView tv_people_task;
        private LinearLayout ll_task_peopler;
        private LinearLayout ll_task_store_detail;

        public ViewHolder(View view) {
            super(view);
            tv_task_store_name = (TextView) view.findViewById(R.id.tv_task_store_name);
            tv_pecialins_task = (TextView) view.findViewById(R.id.tv_pecialins_task);
            rb_list_task_select = (CheckBox) view.findViewById(R.id.rb_list_task_select);
            tv_add_task_value = (TextView) view.findViewById(R.id.tv_add_task_value);
            tv_telenum_task = (TextView) view.findViewById(R.id.tv_telenum_task);
            tv_people_name = (TextView) view.findViewById(R.id.tv_people_name);
            tv_task_limite = (TextView) view.findViewById(R.id.tv_task_limite);
            tv_task_check_state = (TextView) view.findViewById(R.id.tv_task_check_state);
            rv_task_list_icon = (RecyclerView) view.findViewById(R.id.rv_task_list_icon);
            // The layout manager and divider are set once per holder here rather than in
            // onBindViewHolder, so rebinding does not stack extra decorations.
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecycleViewDivider recycleViewDivider = new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 15, context.getResources().getColor(R.color.self_inspect_FFFFFF));
            rv_task_list_icon.addItemDecoration(recycleViewDivider);
            rv_task_list_icon.setLayoutManager(llm);
            ll_task_store_detail = (LinearLayout) view.findViewById(R.id.ll_task_store_detail);
            tv_pass_state = (TextView) view.findViewById(R.id.tv_pass_state);
            tv_people_task = (TextView) view.findViewById(R.id.tv_people_task);
            ll_task_peopler = (LinearLayout) view.findViewById(R.id.ll_task_peopler);
        }
    }

    public IgetSelsectContent getListener() {
        return listener;
    }

    public void setListener(IgetSelsectContent listener) {
        this.listener = listener;
    }

    /*定义回调接口，供外部调用*/

    public interface IgetSelsectContent {
        /**
         * Receives the row's item and checkedPosition, which is -1 after the only checked row is
         * unchecked.
         */
        void getSelContent(TMGetPersonnelListDto.ContentDto content, int checkedPosition);

    }

    /*定义回调接口，供外部调用*/

    public IOnItemClickListener onItemClickListeners;

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public IOnItemClickListener getOnItemClickListeners() {
        return onItemClickListeners;
    }

    public void setOnItemClickListeners(IOnItemClickListener onItemClickListeners) {
        this.onItemClickListeners = onItemClickListeners;
    }

    public interface IOnItemClickListener {
        void onClick(View view, int pos, int diff);
    }

}
