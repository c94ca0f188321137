/*
 * Runs one network request for a caller. doTask() checks the connection, posts the body from
 * initRequest(), parses the answer into the fixed type and stores it, while success() and fail()
 * only forward to the callback. Every failure leaves doTask() as a JHException, so the caller sees
 * a message and never a raw exception.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.util.GsonUtil;

/**
 * Posts initRequest() to the task's address and hands the parsed answer to the callback; an
 * answer whose IsSuccess is false fails with its Message. An empty address given to the
 * constructor means the task's own. A task object may be queued again: each run builds its
 * request anew.
 */
public abstract class BaseInspectPatrolTask<T> extends JHBaseTask {

    private final Context context;
    private final IInspectPatrolCallBack<T> callBack;
    private final Class<T> type;
    private final String url;
    /**
     * Set only at the end of a doTask() that passed every check; a later run overwrites it.
     */
    private T result;

    protected BaseInspectPatrolTask(Context context, IInspectPatrolCallBack<T> callBack, String url,
                                    Class<T> type, String defaultUrl) {
        this.context = context;
        this.callBack = callBack;
        this.type = type;
        // TextUtils.isEmpty treats null like an empty string, so both select the default address.
        this.url = TextUtils.isEmpty(url) ? defaultUrl : url;
    }

    /** The request body, built when the task runs. */
    public abstract String initRequest();

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(context)) {
            throw new JHException("无网络连接，请检查网络！");
        }
        String answer;
        try {
            // initRequest() runs inside the try, so an exception while building the body also
            // turns into the fixed failure message.
            answer = ContextDTO.getWebClient().request(url, initRequest());
        } catch (ContextDTO.UnInitiateException | RuntimeException e) {
            throw new JHException("网络请求失败");
        }
        // A parse that yields null fails the instanceof test below and is stored as the result
        // unchecked.
        T parsed = GsonUtil.fromJson(answer, type);
        // Only answers that extend PatrolCreateReformDto are checked; other types are passed on
        // whatever their content says.
        if (parsed instanceof PatrolCreateReformDto && !((PatrolCreateReformDto) parsed).isIsSuccess()) {
            throw new JHException(((PatrolCreateReformDto) parsed).getMessage());
        }
        result = parsed;
    }

    @Override
    public void success() {
        if (callBack != null) {
            callBack.success(result);
        }
    }

    @Override
    public void fail(String message) {
        if (callBack != null) {
            callBack.fail(message);
        }
    }
}
