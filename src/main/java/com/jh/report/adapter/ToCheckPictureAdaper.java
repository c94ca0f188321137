/*
 * Lists the photos chosen for a report, together with an add tile shown as a camera icon. A tap on
 * an add item asks the owner to take a photo through PictureCallBack.takePhotoBack. Photo items
 * load their local file, open a full-screen browser of all photos when tapped, and can be deleted.
 * A delete removes the item, appends a new add tile if the last item is not one, rebinds the list,
 * and then calls onItemChange so the owner can react to the changed list.
 */
package com.jh.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.report.model.ReportImgDto;

import java.util.ArrayList;
import java.util.List;

/**
 *  选取照片
 */
public class ToCheckPictureAdaper extends BaseRecycleAdapter<ReportImgDto> {
    private PictureCallBack pictureCallBack;

    public ToCheckPictureAdaper(Context context, List<ReportImgDto> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, ReportImgDto imgDto, final int postion) {
        SimpleDraweeView imgCotnet = baseHolder.getView(R.id.tocheck_image, SimpleDraweeView.class);
        ImageView delete = baseHolder.getView(R.id.delete_icon, ImageView.class);
        // The add tile hides the delete icon and shows the camera drawable instead of a photo.
        if (imgDto.isAdd()) {  // 添加照片
            delete.setVisibility(View.GONE);
            imgCotnet.setImageResource(R.drawable.icon_camera);
            baseHolder.getItemView().setOnClickListener(new PbClickListener() {
                @Override
                public void onClickView(View view) {
                    if (pictureCallBack != null) {
                        pictureCallBack.takePhotoBack();
                    }
                }
            });
        } else {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new PbClickListener() {
                @Override
                public void onClickView(View view) {

                    // This uses the position captured at bind time; the notifyDataSetChanged below
                    // rebinds every row, so later taps see current positions.
                    datas.remove(postion);
                    // Brings the add tile back after a photo is removed from a list that ended in
                    // a photo; if the list already ends with an add tile, nothing is appended.
                    if (!datas.get(datas.size() - 1).isAdd()) {
                        ReportImgDto modelImage = new ReportImgDto();
                        modelImage.setAdd(true);
                        datas.add(modelImage);
                    }
                    notifyDataSetChanged();
                    if (pictureCallBack != null) {
                        pictureCallBack.onItemChange();
                    }
                }
            });
            FrescoUtils.setSimpleUrl(context, imgCotnet, "file://" + imgDto.getLocalPath());

            baseHolder.getItemView().setOnClickListener(new PbClickListener() {
                @Override
                public void onClickView(View v) {
                    // Only real photos are collected, so the add tile never appears in the
                    // browser.
                    ArrayList<String> list = new ArrayList<>();
                    for (ReportImgDto dto : datas) {
                        if (!dto.isAdd()) {
                            list.add(dto.getLocalPath());
                        }
                    }
                    BrowseImgActivity.toStartAcitivity(context, postion, list);
                }
            });
        }

    }


    public void setPictureCallBack(PictureCallBack pictureCallBack) {
        this.pictureCallBack = pictureCallBack;
    }

    public interface PictureCallBack {
        void onItemChange();

        void takePhotoBack();
    }
}
