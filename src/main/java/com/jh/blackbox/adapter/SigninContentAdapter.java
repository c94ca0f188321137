/*
 * Renders one row per work entry of a record in a nested list. Each row shows the sign time,
 * address, an optional record button, a memo that collapses to two lines behind an expand toggle,
 * a media tile chosen by entry type, and an attachment grid. onBindViewHolder fills the views and
 * builds the memo text, then initListener trims that text in a pre-draw pass and wires clicks to
 * the shared OnItemViewListener. Each entry's expanded flag is stored on the entry
 * (isShowContent), so the state survives view recycling. The last row hands its measured height to
 * the host list as a bottom margin.
 */
package com.jh.blackbox.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.blackbox.R;
import com.jh.blackbox.resp.WorkListResult;
import com.jh.blackbox.util.FullyGridLayoutManager;
import com.jh.blackbox.util.PatrolImageLoadUtils;
import com.jh.blackbox.views.CustomeRecyclerView;

import java.util.List;

/**
 * 签到内容适配器
 */
public class SigninContentAdapter extends RecyclerView.Adapter<SigninContentAdapter.ViewHolder> {

    /**
     * Entries indexed by adapter position; every click handler reads this list at click time, so
     * its order must match what is displayed.
     */
    private List<WorkListResult.DataListBean.WorkListBean> mWorkContents;
    /**
     * Host list of these rows; it receives the last row's height as its bottom margin and is
     * invalidated when a memo is toggled.
     */
    private CustomeRecyclerView mSignInView;
    private Context mContext;
    /**
     * "0" turns on the record button and the memo tap to the detail page; any other value leaves
     * both off.
     */
    private String mType;
    /**
     * Number of lines the memo keeps when collapsed; both the pre-draw trim and the collapse click
     * cut at the end of line index maxLine - 1.
     */
    private int maxLine = 2;

    //内容项view监听
    private OnItemViewListener mOnItemViewListener;

    /**
     * References are stored as given; the listener may be null, because every click handler checks
     * it before calling.
     */
    public SigninContentAdapter(Context context, CustomeRecyclerView signInView, List<WorkListResult.DataListBean.WorkListBean> workContents, OnItemViewListener onItemViewListener, String mType) {
        mContext = context;
        mSignInView = signInView;
        mWorkContents = workContents;
        mOnItemViewListener = onItemViewListener;
        this.mType = mType;
    }

