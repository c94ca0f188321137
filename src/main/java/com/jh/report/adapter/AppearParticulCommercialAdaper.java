/*
 * Tab-like adapter over OpercationListBean entries, where the selected item is the bean whose
 * isClick flag is true. Binding styles each item from that flag and from the bean's isCanDo and
 * questionStatus; a tap that the rules allow moves the flag through setOtherData and reports the
 * position through TextClickCallBack. getSelected lets the screen read back the currently selected
 * bean.
 */
package com.jh.report.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.model.res.AppearParticularsBeanRes;

import java.util.ArrayList;
import java.util.List;

public class AppearParticulCommercialAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<AppearParticularsBeanRes.OpercationListBean> list;
    private TextClickCallBack textClickCallBack;
    /**
     * Position last selected through setOtherData; -1 means none yet, so the first allowed tap is
     * never treated as a repeat.
     */
    private int currentPosition = -1;

    public AppearParticulCommercialAdaper(Context context) {
        this.mContext = context;
        this.list = new ArrayList<>();
    }

    public void setData(List<AppearParticularsBeanRes.OpercationListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the first bean flagged as clicked, or null for an empty list or when no bean is
     * flagged.
     */
    public AppearParticularsBeanRes.OpercationListBean getSelected() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isClick()) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.appear_particul_commercial_item, parent, false);
        // Every item gets a fixed 44dp height while its width follows the text.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, TextUtil.dp2px(mContext, 44)));
        CommercialViewHolder commercialViewHolder = new CommercialViewHolder(view);
        return commercialViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppearParticularsBeanRes.OpercationListBean bean = list.get(position);

        CommercialViewHolder commercialViewHolder = (CommercialViewHolder) holder;

        commercialViewHolder.text_commercial.setText(bean.getStoreTypeName());
        // The underline is hidden first and shown again only for the selected item, since holders
        // are reused.
        commercialViewHolder.view_line.setVisibility(View.INVISIBLE);

        int questionStatus = bean.getQuestionStatus();
        int isCanDo = bean.getIsCanDo();

        // Selected items get 16sp text in selectcolor; others get 14sp and a colour by rule:
        // isCanDo 0 with status 4 uses checkcolor, isCanDo 0 with any other status uses
        // noselectcolore and the unselected state, and any non-zero isCanDo uses tocheckcolor.
        if (bean.isClick()) {
            commercialViewHolder.text_commercial.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            commercialViewHolder.text_commercial.setTextColor(ContextCompat.getColor(mContext, R.color.selectcolor));
            commercialViewHolder.view_line.setVisibility(View.VISIBLE);
        } else {
            commercialViewHolder.text_commercial.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (isCanDo == 0) {
                if (questionStatus == 4) {
                    commercialViewHolder.text_commercial.setSelected(true);
                    commercialViewHolder.text_commercial.setTextColor(ContextCompat.getColor(mContext, R.color.checkcolor));
                } else {
                    commercialViewHolder.text_commercial.setSelected(false);
                    commercialViewHolder.text_commercial.setTextColor(ContextCompat.getColor(mContext, R.color.noselectcolore));
                }
            } else {
                commercialViewHolder.text_commercial.setSelected(true);
                commercialViewHolder.text_commercial.setTextColor(ContextCompat.getColor(mContext, R.color.tocheckcolor));
            }
        }

        commercialViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap selects only when it is not the current position and either isCanDo is 1
                // or 2, or isCanDo is 0 with status 4. Example: three items, tap position 2 with
                // isCanDo 1: beans 0 and 1 are cleared, bean 2 is flagged, currentPosition becomes
                // 2 and textToCheck(2) is called; tapping 2 again does nothing.
                if (position != currentPosition) {
                    if (isCanDo == 1 || isCanDo == 2) {
                        setOtherData(position);

                        if (textClickCallBack != null) {
                            textClickCallBack.textToCheck(position);
                        }
                    } else {
                        if (isCanDo == 0) {
                            if (questionStatus == 4) {
                                setOtherData(position);

                                if (textClickCallBack != null) {
                                    textClickCallBack.textToCheck(position);
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Clears every other bean's flag so at most one stays selected, records the position and
     * redraws all items; it does not call the callback itself.
     */
    public void setOtherData(int thisPosition) {
        for (int i = 0; i < list.size(); i++) {
            AppearParticularsBeanRes.OpercationListBean bean = list.get(i);
            if (i == thisPosition) {
                currentPosition = thisPosition;
                bean.setClick(true);
            } else {
                bean.setClick(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommercialViewHolder extends RecyclerView.ViewHolder {

        public TextView text_commercial;
        public View view_line;

        public CommercialViewHolder(View itemView) {
            super(itemView);
            text_commercial = itemView.findViewById(R.id.text_commercial);
            view_line = itemView.findViewById(R.id.view_reprot_line);
        }

    }

    /**
     * Told the position of an item right after a tap made it the selected one.
     */
    public interface TextClickCallBack {
        void textToCheck(int thisPosition);
    }

    public void setTextClickCallBack(TextClickCallBack textClickCallBack) {
        this.textClickCallBack = textClickCallBack;
    }

}
