/*
 * Holds one page of task rows in its Content list, one ContentDto per row, each with store,
 * person, task, time window and result fields, all kept as strings except the picture list.
 * TaskCheckStateManagerFragment adds each non-null Content list to the rows it shows, and on a
 * later page appends to them, so a null Content adds nothing. The getters and setters only store
 * and hand back references, with no copying or checks.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TMGetPersonnelListDto extends PatrolCreateReformDto implements Serializable {


    /**
     * A fixed value, so the serialized form does not depend on a version number computed from the
     * class's shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until setContent is called, and it may still be null after a response; the fragment
     * checks for null before it appends the list.
     */
    private List<ContentDto> Content;

    public List<ContentDto> getContent() {
        return Content;
    }

    public void setContent(List<ContentDto> Content) {
        this.Content = Content;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to an enclosing
     * TMGetPersonnelListDto, and serializing a row also writes that outer object. The fragment
     * keeps these rows in its own list and can replace one at a given position with an edited
     * copy.
     */
    public class ContentDto implements Serializable {

        private String AppId;
        private String PatrolSubTasksId;
        private String PersonnelId;
        private String Personnel;
        private String StoreId;
        private String StoreName;
        private String StoreAddress;
        private String StoreTel;
        private String StartTime;
        private String EndTime;
        private String TaskName;
        private String ProcessResult;
        /**
         * getPicture returns this same list object, so any change a caller makes to it shows up
         * here too.
         */
        private ArrayList<String> Picture;


        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getProcessResult() {
            return ProcessResult;
        }

        public void setProcessResult(String ProcessResult) {
            this.ProcessResult = ProcessResult;
        }

        public ArrayList<String> getPicture() {
            return Picture;
        }

        public void setPicture(ArrayList<String> Picture) {
            this.Picture = Picture;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getPersonnelId() {
            return PersonnelId;
        }

        public void setPersonnelId(String PersonnelId) {
            this.PersonnelId = PersonnelId;
        }

        public String getPatrolSubTasksId() {
            return PatrolSubTasksId;
        }

        public void setPatrolSubTasksId(String PatrolSubTasksId) {
            this.PatrolSubTasksId = PatrolSubTasksId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getStoreAddress() {
            return StoreAddress;
        }

        public void setStoreAddress(String StoreAddress) {
            this.StoreAddress = StoreAddress;
        }

        public String getStoreTel() {
            return StoreTel;
        }

        public void setStoreTel(String StoreTel) {
            this.StoreTel = StoreTel;
        }

        public String getPersonnel() {
            return Personnel;
        }

        public void setPersonnel(String Personnel) {
            this.Personnel = Personnel;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String TaskName) {
            this.TaskName = TaskName;
        }
    }


}
