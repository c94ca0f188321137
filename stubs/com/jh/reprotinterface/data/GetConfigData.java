/* Stand-in for the report component interface's config answer (api/ReportConfig/v2/GetConfig), read with Gson. */
package com.jh.reprotinterface.data;

public class GetConfigData {
    private boolean IsCompleted;
    private DataBean Data;

    public boolean isIsCompleted() {
        return IsCompleted;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String CameraTip;
        private String ClassifiTip;
        private int CameraTime;

        public String getCameraTip() {
            return CameraTip;
        }

        public String getClassifiTip() {
            return ClassifiTip;
        }

        public int getCameraTime() {
            return CameraTime;
        }
    }
}
