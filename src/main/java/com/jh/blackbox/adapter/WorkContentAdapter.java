/*
 * Shows one row per user's work record: a circular avatar, the name, department and date, a follow
 * label, and a nested list of that record's entries built by SigninContentAdapter. The same
 * listener and mType are handed down, so nested rows report through one callback. mType "0" hides
 * the follow label here and turns on the record and detail actions in the nested rows. A follow
 * tap reports the record's current flag, user id and row position; the label changes only when the
 * row is bound again.
 */
package com.jh.blackbox.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.blackbox.R;
import com.jh.blackbox.resp.WorkListResult;
import com.jh.blackbox.views.CustomeRecyclerView;
import com.jh.publicintelligentsupersion.utils.CircleTransform;

import java.util.List;

/**
 * 工作内容展示
 */
public class WorkContentAdapter extends RecyclerView.Adapter<WorkContentAdapter.ViewHolder> {
    /**
     * Records indexed by adapter position; the follow click reads the record captured at bind
     * time.
     */
    List<WorkListResult.DataListBean> mWorkLists;
    private SigninContentAdapter.OnItemViewListener mOnItemViewListener;
    private Context mContext;
    /**
     * Compared with equals on this value while binding, so it must not be null.
     */
    private String mType;

    public WorkContentAdapter(Context context, List<WorkListResult.DataListBean> workLists, SigninContentAdapter.OnItemViewListener onItemViewListener, String type) {
        mContext = context;
        mType = type;
        mWorkLists = workLists;
        mOnItemViewListener = onItemViewListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_box_menu_content, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final WorkListResult.DataListBean work = mWorkLists.get(position);
        // The avatar is cropped to a circle; the placeholder shows while loading and also on
        // failure.
        Glide.with(mContext).load(work.getHeadPhoto()).transform(new CircleTransform(mContext))
                .placeholder(R.drawable.wm2_placeholder_img).error(R.drawable.wm2_placeholder_img).into(holder.head);
        if (!isNull(work.getUserName())) {
            holder.tvWorkNick.setText(work.getUserName());
        }
        // "0" hides the follow label, any other value shows it styled by the record's follow flag.
        if (mType.equals("0")) {
            holder.tvAttention.setVisibility(View.GONE);
        } else {
            holder.tvAttention.setVisibility(View.VISIBLE);
            // Only "0" shows the followed text (box_attention) in the non-attention style. Any other
            // value, null included, shows box_attention_non in the attention style.
            if ("0".equals(work.getIsFollow())) {
                holder.tvAttention.setText(mContext.getResources().getString(R.string.box_attention));
                holder.tvAttention.setTextColor(mContext.getResources().getColor(R.color.box_non_attention_color));
                holder.tvAttention.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_non_attention_bg));
            } else {
                holder.tvAttention.setText(mContext.getResources().getString(R.string.box_attention_non));
                holder.tvAttention.setTextColor(mContext.getResources().getColor(R.color.box_attention_color));
                holder.tvAttention.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_attention_bg));
            }
        }
        if (!isNull(work.getDate())) {
            holder.tvWorkDate.setText(work.getDate());
        }
        if (!isNull(work.getDeptName())) {
            holder.tvWorkDepartment.setText(work.getDeptName());
        }
        if (work.getWorkList() != null && work.getWorkList().size() > 0) {
            holder.mSignInView.setVisibility(View.VISIBLE);
            // A new nested adapter is created on every bind and given this row's list, which the
            // nested last row sizes through its bottom margin.
            SigninContentAdapter signinContentAdapter = new SigninContentAdapter(mContext, holder.mSignInView, work.getWorkList(), mOnItemViewListener, mType);
            // A vertical linear layout lists the entries one under another.
            holder.mSignInView.setLayoutManager(new LinearLayoutManager(mContext));
            holder.mSignInView.setAdapter(signinContentAdapter);
        } else {
            holder.mSignInView.setVisibility(View.GONE);
        }
        holder.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewListener != null) {
                    // Position is the one captured at bind time, so the listener can refresh this
                    // row after changing the follow state.
                    mOnItemViewListener.toAttention(work.getIsFollow(), work.getUserId(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per record; the list must not be null.
        return mWorkLists.size();
    }

    private boolean isNull(String content) {
        // Treats null and "" alike as missing, so name, date and department are only set when
        // present.
        return content == null || content.length() <= 0;
    }

    /**
     * Looks up the row views once at inflation; mSignInView is the nested list that holds the
     * entries.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView head;
        private TextView tvWorkNick;
        private TextView tvWorkDepartment;
        private TextView tvWorkDate;
        private CustomeRecyclerView mSignInView;
        private TextView tvAttention;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.iv_menu_img);
            tvWorkNick = (TextView) itemView.findViewById(R.id.tv_work_nick);
            tvWorkDepartment = (TextView) itemView.findViewById(R.id.tv_work_department);
            tvWorkDate = (TextView) itemView.findViewById(R.id.tv_work_date);
            mSignInView = (CustomeRecyclerView) itemView.findViewById(R.id.rv_work_sign);
            tvAttention = (TextView) itemView.findViewById(R.id.tv_is_attention);
        }
    }
}
