/*
 * Holds one task's statistics as strings, read only through getters. With no constructor or
 * setters in the class, every field stays null unless something fills it directly. Counts such as
 * OverNum or PlanNum must be parsed before any arithmetic.
 */
package com.jh.precisecontrolcom.selfexamination.model;

/**
 * The statistics of one task under the check calendar: its counts (kept as text, as they are
 * shown), its time range and frequency. The fields are named as the JSON keys.
 */
public class InspectStoreStatistics {

    private String TaskId;
    private String Name;
    /**
     * A count kept as text, so a value of "3" must go through Integer.parseInt before it can be
     * compared with PlanNum.
     */
    private String OverNum;
    private String PlanNum;
    private String TaskTime;
    private String ActualFinish;
    private String EstimateFinish;
    private String StartTime;
    private String EndTime;
    private String ByMethod;
    private String Frequency;
    private String FrequencyCompary;
    private String Days;
    private String Times;

    public String getTaskId() {
        return TaskId;
    }

    public String getName() {
        return Name;
    }

    public String getOverNum() {
        return OverNum;
    }

    public String getPlanNum() {
        return PlanNum;
    }

    public String getTaskTime() {
        return TaskTime;
    }

    public String getActualFinish() {
        return ActualFinish;
    }

    public String getEstimateFinish() {
        return EstimateFinish;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getByMethod() {
        return ByMethod;
    }

    public String getFrequency() {
        return Frequency;
    }

    public String getFrequencyCompary() {
        return FrequencyCompary;
    }

    public String getDays() {
        return Days;
    }

    public String getTimes() {
        return Times;
    }
}
