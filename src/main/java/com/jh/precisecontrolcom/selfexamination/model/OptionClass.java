/*
 * Holds one named group of check items parsed from the server's answer: Name labels the group, and
 * InspectOptionList keeps its OptionCheck entries in the order they were received.
 */
package com.jh.precisecontrolcom.selfexamination.model;

import com.jh.precisecontrolinterface.model.OptionCheck;

import java.io.Serializable;
import java.util.List;

/**
 * One class of check items, with its options. The fields are named as the JSON keys.
 */
public class OptionClass implements Serializable {

    private static final long serialVersionUID = 1L;

    private String Name;
    private List<OptionCheck> InspectOptionList;

    public String getName() {
        return Name;
    }

    public List<OptionCheck> getInspectOptionList() {
        return InspectOptionList;
    }
}
