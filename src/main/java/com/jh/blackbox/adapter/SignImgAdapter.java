/*
 * Shows a work entry's attachments as RecyclerView icons. The icon type is chosen from the file
 * name's ending, and a tap forwards the attachment's file value and id to
 * SigninContentAdapter.OnItemViewListener. The list is held by reference, so the item count
 * follows the list passed in.
 */
package com.jh.blackbox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jh.blackbox.R;
import com.jh.blackbox.resp.WorkListResult;

import java.util.List;

public class SignImgAdapter extends RecyclerView.Adapter<SignImgAdapter.ViewHolder> {
    private Context mContext;
    private List<WorkListResult.DataListBean.WorkListBean.AttachList> mAttachs;
    private SigninContentAdapter.OnItemViewListener mOnItemViewListener;


    /**
     * mOnItemViewListener may be null; taps are then ignored.
     */
    public SignImgAdapter(Context mContext, List<WorkListResult.DataListBean.WorkListBean.AttachList> mAttachs, SigninContentAdapter.OnItemViewListener mOnItemViewListener) {
        this.mContext = mContext;
        this.mAttachs = mAttachs;
        this.mOnItemViewListener = mOnItemViewListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.item_box_sign_img, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final WorkListResult.DataListBean.WorkListBean.AttachList attach = mAttachs.get(position);
        // pick the icon by file extension
        if (attach.getFileName().endsWith("png") || attach.getFileName().endsWith("gif")
                || attach.getFileName().endsWith("jpg") || attach.getFileName().endsWith("jpeg")
                || attach.getFileName().endsWith("bmp")
                || attach.getFileName().endsWith("PNG") || attach.getFileName().endsWith("JPG") || attach.getFileName().endsWith("JPEG")) {
            Glide.with(mContext).load(R.drawable.ic_wm_img).into(holder.signImg);

        } else if (attach.getFileName().endsWith("doc") || attach.getFileName().endsWith("docx")
                || attach.getFileName().endsWith("DOC") || attach.getFileName().endsWith("DOCX") || attach.getFileName().endsWith("rtf")) {
            Glide.with(mContext).load(R.drawable.ic_wm_word).into(holder.signImg);

        } else if (attach.getFileName().endsWith("TXT") || attach.getFileName().endsWith("txt") || attach.getFileName().endsWith("tmp")) {
            Glide.with(mContext).load(R.drawable.ic_wm_text).into(holder.signImg);
        } else if (attach.getFileName().endsWith("xls") || attach.getFileName().endsWith("xlsx")) {
            Glide.with(mContext).load(R.drawable.ic_wm_excel).into(holder.signImg);
        } else if (attach.getFileName().endsWith("html") || attach.getFileName().endsWith("Html") || attach.getFileName().endsWith("com")) {
            Glide.with(mContext).load(R.drawable.ic_wm_html).into(holder.signImg);
        } else if (attach.getFileName().endsWith("pdf")) {
            Glide.with(mContext).load(R.drawable.ic_wm_pdf).into(holder.signImg);
        } else if (attach.getFileName().endsWith("ppt") || attach.getFileName().endsWith("pptx")) {
            Glide.with(mContext).load(R.drawable.ic_wm_ppt).into(holder.signImg);
        } else if (attach.getFileName().endsWith("mp3") || attach.getFileName().endsWith("wav")) {
            Glide.with(mContext).load(R.drawable.ic_wm_record_blue).into(holder.signImg);
        } else if (attach.getFileName().endsWith("avi") || attach.getFileName().endsWith("zip")
                || attach.getFileName().endsWith("rm") || attach.getFileName().endsWith("mdp")
                || attach.getFileName().endsWith("mp4")) {
            // Video, archive and other binary endings share the generic file icon.
            Glide.with(mContext).load(R.drawable.ic_wm_file).into(holder.signImg);
        } else {
            // Any ending not listed above gets the text icon.
            Glide.with(mContext).load(R.drawable.ic_wm_text).into(holder.signImg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewListener != null) {
                    // Passes the stored file value and file id of this position's attachment,
                    // captured when the row was bound.
                    mOnItemViewListener.toBrowseFile(attach.getStrFileValue(), attach.getFileId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAttachs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView signImg;

        public ViewHolder(View itemView) {
            super(itemView);
            signImg = (ImageView) itemView.findViewById(R.id.sign_img);
        }
    }
}
