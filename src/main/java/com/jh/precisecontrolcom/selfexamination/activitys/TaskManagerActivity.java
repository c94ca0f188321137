/*
 * Runs the task-management screen for self-inspection tasks, where the tasks are split into three
 * pages: waiting, overdue and checked. onCreate registers the event handlers and builds the views.
 * initData then adds the slide-in filter panel, wires the header, and calls initTaskList, which
 * queues two network requests. The first store-sum reply creates the tab titles and builds the
 * pager of three TaskCheckStateManagerFragment pages. Each page has its own TMPersonnelListParam,
 * created together by getSumTask; the filter panel, the search page and the task picker write into
 * all three params before the visible page reloads. The fragments report row selections back
 * through getTaskSelectData into per-page slots, which the adjust and remind buttons read through
 * getSelectDto.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.common.views.CommonScrollView;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseFragmentActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseSearchListActivity;
import com.jh.precisecontrolcom.patrol.fragments.PatrolInspectChoicesFragment;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreChoicesNewFragment;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.precisecontrolcom.selfexamination.adapter.TabViewPagerAdapter;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskDetailListAdapter;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskOverviewAdapter;
import com.jh.precisecontrolcom.selfexamination.fragments.TaskCheckStateManagerFragment;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetTaskSelectData;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.model.InspectChoiceModel;
import com.jh.precisecontrolcom.selfexamination.model.OptionCheckLocation;
import com.jh.precisecontrolcom.selfexamination.model.TaskOverViewDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMEmpByNameDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetPersonnelListDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskSelectDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskTypeStoreSumDto;
import com.jh.precisecontrolcom.selfexamination.net.params.BaseOutParam;
import com.jh.blackbox.util.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.TMChengeUserParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMPersonnelListParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMSendRemindParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMTaskSelectParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMTaskTypeStoreSumParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetChenageUserTask;
import com.jh.precisecontrolcom.selfexamination.service.task.GetSendRemindTask;
import com.jh.precisecontrolcom.selfexamination.service.task.GetTaskSelectDataTask;
import com.jh.precisecontrolcom.selfexamination.service.task.GetTaskTypeStoreSumTask;
import com.jh.report.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolcom.selfexamination.view.PickerDialog;
import com.jh.precisecontrolcom.selfexamination.view.TaskAdjustDialog;
import com.jh.precisecontrolcom.selfexamination.view.TaskManagerHeaderView;
import com.jh.precisecontrolcom.selfexamination.view.TaskSuspensionHeaderView;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.util.GsonUtil;
import com.jinher.umeng.UmengConstant;
import com.jinher.umeng.UmengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IGetTaskSelectData so that each page fragment, which is created with this activity
 * and its page index, can push its current row selection back here.
 */
public class TaskManagerActivity extends PatrolBaseFragmentActivity implements View.OnClickListener,IGetTaskSelectData {

    private ViewPager rp_task_list;
    private CommonScrollView scrollView_common_cv;
    private LinearLayout ll_real_header;
    private LinearLayout ll_suspension_header;
    private Button btn_task_adjust;
    private Button btn_task_manager;
    private Button btn_task_oversee;
    private Context mContext;
    private TaskManagerHeaderView taskManagerHeaderView ;
    private TaskSuspensionHeaderView taskSuspensionHeaderView;

    /**
     * Pager holding the three state pages. Its current item (0, 1 or 2) is the index that every
     * per-page lookup in this class keys on.
     */
    private ViewPager vp_task_list;
    private List<TMGetPersonnelListDto.ContentDto> taskListDto = new ArrayList<>();
    private TaskDetailListAdapter taskDetailListAdapter;
    private TaskOverviewAdapter taskOverviewAdapter;
    private List<TaskOverViewDto> tovDto = new ArrayList<>();
    private RecyclerView rv_task_state;
    private int real_header_height;

    private ViewGroup abl_task_header;
    /**
     * Three tab titles, each a state label followed by its count in parentheses. The list stays
     * empty until the first store-sum reply, and that emptiness is how
     * dealRetpatrolTaskTypeStoreSum tells the first build from a later refresh.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Index of the task last chosen in the picker. It is handed back to the picker so the picker
     * opens on that entry; it starts at 0.
     */
    private int taskPotion = 0;
    /**
     * Selection of the visible page. getSelectDto copies it from one of the three per-page slots
     * before the adjust and remind buttons use it.
     */
    private  TMGetPersonnelListDto.ContentDto selectedDto;
    /**
     * Per-page selection slots filled by getTaskSelectData: type 0 fills slot 1, type 1 fills slot
     * 2, and type 2 fills slot 3.
     */
    private  TMGetPersonnelListDto.ContentDto selectedDto1;
    private  TMGetPersonnelListDto.ContentDto selectedDto2;
    private  TMGetPersonnelListDto.ContentDto selectedDto3;
    /**
     * The value -1 means no row is selected on that page. The adjust and remind buttons show a
     * prompt instead of acting while the visible page's slot is -1.
     */
    private int selectedPosition1 = -1;
    private int selectedPosition2 = -1;
    private int selectedPosition3 = -1;
    private int  selectedPosition = -1;
    /**
     * Location taken from the launching intent. It may be null, and in that case the params are
     * built without coordinates.
     */
    private OptionCheckLocation mCheckLocation;
    private int mPosition = 0;
    private EditText edit_search_content;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Task list from the most recent select-data reply, which feeds the picker dialog. It stays
     * null until the first reply, and until then the arrow click leaves the picker unfilled.
     */
    private List<TMTaskSelectDto.ContentDto>selectDto;
    private int currentPager = 0;
    /**
     * Query params for pages 0, 1 and 2 in that order. They stay null until getSumTask creates all
     * three at once.
     */
    private TMPersonnelListParam tmTaskTypeStoreSumParam1;
    private TMPersonnelListParam tmTaskTypeStoreSumParam2;
    private TMPersonnelListParam tmTaskTypeStoreSumParam3;

