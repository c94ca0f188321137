/* Stand-in for the placer template component's interface: the actions of a business and their click handling. */
package com.jh.templateinterface.interfaces;

import android.view.View;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;

public interface IrectangleTwoStagePlacerData {
    ArrayList<JHMenuItem> getTwoStagePlacerData(String businessId);

    void setClickListener(View view, JHMenuItem item);
}
