/*
 * Builds the endpoint addresses for patrol, inspection and rectification requests by joining a
 * base address from HttpUrls with a fixed service path. Three bases are used: a store base for the
 * store list, a patrol base for most api/ routes, and an HTML base for the H5 daily inspection
 * page. The reminder addresses are delegated to TaskUrlManagerContants. Every method is static,
 * holds no state and only builds a string; no request is sent here.
 */
package com.jh.precisecontrolcom.patrol.utils;

import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;

/**
 * 接口管理
 */
public class HttpUtils {
    /**
     * The three bases are static final, so each is read from HttpUrls once, when the class
     * initializes. If HttpUrls returns a different base later, these methods keep using the first
     * one.
     */
    private static final String BASE_URL = HttpUrls.getStoreBaseAddress();
    private static final String BASE_URL_PATROL = HttpUrls.getBaseAddress();
    private static final String BASE_HTML_URL_PATROL = HttpUrls.getBaseHtmlAddress();

    /**
     * 获取H5日常巡查任务页面链接
     */
    public static String getH5ExaminePageUrl(){
        // Targets a front-end hash route on the HTML base rather than an api/ route on the patrol
        // base.
        return BASE_HTML_URL_PATROL + "ui/moblie/#/DailyInspectionTask";
    }

    /**
     * 切换店铺
     */
    public static String getStoreList() {
        // The only path here on the store base rather than the patrol base, so a change to the
        // patrol host does not move it.
        return BASE_URL + "Jinher.AMP.Store.SV.SynPatrolSV.svc/GetStoreList";
    }

    /**
     * 任务计划执行
     */
    public static String getComInspectTaskList() {
        return BASE_URL_PATROL + "api/ComInspectTask/GetComInspectTaskList";
    }

    /**
     * 提醒
     */
    public static String SendRemind() {
        // Taken whole from TaskUrlManagerContants, so none of the bases above affects it.
        return TaskUrlManagerContants.SendRemind();
    }

    /**
     * 提醒
     */
    public static String InspectNotice() {
        // Returns the same address as SendRemind, because both call
        // TaskUrlManagerContants.SendRemind.
        return TaskUrlManagerContants.SendRemind();
    }

    /**
     * 检查详情接口
     */
    public static String GetComInspectDetailInfo() {
        return BASE_URL_PATROL + "api/ComInspect/GetComInspectDetailInfo";
    }


    /**
     * 追加子任务
     */
    public static String requestAppendPatrolSubTask() {
        return BASE_URL_PATROL + "api/PatrolSubTask/AppendPatrolSubTask";
    }

    /**
     * 发布任务
     */
    public static String requestPublishPatrolSubTask() {
        return BASE_URL_PATROL + "api/PatrolSubTask/PublishPatrolSubTask";
    }

    /**
     * 获取任务列表
     */
    public static String getPatroTaskList() {
        return BASE_URL_PATROL + "api/PatrolSubTask/GetPatrolTaskList";
    }
    /**
     * 获取检查项列表---新版本
     */
    public static String getPatroTaskList_new(){
        // Same path as getPatrolChooseTaskTitle, so editing one of them does not update the other.
        return BASE_URL_PATROL + "api/Reform/GetInspectOptionList";
    }
    /**
     * 获取用户列表
     */
    public static String requestUserByUserRoleList() {
        return BASE_URL_PATROL + "api/UserManage/GetUserByUserRoleList";
    }

    /**
     * 检查项详情
     */
    public static String requestComInspectOptionDetailInfo() {
        // requestComInspectOptionDetailInfo and requestComInspectOptionDetailInfoNew build the
        // same address.
        return BASE_URL_PATROL + "api/ComInspect/GetComInspectOptionDetailInfo";
    }

    /**
     * 检查项详情
     */
    public static String requestComInspectOptionDetailInfoNew() {
        return BASE_URL_PATROL + "api/ComInspect/GetComInspectOptionDetailInfo";
    }

    /**
     * 检查项 提交结果
     */
    public static String requestInspectOptionEditResult() {
        // Targets the ComInspectOptionTask controller, not ComInspect like the detail routes
        // above.
        return BASE_URL_PATROL + "api/ComInspectOptionTask/ComInspectOptionEditResult";
    }

    /**
     * 修改检查结果图片
     */
    public static String requestUpdateExamineImg() {
        return BASE_URL_PATROL + "api/ComInspectOptionResultPictures/ComInspectOptionResultPicturesEditPicSrc";
    }


    /**
     * 检查日历任务
     */
    public static String requestCalendarTaskByStoreId() {
        // The three calendar routes differ only in scope: whole store, one date, and sub-tasks on
        // one date.
        return BASE_URL_PATROL + "api/Calendar/GetCalendarTaskByStoreId";
    }

    /**
     * 检查日历某日任务
     */
    public static String requestCalendarTaskByDateAndStoreId() {
        return BASE_URL_PATROL + "api/Calendar/GetCalendarTaskByDateAndStoreId";
    }

    /**
     * 检查日历某日子任务
     */
    public static String requestCalendarSubTaskByDateAndStoreId() {
        return BASE_URL_PATROL + "api/Calendar/GetCalendarSubTaskByDateAndStoreId";
    }

    /**
     * 任务计划负责人列表
     */
    public static String requestGetComInspectTaskManagerList() {
        return BASE_URL_PATROL + "api/ComInspectTaskManager/GetComInspectTaskManagerList";
    }
    /**
     *获取整改任务列表
     */
    public static String requestGetReformList(){
        // The Reform routes from here on share the api/Reform prefix on the patrol base.
        return BASE_URL_PATROL+"api/Reform/GetReformList";
    }
    /**
     * 获取整改数量
     */
    public static String requestGetReformNum(){
        return BASE_URL_PATROL+"api/Reform/GetReformNum";
    }
    /**
     * 获取整改任务名称列表
     */
    public static String requestTaskNameList(){
        return BASE_URL_PATROL+"api/Reform/GetTaskNameList";
    }
    /**
     * 获取整改图片列表
     */
    public static String requestReformPicList(){
        return BASE_URL_PATROL+"api/Reform/GetReformPicList";
    }
    /**
     * 获取整改详情
     */
    public static String requestReformDetail(){
        return BASE_URL_PATROL+"api/Reform/GetReformDetail";
    }
    /**
     * 上传整改
     */
    public static String requestReform(){
        return BASE_URL_PATROL+"api/Reform/AddReform";
    }
    /**
     * 更新整改
     */
    public static String requestUpdateReformed(){
        return BASE_URL_PATROL+"api/Reform/UpdateReformed";
    }
    /**
     * 编辑整改--new
     */
    public static String requestEditReform(){
        return BASE_URL_PATROL+"api/Reform/EditReform";
    }
    /**
     *发送整改消息
     */
    public static String requestSendReformMessage(){
        return BASE_URL_PATROL+"api/Reform/SendReformMessage";
    }

    /**
     * Targets the InspectOption controller, which is separate from the ComInspect option detail
     * routes above.
     */
    public static String requestInspectOptionDetail() {
        return BASE_URL_PATROL + "api/InspectOption/GetInspectOptionDetail";
    }
    /**
     *设置任务结束
     */
    public static String requestSetFinishByStoreId(){
        // Unlike the other PatrolSubTask routes, this one sets a task as finished by store id.
        return BASE_URL_PATROL + "api/PatrolSubTask/SetFinishByStoreId";
    }
    /**
     * 获取检查项列表
     */
    public static String getPatrolChooseTaskTitle(){
        return BASE_URL_PATROL +"api/Reform/GetInspectOptionList";
    }
}
