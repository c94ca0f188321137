/*
 * Fetches one page of the task-manager list as a TMGetPersonnelListDto. It stays abstract, leaving
 * the request body to the caller.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.content.Context;

import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetPersonnelListDto;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;

public abstract class GetPersonnelListDataTask extends BaseInspectPatrolTask<TMGetPersonnelListDto> {

    /**
     * An empty or null url falls back to the GetPersonnelList address.
     */
    public GetPersonnelListDataTask(Context context, IInspectPatrolCallBack<TMGetPersonnelListDto> callBack, String url) {
        super(context, callBack, url, TMGetPersonnelListDto.class, TaskUrlManagerContants.GetPersonnelList());
    }
}
