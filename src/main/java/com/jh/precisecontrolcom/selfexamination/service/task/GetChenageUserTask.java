/*
 * Sends the hand-over of a sub-task. The answer is parsed as a bare PatrolCreateReformDto, so only
 * IsSuccess and Message matter.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.content.Context;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;

public abstract class GetChenageUserTask extends BaseInspectPatrolTask<PatrolCreateReformDto> {

    /**
     * An empty or null url falls back to the ChangeUser address.
     */
    public GetChenageUserTask(Context context, IInspectPatrolCallBack<PatrolCreateReformDto> callBack, String url) {
        super(context, callBack, url, PatrolCreateReformDto.class, TaskUrlManagerContants.ChangeUser());
    }
}
