/*
 * Fetches the store count per state as a TMTaskTypeStoreSumDto. It stays abstract, leaving
 * initRequest() to the caller.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.content.Context;

import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskTypeStoreSumDto;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;

public abstract class GetTaskTypeStoreSumTask extends BaseInspectPatrolTask<TMTaskTypeStoreSumDto> {

    /**
     * An empty or null url falls back to the GetTaskTypeStoreSum address.
     */
    public GetTaskTypeStoreSumTask(Context context, IInspectPatrolCallBack<TMTaskTypeStoreSumDto> callBack, String url) {
        super(context, callBack, url, TMTaskTypeStoreSumDto.class, TaskUrlManagerContants.GetTaskTypeStoreSum());
    }
}
