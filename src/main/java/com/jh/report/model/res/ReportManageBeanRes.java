/*
 * Holds a list of named groups, each with its own list of counter entries, inside the usual
 * envelope of call id, completion flag and error text. A reader goes getData(), then each
 * DataBean's getGroupName() and getGroupData(), then the count, name, description and status of
 * each GroupDataBean. Nothing is checked or copied, so any list may be null and keeps the order it
 * was given in.
 */
package com.jh.report.model.res;

import java.util.List;

//我的上报列表返回实体类
public class ReportManageBeanRes {

    private String InvokeId;
    private boolean IsCompleted;
    private String ExceptionMsg;
    /**
     * Null until set, and a setter call keeps the caller's list reference rather than a copy.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One group: GroupName labels it and GroupData holds its entries, and nothing here stops two
     * groups from sharing a name.
     */
    public static class DataBean {
        private String GroupName;
        private List<GroupDataBean> GroupData;

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public List<GroupDataBean> getGroupData() {
            return GroupData;
        }

        public void setGroupData(List<GroupDataBean> GroupData) {
            this.GroupData = GroupData;
        }

        /**
         * Has the same four fields as the counter entry in PreciseControlTitleBeanRes but is its
         * own type, so a value of one cannot be passed where the other is expected.
         */
        public static class GroupDataBean {
            private int StatisticaCount;
            private String StatisticaDesc;
            private String StatisticaName;
            /**
             * An int code with no meaning attached in this class; the default 0 cannot be told
             * apart from a status of 0.
             */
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
