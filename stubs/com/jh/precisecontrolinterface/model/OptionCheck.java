/* Stand-in for the patrol component's public interface module: one check item, its method, photo guides and status. */
package com.jh.precisecontrolinterface.model;

import java.io.Serializable;
import java.util.List;

public class OptionCheck implements Serializable {
    private String Name;
    private String InspectMethod;
    private List<OptionGuide> InspectOptionGuideList;
    private boolean SetNotApply;
    private String Status;

    public String getName() {
        return Name;
    }

    public String getInspectMethod() {
        return InspectMethod;
    }

    public List<OptionGuide> getInspectOptionGuideList() {
        return InspectOptionGuideList;
    }

    public boolean isSetNotApply() {
        return SetNotApply;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
