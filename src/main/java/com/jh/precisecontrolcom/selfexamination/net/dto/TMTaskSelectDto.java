/*
 * Holds a Content list of task choices, each a ContentDto with a task id, name, push name, store
 * sum and sub id, all as strings. The class only stores and returns these values.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.io.Serializable;
import java.util.List;

public class TMTaskSelectDto extends PatrolCreateReformDto implements Serializable {


    private static final long serialVersionUID = 1L;

    /**
     * Null until setContent is called, so callers should check it before iterating.
     */
    private List<ContentDto> Content;

    public List<ContentDto> getContent() {
        return Content;
    }

    public void setContent(List<ContentDto> Content) {
        this.Content = Content;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing TMTaskSelectDto to be built,
     * and serializing it also writes that outer object.
     */
    public class ContentDto implements Serializable {

        private String TaskId;
        private String Name;
        private String PushName;
        private String StoreSum;
        private String SubId;

        public String getTaskId() {
            return TaskId;
        }

        public void setTaskId(String TaskId) {
            this.TaskId = TaskId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPushName() {
            return PushName;
        }

        public void setPushName(String PushName) {
            this.PushName = PushName;
        }

        public String getStoreSum() {
            return StoreSum;
        }

        public void setStoreSum(String StoreSum) {
            this.StoreSum = StoreSum;
        }

        public String getSubId() {
            return SubId;
        }

        public void setSubId(String SubId) {
            this.SubId = SubId;
        }
    }
}
