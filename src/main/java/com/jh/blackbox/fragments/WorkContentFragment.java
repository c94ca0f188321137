/*
 * Shows a paged list of work records for one business type, with pull-to-refresh, load-more and
 * actions on each row. WorkMenuPersenter fetches each page and answers through
 * workMenuListCallBack or onWorkMenuFail, and refreshBehavior tells the callback whether to
 * replace the rows (1) or append to them (2). Paging uses a timestamp cursor: an empty string asks
 * for the first page, and the last row's getLastTimeStamp asks for the next one. Row actions open
 * details, show images, play audio through one SoundPlay tied to the tapped icon, open files and
 * toggle follow status, which comes back through followSuccess. The callbacks cast getActivity to
 * WorkMenuActivity, so the fragment must be hosted there.
 */
package com.jh.blackbox.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToast;
import com.jh.blackbox.R;
import com.jh.blackbox.activities.WorkMenuActivity;
import com.jh.blackbox.adapter.SigninContentAdapter;
import com.jh.blackbox.adapter.WorkContentAdapter;
import com.jh.blackbox.impl.FollowSeccessedInterface;
import com.jh.blackbox.impl.WorkMenuFollowChangeListener;
import com.jh.blackbox.persenter.WorkMenuPersenter;
import com.jh.blackbox.resp.WorkListResult;
import com.jh.blackbox.util.BlackBoxDialogUtils;
import com.jh.blackbox.util.ParamUtils;
import com.jh.blackbox.util.PatrolImageLoadUtils;
import com.jh.blackbox.view.IWorkMenuListView;
import com.jh.blackbox.views.SoundPlay;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.component.getImpl.ImplerControl;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.BallPulseView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.LoadNonDataView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.AttachmentDownLoadDto;
import com.jh.webviewinterface.interfaces.IGetJHWebViewActName;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

import java.util.ArrayList;
import java.util.List;

public class WorkContentFragment extends BaseCollectFragment implements IWorkMenuListView , SigninContentAdapter.OnItemViewListener,FollowSeccessedInterface, SoundPlay.SoundPlayListener{
    private RecyclerView rvContentView;
    private TwinklingRefreshLayout refreshLayout;

    // 1 = pull-down refresh, 2 = load more
    private int refreshBehavior = 1;
    private List<WorkListResult.DataListBean> workLists;
    private WorkContentAdapter mWorkContentAdapter;
    private  WorkMenuFollowChangeListener followChangeListener;
    private String mType;
    private int mPageSize = 10;
    private WorkMenuPersenter mWorkMenuPersenter;
    private PbStateView placeHoder;
    //音频播放相关
    private SoundPlay mSoundPlay = null;
    private SimpleDraweeView oldFileImg = null;



    /**
     * The type is stored in the arguments and read back in onCreateView. A fragment created
     * without this factory has no arguments to read.
     */
    public static WorkContentFragment getInstance(String type){
        WorkContentFragment workContentFragment = new WorkContentFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        workContentFragment.setArguments(b);
        return workContentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is given the type, a page size of 10 and an empty cursor, and the adapter
        // is built before the first request, so the callback finds workLists and the adapter
        // ready. refreshBehavior starts at 1, so the first page replaces the rows.
        View v = inflater.inflate(R.layout.fragment_box_work_content, container, false);
        mType = getArguments().getString("type");
        placeHoder=(PbStateView)v.findViewById(R.id.stateview);
        // The placeholder image size comes from dimen resources, truncated to whole pixels by the
        // int cast.
        placeHoder.setPlaceImg(R.drawable.box_workmenu_placehoder,(int)getResources().getDimension(R.dimen.box_placehoder_w),
                (int)getResources().getDimension(R.dimen.box_placehoder_h));
        placeHoder.setPlaceHint(R.string.box_non_data);
        refreshLayout = (TwinklingRefreshLayout)v. findViewById(R.id.refresh);
        ProgressLayout headerView = new ProgressLayout(getContext());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollRefreshShow(false);
        rvContentView = (RecyclerView)v. findViewById(R.id.rv_menu);
        mWorkMenuPersenter = new WorkMenuPersenter(getContext());
        mWorkMenuPersenter.setmBizType(mType);
        mWorkMenuPersenter.setPageSize(mPageSize);
        mWorkMenuPersenter.setmLastTimeStamp("");
        initAdapter();
        mWorkMenuPersenter.requestWorkList(this);
        initListener();
        return v;
    }

