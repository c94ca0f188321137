/*
 * Binds a list of ElectronDataInfo records into RecyclerView rows showing store, inspector, date,
 * address and handling type, plus a pass-state badge whose colors depend on the handle type. Rows
 * are inflated once in onCreateViewHolder and refilled in onBindViewHolder as they scroll into
 * view. setData swaps in a new list and redraws the rows. Tapping a row's store detail area
 * reports the record and its current position to the listener set through setOnItemClickListeners.
 */
package com.jh.precisecontrolcom.electronexamine.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDataInfo;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetTaskSelectData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectronListAdapter extends RecyclerView.Adapter<ElectronListAdapter.ViewHolder> {

    private Context context;
    private Map<Integer, Boolean> map = new HashMap<>();
    private int checkedPosition = -1; // 缺省为-1
    private AdapterView.OnItemClickListener mClickListener;
    private List<ElectronDataInfo> mdto;
    private int fromWhichPage;
    private IGetTaskSelectData iGetTaskSelectData;
    private int nowPage = 1;
    public IgetSelsectContent listener;
    private boolean onBind;

    /**
     * Starts with an empty list, so getItemCount returns 0 until setData supplies records.
     */
    public ElectronListAdapter(Context context, int whichPage, IGetTaskSelectData iGetTaskSelectData, int nowPage) {
        this.context = context;
        mdto = new ArrayList<>();
        fromWhichPage = whichPage;
        this.iGetTaskSelectData = iGetTaskSelectData;
        this.nowPage = nowPage;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * up once the adapter is notified.
     */
    public ElectronListAdapter(Context context, List<ElectronDataInfo> dto, int whichPage, IGetTaskSelectData iGetTaskSelectData, int nowPage) {
        this.context = context;
        mdto = dto;
        fromWhichPage = whichPage;
        this.iGetTaskSelectData = iGetTaskSelectData;
        this.nowPage = nowPage;
    }

    /**
     * Replaces the whole list and redraws every row; a null list is accepted, because getItemCount
     * then reports 0 rows and nothing is bound.
     */
    public void setData(List<ElectronDataInfo> model) {
        mdto = model;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View view = from.inflate(R.layout.electron_item_list_task_view, parent, false);
        //创建一个ViewHolder
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //绑定数据
        final ElectronDataInfo info = mdto.get(position);

        holder.tv_task_store_name.setText(info.getStoreName());
        holder.tv_add_task_value.setText(info.getInspectUserName());
        holder.tv_telenum_task.setText(info.getInspectDate());
        holder.tv_address_name.setText(info.getInspectAddr());
        holder.tv_clfs_name.setText(info.getHandleTypeValue());
        holder.tv_pass_state.setVisibility(View.VISIBLE);
        // A new listener is attached on each bind because holders are reused for different
        // records. The closure captures this bind's info, and getAdapterPosition is read at tap
        // time, so the reported position stays current if items moved after binding.
        holder.ll_task_store_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListeners != null) {
                    onItemClickListeners.onClick(info, v, holder.getAdapterPosition());
                }
            }
        });
        // A handle type of -1 gets the blue style and hides the handling-method row; any other
        // value gets the red style and shows it. Both branches set the style and the visibility,
        // so a recycled row never keeps the previous record's look.
        if (-1 == info.getHandleType()) {
            holder.tv_pass_state.setText(info.getInspectResultValue());
            holder.setPass_stateStyle(R.color.patrol_color_428BFE, R.drawable.electron_item_left_but_blue);
            holder.ll_task_clfs.setVisibility(View.GONE);
        } else {
            holder.tv_pass_state.setText(info.getInspectResultValue());
            holder.setPass_stateStyle(R.color.self_inspect_F50000, R.drawable.electron_item_left_but_red);
            holder.ll_task_clfs.setVisibility(View.VISIBLE);
        }
    }

    public interface IgetSelsectContent {
        void getSelContent(ElectronDataInfo info, int selectPosition);
    }


    @Override
    public int getItemCount() {
        // Treats a null list as empty: null or an empty list gives 0, and three records give 3.
        return (mdto != null && mdto.size() > 0) ? mdto.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_task_store_name, tv_add_task_value, tv_telenum_task;
        private TextView tv_address_name, tv_clfs_name, tv_pass_state, tv_people_task;
        private LinearLayout ll_task_store_detail, ll_task_peopler, ll_task_clfs;

        public ViewHolder(View view) {
            super(view);
            tv_task_store_name = (TextView) view.findViewById(R.id.tv_task_store_name);//门店名字
            tv_add_task_value = (TextView) view.findViewById(R.id.tv_add_task_value);
            tv_telenum_task = (TextView) view.findViewById(R.id.tv_telenum_task);
            tv_address_name = (TextView) view.findViewById(R.id.tv_address_name);
            tv_clfs_name = (TextView) view.findViewById(R.id.tv_clfs_name);//问题处理
            ll_task_store_detail = (LinearLayout) view.findViewById(R.id.ll_task_store_detail);

            tv_pass_state = (TextView) view.findViewById(R.id.tv_pass_state);//合格or不合格
            tv_people_task = (TextView) view.findViewById(R.id.tv_people_task);//其他巡检人员
            ll_task_peopler = (LinearLayout) view.findViewById(R.id.ll_task_peopler);
            ll_task_clfs = (LinearLayout) view.findViewById(R.id.ll_task_clfs);


        }

        /**
         * Takes resource ids, not color values. fontColor is resolved to an actual color through
         * the adapter's context before it is applied, while bgRes is set directly as a background
         * drawable.
         */
        public void setPass_stateStyle(int fontColor, int bgRes) {
            tv_pass_state.setTextColor(context.getResources().getColor(fontColor));
            tv_pass_state.setBackgroundResource(bgRes);
        }
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface IOnItemClickListener {
        void onClick(ElectronDataInfo object, View v, int postion);
    }

    /**
     * Stays null until setOnItemClickListeners is called, and taps do nothing while it is null.
     */
    public IOnItemClickListener onItemClickListeners;


    public IgetSelsectContent getListener() {
        return listener;
    }

    public void setListener(IgetSelsectContent listener) {
        this.listener = listener;
    }

    public IOnItemClickListener getOnItemClickListeners() {
        return onItemClickListeners;
    }

    public void setOnItemClickListeners(IOnItemClickListener onItemClickListeners) {
        this.onItemClickListeners = onItemClickListeners;
    }

    public List<ElectronDataInfo> getMdto() {
        return mdto;
    }

    /**
     * Unlike setData, this only swaps the reference and does not notify, so the caller must call
     * notifyDataSetChanged for the rows to refresh.
     */
    public void setMdto(List<ElectronDataInfo> mdto) {
        this.mdto = mdto;
    }
}
