package com.jh.report.model.res;

import java.util.List;

//获取上报分类及其事件返回实体类
public class GetClassifiEventBean {

    private String InvokeId;
    private boolean IsCompleted;
    private String ExceptionMsg;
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
     * One classification with its events.
     */
    public static class DataBean {
        private String Id;
        private String ClassifyName;
        private String ClassifyIcon;
        private List<EventListBean> EventList;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getClassifyName() {
            return ClassifyName;
        }

        public void setClassifyName(String ClassifyName) {
            this.ClassifyName = ClassifyName;
        }

        public String getClassifyIcon() {
            return ClassifyIcon;
        }

        public void setClassifyIcon(String ClassifyIcon) {
            this.ClassifyIcon = ClassifyIcon;
        }

        public List<EventListBean> getEventList() {
            return EventList;
        }

        public void setEventList(List<EventListBean> EventList) {
            this.EventList = EventList;
        }

        /**
         * One event; isSelect is the screen's selection, not sent by the server.
         */
        public static class EventListBean {
            private String Id;
            private String EventName;
            private boolean isSelect;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getEventName() {
                return EventName;
            }

            public void setEventName(String EventName) {
                this.EventName = EventName;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
