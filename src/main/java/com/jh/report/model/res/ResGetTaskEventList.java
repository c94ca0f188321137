/*
 * Response of the request for the events of one classification. Each DataBean is also Parcelable,
 * so it can travel in an Intent or Bundle. writeToParcel writes Id, then EventName, then isClick
 * as one byte, and the Parcel constructor reads them back in that same order, so the two must
 * always change together.
 */
package com.jh.report.model.res;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

//获取分类下事件返回实体类
public class ResGetTaskEventList {

    private boolean IsCompleted;
    private String ExceptionMsg;
    private ArrayList<DataBean> Data;

    public boolean isIsCompleted() {
        return IsCompleted;
    }

    public String getExceptionMsg() {
        return ExceptionMsg;
    }

    public ArrayList<DataBean> getData() {
        return Data;
    }

    /**
     * One event of a classification; it travels to the map screen as a Parcelable.
     */
    public static class DataBean implements Parcelable {
        private String Id;
        private String EventName;
        /**
         * transient keeps isClick out of Java serialization and out of serializers that skip
         * transient fields, as Gson does by default; it still travels through the Parcel.
         */
        private transient boolean isClick;

        public String getId() {
            return Id;
        }

        public String getEventName() {
            return EventName;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        protected DataBean(Parcel in) {
            Id = in.readString();
            EventName = in.readString();
            // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
            isClick = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(EventName);
            dest.writeByte((byte) (isClick ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Returns 0 because the Parcel holds no file descriptors.
            return 0;
        }

        /**
         * Parcelable requires this static field named CREATOR; Android finds it by name to rebuild
         * DataBean objects and arrays from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
