/*
 * Shows a month calendar of inspection records in one of three modes, chosen from the host
 * activity's intent: the user's own inspections, one store, or one task within a store. On setup
 * it adds the bottom statistics fragment and requests the current year's statistics, and every
 * year change repeats that request and passes the result to the bottom fragment. Whenever the
 * selected date moves into a new year-month, the month's records are fetched and each returned day
 * is marked on the calendar with a status text. Tapping a marked day opens the inspection list for
 * that date. initDate, loadYearReconds and goToInspectList each test the mode flags in the same
 * order.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.calendarview.Calendar;
import com.jh.calendarview.CalendarLayout;
import com.jh.calendarview.CalendarView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.precisecontrolcom.patrol.activitys.ExamineTaskActivity;
import com.jh.precisecontrolcom.patrol.model.ExamineBeforeBean;
import com.jh.precisecontrolcom.selfexamination.net.SelfManagerContants;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReturnCheckMonthDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReturnCheckStatisticsDto;
import com.jh.precisecontrolcom.selfexamination.net.params.InspectTaskStatisticsParam;
import com.jh.blackbox.util.ParamUtils;
import com.jh.report.utils.InspectSelfDialogUtils;
import com.jh.report.utils.MReportPhoneStrUtils;
import com.jh.blackbox.util.PatrolViewUtil;
import com.jh.precisecontrolcom.common.views.CommonScrollView;

import java.util.ArrayList;
import java.util.List;

/***
 * 任务 自查
 */
