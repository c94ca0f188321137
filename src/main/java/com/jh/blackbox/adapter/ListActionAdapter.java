/*
 * Binds JHMenuItem entries as list rows with a name label and an icon. Each row's click depends on
 * the icon value: values starting with "res" post a PlacerDialogEvent positioned next to the
 * parent view, and other non-empty values hand the row to the placer template's
 * IrectangleTwoStagePlacerData implementation.
 */
package com.jh.blackbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.blackbox.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.templateinterface.interfaces.IrectangleTwoStagePlacerData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jinher.PlacerTemplateInterface.event.PlacerDialogEvent;

import java.util.List;

/**
 * Uses a single row type with one layout for every item.
 */
public class ListActionAdapter extends MyBaseAdapter<JHMenuItem>{

    private View parent;

    public ListActionAdapter( Context context, List<JHMenuItem> menuList,View parent) {
        super(context);
        this.parent = parent;
        mData = menuList;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_list_workmenu_action_layout;
    }

    @Override
    public void handleItem(int itemViewType, int position, final JHMenuItem item, ViewHolder holder, boolean isOnScrolling) {
        // A row without a name hides the label; otherwise the text is cut with
        // TextUtil.substring(name, 4).
        if(!TextUtils.isEmpty(item.getName())){
            holder.get(R.id.text_icon,TextView.class).setVisibility(View.VISIBLE);
            TextUtil.setTextViewValue(holder.get(R.id.text_icon, TextView.class), TextUtil.substring(item.getName(),4),"");
        }else{
            holder.get(R.id.text_icon,TextView.class).setVisibility(View.GONE);
        }
        String iconUrl = item.getIconum();
        if(!TextUtils.isEmpty(iconUrl) && iconUrl.startsWith("res")){
        }
        FrescoUtils.setSimpleUrl(holder.get(R.id.img_item_icon, SimpleDraweeView.class),
                item.getIconum(),TextUtil.dp2px(mContext,22));
        // Clears any listener left on a recycled row, so an item with an empty icon value gets no
        // click at all.
        holder.getView().setOnClickListener(null);
        if(!TextUtils.isEmpty(iconUrl)){
            // "res" items open a placer dialog, the others use the placer template's click handling
            if(iconUrl.startsWith("res")){
                holder.getView().setOnClickListener(new PbClickListener() {
                    @Override
                    public void onClickView(View v) {
                        // The dialog size is scaled from the screen in pixels, computed with
                        // integer math before the float assignment, then divided by density. For
                        // example, at 1080x1920 pixels and density 3: width 231*1080/375 = 665 px,
                        // giving 221, and height 382*1920/667 = 1099 px, giving 366.
                        float density = mContext.getResources().getDisplayMetrics().density;
                        PlacerDialogEvent dialogEvent = new PlacerDialogEvent();
                        float dialogWidth = 231 * mContext.getResources().getDisplayMetrics().widthPixels / 375;
                        dialogEvent.width = (int)(dialogWidth/density);
                        float dialogHeight = 382 * mContext.getResources().getDisplayMetrics().heightPixels / 667;
                        dialogEvent.height = (int)(dialogHeight/density);
                        int[] location = new  int[2] ;
                        parent.getLocationOnScreen(location);
                        // Places the dialog's right edge near the parent's right edge, dp2px(5)
                        // inward, and its top dp2px(22) below the parent's top, converted by
                        // density like the size.
                        dialogEvent.x = (int) ((location[0] + parent.getWidth()-dialogWidth-TextUtil.dp2px(mContext,5))/density);
                        dialogEvent.y = (int)((location[1] + TextUtil.dp2px(mContext,22))/density);
                        dialogEvent.id = item.getId();
                        EventControler.getDefault().post(dialogEvent);
                    }
                });
            } else {
                // The implementation is looked up for each bound row; if none is registered, the
                // row stays without a click listener.
                IrectangleTwoStagePlacerData placerData =
                        (IrectangleTwoStagePlacerData) ImplerControl.getInstance().getImpl(
                                "placerTemplate", "IrectangleTwoStagePlacerData", null);
                if (placerData != null) {
                    placerData.setClickListener(holder.getView(), item);
                }
            }
        }
    }
}
