/*
 * Fetches the tasks for the picker as a TMTaskSelectDto. It stays abstract, leaving initRequest()
 * to the caller.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.content.Context;

import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskSelectDto;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;

public abstract class GetTaskSelectDataTask extends BaseInspectPatrolTask<TMTaskSelectDto> {

    /**
     * An empty or null url falls back to the GetTaskSelectData address.
     */
    public GetTaskSelectDataTask(Context context, IInspectPatrolCallBack<TMTaskSelectDto> callBack, String url) {
        super(context, callBack, url, TMTaskSelectDto.class, TaskUrlManagerContants.GetTaskSelectData());
    }
}
