/*
 * Fetches a store's check items as a PatrolCheckOptionDto. The class stays abstract, so each
 * caller writes initRequest() with its own body.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.content.Context;

import com.jh.precisecontrolcom.patrol.net.PatrolCheckManagerContants;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolCheckOptionDto;

public abstract class GetCheckOptionDataTask extends BaseInspectPatrolTask<PatrolCheckOptionDto> {

    /**
     * An empty or null url falls back to PatrolCheckManagerContants.GetInspectOptionList().
     */
    public GetCheckOptionDataTask(Context context, IInspectPatrolCallBack<PatrolCheckOptionDto> callBack, String url) {
        super(context, callBack, url, PatrolCheckOptionDto.class, PatrolCheckManagerContants.GetInspectOptionList());
    }
}