public class SelfInspectCalendarFragment extends PatrolBaseTitleFragment implements CalendarView.OnDateSelectedListener,
        CalendarView.OnYearChangeListener, View.OnClickListener {

    CalendarView mCalendarView;
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextYearText;
    TextView mTextLunar;
    TextView mTextCurrentDay;
    TextView now_day;
    RelativeLayout mRelativeTool;
    CalendarLayout mCalendarLayout;
    private CommonScrollView mypatrol_scrollview;

    private int mYear;
    String storeId = "";
    String storeName = "";
    /**
     * Null or empty selects store mode unless isSelfCalendar is set, and a non-empty value selects
     * task mode.
     */
    String taskId = "";//任务ID
    String taskName = "";
    private boolean isSelfCalendar = false;
    private String year = "";
    private String month = "";
    private boolean isCanEdit = true;
    /**
     * Set to true only in initView for task mode, and it decides what the title's right image does
     * when clicked.
     */
    private boolean isTaskList = false;
    List<ReturnCheckMonthDto.SelectData> dateList = new ArrayList<>();
    /**
     * Created in initListener, and initStatisticsData passes each non-empty yearly result to it.
     */
    SelfInspectCalendarBottomFragment fragment = null;
    ReturnCheckStatisticsDto statisticsDtoDto = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras come from the host activity's intent, not from fragment arguments. A missing
        // string extra is null, which TextUtils.isEmpty treats as empty, so a missing taskId falls
        // into store mode.
        isCanEdit = getActivity().getIntent().getBooleanExtra("isCanEdit", true);
        storeId = getActivity().getIntent().getStringExtra("storeId");
        storeName = getActivity().getIntent().getStringExtra("storeName");
        taskId = getActivity().getIntent().getStringExtra("taskId");
        taskName = getActivity().getIntent().getStringExtra("taskName");
        isSelfCalendar = getActivity().getIntent().getBooleanExtra("isSelfCalendar", false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspect_self_calendar, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        String title = "";
        // Self mode takes priority, so with isSelfCalendar set and a taskId present the title is
        // still the self title and isTaskList stays false.
        if (isSelfCalendar) {
            title = "我的自查记录";
        } else if (TextUtils.isEmpty(taskId)) {
            title = storeName;
        } else {
            title = taskName;
            isTaskList = true;
        }
        int titlecolor= getResources().getColor(R.color.self_inspect_333333);
        initTitle(view, true, true, title, titlecolor, R.drawable.icon_inspect_self_fanhui,0);
        // The list icon appears only in task mode, and initListener hides the right image entirely
        // when isCanEdit is false.
        if (isTaskList) {
            setRightImgRes(R.drawable.ic_precise_list);
        }
        mypatrol_scrollview = view.findViewById(R.id.mypatrol_scrollview);
        mTextMonthDay = view.findViewById(R.id.tv_month_day);
        mTextYear = view.findViewById(R.id.tv_year);
        mTextYearText = view.findViewById(R.id.tv_year_text);
        mTextLunar = view.findViewById(R.id.tv_lunar);
        now_day = view.findViewById(R.id.now_day);
        mRelativeTool = view.findViewById(R.id.self_rl_tool);
        mCalendarView = view.findViewById(R.id.calendarView);
        mTextCurrentDay = view.findViewById(R.id.tv_current_day);

        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Tapping the current-day area moves the calendar back to today.
        view.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarLayout = view.findViewById(R.id.calendarLayout);
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        // The header starts at today's date with the label "今日" until onDateSelected replaces it
        // with the selected day's lunar text.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        mCalendarView.setTextColor(getResourceColor(R.color.self_inspect_2F3856),getResourceColor(R.color.self_inspect_333333), getResourceColor(R.color.self_inspect_C6C6C6), getResourceColor(R.color.self_inspect_666666), getResourceColor(R.color.self_inspect_DDDDDD));
        mCalendarView.setWeeColor(getResourceColor(R.color.self_inspect_FFFFFF), getResourceColor(R.color.self_inspect_333333));
        initListener();
    }

    private int getResourceColor(int color) {
        return ContextCompat.getColor(getActivity(), color);
    }

    private void initListener() {
        mypatrol_scrollview.setFocusable(true);
        mypatrol_scrollview.setFocusableInTouchMode(true);
        mypatrol_scrollview.requestFocus();
        backImage.setOnClickListener(this);
        patrol_title_rightimg.setOnClickListener(this);
        if (!isCanEdit) {
            patrol_title_rightimg.setVisibility(View.GONE);
        }
        // The bottom fragment is added through the activity's FragmentManager into a container in
        // this fragment's layout. setDate reaches its adapter only after that fragment's view
        // exists, so the yearly result must arrive after this transaction has run.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        fragment = new SelfInspectCalendarBottomFragment();
        ft.add(R.id.calendar_bottom, fragment);
        ft.commitAllowingStateLoss();
        // The statistics of the current year; the request carries the year as its time range.
        loadYearReconds(ParamUtils.getYear());
    }

    /**
     * Requests one month's records; mMonth is the calendar's 1-based month, so 3 means March. A
     * progress dialog is shown first and is hidden by either callback.
     */
    private void initDate(int mYear, int mMonth) {
        InspectSelfDialogUtils.showDialogProgress(getActivity(), "加载中... ");
        String httpUrl = "";
        InspectTaskStatisticsParam param = null;
        // Self and store mode send the same parameters with no taskId and differ only in endpoint.
        // Task mode also sends taskId.
        if (isSelfCalendar) {
            httpUrl = SelfManagerContants.GetComSelfInspectionByStoreIdAndUserId();
            param = new InspectTaskStatisticsParam(storeId, ParamUtils.getUserId(), null, MReportPhoneStrUtils.getBeginTime(mYear, mMonth), MReportPhoneStrUtils.getEndTime(mYear, mMonth));
        } else if (TextUtils.isEmpty(taskId)) {
            httpUrl = SelfManagerContants.GetInspectComSelfInspection();
            param = new InspectTaskStatisticsParam(storeId, ParamUtils.getUserId(), null, MReportPhoneStrUtils.getBeginTime(mYear, mMonth), MReportPhoneStrUtils.getEndTime(mYear, mMonth));
        } else {
            httpUrl = SelfManagerContants.GetComSelfInspectionByStoreAndTask();
            param = new InspectTaskStatisticsParam(storeId, ParamUtils.getUserId(), taskId, MReportPhoneStrUtils.getBeginTime(mYear, mMonth), MReportPhoneStrUtils.getEndTime(mYear, mMonth));
        }

        HttpRequestUtils.postHttpData(param, httpUrl, new ICallBack<ReturnCheckMonthDto>() {
            @Override
            public void success(ReturnCheckMonthDto obj) {
                // A result that arrives after the fragment has left its activity is ignored.
                if (getActivity() != null) {
                    initMonthData(obj);
                    InspectSelfDialogUtils.hiddenDialogProgress();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                showMessage(getActivity(), errMsg);
                InspectSelfDialogUtils.hiddenDialogProgress();
            }
        }, ReturnCheckMonthDto.class);


    }


    /**
     * Requests statistics for a whole year, from the begin time of month 1 to the end time of
     * month 12. The year string is parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException before any request is sent.
     */
    private void loadYearReconds(String mYear) {
        this.year = mYear;
        String httpUrl = "";
        InspectTaskStatisticsParam param = null;
        String yearBegin = MReportPhoneStrUtils.getBeginTime(Integer.parseInt(mYear), 1);
        String yearEnd = MReportPhoneStrUtils.getEndTime(Integer.parseInt(mYear), 12);
        if (isSelfCalendar) {
            httpUrl = SelfManagerContants.GetMyselfCheckCalent();
            param = new InspectTaskStatisticsParam(storeId, ParamUtils.getUserId(), null, yearBegin, yearEnd);
        } else if (TextUtils.isEmpty(taskId)) {
            httpUrl = SelfManagerContants.GetCalendarTaskByStoreId();
            param = new InspectTaskStatisticsParam(storeId, ParamUtils.getUserId(), null, yearBegin, yearEnd);
        } else {
            httpUrl = SelfManagerContants.GetCalendarTaskByIdAndStoreId();
            param = new InspectTaskStatisticsParam(storeId, ParamUtils.getUserId(), taskId, yearBegin, yearEnd);
        }

        HttpRequestUtils.postHttpData(param, httpUrl, new ICallBack<ReturnCheckStatisticsDto>() {
            @Override
            public void success(ReturnCheckStatisticsDto obj) {
                if (getActivity() != null) {
                    // This hides the progress dialog even though this request never showed one, so
                    // it may close the dialog that initDate opened.
                    InspectSelfDialogUtils.hiddenDialogProgress();
                    initStatisticsData(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                showMessage(getActivity(), errMsg);
                InspectSelfDialogUtils.hiddenDialogProgress();
            }
        }, ReturnCheckStatisticsDto.class);

    }

    /**
     * Null or empty content returns early, leaving the marks already on the calendar as they were.
     */
    private void initMonthData(ReturnCheckMonthDto monthDto) {
        if (monthDto.getContent() == null) {
            return;
        }
        dateList = monthDto.getContent();
        if (dateList == null || dateList.size() <= 0) {
            return;
        }

        List<Calendar> schemes = new ArrayList<>();
        for (ReturnCheckMonthDto.SelectData date : dateList) {
            try {
                // java.util.Calendar months are 0-based and this calendar view's months are
                // 1-based, so January (0) becomes 1 here.
                java.util.Calendar strToDate = PatrolViewUtil.StrToDate(date.getShowDay());
                if (strToDate == null) {
                    // A null parse skips only that one day, as a thrown exception does.
                    continue;
                }
                schemes.add(getSchemeCalendar(strToDate.get(java.util.Calendar.YEAR), strToDate.get(java.util.Calendar.MONTH) + 1, strToDate.get(java.util.Calendar.DAY_OF_MONTH), -1, getStatusStr(date.getTaskStatus())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // All parsed days are passed to the calendar in one call. A day that failed to parse is
        // left out and does not stop the others.
        mCalendarView.setSchemeDate(schemes);
    }

    private void initStatisticsData(ReturnCheckStatisticsDto mStatisticsDtoDto) {
        // An empty year does not call setDate, so the bottom list keeps the rows of the last
        // non-empty year, and statisticsDtoDto keeps that year too.
        if (mStatisticsDtoDto.getContent() == null || mStatisticsDtoDto.getContent().size() <= 0) {
            return;
        }
        this.statisticsDtoDto = mStatisticsDtoDto;
        // The second argument is true whenever taskId is non-empty, including in self mode with a
        // taskId.
        fragment.setDate(statisticsDtoDto.getContent(), !TextUtils.isEmpty(taskId), storeId,isSelfCalendar);
    }

    private String getStatusStr(String taskStatus) {
        // "1" maps to 待查, "2" to 未完成, and any other value, including null, to 已查.
        return "1".equals(taskStatus) ? "待查" : ("2".equals(taskStatus) ? "未完成" : "已查");
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patrol_title_cancel) {
            getActivity().finish();
        } else
            if (v.getId() == R.id.patrol_title_rightimg) {
                // In task mode the right image opens the task's list as manager, not update. In
                // the other modes the only response is a message when storeId is empty.
                if (isTaskList) {
                    ExamineBeforeBean examineBeforeBean = new ExamineBeforeBean();
                    examineBeforeBean.setSubTaskId(taskId);
                    examineBeforeBean.setStoreId(storeId);
                    examineBeforeBean.setManager(true);
                    examineBeforeBean.setUpdate(false);
                    ExamineTaskActivity.toStartActivityTabsDate(getContext(), taskName, examineBeforeBean);
                } else {
                    if (TextUtils.isEmpty(storeId)) {
                        showMessage(getActivity(), "获取门店异常");
                    }
                }
            }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a calendar day that carries the status text as its scheme. onDateSelected checks that
     * text to decide whether a tap opens the list. The day also gets an empty Scheme and two fixed
     * labelled schemes.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }


    // 上次请求月数据时的 "年-月"
    private String selectData = "";

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(Calendar calendarDate, boolean isClick) {
        // The key is the unpadded year and month joined by a hyphen, with no day, so all days of
        // one month share a key.
        String nowSelectData = String.valueOf(calendarDate.getYear()) + "-" + calendarDate.getMonth();
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextYearText.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendarDate.getMonth() + "月" + calendarDate.getDay() + "日");
        mTextYear.setText(String.valueOf(calendarDate.getYear()));
        mTextLunar.setText(calendarDate.getLunar());
        now_day.setText(calendarDate.getYear() + "/" + calendarDate.getMonth());
        mYear = calendarDate.getYear();
        // selectData starts empty, so the first selection always loads. Moving from day 5 to day
        // 20 of the same month sends no request, while moving into the next month sends one.
        if (!selectData.equals(nowSelectData)) {
            selectData = nowSelectData;
            initDate(calendarDate.getYear(), calendarDate.getMonth());
        }
        // Only a tapped day marked by initMonthData opens the inspection list; a selection the
        // calendar makes itself (a month swipe, scrollToCurrent) opens nothing. The date is sent
        // as year-month-day without padding.
        if(isClick && !TextUtils.isEmpty(calendarDate.getScheme())){
            goToInspectList(calendarDate.getYear() + "-" + calendarDate.getMonth() + "-" + calendarDate.getDay(), calendarDate.getYear() + "年" + calendarDate.getMonth() + "月" + calendarDate.getDay() + "日");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() == null) {
            return;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onYearChange(int year) {
        // During a year change the month-day header shows only the year number, and the year's
        // statistics are reloaded.
        mTextMonthDay.setText(String.valueOf(year));
        loadYearReconds(String.valueOf(year));
    }

    /**
     * Self mode clears the manager flag and opens the screen without tabs. Store and task mode
     * open the same screen with the same bean and are told apart only by the taskId it carries,
     * which is empty in store mode.
     */
    private void goToInspectList(String date, String dateText) {
        ExamineBeforeBean examineBeforeBean = new ExamineBeforeBean();
        examineBeforeBean.setSubTaskId(taskId);
        examineBeforeBean.setTaskDate(date);
        examineBeforeBean.setStoreId(storeId);
        examineBeforeBean.setManager(true);
        examineBeforeBean.setUpdate(false);
        if (isSelfCalendar) {
            examineBeforeBean.setManager(false);
            ExamineTaskActivity.toStartActivityNonTabs(getActivity(), dateText, examineBeforeBean);
        } else if (TextUtils.isEmpty(taskId)) {
            ExamineTaskActivity.toStartActivity(getActivity(), dateText, examineBeforeBean);
        } else {
            ExamineTaskActivity.toStartActivity(getActivity(), dateText, examineBeforeBean);
        }

    }
}