    /**
     * Does nothing until onCreateView has built the presenter.
     */
    public void loadData(){
        if(mWorkMenuPersenter!=null){
            // A reload starts again from the first page, in place of the rows shown.
            onHeaderRefresh();
        }
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // refreshBehavior is set before the request so that the callback answering it
                // knows how to apply the rows.
                refreshBehavior = 1;
                onHeaderRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With refreshBehavior at 2, the rows that arrive are added after the ones already
                // shown.
                refreshBehavior = 2;
                onFooterRefresh();
            }
        });
    }

    public void  setFollowChangeListener(WorkMenuFollowChangeListener followChangeListener){
        this.followChangeListener = followChangeListener;
    }

    private void initAdapter() {
        workLists = new ArrayList<>();
        mWorkContentAdapter = new WorkContentAdapter(getContext(),workLists,this,mType);
        rvContentView.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContentView.setAdapter(mWorkContentAdapter);
    }

    /**
     * 底部刷新
     */
    public void onFooterRefresh() {
        // The cursor moves to the last row's timestamp. For example, with 10 rows shown, the next
        // page is asked for from row 9's timestamp. With no rows, the cursor keeps its earlier
        // value.
        if (workLists!=null && workLists.size() > 0) {
            mWorkMenuPersenter.setmLastTimeStamp(workLists.get(workLists.size() - 1).getLastTimeStamp());
        }

        // This method does not set refreshBehavior itself. onLoadMore sets it to 2 first.
        mWorkMenuPersenter.requestWorkList(this);
    }

    /**
     * 头部刷新
     */
    public void onHeaderRefresh() {
        // Resetting the cursor restarts paging, and the result clears the list because
        // refreshBehavior is set to 1.
        refreshBehavior = 1;
        mWorkMenuPersenter.setmLastTimeStamp("");
        mWorkMenuPersenter.requestWorkList(this);
    }


    @Override
    public void workMenuListCallBack(String result) {
        // Answers that arrive after the host has gone or is finishing are dropped, because the
        // views may no longer be usable.
        if (getActivity()==null || getActivity().isFinishing() || ((WorkMenuActivity)getActivity()).isDestory()){
            return;
        }
        ((WorkMenuActivity)getActivity()).hideProgress();
        WorkListResult workListResult = null;
        try {
            // The JSON body is parsed into a WorkListResult.
            workListResult =GsonUtil.fromJson(result, WorkListResult.class);
        } catch (GsonUtil.JSONException e) {
            // A body that isn't JSON is handled below as an unreadable answer.
            e.printStackTrace();
        }
        // Only a success value of "1" counts as a good answer. Any other value goes to the else
        // branch.
        if (workListResult!=null&& "1".equals(workListResult.getSuccess())){
            if (workListResult.getDataList()!=null&&workListResult.getDataList().size()>0){
                placeHoder.setDataShow(false);
                // Example: a pull-down that returns 10 rows clears the list and then adds those
                // 10. A load-more that returns 10 while 10 are shown leaves 20 rows.
                if (refreshBehavior == 1) {
                    refreshLayout.finishRefreshing();
                    workLists.clear();
                }  else if (refreshBehavior == 2) {
                    refreshLayout.finishLoadmore();
                }
                workLists.addAll(workListResult.getDataList());
                mWorkContentAdapter.notifyDataSetChanged();
            }else {
                if (refreshBehavior == 1) {
                    refreshLayout.finishRefreshing();
                    // An empty first page leaves no rows of the earlier list.
                    workLists.clear();
                    mWorkContentAdapter.notifyDataSetChanged();
                    placeHoder.setNoDataShow(false);
                } else if (refreshBehavior == 2) {
                    // An empty load-more page shows the no-data footer for 1000 ms, then ends the
                    // load and puts back the ball-pulse footer. The cursor stays on the last row,
                    // so the next load-more asks from the same point.
                    refreshLayout.setBottomView(new LoadNonDataView(getContext()));
                    // new Handler() binds to the looper of the thread that runs this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadmore();
                            refreshLayout.setBottomView(new BallPulseView(getContext()));
                        }
                    }, 1000);
                }
            }
        } else {
            // A refused or unreadable answer ends the pull or load-more, as a failed request does.
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onWorkMenuFail(String erremsg) {
        if (getActivity()==null || getActivity().isFinishing() || ((WorkMenuActivity)getActivity()).isDestory()){
            return;
        }
        ((WorkMenuActivity)getActivity()).hideProgress();
        // The pull or load-more ends, so that the user can try again.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        // Calls setNoDataShow, as an empty first page does.
        placeHoder.setNoDataShow(false);
    }

    @Override
    public void toDrawRecord(String detailId) {
        ((WorkMenuActivity)getActivity()).showHalfView(detailId);
    }

    @Override
    public void toWorkDetail(String formAddress) {
        // Opens the form address as a web page through ParamUtils.
        ParamUtils.turnToWeb(getActivity(),formAddress,false,"");
    }

    @Override
    public void toPlayVideo(String type, String url, SimpleDraweeView ivFileImg) {
        // Type "1" opens the image viewer at index 0 with this one URL, and "2" plays audio. Other
        // types do nothing.
        if ("1".equals(type)){
            ArrayList<String> strList = new ArrayList<>();
            strList.add(url);
            ParamUtils.turnToshowImage(getActivity(),0,strList);
        }else if ("2".equals(type)){//音频
            if (!NetStatus.hasNet(getActivity())){
                BaseToast.getInstance(getActivity(),"网络异常").show();
                return;
            }
            // Tapping a different icon releases the current player and puts the static sound image
            // back on the old icon.
            if (oldFileImg!=null && ivFileImg!= oldFileImg) {
                if (mSoundPlay != null) {
                    mSoundPlay.onDestory();
                }
                PatrolImageLoadUtils.loadImage(oldFileImg, PatrolImageLoadUtils.getResourceImageUrl(getActivity(), R.drawable.icon_blackbox_sound));
            }
            if (mSoundPlay != null) {
                // Tapping the playing icon again pauses it. Tapping another icon starts a new
                // SoundPlay for that URL and makes that icon the current one.
                if (ivFileImg == oldFileImg) {
                    mSoundPlay.pause();
                } else {
                    mSoundPlay.stop();
                    oldFileImg = ivFileImg;
                    // The fragment is the player's listener, so audioPlaying, audioPlayed and
                    // audioPlayError all update oldFileImg.
                    mSoundPlay = new SoundPlay(url, null, WorkContentFragment.this);
                    mSoundPlay.play();
                }
            } else {
                oldFileImg = ivFileImg;
                mSoundPlay = new SoundPlay(url, null, WorkContentFragment.this);
                mSoundPlay.play();
            }
        }
    }

    @Override
    public void audioPlaying() {
        if (oldFileImg!=null){
            // The current icon shows an animated GIF while the audio plays.
            PatrolImageLoadUtils.loadGifPicInApp(getActivity(), oldFileImg, R.drawable.icon_sound_playing);
        }
    }

    @Override
    public void audioPlayed() {
        if (oldFileImg!=null){
            PatrolImageLoadUtils.loadImage(oldFileImg, PatrolImageLoadUtils.getResourceImageUrl(getActivity(), R.drawable.icon_blackbox_sound));
        }
    }

    @Override
    public void audioPlayError() {
        if (oldFileImg!=null){
            PatrolImageLoadUtils.loadImage(oldFileImg, PatrolImageLoadUtils.getResourceImageUrl(getActivity(), R.drawable.icon_blackbox_sound));
            BaseToast.getInstance(getActivity(),"播放失败").show();
        }
    }

    @Override
    public void toBrowseFile(String loadUrl, String fileId) {
        // Any audio stops before a file is opened.
        if (mSoundPlay!=null){
            mSoundPlay.stop();
        }
        // Extensions are matched as all-lowercase or all-uppercase suffixes. For example, "a.jpg"
        // opens as an image, while "a.Jpg" goes to the file viewer.
        if (loadUrl.endsWith("png")||loadUrl.endsWith("jpg")||loadUrl.endsWith("jpeg")||
                loadUrl.endsWith("PNG")||loadUrl.endsWith("JPG")||loadUrl.endsWith("JPEG")){
            ArrayList<String> strList = new ArrayList<>();
            strList.add(loadUrl);
            ParamUtils.turnToshowImage(getActivity(),0,strList);
            return;
        }
        // The file viewer is looked up at runtime through ImplerControl. If there is no
        // implementation, an error is printed and nothing opens.
        IGetJHWebViewActName iGetJHWebViewActName = (IGetJHWebViewActName) ImplerControl.getInstance().
                getImpl(JHWebviewConstants.COMPONENTNAME, "IGetJHWebViewActName", null);
        if(iGetJHWebViewActName != null) {
            // Example: ".../docs/plan.pdf" gives the name "plan.pdf" and the extension "pdf".
            AttachmentDownLoadDto downDto  = new AttachmentDownLoadDto(loadUrl.substring(loadUrl.lastIndexOf("/") + 1),
                    loadUrl.substring(loadUrl.lastIndexOf(".") + 1, loadUrl.length()), fileId,
                    loadUrl, false, "五定黑匣子");
            iGetJHWebViewActName.openFileOnLine(getActivity(), downDto);
        }else{
            System.err.println("getJHWebActName error");
        }
    }

    @Override
    public void toAttention(final String isFollow, final String branchId, final int position) {
        // A position outside the list is ignored. The request sends the row's stored isFollow, not
        // the isFollow argument.
        if (this.workLists!=null&&this.workLists.size()>position){
            // isFollow "0" asks for confirmation before sending the follow request, while other
            // values send it at once.
            if (isFollow.equals("0")){
                // The left button closes the dialog without a request, and the right button sends
                // it.
                BlackBoxDialogUtils.createAlertDialog(getActivity(),"确定取消关注?","取消"," 确认",
                        new BlackBoxDialogUtils.OnDiaLogClick() {
                            @Override
                            public void onLeft() {

                            }

                            @Override
                            public void onRight() {
                                // The row's follow status is read when the user confirms, not when
                                // the dialog opens.
                                mWorkMenuPersenter.requestFollow(branchId, position, workLists.get(position).getIsFollow(),WorkContentFragment.this);
                            }
                        });
            }else {
                this.mWorkMenuPersenter.requestFollow(branchId,position,workLists.get(position).getIsFollow(),this);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player so that audio does not outlive the fragment.
        if (mSoundPlay!=null){
            mSoundPlay.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void followSuccess(int position, String followedStatus, String branchId) {
        if(getActivity()==null){
            return;
        }
        if (this.workLists!=null&&this.workLists.size()>position){
            // Only type "1" updates the rows: every row whose userId equals branchId gets the new
            // status, so several rows for the same user stay in step. For other types the rows are
            // left alone, but the listener is still told.
            if (mType.equals("1")){
                for (WorkListResult.DataListBean bean :this.workLists){
                    if (bean.getUserId().equals(branchId)){
                        bean.setIsFollow(followedStatus);
                    }
                }
                mWorkContentAdapter.notifyDataSetChanged();
            }
            if (followChangeListener != null){
                // The listener receives this list's type and the new follow status.
                followChangeListener.isFollowChange(mType,followedStatus);
            }
        }
    }
}
