/*
 * Runs the work-list screen. startActivity opens it only when the device has a network connection.
 * onCreate shows a loading dialog and asks WorkMenuPersenter for page permission, and
 * pagePermissionCallBack then picks the layout: three tabs (own, subordinate and followed work), a
 * single own-work page, or the empty placeholder. A half-screen panel hosting
 * SignReportChoicesFragment slides in through showHalfView and slides out when the backdrop is
 * tapped or closeFormPow is called. The activity also registers with EventControler for
 * FrushBlackBoxData refreshes until onDestroy, and isFollowChange reloads the other tabs when a
 * follow state changes.
 */
package com.jh.blackbox.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jh.app.util.BaseToast;
import com.jh.blackbox.R;
import com.jh.blackbox.adapter.WorkMenuPageAdapter;
import com.jh.blackbox.fragments.SignReportChoicesFragment;
import com.jh.blackbox.fragments.WorkContentFragment;
import com.jh.blackbox.impl.FormClosedInterface;
import com.jh.blackbox.impl.WorkMenuFollowChangeListener;
import com.jh.blackbox.persenter.WorkMenuPersenter;
import com.jh.blackbox.resp.PagePermissionResult;
import com.jh.blackbox.view.IWorkMenuPermissonView;
import com.jh.common.dialog.ProgressDialog;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.AnimalUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.webviewinterface.dto.FrushBlackBoxData;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作清单
 */
public class WorkMenuActivity extends JHFragmentActivity implements IWorkMenuPermissonView, View.OnClickListener, FormClosedInterface, WorkMenuFollowChangeListener {
    private TitleBar mTitle;
    private TabLayout tabs;
    private ViewPager viewpager;
    private WorkMenuPageAdapter mWorkMenuPageAdapter;
    private List<Fragment> mFragments;
    /**
     * Tab texts in tab order; initFragments(1) adds the fragments of types "0", "1" and "2" in the
     * same order, so titles[i] labels mFragments.get(i).
     */
    private String[] titles = {"我的工作", "下属工作", "关注下属"};
    private WorkMenuPersenter mWorkMenupersenter;

    WorkContentFragment mineWorkFragment = null;
    WorkContentFragment subordinateWorkFragment = null;
    WorkContentFragment attentionWorkFragment = null;
    SignReportChoicesFragment choiceFragment = null;

    private FrameLayout flMenuGroup;
    public FrameLayout store_choice_fragment;
    public View back_half_view;
    public LinearLayout store_choice_layout;

    /**
     * Screen size in pixels, filled by getSysNum; the tab width setup and the panel slide
     * animations read width.
     */
    public int width = 0, height = 0;

    private PbStateView placeHoder;

    public static void startActivity(Context context) {
        // When offline the user only gets a toast and no activity is started.
        if (!NetStatus.hasNet(context)) {
            BaseToast.getInstance(context, context.getResources().getString(R.string.box_net_no)).show();
            return;
        }
        Intent intent = new Intent(context, WorkMenuActivity.class);
        context.startActivity(intent);

    }

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in onDestroy so that FrushBlackBoxData posts
        // reach onEventMainThread only while the screen exists.
        EventControler.getDefault().register(this);

        setContentView(R.layout.activity_box_work_menu);
        mTitle = (TitleBar) findViewById(R.id.title_bar_view);
        mTitle.setTitle(getResources().getString(R.string.box_work_menu_title));
        tabs = (TabLayout) findViewById(R.id.tablayout);
        flMenuGroup = (FrameLayout) findViewById(R.id.fl_menu_group);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        placeHoder = (PbStateView) findViewById(R.id.stateview);
        placeHoder.setPlaceImg(R.drawable.box_workmenu_placehoder, (int) getResources().getDimension(R.dimen.box_placehoder_w),
                (int) getResources().getDimension(R.dimen.box_placehoder_h));
        placeHoder.setPlaceHint(R.string.box_non_data);

        mFragments = new ArrayList<>();

        progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.box_loading));
        mWorkMenupersenter = new WorkMenuPersenter(this);
        initListener();

        // The dialog stays up until hideProgress runs, which happens on a failed request or on a
        // "0" permission result.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        mWorkMenupersenter.requestPagePermission(this);
        store_choice_fragment = (FrameLayout) findViewById(R.id.sign_choice_fragment);
        back_half_view = findViewById(R.id.back_half_view);
        store_choice_layout = (LinearLayout) findViewById(R.id.sign_choice_layout);
        back_half_view.setOnClickListener(this);
        // Sets width before it is used by setTabWidth in initFragments(1) and by
        // showHalfView/hiddenHalfView.
        getSysNum(this);
        initReportFragment();
    }

    /**
     * pageState 1 builds three tabs, and pageState 2 builds a single own-work page without wiring
     * the tabs. Any other value adds nothing. Fragments are appended to mFragments, so list index
     * equals page index.
     */
    private void initFragments(int pageState) {
        if (pageState == 1) {
            flMenuGroup.setVisibility(View.VISIBLE);
            // A limit of 2 keeps both neighbours of the current page alive, so with three pages
            // none is destroyed when switching tabs.
            viewpager.setOffscreenPageLimit(2);
            mineWorkFragment = WorkContentFragment.getInstance("0");
            subordinateWorkFragment = WorkContentFragment.getInstance("1");
            attentionWorkFragment = WorkContentFragment.getInstance("2");
            // All three pages report follow changes to isFollowChange, which reloads the affected
            // sibling lists.
            mineWorkFragment.setFollowChangeListener(this);
            subordinateWorkFragment.setFollowChangeListener(this);
            attentionWorkFragment.setFollowChangeListener(this);

            mFragments.add(mineWorkFragment);
            mFragments.add(subordinateWorkFragment);
            mFragments.add(attentionWorkFragment);
            tabs.addTab(tabs.newTab());
            tabs.addTab(tabs.newTab());
            tabs.addTab(tabs.newTab());
            mWorkMenuPageAdapter = new WorkMenuPageAdapter(getSupportFragmentManager(), mFragments);
            viewpager.setAdapter(mWorkMenuPageAdapter);
            // setupWithViewPager rebuilds the tabs from the adapter, so the texts must be set
            // afterwards, which the loop below does. The loop assumes three tabs exist to match
            // titles.length.
            tabs.setupWithViewPager(viewpager);
            for (int i = 0; i < titles.length; i++) {
                tabs.getTabAt(i).setText(titles[i]);
            }

            mWorkMenupersenter.setTabWidth(tabs, width);
        } else if (pageState == 2) {
            mineWorkFragment = WorkContentFragment.getInstance("0");
            mFragments.add(mineWorkFragment);
            mWorkMenuPageAdapter = new WorkMenuPageAdapter(getSupportFragmentManager(), mFragments);
            viewpager.setAdapter(mWorkMenuPageAdapter);
        }
    }

    private void initReportFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        choiceFragment = new SignReportChoicesFragment();
        transaction.add(R.id.sign_choice_fragment, choiceFragment, SignReportChoicesFragment.class.getSimpleName());
        // commitAllowingStateLoss lets the commit go through even if the activity state was
        // already saved, at the price of losing it on restore.
        transaction.commitAllowingStateLoss();
        choiceFragment.setPowFromListener(this);
    }

    /**
     * Handles FrushBlackBoxData posts by refreshing only the own-work list. It does nothing when
     * that fragment is not built yet, and any exception is swallowed.
     */
    public void onEventMainThread(FrushBlackBoxData mData) {
        try {
            if (mineWorkFragment != null) {
                mineWorkFragment.onHeaderRefresh();
            }
        } catch (Exception e) {

        }
    }

    private void initListener() {
        mTitle.setOnViewClick(new TitleBar.OnViewClickListener() {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                WorkMenuActivity.this.finish();
            }

            @Override
            public void onCenterClick() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_half_view) {
            hiddenHalfView();
        }
    }

    @Override
    public void onWorkMenuPerFail(String msg) {
        // A failed permission request ends loading and sets the placeholder the same way a "0"
        // result does.
        placeHoder.setNoDataShow(false);
        hideProgress();
    }

    @Override
    public void pagePermissionCallBack(PagePermissionResult result) {
        // "0": no permission, "1": work content shown, "2": only own work list shown
        if (result.getSuccess().equals("0")) {
            hideProgress();
            placeHoder.setNoDataShow(false);
        } else if (result.getSuccess().equals("1")) {
            flMenuGroup.setVisibility(View.VISIBLE);
            initFragments(1);
        } else if (result.getSuccess().equals("2")) {
            flMenuGroup.setVisibility(View.GONE);
            initFragments(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventControler.getDefault().unregister(this);
        // The loading dialog, shown or hidden, leaves with the screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    public void getSysNum(Context mContext) {
        // The cast requires mContext to be an Activity; onCreate passes this.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    public void showHalfView(String feetDetailId) {
        // An empty or null footprint id shows a toast and leaves the panel closed.
        if (TextUtils.isEmpty(feetDetailId)) {
            BaseToast.getInstance(WorkMenuActivity.this, "足迹Id不能为空").show();
            return;
        }
        if (choiceFragment != null) {
            // The id goes to the choice fragment before the panel becomes visible, so it applies
            // to the content being shown.
            choiceFragment.setType(feetDetailId);
        }
        store_choice_layout.setVisibility(View.VISIBLE);
        // Slides the panel in over back_half_view in 250, with the screen width as the distance.
        AnimalUtils.showTranslationAnimal(store_choice_layout, back_half_view, 250, width);
    }

    public void refreshSubordinate() {
        ((WorkContentFragment) mFragments.get(2)).onFooterRefresh();
    }

    public void hiddenHalfView() {
        store_choice_layout.setVisibility(View.GONE);
        // Mirror of showHalfView, using the same duration and distance.
        AnimalUtils.hiddenTranslationAnima(store_choice_layout, back_half_view, 250, width);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // hide() keeps the dialog object for reuse; onDestroy calls dismiss() on it.
            progressDialog.hide();
        }
    }

    @Override
    public void closeFormPow() {
        // Through FormClosedInterface this closes the sliding panel.
        hiddenHalfView();
    }

    @Override
    public void isFollowChange(String pageType, String followType) {
        // A change on the subordinate page ("1") reloads the followed list. A change on the
        // followed page ("2") reloads both the subordinate and followed lists. Other page types
        // and the followType value do not affect what is reloaded.
        if (pageType.equals("1")) {
            attentionWorkFragment.loadData();
        } else if (pageType.equals("2")) {
            subordinateWorkFragment.loadData();
            attentionWorkFragment.loadData();
        }
    }
}
