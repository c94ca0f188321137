/* Stand-in for the report component interface's answer of today's report count (api/Personage/v2/GetTodayByPersonageId), read with Gson. */
package com.jh.reprotinterface.data;

public class GetTodayByPersonageData {
    private boolean IsCompleted;
    private Integer Data;

    public boolean isIsCompleted() {
        return IsCompleted;
    }

    public Integer getData() {
        return Data;
    }
}
