/*
 * Response of the request for classifications with their events. It is read-only except for each
 * event's selection flag; Data holds the classifications, each with a name, an icon and an
 * EventList.
 */
package com.jh.report.model.res;

import java.util.List;

//获取上报分类及其事件返回实体类
public class GetClassifiEventBean {

    private boolean IsCompleted;
    private List<DataBean> Data;

    /**
     * The getter name adds the is prefix to the field name IsCompleted.
     */
    public boolean isIsCompleted() {
        return IsCompleted;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * One classification with its events.
     */
    public static class DataBean {
        private String ClassifyName;
        private String ClassifyIcon;
        private List<EventListBean> EventList;

        public String getClassifyName() {
            return ClassifyName;
        }

        public String getClassifyIcon() {
            return ClassifyIcon;
        }

        public List<EventListBean> getEventList() {
            return EventList;
        }

        /**
         * One event; isSelect is the screen's selection, not sent by the server.
         */
        public static class EventListBean {
            private String Id;
            private String EventName;
            /**
             * The only field with a setter, so selection is changed in place on these objects, and
             * every holder of the same list sees the change.
             */
            private boolean isSelect;

            public String getId() {
                return Id;
            }

            public String getEventName() {
                return EventName;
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
