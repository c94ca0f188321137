package com.jh.precisecontrolcom.patrol.fragments;

import android.support.v4.app.Fragment;

/**
 * Its simple name is the tag the task manager's filter panel is added under.
 */
public class PatrolStoreChoicesNewFragment extends Fragment {
}