    /**
     * 创建Item
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_box_signin_content, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    /**
     * 填充Item数据
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final WorkListResult.DataListBean.WorkListBean workContent = mWorkContents.get(position);

        // Empty values are cleared explicitly so a recycled holder does not keep the previous
        // entry's text.
        if (!isNull(workContent.getTime())) {
            holder.tvSignTime.setText(workContent.getTime());
        } else {
            holder.tvSignTime.setText("");
        }
        if (!isNull(workContent.getAddress())) {
            holder.tvSignAddress.setText(workContent.getAddress());
        } else {
            holder.tvSignAddress.setText("");
        }
        // The record button needs both operateBtn "1" and mType "0"; for example operateBtn "1"
        // with mType "1" hides it.
        if (!isNull(workContent.getOperateBtn()) && workContent.getOperateBtn().equals("1")) {
            if ("0".equals(mType)) {
                holder.ivRecord.setVisibility(View.VISIBLE);
            } else {
                holder.ivRecord.setVisibility(View.GONE);
            }
        } else {
            holder.ivRecord.setVisibility(View.GONE);
        }

        // With one memo field only its value is used; with several, each becomes "name:value" on
        // its own line, so fields (A,x),(B,y) give "A:x\nB:y" while a single (A,x) gives "x". A
        // null or empty memo list yields "", which hides the memo view.
        final StringBuffer sb = new StringBuffer();
        if (workContent.getWorkMemo() != null && workContent.getWorkMemo().size() > 0) {
            for (int i = 0; i < workContent.getWorkMemo().size(); i++) {
                if (workContent.getWorkMemo().size() == 1) {
                    sb.append(workContent.getWorkMemo().get(i).getFieldValue());
                } else {
                    if (i > 0)
                        sb.append("\n");
                    sb.append(workContent.getWorkMemo().get(i).getFieldName() + ":" + workContent.getWorkMemo().get(i).getFieldValue());
                }

            }
        }

        // getType() is compared directly, so it must not be null. "1" is an image, "2" a recording
        // with its duration, and "3" a document, which shows neither.
        if (workContent.getType().equals("1")) {
            //图片
            holder.iv_content_image.setVisibility(View.VISIBLE);
            holder.tvFileTime.setVisibility(View.GONE);
            holder.ivFileImg.setVisibility(View.GONE);
            Glide.with(mContext).load(workContent.getSmallUrl()).into(holder.ivFileImg);
            // Image entries get a white tile and their thumbnail loaded from the small URL.
            holder.iv_content_type.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            PatrolImageLoadUtils.loadImage(holder.iv_content_image, workContent.getSmallUrl());
        } else if (workContent.getType().equals("2")) {
            //录音
            holder.iv_content_image.setVisibility(View.GONE);
            holder.tvFileTime.setVisibility(View.VISIBLE);
            holder.ivFileImg.setVisibility(View.VISIBLE);
            if (!isNull(workContent.getDocTime())) {
                holder.tvFileTime.setText(getTimeStr(workContent.getDocTime()));
            } else {
                holder.tvFileTime.setText("");
            }
            // Recordings show the bundled sound icon, loaded through a resource URL, on a blue
            // tile, with the duration beside it.
            PatrolImageLoadUtils.loadImage(holder.ivFileImg, PatrolImageLoadUtils.getResourceImageUrl(mContext, R.drawable.icon_blackbox_sound));
            holder.iv_content_type.setBackgroundColor(ContextCompat.getColor(mContext, R.color.box_color_2DAFFF));
        } else if (workContent.getType().equals("3")) {
            //文档
            holder.iv_content_image.setVisibility(View.GONE);
            // Documents hide both the image and the duration views.
            holder.tvFileTime.setVisibility(View.GONE);
            holder.ivFileImg.setVisibility(View.GONE);
        }
        if (workContent.getAttachList() != null && workContent.getAttachList().size() > 0) {
            holder.rvImg.setVisibility(View.VISIBLE);
            final SignImgAdapter signImgAdapter = new SignImgAdapter(mContext, workContent.getAttachList(), mOnItemViewListener);
            // The grid has 7 columns and vertical scrolling is disabled, so it sizes to its
            // content inside the outer scrolling list instead of scrolling on its own.
            RecyclerView.LayoutManager layoutManager = new FullyGridLayoutManager(mContext, 7) {
                @Override
                public boolean canScrollVertically() {
                    //禁止纵向滑动
                    return false;
                }
            };
            holder.rvImg.setHasFixedSize(true);
            holder.rvImg.setLayoutManager(layoutManager);
            holder.rvImg.setAdapter(signImgAdapter);
        } else {
            holder.rvImg.setVisibility(View.GONE);
        }
        // The memo string is passed even when empty so that initListener can hide the text view.
        initListener(holder, position, sb.toString());
    }

    @Override
    public int getItemCount() {
        return mWorkContents.size();
    }

    /**
     * Sets the memo's initial text and arrow state, schedules the one-shot trim, and attaches
     * every click handler; the handlers capture position at bind time.
     */
    private void initListener(final ViewHolder holder, final int position, final String text) {
        //设置默认内容
        if (text == null || text.length() <= 0) {
            holder.tvRecordContent.setVisibility(View.GONE);
        } else {
            holder.tvRecordContent.setVisibility(View.VISIBLE);
        }
        holder.tvRecordContent.setText(text);
        // The arrow and its label follow the item's flag, not the holder's last item.
        if (mWorkContents.get(position).isShowContent()) {
            // An expanded entry is drawn as already open: passing false rotates the arrow 0 to 180
            // and shows the hide label.
            rotateArrows(holder.ivArrow, false, holder.tvArrowContent);
        } else {
            // A collapsed entry clears any kept rotation so the arrow returns to its resting
            // angle.
            holder.ivArrow.clearAnimation();
            holder.tvArrowContent.setText(R.string.box_show_content);
        }
        //根据状态控制展开可见
        holder.tvRecordContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // Runs once, just before the first draw, when the text's line layout is known.
            // getSubString trims the text if it exceeds maxLine, the full text is restored for
            // expanded entries, and the toggle appears only when the text overflows. The listener
            // removes itself and returns true so drawing continues.
            @Override
            public boolean onPreDraw() {
                //控制展开按钮层在内容项显示是否显示
                Boolean isShow = getSubString(holder.tvRecordContent, text);
                // An item left expanded is bound again with its whole text.
                if (mWorkContents.get(position).isShowContent()) {
                    holder.tvRecordContent.setText(text);
                }
                if (!isShow) {
                    holder.llStateButton.setVisibility(View.VISIBLE);
                } else {
                    holder.llStateButton.setVisibility(View.GONE);
                }
                holder.tvRecordContent.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        //最后一项按其高度设置列表底部margin
        if (getItemCount() - 1 == position) {
            // Only the last row does this: once measured, its full height becomes the host list's
            // bottom margin.
            holder.rvImg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mSignInView.setMarginBottom(holder.itemView.getMeasuredHeight());
                    holder.rvImg.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }

        /** 展开监听 */
        holder.llStateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //旋转箭头并切换提示文字
                rotateArrows(holder.ivArrow, mWorkContents.get(position).isShowContent(), holder.tvArrowContent);
                //判断当前是展开还是关闭
                if (!mWorkContents.get(position).isShowContent()) {
                    //显示全部内容
                    holder.tvRecordContent.setText(text);
                } else {
                    //部分显示
                    if (holder.tvRecordContent.getLineCount() > maxLine) {
                        // At this point the view still holds the full text, so its layout gives
                        // the real end of the second line.
                        int lineEndIndex = holder.tvRecordContent.getLayout().getLineEnd(maxLine - 1);
                        // Layout line indices start at 0, so getLineEnd(maxLine - 1) is the end
                        // offset of the second line. Five characters are cut and "..." added: a
                        // line end of 60 keeps 55 characters.
                        String subText = text.subSequence(0, lineEndIndex - 5) + "...";
                        holder.tvRecordContent.setText(subText);
                    }
                }
                // Redraws the host list so the row's new height is shown.
                mSignInView.postInvalidate();
                // The flag is flipped last, so every branch above reads the state from before the
                // click.
                mWorkContents.get(position).setShowContent(!mWorkContents.get(position).isShowContent());
            }
        });

        /** 记录按钮监听 */
        holder.ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewListener != null) {
                    // Sends the detail id of the entry bound at this position.
                    mOnItemViewListener.toDrawRecord(mWorkContents.get(position).getDetailId());
                }
            }
        });

        /** 文字监听 */
        if ("0".equals(mType)) {
            // Memo taps open the work detail only when mType is "0"; otherwise no handler is set
            // by this bind.
            holder.tvRecordContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemViewListener != null) {
                        mOnItemViewListener.toWorkDetail(mWorkContents.get(position).getFormAddress());
                    }
                }
            });
        }

        /** 图片、视频监听 */
        holder.iv_content_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewListener != null) {
                    // Forwards the entry's type and full URL together with the icon view, leaving
                    // the listener to decide how to open the media.
                    mOnItemViewListener.toPlayVideo(mWorkContents.get(position).getType(),
                            mWorkContents.get(position).getUrl(), holder.ivFileImg);
                }
            }
        });

        holder.ivFileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewListener != null) {
                    // The icon view gives the same result as tapping the tile.
                    mOnItemViewListener.toPlayVideo(mWorkContents.get(position).getType(),
                            mWorkContents.get(position).getUrl(), holder.ivFileImg);
                }
            }
        });
    }

    /**
     * Turns a seconds count into minutes and seconds: "125" gives 2 minutes 5 seconds, so 2'5";
     * "45" gives 45" because zero minutes are left out. Empty or non-numeric input gives "0'".
     */
    private String getTimeStr(String timeStr) {
        if (TextUtils.isEmpty(timeStr))
            return "0'";
        long time;
        try {
            time = Long.parseLong(timeStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "0'";
        }
        long minutes = time / 60;
        long second = time - minutes * 60;
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append(minutes > 0 ? minutes + "'" : "").append(second + "\"");
        return strBuffer.toString();
    }

    //根据文字判断是否展开层可见
    public Boolean getSubString(TextView tv, String content) {
        // Returns true when the content fits in maxLine lines and is set whole. Otherwise it
        // returns false after setting the content cut at the end of line index maxLine - 1, less 5
        // characters, with "..." appended. The line count comes from the view's current layout.
        Boolean b;
        if (tv.getLineCount() > maxLine) {
            int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
            String text = content.subSequence(0, lineEndIndex - 5) + "...";
            tv.setText(text);
            b = false;
        } else {
            tv.setText(content);
            b = true;
        }
        return b;
    }

    //展开/收起时箭头选中状态
    public void rotateArrows(View iv, Boolean isShow, TextView tvArrowContent) {
        Animation animation;
        // isShow means the entry is expanded now: the arrow turns 180 to 360 back to rest and the
        // label offers showing; otherwise it turns 0 to 180 and offers hiding.
        if (isShow) {
            animation = new RotateAnimation(180, 360, iv.getPivotX(), iv.getPivotY());
            tvArrowContent.setText(mContext.getResources().getString(R.string.box_show_content));
        } else {
            animation = new RotateAnimation(0, 180, iv.getPivotX(), iv.getPivotY());
            tvArrowContent.setText(mContext.getResources().getString(R.string.box_hide_content));
        }
        animation.setDuration(300);
        // fillAfter keeps the arrow at its end angle after the 300 ms animation instead of
        // snapping back.
        animation.setFillAfter(true);
        iv.startAnimation(animation);
    }

    private boolean isNull(String content) {
        // Treats null and "" alike as missing.
        return content == null || content.length() <= 0;
    }

    /**
     * Looks up every row view once when the row is inflated, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivArrow;
        TextView tvArrowContent;
        LinearLayout llStateButton;
        TextView tvSignTime;
        TextView tvSignAddress;
        ImageView ivRecord;
        RecyclerView rvImg;
        TextView tvRecordContent;
        TextView tvFileTime;
        SimpleDraweeView ivFileImg;
        SimpleDraweeView iv_content_image;
        LinearLayout iv_content_type;

        public ViewHolder(View itemView) {
            super(itemView);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            tvArrowContent = (TextView) itemView.findViewById(R.id.tv_arrow_content);
            tvSignTime = (TextView) itemView.findViewById(R.id.tv_sign_time);
            tvSignAddress = (TextView) itemView.findViewById(R.id.tv_sign_address);
            ivRecord = (ImageView) itemView.findViewById(R.id.iv_sign_record);
            rvImg = (RecyclerView) itemView.findViewById(R.id.rv_imgs);
            tvRecordContent = (TextView) itemView.findViewById(R.id.tv_record_content);
            llStateButton = (LinearLayout) itemView.findViewById(R.id.ll_state_button);
            ivFileImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_content_type_img);
            iv_content_image = (SimpleDraweeView) itemView.findViewById(R.id.iv_content_image);
            tvFileTime = (TextView) itemView.findViewById(R.id.tv_record_time);
            iv_content_type = (LinearLayout) itemView.findViewById(R.id.iv_content_type);
        }
    }

    //内容项view监听回调
    public interface OnItemViewListener {

        /**
         * Called by the record button with the entry's detail id.
         */
        void toDrawRecord(String detailId);

        /**
         * Called by a memo tap when mType is "0", with the entry's form address.
         */
        void toWorkDetail(String formAddress);

        void toBrowseFile(String url, String fileName);

        /**
         * Called by the media tile and its icon with the entry's type, URL and icon view.
         */
        void toPlayVideo(String type, String url, SimpleDraweeView view);

        /**
         * Called by WorkContentAdapter's follow label with the record's follow flag, user id and
         * row position.
         */
        void toAttention(String isFollow, String userId,int position);
    }
}
