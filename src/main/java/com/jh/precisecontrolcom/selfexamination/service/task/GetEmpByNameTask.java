/*
 * Searches employees by name into a TMEmpByNameDto. It stays abstract so each caller supplies its
 * own initRequest(), as TaskAdjustDialog does.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.content.Context;

import com.jh.precisecontrolcom.selfexamination.net.dto.TMEmpByNameDto;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;

public abstract class GetEmpByNameTask extends BaseInspectPatrolTask<TMEmpByNameDto> {

    /**
     * An empty or null url falls back to the GetEmpByName address.
     */
    public GetEmpByNameTask(Context context, IInspectPatrolCallBack<TMEmpByNameDto> callBack, String url) {
        super(context, callBack, url, TMEmpByNameDto.class, TaskUrlManagerContants.GetEmpByName());
    }
}