    private TextView tv_stores_num;
    private TextView tv_qualified_value;
    private TextView tv_task_name;
    private TextView tv_checked_value;
    private TextView tv_select_task;
    private TextView tv_task_num;

    private ImageView btn_search;
    private ImageView btn_search_gover_back;

    /**
     * Container for the slide-in filter panel. back_half_view is the area whose click slides the
     * panel out again.
     */
    public FrameLayout store_choice_fragment;
    public View back_half_view;
    public LinearLayout store_choice_layout;
    /**
     * Last filter submitted from the panel, null until the first submission. Both request builders
     * in initTaskList add the filter fields only when this is set.
     */
    private InspectChoiceModel mChoiceModel;

    /**
     * Page fragments for items 0, 1 and 2. All three stay null until initViewPager runs after the
     * first store-sum reply.
     */
    private  TaskCheckStateManagerFragment stateFragment;
    private  TaskCheckStateManagerFragment stateFragment1;
    private  TaskCheckStateManagerFragment stateFragment2;
    private ImageView img_search_delete;

    /**
     * Kept as a field so that the picker arrow in initRv can queue this same request object again
     * to refresh the task list. Each initTaskList call replaces it.
     */
    private GetTaskSelectDataTask taskSelectDataTask;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before listeners, and listeners before data loading. initRv and
        // initTaskList use the header views created in initView. The filter panel and the pages
        // are built anew below, so none are restored from the saved state.
        super.onCreate(null);
        setTheme(R.style.Base_Theme_AppCompat);
        setContentView(R.layout.activity_task_adjustment_profile);
        // Each registration here has a matching unregistration in onDestroy. The EventOldHandler
        // events deliver both the search-page result and the filter-panel submission.
        EventControler.getDefault().register(this);
        EventOldHandler.addEventHandler(evts,eventHandler);
        mCheckLocation = getIntent().getParcelableExtra("mCheckLocation");
        // A missing location only shows a message. The screen keeps loading, and getSumTask then
        // leaves latitude and longitude unset.
        if (mCheckLocation == null) {
            showMessage(this, "获取定位信息失败");
        }
        getSysNum(this);
        initView();
        initListener();
        initData();
        // Records an analytics event when the task-management screen opens.
        UmengUtils.onEvent(this, UmengConstant.patrol_task, UmengConstant.patrol_task_manager);
    }

    private ImageView iv_arrow_task;

    /**
     * Binds the views and stacks two headers inside ll_real_header: the summary header, and the
     * suspension header that holds the tab strip, the task name and the picker arrow.
     */
    private void initView(){
        mContext = this;
        vp_task_list = (ViewPager) findViewById(R.id.vp_task_list);
        scrollView_common_cv = (CommonScrollView)findViewById(R.id.scrollView);
        ll_real_header = (LinearLayout) findViewById(R.id.ll_real_header);
        ll_suspension_header = (LinearLayout) findViewById(R.id.ll_suspension_header);
        edit_search_content = (EditText) findViewById(R.id.edit_search_content);
        btn_task_adjust = (Button)findViewById(R.id.btn_task_adjust);
        btn_task_oversee = (Button)findViewById(R.id.btn_task_oversee);
        taskManagerHeaderView  = new TaskManagerHeaderView(mContext);
        taskManagerHeaderView.init(mContext,"0");
        taskManagerHeaderView.setViewVis();
        taskSuspensionHeaderView = new TaskSuspensionHeaderView(mContext);
        ll_real_header.addView(taskManagerHeaderView);
        ll_real_header.addView(taskSuspensionHeaderView);
        taskSuspensionHeaderView.setPublisherViewShow(1);

        btn_search_gover_back = (ImageView)findViewById(R.id.btn_search_gover_back);
        btn_search_gover_back.setOnClickListener(this);
        edit_search_content.setOnClickListener(this);
        btn_search = (ImageView)findViewById(R.id.btn_search);
        store_choice_fragment = (FrameLayout)findViewById(R.id.store_choice_fragment);
        back_half_view = findViewById(R.id.back_half_view);
        store_choice_layout = (LinearLayout)findViewById(R.id.store_choice_layout);
        ll_task_adjust_oversee = (LinearLayout) findViewById(R.id.ll_task_adjust_oversee);

        back_half_view.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        // The remind button starts in its unselected, greyed style because no row is picked yet.
        setBackgroundColor(true);
        img_search_delete = (ImageView) findViewById(R.id.img_search_delete);
        img_search_delete.setOnClickListener(this);
    }
    private PatrolInspectChoicesFragment choiceFragment;
    /**
     * Adds the filter panel into its container. A submitted filter comes back as
     * onInspectChoiceQueryReturned, which this activity's eventHandler receives.
     */
    private void initChoiceFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = manager.beginTransaction();

        choiceFragment = new PatrolInspectChoicesFragment(
                mContext, EventOldHandler.Event.onInspectChoiceQueryReturned,"xunCha");
        beginTransaction.add(R.id.store_choice_fragment, choiceFragment,
                PatrolStoreChoicesNewFragment.class.getSimpleName());
        // commitAllowingStateLoss commits even after the state has been saved, so the add cannot
        // throw at that point. In exchange, the transaction may be missing after a restore.
        beginTransaction
                .commitAllowingStateLoss();
    }

    /**
     * The order is: the filter panel first, then the header listeners, then the first network
     * load, whose reply later creates the pager.
     */
    private void initData() {
        initChoiceFragment();
        initRv();
        initTaskList();
    }

    /**
     * Maps the pager's current item to its fragment; any index other than 1 or 2 gives page 0's
     * fragment. All three fragments are null before initViewPager, which is why several callers
     * test the result for null.
     */
    private TaskCheckStateManagerFragment getNowFragment() {
        int position = vp_task_list.getCurrentItem();
        if (position == 2) {
            return stateFragment2;
        } else if (position == 1) {
            return stateFragment1;
        }else {
            return stateFragment;
        }
    }

    /**
     * Lazily creates all three params together, so any later call leaves all of them non-null.
     * Mapping: type 0 gives param1, 1 gives param2, 2 gives param3, and any other value falls back
     * to param1. resultChoiceData, resultHeadSearch and the picker callback write to all three
     * without null checks, so they call this first.
     */
    public TMPersonnelListParam getSumTask(int type) {
        // Each of the three blocks sets the user, org and app ids and an empty sub id. Coordinates
        // are added only when a location arrived with the intent.
        if (tmTaskTypeStoreSumParam1 == null) {
            tmTaskTypeStoreSumParam1 = new TMPersonnelListParam();
            tmTaskTypeStoreSumParam1.setSubId("");
            tmTaskTypeStoreSumParam1.setUserId(ParamUtils.getUserId());
            tmTaskTypeStoreSumParam1.setOrgId(ParamUtils.getOrgId());
            tmTaskTypeStoreSumParam1.setAppId(ParamUtils.getAppId());
            if (mCheckLocation != null) {
                tmTaskTypeStoreSumParam1.setLatitude(mCheckLocation.getLatitude() + "");
                tmTaskTypeStoreSumParam1.setLongitude(mCheckLocation.getLongitude() + "");
            }

        }if (tmTaskTypeStoreSumParam3 == null) {
            tmTaskTypeStoreSumParam3 = new TMPersonnelListParam();
            tmTaskTypeStoreSumParam3.setSubId("");
            tmTaskTypeStoreSumParam3.setUserId(ParamUtils.getUserId());
            tmTaskTypeStoreSumParam3.setOrgId(ParamUtils.getOrgId());
            tmTaskTypeStoreSumParam3.setAppId(ParamUtils.getAppId());
            if (mCheckLocation != null) {
                tmTaskTypeStoreSumParam3.setLatitude(mCheckLocation.getLatitude() + "");
                tmTaskTypeStoreSumParam3.setLongitude(mCheckLocation.getLongitude() + "");
            }
        }if (tmTaskTypeStoreSumParam2 == null) {
            tmTaskTypeStoreSumParam2 = new TMPersonnelListParam();
            tmTaskTypeStoreSumParam2.setSubId("");
            tmTaskTypeStoreSumParam2.setUserId(ParamUtils.getUserId());
            tmTaskTypeStoreSumParam2.setOrgId(ParamUtils.getOrgId());
            tmTaskTypeStoreSumParam2.setAppId(ParamUtils.getAppId());
            if (mCheckLocation != null) {
                tmTaskTypeStoreSumParam2.setLatitude(mCheckLocation.getLatitude() + "");
                tmTaskTypeStoreSumParam2.setLongitude(mCheckLocation.getLongitude() + "");
            }
        }
        if (type == 2) {
           return tmTaskTypeStoreSumParam3;
        } else if (type == 1) {
           return tmTaskTypeStoreSumParam2;
        }
        return tmTaskTypeStoreSumParam1;
    }

    /**
     * Returns the param of the visible page, creating all three params on first use.
     */
    public TMPersonnelListParam getNowSumTask() {
        return getSumTask(vp_task_list.getCurrentItem());
    }

    /**
     * Applies a submitted filter to all three pages' params at once, so the same filter holds when
     * the user switches pages. The region codes, store type, location, community, two date ranges
     * and people ids are copied over.
     */
    private void resultChoiceData(InspectChoiceModel inspectChoiceModel) {
        this.mChoiceModel = inspectChoiceModel;
        getSumTask(0);
        tmTaskTypeStoreSumParam1.setProvinceCode(inspectChoiceModel.getProvinceCode());
        tmTaskTypeStoreSumParam1.setCityCode(inspectChoiceModel.getCityCode());
        tmTaskTypeStoreSumParam1.setDistrictCode(inspectChoiceModel.getDistrictCode());
        tmTaskTypeStoreSumParam1.setStoreSecTypeId(inspectChoiceModel.getStoreSecTypeId());
        tmTaskTypeStoreSumParam1.setLocationId(inspectChoiceModel.getLocationId());
        tmTaskTypeStoreSumParam1.setCommunityId(inspectChoiceModel.getCommunityId());
        // The task time range comes from the model's two Begin dates, and the execute range from
        // its two Finish dates.
        tmTaskTypeStoreSumParam1.setTaskStartTime(inspectChoiceModel.getStartDateBegin());
        tmTaskTypeStoreSumParam1.setTaskEndTime(inspectChoiceModel.getEndDateBegin());
        tmTaskTypeStoreSumParam1.setExecuteStartTime(inspectChoiceModel.getStartDateFinish());
        tmTaskTypeStoreSumParam1.setExecuteEndTime(inspectChoiceModel.getEndDateFinish());
        tmTaskTypeStoreSumParam1.setCompleteUserIds(inspectChoiceModel.getPeople());

        tmTaskTypeStoreSumParam2.setProvinceCode(inspectChoiceModel.getProvinceCode());
        tmTaskTypeStoreSumParam2.setCityCode(inspectChoiceModel.getCityCode());
        tmTaskTypeStoreSumParam2.setDistrictCode(inspectChoiceModel.getDistrictCode());
        tmTaskTypeStoreSumParam2.setStoreSecTypeId(inspectChoiceModel.getStoreSecTypeId());
        tmTaskTypeStoreSumParam2.setLocationId(inspectChoiceModel.getLocationId());
        tmTaskTypeStoreSumParam2.setCommunityId(inspectChoiceModel.getCommunityId());
        tmTaskTypeStoreSumParam2.setTaskStartTime(inspectChoiceModel.getStartDateBegin());
        tmTaskTypeStoreSumParam2.setTaskEndTime(inspectChoiceModel.getEndDateBegin());
        tmTaskTypeStoreSumParam2.setExecuteStartTime(inspectChoiceModel.getStartDateFinish());
        tmTaskTypeStoreSumParam2.setExecuteEndTime(inspectChoiceModel.getEndDateFinish());
        tmTaskTypeStoreSumParam2.setCompleteUserIds(inspectChoiceModel.getPeople());

        tmTaskTypeStoreSumParam3.setProvinceCode(inspectChoiceModel.getProvinceCode());
        tmTaskTypeStoreSumParam3.setCityCode(inspectChoiceModel.getCityCode());
        tmTaskTypeStoreSumParam3.setDistrictCode(inspectChoiceModel.getDistrictCode());
        tmTaskTypeStoreSumParam3.setStoreSecTypeId(inspectChoiceModel.getStoreSecTypeId());
        tmTaskTypeStoreSumParam3.setLocationId(inspectChoiceModel.getLocationId());
        tmTaskTypeStoreSumParam3.setCommunityId(inspectChoiceModel.getCommunityId());
        tmTaskTypeStoreSumParam3.setTaskStartTime(inspectChoiceModel.getStartDateBegin());
        tmTaskTypeStoreSumParam3.setTaskEndTime(inspectChoiceModel.getEndDateBegin());
        tmTaskTypeStoreSumParam3.setExecuteStartTime(inspectChoiceModel.getStartDateFinish());
        tmTaskTypeStoreSumParam3.setExecuteEndTime(inspectChoiceModel.getEndDateFinish());
        tmTaskTypeStoreSumParam3.setCompleteUserIds(inspectChoiceModel.getPeople());
        // The search box, the store-name search and any picked task are cleared after the filter
        // is applied. A new filter therefore replaces an earlier search or pick instead of
        // narrowing it.
        edit_search_content.setText("");
        tmTaskTypeStoreSumParam1.setStoreName("");
        tmTaskTypeStoreSumParam1.setTaskId("");

        tmTaskTypeStoreSumParam2.setStoreName("");
        tmTaskTypeStoreSumParam2.setTaskId("");

        tmTaskTypeStoreSumParam3.setStoreName("");
        tmTaskTypeStoreSumParam3.setTaskId("");

        // Only the visible page reloads now. The other pages reload when selected, through
        // onPageSelected. Before the pager exists, the pages load with these params once built.
        if (getNowFragment() != null) {
            getNowFragment().initData(true);
        }
        // Reloads the tab counts and the picker's task list. Both request builders now read the
        // new mChoiceModel.
        initTaskList();
        // The summary header gets the visible page's param, so its figures follow the new filter.
        taskManagerHeaderView.initData("0", getSumTask(vp_task_list.getCurrentItem()));
    }

    /**
     * Queues two requests. The store-sum reply sets the tab counts and, on its first arrival,
     * builds the pager. The task-select reply caches the task list for the picker. Only the
     * store-sum callbacks close the progress dialog opened here, on success and on failure alike.
     */
    private void initTaskList() {
        InspectSelfDialogUtils.showDialogProgress(mContext, "正在加载...");
           // Each anonymous task builds its JSON body in initRequest. The body reads mChoiceModel
           // from the activity, not from a copy taken here.
           taskSelectDataTask = new GetTaskSelectDataTask(getApplicationContext(), new IInspectPatrolCallBack<TMTaskSelectDto>() {
            @Override
            public void success(TMTaskSelectDto obj) {
                if (obj != null && obj.getContent() != null) {
                    dealSelectData(obj.getContent());
                    // While showTaskName is set, the header shows the first task's name and store
                    // count. The flag is then cleared, so later reloads do not overwrite a task
                    // the user picked by hand.
                    if (showTaskName && obj.getContent().size() > 0) {
                        taskSuspensionHeaderView.setTaskNameText(obj.getContent().get(0).getName());
                        taskSuspensionHeaderView.setTaskNumText(obj.getContent().get(0).getStoreSum());
                        showTaskName = false;
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
            }
        }, "") {
            @Override
            public String initRequest() {
                TMTaskSelectParam param = new TMTaskSelectParam();
                param.setMySelf(true);
                param.setAppId(ParamUtils.getAppId());
                param.setUserId( ContextDTO.getCurrentUserId());
                param.setOrgId(ParamUtils.getOrgId());
                if (mChoiceModel != null) {
                    param.setCityCode(mChoiceModel.getCityCode());
                    param.setCommunityId(mChoiceModel.getCommunityId());
                    param.setDistrictCode(mChoiceModel.getDistrictCode());
                    param.setLocationId(mChoiceModel.getLocationId());
                    param.setProvinceCode(mChoiceModel.getProvinceCode());
                    param.setStoreSecTypeId(mChoiceModel.getStoreSecTypeId());
                }
                // Serialized as it is, whereas the store-sum body below is wrapped in
                // BaseOutParam.
                return GsonUtil.format(param);
            }
        };

        GetTaskTypeStoreSumTask retpatrolTaskTypeStoreSumTask = new GetTaskTypeStoreSumTask(getApplicationContext(), new IInspectPatrolCallBack<TMTaskTypeStoreSumDto>() {
            @Override
            public void success(TMTaskTypeStoreSumDto obj) {
                // The dialog is hidden before the null check, so it closes even when the reply
                // carries no content.
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (obj != null && obj.getContent() != null) {
                    dealRetpatrolTaskTypeStoreSum(obj.getContent());
                }
            }

            @Override
            public void fail(String errMsg) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                BaseToastV.getInstance(mContext).showToastShort("" + errMsg);
            }
        },"") {
            @Override
            public  String initRequest() {
                TMTaskTypeStoreSumParam param = new TMTaskTypeStoreSumParam();
                param.setSubId(ParamUtils.getUserId());
                param.setAppId(ParamUtils.getAppId());
                param.setUserId(ParamUtils.getUserId());
                param.setOrgId(ParamUtils.getOrgId());
                param.setMySelf(true);
                // The store name is always sent empty, so the tab counts ignore the search text.
                // Only the filter and a picked task narrow them.
                param.setStoreName("");
                if (mChoiceModel != null) {
                    param.setCityCode(mChoiceModel.getCityCode());
                    param.setCommunityId(mChoiceModel.getCommunityId());
                    param.setDistrictCode(mChoiceModel.getDistrictCode());
                    param.setLocationId(mChoiceModel.getLocationId());
                    param.setProvinceCode(mChoiceModel.getProvinceCode());
                    param.setStoreSecTypeId(mChoiceModel.getStoreSecTypeId());
                    param.setTaskStarTime(mChoiceModel.getStartDateBegin());
                    param.setTaskEndTime(mChoiceModel.getEndDateBegin());
                    param.setExecuteStartTime(mChoiceModel.getStartDateFinish());
                    param.setExecuteEndTime(mChoiceModel.getEndDateFinish());
                    param.setCompleteUserIds(mChoiceModel.getPeople());
                }
                // The picker and both resets write the same task id to all three params, so each
                // branch yields the same id. A null param or an empty id leaves the task id out of
                // the request.
                if (vp_task_list.getCurrentItem() == 0) {
                    if (tmTaskTypeStoreSumParam1 != null && !TextUtils.isEmpty(tmTaskTypeStoreSumParam1.getTaskId())) {
                        param.setTaskId(tmTaskTypeStoreSumParam1.getTaskId());
                    }
                } else if (vp_task_list.getCurrentItem() == 1) {
                    if (tmTaskTypeStoreSumParam2 != null && !TextUtils.isEmpty(tmTaskTypeStoreSumParam2.getTaskId())) {
                        param.setTaskId(tmTaskTypeStoreSumParam2.getTaskId());
                    }
                } else if (vp_task_list.getCurrentItem() == 2) {
                    if (tmTaskTypeStoreSumParam3 != null && !TextUtils.isEmpty(tmTaskTypeStoreSumParam3.getTaskId())) {
                        param.setTaskId(tmTaskTypeStoreSumParam3.getTaskId());
                    }
                }
                return GsonUtil.format( new BaseOutParam<TMTaskTypeStoreSumParam>(param));
            }
        };

        // Both tasks go through the shared executor. Nothing here orders their replies, and each
        // callback touches only its own state.
        JHTaskExecutor.getInstance().addTask(retpatrolTaskTypeStoreSumTask);
        JHTaskExecutor.getInstance().addTask(taskSelectDataTask);
    }

    /**
     * True at start and after each filter submission. It tells the next select-data reply to put
     * the first task's name and count in the header.
     */
    private boolean showTaskName = true;
    /**
     * Keeps the reply's list by reference; the picker reads it on the next arrow click.
     */
    private void dealSelectData(List<TMTaskSelectDto.ContentDto> obj) {
        selectDto = obj;
    }

    /**
     * For counts 5, 2 and 9 the titles become 待检查(5), 超期未查(2) and 已检查(9). The first reply adds the
     * three titles and builds the pager; later replies overwrite them in place. The list therefore
     * stays at three entries and the pager is built only once.
     */
    private void dealRetpatrolTaskTypeStoreSum(TMTaskTypeStoreSumDto.ContentDto obj) {
        if (tabs.size() == 0) {
            tabs.add("待检查" + "(" + obj.getWaitCheck() + ")");
            tabs.add("超期未查" + "(" + obj.getNoCheck() + ")");
            tabs.add("已检查" + "(" + obj.getChecked() + ")");
            initViewPager();
        } else {
            tabs.set(0, "待检查" + "(" + obj.getWaitCheck() + ")");
            tabs.set(1, "超期未查" + "(" + obj.getNoCheck() + ")");
            tabs.set(2, "已检查" +"("+ obj.getChecked() + ")");
        }
        taskSuspensionHeaderView.setTabData(tabs);
    }

    /**
     * Creates one fragment per state. Each constructor index 0, 1 or 2 matches the TaskState
     * argument string given to the same fragment.
     */
    private void initViewPager() {
         stateFragment = new TaskCheckStateManagerFragment(mContext,this,0);
        Bundle b = new Bundle();
        b.putString("TaskState","0");
        stateFragment.setArguments(b);
         stateFragment1 = new TaskCheckStateManagerFragment(mContext,this,1);
        Bundle b1 = new Bundle();
        b1.putString("TaskState","1");
        stateFragment1.setArguments(b1);
         stateFragment2 = new TaskCheckStateManagerFragment(mContext,this,2);
        Bundle b2 = new Bundle();
        b2.putString("TaskState","2");
        stateFragment2.setArguments(b2);
        fragments.add(stateFragment);
        fragments.add(stateFragment1);
        fragments.add(stateFragment2);
        TabViewPagerAdapter mAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        vp_task_list.setAdapter(mAdapter);
        vp_task_list.setCurrentItem(0);
        // An offscreen limit of 3 covers all three pages, so the pager keeps every page alive
        // instead of destroying the ones out of view.
        vp_task_list.setOffscreenPageLimit(3);
        taskSuspensionHeaderView.getTabView().setupWithViewPager(vp_task_list);
        taskSuspensionHeaderView.getTabView().setTabsFromPagerAdapter(mAdapter);

        // Page 0's listener writes selectedDto and selectedPosition, but getSelectDto overwrites
        // both from the per-page slots before each button uses them.
        stateFragment.setIgetSelectData(new TaskCheckStateManagerFragment.IgetSelectData() {
            @Override
            public void getSelectData(TMGetPersonnelListDto.ContentDto contentDto, int position) {
             selectedDto = contentDto;
             selectedPosition = position;
            }
        });
        vp_task_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 2) {
                    setViewGone(true);
                } else {
                    setViewGone(false);
                }

                getNowFragment().initData(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private PickerDialog pickerDialog;
    private LinearLayout ll_task_adjust_oversee;
    /**
     * Wires the suspension header: the picker arrow, which chooses a task, and the tab listener,
     * which restyles the title of the selected tab.
     */
    private void initRv() {
        taskSuspensionHeaderView.setArrowOnClick(new TaskSuspensionHeaderView.IOnClickListener() {
            @Override
            public void onClick(View v) {
                // Queues the last built select-data request again to refresh the task list. The
                // dialog below is still filled from the cached selectDto, which changes only when
                // that reply arrives.
                JHTaskExecutor.getInstance().addTask(taskSelectDataTask);
                PickerDialog pickerDialog = new PickerDialog(TaskManagerActivity.this);
                pickerDialog.setiPickerData(new PickerDialog.IPickerData() {
                    @Override
                    public void getSelectData(String taskName, String id, String num, String tname, int node) {
                    // taskPotion is updated even when the name is empty. An empty name changes
                    // nothing else.
                    taskPotion = node;
                        if (!TextUtils.isEmpty(taskName)) {
                            taskSuspensionHeaderView.setTaskNameText(taskName);
                            taskSuspensionHeaderView.setTaskNumText(num);
                            // The picked task id goes to all three params, so every page filters
                            // on it. getSumTask runs first because the three setters below assume
                            // non-null params.
                            getSumTask(0);
                            tmTaskTypeStoreSumParam1.setTaskId(id);
                            tmTaskTypeStoreSumParam2.setTaskId(id);
                            tmTaskTypeStoreSumParam3.setTaskId(id);
                            if (getNowFragment() != null) {
                                getNowFragment().initData(true);
                            }
                            // Refreshes the tab counts for the picked task. The header text was
                            // already set above, so showTaskName is not raised again.
                            initTaskList();
                        }
                    }
                });

                        // The picker is filled only when a task list has arrived, with taskPotion
                        // preselecting the last pick.
                        if (selectDto != null  && selectDto.size() > 0) {
                    pickerDialog.initView(selectDto,null,taskPotion);
                }
            }
        });
        // Finds a tab's title by walking the TabLayout's view tree: child 0 is the tab strip, the
        // strip's child at the tab's position is the tab view, and that view's child 1 is taken as
        // the title. A selected title gets size 16 and TabLayoutTextStyle; an unselected one goes
        // back to size 14.
        taskSuspensionHeaderView.getTabView().setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout ll = (LinearLayout)taskSuspensionHeaderView.getTabView().getChildAt(0);
                LinearLayout ll1 = (LinearLayout)ll.getChildAt(tab.getPosition());
                TextView  title = (TextView) ll1.getChildAt(1);
                title.setTextSize(16);
                title.setTextAppearance(mContext, R.style.TabLayoutTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout ll = (LinearLayout)taskSuspensionHeaderView.getTabView().getChildAt(0);
                LinearLayout ll1 = (LinearLayout)ll.getChildAt(tab.getPosition());
                TextView  title = (TextView) ll1.getChildAt(1);
                title.setTextSize(14);
                title.setTextAppearance(mContext, 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("","sdfasdf");
            }
        });
    }

    private TaskAdjustDialog taskAdjustDialog ;
    /**
     * Both buttons first copy the visible page's selection with getSelectDto. They act only when
     * that page's slot is not -1 and checkIsAppIdOk accepts the row.
     */
    private void initListener() {
        btn_task_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelectDto();
                if (vp_task_list.getCurrentItem() == 0 &&  selectedPosition1 == -1) {
                    BaseToastV.getInstance(mContext).showToastShort("请选择门店");
                } else if (vp_task_list.getCurrentItem() == 1 && selectedPosition2 == -1) {
                    BaseToastV.getInstance(mContext).showToastShort("请选择门店");
                } else if (vp_task_list.getCurrentItem() == 2 && selectedPosition3 == -1) {
                    BaseToastV.getInstance(mContext).showToastShort("请选择门店");
                } else if (checkIsAppIdOk(selectedDto)) {
                    // The adjust dialog reports the chosen employee through transferData, which
                    // passes it on to changeAdjustPeople together with the dialog's position.
                    taskAdjustDialog = new TaskAdjustDialog((Activity) mContext);
                    taskAdjustDialog.setIselecterData(new TaskAdjustDialog.IselecterData() {
                        @Override
                        public void transferData(TMEmpByNameDto.ContentDto selectedDto, int position) {
                            changeAdjustPeople(selectedDto,position);
                        }
                    });
                    taskAdjustDialog.initView();
               }
            }
        });
        btn_task_oversee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelectDto();
                if (vp_task_list.getCurrentItem() == 0 &&  selectedPosition1 == -1) {
                    BaseToastV.getInstance(mContext).showToastShort("请选择门店");
                } else if (vp_task_list.getCurrentItem() == 1 && selectedPosition2 == -1) {
                    BaseToastV.getInstance(mContext).showToastShort("请选择门店");
                } else if (vp_task_list.getCurrentItem() == 2 && selectedPosition3 == -1) {
                    BaseToastV.getInstance(mContext).showToastShort("请选择门店");
                } else if (checkIsAppIdOk(selectedDto)) {
                    GetSendRemindTask getSendRemindTask = new GetSendRemindTask(mContext, new IInspectPatrolCallBack<PatrolCreateReformDto>() {
                        @Override
                        public void success(PatrolCreateReformDto obj) {
                            if (obj != null && !TextUtils.isEmpty(obj.getMessage())) {
                                BaseToastV.getInstance(mContext).showToastShort(obj.getMessage());
                            }
                        }

                        @Override
                        public void fail(String errMsg) {

                        }
                    },"") {
                        @Override
                        public String initRequest() {
                            // Reads the visible page's selection again, so the body uses whichever
                            // row is selected at the moment the request is built.
                            getSelectDto();
                            TMSendRemindParam param = new TMSendRemindParam();
                            param.setAppId(ParamUtils.getAppId());
                            param.setStoreId(selectedDto.getStoreId());
                            param.setFromUserId(ParamUtils.getUserId());
                            param.setInspectionType("0");
                            param.setIsSubTask("1");
                            param.setNoticeEventEnum("30");
                            // The row's sub-task id is sent as the task id.
                            param.setTaskId(selectedDto.getPatrolSubTasksId());

                            return GsonUtil.format( param);
                        }
                    };
                    JHTaskExecutor.getInstance().addTask(getSendRemindTask);
                }


            }
        });
    }

    /**
     * 任务是否在当前应用的管理范围内
     * @param contentDto 选中的任务
     * @return 应用一致时为 true
     */
    private boolean checkIsAppIdOk(TMGetPersonnelListDto.ContentDto contentDto) {
        if (contentDto != null) {
            if (ParamUtils.getAppId().equals(contentDto.getAppId())) {
                return true;
            } else {
                showMessage(this, "此任务不在您的管理范围");
                return false;
            }
        }
       // A null row gives false without any message.
       return false;
    }

    /**
     * For any current item outside 0 to 2, both fields keep their previous values.
     */
    private void getSelectDto() {
        if (vp_task_list.getCurrentItem() == 0) {
            selectedDto = selectedDto1;
            selectedPosition = selectedPosition1;
        } else if (vp_task_list.getCurrentItem() == 1) {
            selectedDto = selectedDto2;
            selectedPosition = selectedPosition2;
        } else if (vp_task_list.getCurrentItem() == 2) {
            selectedDto = selectedDto3;
            selectedPosition = selectedPosition3;
        }
    }

    /**
     * The new name is written into the row and the list is refreshed before the server answers. A
     * failed request reloads the page (commitChenageUser).
     */
    private void changeAdjustPeople(TMEmpByNameDto.ContentDto selectedDto,int position) {
        if (selectedDto != null) {
           if (vp_task_list.getCurrentItem() == 0) {
               // Both the name and the user id are written into the row; commitChenageUser then
               // reads the new assignee id back from that row.
               selectedDto1.setPersonnel(selectedDto.getName());
               selectedDto1.setPersonnelId(selectedDto.getUserId());
               commitChenageUser(selectedDto1);
               stateFragment.refreshAdapterData(selectedDto1, selectedPosition1);
           } else if (vp_task_list.getCurrentItem() == 1) {
               selectedDto2.setPersonnel(selectedDto.getName());
               selectedDto2.setPersonnelId(selectedDto.getUserId());
               commitChenageUser(selectedDto2);
               stateFragment1.refreshAdapterData(selectedDto2, selectedPosition2);
           } else if (vp_task_list.getCurrentItem() == 2) {
               selectedDto3.setPersonnel(selectedDto.getName());
               selectedDto3.setPersonnelId(selectedDto.getUserId());
               commitChenageUser(selectedDto3);
               stateFragment2.refreshAdapterData(selectedDto3, selectedPosition3);
           }
        }
    }

    /**
     * A success shows a toast; a failure shows its message and reloads the page, so the row shows
     * the assignee the server kept.
     */
    private void commitChenageUser(final TMGetPersonnelListDto.ContentDto itemData) {
        GetChenageUserTask chenageUserTask = new GetChenageUserTask(mContext, new IInspectPatrolCallBack<PatrolCreateReformDto>() {
            @Override
            public void success(PatrolCreateReformDto obj) {
                BaseToastV.getInstance(mContext).showToastShort("任务调整成功");
            }

            @Override
            public void fail(String errMsg) {
                BaseToastV.getInstance(mContext).showToastShort("" + errMsg);
                getNowFragment().initData(true);
            }
        },"") {
            @Override
            public String initRequest() {
                TMChengeUserParam param = new TMChengeUserParam();
                // The body holds only the row's sub-task id and its new personnel id.
                param.setSubTaskId(itemData.getPatrolSubTasksId());
                param.setUserId(itemData.getPersonnelId());
                return GsonUtil.format(param);
            }
        };
        JHTaskExecutor.getInstance().addTask(chenageUserTask);
    }

    /**
     * Launches this screen with the location stored under the same key that onCreate reads back
     * through getParcelableExtra.
     */
    public static void startActivity(Context context,OptionCheckLocation mCheckLocation) {
        Intent intent = new Intent(context,TaskManagerActivity.class);
        intent.putExtra("mCheckLocation",mCheckLocation);
        context.startActivity(intent);
    }

    /**
     * Handles the views that register this activity as their listener in initView. Back closes the
     * screen, a tap on the search box opens the search page, the search icon slides the filter
     * panel in, the dim area slides it out, and the clear icon resets the search to empty.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_search_gover_back) {
            finish();
        } else if (id == R.id.edit_search_content) {
            // The search page answers through onModifyOneTaskAdjustManagerSuccess, which
            // eventHandler below handles.
            PatrolBaseSearchListActivity.turnToBaseSearch(mContext, EventOldHandler.Event.onModifyOneTaskAdjustManagerSuccess,"taskAdjustManagerHistory");
        } else if (id == R.id.btn_search) {
            showHalfView();
        } else if (id == R.id.back_half_view) {
            hiddenHalfView();
        } else if (id == R.id.img_search_delete) {
            resultHeadSearch("");
        }
    }

    /**
     * Called by the page fragments with type 0, 1 or 2; position -1 means no row is selected. For
     * pages 0 and 1 the remind button's style follows the selection. Page 2 only stores its slot,
     * because its bar is hidden. Any other type is ignored.
     */
    @Override
    public void getTaskSelectData(Object obj, int position, int type) {
         if (type == 0) {
             selectedDto1 = (TMGetPersonnelListDto.ContentDto)obj;
             selectedPosition1 = position;
             if (position != -1) {
                 setBackgroundColor(false);
             } else {
                 setBackgroundColor(true);
             }
         } else if (type == 1) {
             selectedDto2 = (TMGetPersonnelListDto.ContentDto)obj;
             selectedPosition2 = position;
             if (position != -1) {
                 setBackgroundColor(false);
             } else {
                 setBackgroundColor(true);
             }
         } else if (type == 2) {
             selectedDto3 = (TMGetPersonnelListDto.ContentDto)obj;
             selectedPosition3 = position;
         }
    }

    /**
     * Makes the panel visible before a 300 ms slide that uses the width field of the base
     * activity.
     */
    public void showHalfView() {
        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.showTranslationAnimal(store_choice_layout, back_half_view, 300, width);
    }

    /**
     * Hides the panel and runs the matching 300 ms slide-out over the panel and the dim area.
     */
    public void hiddenHalfView() {
        store_choice_layout.setVisibility(View.GONE);
        AnimalUtils.hiddenTranslationAnima(
                store_choice_layout, back_half_view, 300, width);
    }
    /**
     * Events that this activity subscribes to in onCreate and drops in onDestroy. The same array
     * is passed both times.
     */
    private EventOldHandler.Event[] evts = new EventOldHandler.Event[] {
            EventOldHandler.Event.onModifyOneTaskAdjustManagerSuccess,
            EventOldHandler.Event.onInspectChoiceQueryReturned
    };
    /**
     * In each handler, args[0] is a status code and only 0 triggers any work; 1 and 2 arrive and
     * are ignored. args[1] carries the payload: the search text, or the submitted filter.
     */
    private EventOldHandler eventHandler = new EventOldHandler() {
        @Override
        public void onModifyOneTaskAdjustManagerSuccess(Object... args) {
            if ((Integer) args[0] == 0) {
                String searchText = (String) args[1];
                // 把结果值放到头部搜索框里面，并初始化列表
                resultHeadSearch(searchText);
            } else if ((Integer) args[0] == 1) {

            } else if ((Integer) args[0] == 2) {

            }
        };

        @Override
        public void onInspectChoiceQueryReturned(Object... args) {
            if ((Integer) args[0] == 0) {
                // The panel closes and the filter is applied. showTaskName is then raised, so the
                // select-data reply relabels the header with the first task of the filtered list.
                hiddenHalfView();
                if (args[1] instanceof InspectChoiceModel) {
                    resultChoiceData((InspectChoiceModel) args[1]);
                    showTaskName = true;
                }
            } else if ((Integer) args[0] == 1) {
            } else if ((Integer) args[0] == 2) {
            }
        };
    };


    /**
     * Undoes both registrations made in onCreate, so that no event is delivered to this activity
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventControler.getDefault().unregister(this);
        EventOldHandler.removeEventHandler(evts,eventHandler);
    }

    /**
     * true means nothing is selected: grey background, dark text and clickable set to false. false
     * gives a green background with white text and clickable set to true. Only the remind button
     * is restyled.
     */
    public void setBackgroundColor(boolean isSelect) {
        if (isSelect) {
            btn_task_oversee.setBackgroundColor(getResources().getColor(R.color.self_inspect_EEEEEE));
            btn_task_oversee.setTextColor(getResources().getColor(R.color.self_inspect_454545));
            btn_task_oversee.setClickable(false);
        } else {
            btn_task_oversee.setBackgroundColor(getResources().getColor(R.color.self_inspect_2CD773));
            btn_task_oversee.setTextColor(getResources().getColor(R.color.precise_white));
            btn_task_oversee.setClickable(true);
        }

    }

    /**
     * 搜索按钮中条件搜索后返回
     */
    public void resultHeadSearch(String searchText) {
        // Clears any picked task and sets the store-name search on all three params; an empty
        // string, as sent by the clear icon, removes the search. The filter panel's checked UI is
        // cleared, but the params and mChoiceModel keep the filter fields it set.
        getSumTask(0);
        tmTaskTypeStoreSumParam1.setTaskId("");
        tmTaskTypeStoreSumParam2.setTaskId("");
        tmTaskTypeStoreSumParam3.setTaskId("");
        edit_search_content.setText(searchText);
        tmTaskTypeStoreSumParam1.setStoreName(searchText);
        tmTaskTypeStoreSumParam2.setStoreName(searchText);
        tmTaskTypeStoreSumParam3.setStoreName(searchText);
        if (getNowFragment() != null) {
            getNowFragment().initData(true);
        }
        initTaskList();

        if (choiceFragment != null) {
            choiceFragment.clearCheckedUi();
        }
        taskManagerHeaderView.initData("0", getSumTask(vp_task_list.getCurrentItem()));
    }

    /**
     * true hides the adjust/remind bar; onPageSelected passes true only for page 2.
     */
    public void setViewGone(boolean isChecked) {
        if (isChecked) {
            ll_task_adjust_oversee.setVisibility(View.GONE);
        } else {
            ll_task_adjust_oversee.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上报任务动态更新
     * @param event
     */
    public void onEventMainThread(PreciseBusinessEvent event) {
        // Reloads the visible page. The catch covers the case before the pager is built, when
        // getNowFragment returns null.
        try {
            getNowFragment().initData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
