/*
 * Screen with three tabbed pages of report items, each a PreciseControlFragment created with the
 * code "2", "3" or "4". onCreate builds a PreciseControlListPresent from the app, org and user
 * ids, wires the title bar and two buttons, then asks the presenter for data. The view callbacks
 * below do the rest: a lazily created progress dialog is shown and dismissed, setPreciseViewState
 * switches between a state placeholder and the tabs with their pager, and setPreciseViewData
 * builds the pages and tabs, labels the tabs and shows the manage button for admins. reflexFixed
 * uses reflection on the tab views to keep labels on one line and size each tab to its enlarged
 * label.
 */
package com.jh.report.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.report.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.report.adapter.FragmentViewPagerAdaper;
import com.jh.report.fragments.PreciseControlFragment;
import com.jh.report.impl.IViewPreciseControlPresent;
import com.jh.report.model.res.PreciseControlTitleBeanRes;
import com.jh.report.presents.PreciseControlListPresent;
import com.jh.report.utils.ParamUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 *  精确治理
 *
 */

public class PreciseControlActivity extends JHFragmentActivity implements IViewPreciseControlPresent.IPreciseControltListView {

    /**
     * Shown only for admins; setPreciseViewData and adminSetting both set its visibility from the
     * admin flag.
     */
    private Button button_manage;
    private PbStateView view_state;
    private TabLayout tab_bar;
    private ViewPager view_pager;
    /**
     * Pages in tab order, shared by the pager adapter; created empty in initView and filled by
     * setPreciseViewData, which appends three fragments on each call.
     */
    private List<Fragment> mFragments;
    private FragmentViewPagerAdaper viewPagerAdaper;
    private PreciseControlListPresent present;
    private TextView tv_tab;
    private TextView text_my_contribution;
    private TitleBar title_bar_view;
    /**
     * The three page fragments stay null until setPreciseViewData runs.
     */
    PreciseControlFragment fragmentCheck = null;
    PreciseControlFragment fragmentNotCheck = null;
    PreciseControlFragment fragmentInspected = null;
    /**
     * Created on the first showPreciseProgress call and reused after that.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout inflates under it.
        setTheme(R.style.Base_Theme_AppCompat);
        setContentView(R.layout.activity_precise_control);
        // The presenter must exist before initData calls getHttpData; this activity is passed as
        // both its first and second argument.
        present = new PreciseControlListPresent(this,this, ParamUtils.getAppId(),ParamUtils.getOrgId(),ParamUtils.getUserId());
        // Views are found and wired before the data request, so the presenter's callbacks have
        // non-null views to update.
        initView();
        initData();
    }

    private void initData() {
        present.getHttpData();

    }


    /**
     * Launches the screen with no extras; all its inputs come from ParamUtils.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PreciseControlActivity.class);
        context.startActivity(intent);
    }
    private void initView() {
        // The list must exist before setPreciseViewData adds pages to it.
        mFragments = new ArrayList<>();
        title_bar_view = (TitleBar) findViewById(R.id.title_bar_view);
        text_my_contribution = (TextView) findViewById(R.id.text_my_contribution);
        tab_bar = (TabLayout)findViewById(R.id.tab_bar);
        view_pager = (ViewPager)findViewById(R.id.view_pager);
        button_manage = (Button) findViewById(R.id.button_manage);
        view_state = (PbStateView) findViewById(R.id.view_state);

        title_bar_view.setTitle("精确治理");
        title_bar_view.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {}

            @Override
            public void onCenterClick() {}
        });

        // The contribution link opens MyContributionActivity with no extras.
        text_my_contribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreciseControlActivity.this,MyContributionActivity.class);
                startActivity(intent);
            }
        });

        // The manage button opens ReportManageActivity, the management list screen.
        button_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreciseControlActivity.this,ReportManageActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 修改标签布局---不换行显示
     * @param tabLayout
     * @param padding
     */
    public static void reflexFixed(final TabLayout tabLayout, final int padding, final int textsize, final int selectTextSize) {
        // post defers the work to a later turn of the UI thread, after the caller has added the
        // tabs and attached the pager, so the tab views exist when they are read.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The TabLayout's first child is taken as the strip that holds one view per
                    // tab.
                    final LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        // The label is read from the tab view's private field "mTextView". If the
                        // field is missing, the catch below prints the error and the loop stops,
                        // so this tab and all later tabs keep their default layout.
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // The label is kept to a single line so longer text does not wrap inside
                        // the tab.
                        mTextView.setMaxLines(1);
                        mTextView.setTextAppearance(tabLayout.getContext(), R.style.TabLayoutTextStyle);
                        mTextView.setTextAppearance(tabLayout.getContext(), 0);
                        tabView.setPadding(0, 0, 0, 0);
                        // This is a detached copy of the label at the selected size and is never
                        // attached to the layout. Its measured width is the width the label needs
                        // when it is selected and enlarged.
                        TextView mSelectTextView = new TextView(tabLayout.getContext());
                        mSelectTextView.setText(mTextView.getText());
                        mSelectTextView.setTextSize(selectTextSize);
                        mSelectTextView.setTextAppearance(tabLayout.getContext(), R.style.TabLayoutTextStyle);
                        mSelectTextView.setTextAppearance(tabLayout.getContext(), 0);
                        mSelectTextView.postInvalidate();
                        // A detached view has width 0, so measure(0, 0) runs with both specs
                        // UNSPECIFIED and gives the text's natural width.
                        int finalWidth = mSelectTextView.getWidth();
                        if (finalWidth == 0) {
                            mSelectTextView.measure(0, 0);
                            finalWidth = mSelectTextView.getMeasuredWidth();
                        }

                        // The tab's parent strip is a LinearLayout, so its params can be cast. The
                        // width is fixed to the measured selected-size width and padding is added
                        // on each side. setPreciseViewData passes 25, giving 25 px per side.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = finalWidth;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                }catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void setPreciseViewState(boolean isShowState, boolean isNet, String msg) {
        disMissProgress();
        if (isShowState){
            view_state.setVisibility(View.VISIBLE);
            tab_bar.setVisibility(View.GONE);
            view_pager.setVisibility(View.GONE);
            if (isNet){
                view_state.setNoNetWorkShow(true);
            }else {
                view_state.setPlaceHint(msg);
                view_state.setNoDataShow(true);
            }
        }else {
            view_state.setVisibility(View.GONE);
            tab_bar.setVisibility(View.VISIBLE);
            view_pager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPreciseProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void setPreciseViewData(PreciseControlTitleBeanRes.DataBean data) {
        // With a limit of 2, pages up to two away from the current one are kept, so all three
        // fragments stay alive while the user switches tabs.
        view_pager.setOffscreenPageLimit(2);
        // Each page gets its code string; the order here is the tab order.
        fragmentCheck = PreciseControlFragment.getInstance("2");
        fragmentNotCheck = PreciseControlFragment.getInstance("3");
        fragmentInspected = PreciseControlFragment.getInstance("4");
        mFragments.add(fragmentCheck);
        mFragments.add(fragmentNotCheck);
        mFragments.add(fragmentInspected);
        tab_bar.addTab(tab_bar.newTab());
        tab_bar.addTab(tab_bar.newTab());
        tab_bar.addTab(tab_bar.newTab());
        tab_bar.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public synchronized void onTabSelected(TabLayout.Tab tab) {
                // The tab's view is found by position in the strip, and its child at index 1 is
                // cast to the label. A selected label grows to 16sp, matching the selectTextSize
                // that reflexFixed uses for its width.
                LinearLayout slidingTabStrip = (LinearLayout) tab_bar.getChildAt(0);
                LinearLayout tabView = (LinearLayout) slidingTabStrip.getChildAt(tab.getPosition());
                TextView textView = (TextView) tabView.getChildAt(1);
                textView.setTextSize(16);
                textView.setTextAppearance(PreciseControlActivity.this, R.style.TabLayoutTextStyle);
                textView.setTextAppearance(PreciseControlActivity.this, 0);
            }

            @Override
            public synchronized void onTabUnselected(TabLayout.Tab tab) {
                // An unselected label goes back to 14sp.
                LinearLayout slidingTabStrip = (LinearLayout) tab_bar.getChildAt(0);
                LinearLayout tabView = (LinearLayout) slidingTabStrip.getChildAt(tab.getPosition());
                TextView textView = (TextView) tabView.getChildAt(1);
                textView.setTextSize(14);
                textView.setTextAppearance(PreciseControlActivity.this, R.style.TabLayoutTextStyle);
                textView.setTextAppearance(PreciseControlActivity.this, 0);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselected tab is set to 16sp again, the same as the selected size.
                LinearLayout slidingTabStrip = (LinearLayout) tab_bar.getChildAt(0);
                LinearLayout tabView = (LinearLayout) slidingTabStrip.getChildAt(tab.getPosition());
                TextView textView = (TextView) tabView.getChildAt(1);
                textView.setTextSize(16);
                textView.setTextAppearance(PreciseControlActivity.this, R.style.TabLayoutTextStyle);
                textView.setTextAppearance(PreciseControlActivity.this, 0);
            }
        });
        // Arguments are 25 px side padding, 14 as the normal size and 16 as the selected size. The
        // widths are measured at 16 so that enlarging on selection does not overflow the tab.
        reflexFixed(tab_bar, 25, 14, 16);
        // The adapter receives the same mFragments list that was just filled, and
        // setupWithViewPager then ties the tab selection to the page.
        viewPagerAdaper = new FragmentViewPagerAdaper(getSupportFragmentManager(), mFragments);
        view_pager.setAdapter(viewPagerAdaper);
        tab_bar.setupWithViewPager(view_pager);
        //获取是否是管理员
        if (data.isAdmin()){
            button_manage.setVisibility(View.VISIBLE);
        }else {
            button_manage.setVisibility(View.GONE);
        }
        //设置标签
        List<PreciseControlTitleBeanRes.DataBean.StatisticaDataBean> statisticaData = data.getStatisticaData();
        // Tab i is labeled "desc(count)", so a description "X" with a count of 5 gives "X(5)".
        // statisticaData must have no more entries than there are tabs, because getTabAt returns
        // null past the last tab.
        for (int i=0;i<statisticaData.size();i++){
            tab_bar.getTabAt(i).setText(statisticaData.get(i).getStatisticaDesc()+"("+statisticaData.get(i).getStatisticaCount()+")");
        }
    }

    @Override
    public void disMissProgress() {
        // Null-safe, so this can run before any dialog has been created.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void adminSetting(boolean isAdmin) {
        //获取是否是管理员
        if (isAdmin){
            button_manage.setVisibility(View.VISIBLE);
        }else {
            button_manage.setVisibility(View.GONE);
        }
    }
}
