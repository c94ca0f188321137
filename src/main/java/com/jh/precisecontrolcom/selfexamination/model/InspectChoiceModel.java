/*
 * Wraps the panel's value array without copying it and gives each index a name. A null entry means
 * that filter was left empty.
 */
package com.jh.precisecontrolcom.selfexamination.model;

/**
 * What the filter panel hands back: region, store type, place, the task's date ranges and the
 * people, in the order of the panel's fields (R.array.precise_task_choice_fields).
 */
public class InspectChoiceModel {

    private final String[] values;

    /**
     * The array must hold at least 11 entries, or the later getters throw
     * ArrayIndexOutOfBoundsException.
     */
    public InspectChoiceModel(String[] values) {
        this.values = values;
    }

    public String getProvinceCode() {
        return values[0];
    }

    public String getCityCode() {
        return values[1];
    }

    public String getDistrictCode() {
        return values[2];
    }

    public String getStoreSecTypeId() {
        return values[3];
    }

    public String getLocationId() {
        return values[4];
    }

    public String getCommunityId() {
        return values[5];
    }

    public String getStartDateBegin() {
        return values[6];
    }

    public String getEndDateBegin() {
        return values[7];
    }

    public String getStartDateFinish() {
        return values[8];
    }

    public String getEndDateFinish() {
        return values[9];
    }

    public String getPeople() {
        return values[10];
    }
}
