/*
 * Holds a list of counter entries plus an admin flag, wrapped in the same envelope of call id,
 * completion flag and error text as the other result classes here. Each StatisticaDataBean pairs a
 * count with a name, a description and an int status. The classes hold values only, with plain
 * getters and setters.
 */
package com.jh.report.model.res;

import java.util.List;

//精细化管理列表标题数据返回实体类
public class PreciseControlTitleBeanRes {

    private DataBean Data;
    private String InvokeId;
    private boolean IsCompleted;
    private String ExceptionMsg;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getInvokeId() {
        return InvokeId;
    }

    public void setInvokeId(String InvokeId) {
        this.InvokeId = InvokeId;
    }

    public boolean isIsCompleted() {
        return IsCompleted;
    }

    public void setIsCompleted(boolean IsCompleted) {
        this.IsCompleted = IsCompleted;
    }

    public String getExceptionMsg() {
        return ExceptionMsg;
    }

    public void setExceptionMsg(String ExceptionMsg) {
        this.ExceptionMsg = ExceptionMsg;
    }

    public static class DataBean {
        /**
         * Its accessors are isAdmin and setAdmin, so under the JavaBeans naming rule the property
         * is called admin while the field is IsAdmin. Code that maps by field name and code that
         * maps by accessor therefore see different names.
         */
        private boolean IsAdmin;
        /**
         * Null until set; each entry is one counter, and the list keeps the order it was given in
         * because nothing here sorts it.
         */
        private List<StatisticaDataBean> StatisticaData;

        public boolean isAdmin() {
            return IsAdmin;
        }

        public void setAdmin(boolean admin) {
            IsAdmin = admin;
        }

        public List<StatisticaDataBean> getStatisticaData() {
            return StatisticaData;
        }

        public void setStatisticaData(List<StatisticaDataBean> StatisticaData) {
            this.StatisticaData = StatisticaData;
        }

        public static class StatisticaDataBean {
            /**
             * Starts at 0, so an entry whose count was never set shows as zero rather than as
             * missing.
             */
            private int StatisticaCount;
            private String StatisticaDesc;
            private String StatisticaName;
            private int StatisticaStatus;

            public int getStatisticaStatus() {
                return StatisticaStatus;
            }

            public void setStatisticaStatus(int StatisticaStatus) {
                this.StatisticaStatus = StatisticaStatus;
            }

            public String getStatisticaName() {
                return StatisticaName;
            }

            public void setStatisticaName(String StatisticaName) {
                this.StatisticaName = StatisticaName;
            }

            public String getStatisticaDesc() {
                return StatisticaDesc;
            }

            public void setStatisticaDesc(String StatisticaDesc) {
                this.StatisticaDesc = StatisticaDesc;
            }

            public int getStatisticaCount() {
                return StatisticaCount;
            }

            public void setStatisticaCount(int StatisticaCount) {
                this.StatisticaCount = StatisticaCount;
            }
        }
    }
}
