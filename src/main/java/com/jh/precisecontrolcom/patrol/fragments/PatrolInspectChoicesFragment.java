/*
 * Builds a filter panel of single-line text fields, one per label in
 * R.array.precise_task_choice_fields. On confirm it packs their trimmed texts, in the same order,
 * into an InspectChoiceModel and sends that through EventOldHandler with result code 0. Reset only
 * empties the fields and fires nothing. The event to fire comes from the three-argument
 * constructor; the no-argument constructor leaves it null.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.selfexamination.model.InspectChoiceModel;

/**
 * The filter panel: one field for each value of InspectChoiceModel (region, store type, place,
 * the task's date ranges, people). Confirming fires the given event with (0, the model); a field
 * left empty doesn't filter.
 */
public class PatrolInspectChoicesFragment extends Fragment {

    /**
     * The event that confirm fires; only the three-argument constructor sets it.
     */
    private EventOldHandler.Event event;
    /**
     * Holds the generated fields. It is null until onCreateView runs and is replaced with each new
     * view.
     */
    private LinearLayout fields;

    public PatrolInspectChoicesFragment() {
    }

    public PatrolInspectChoicesFragment(Context context, EventOldHandler.Event event, String mode) {
        this.event = event;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.patrol_inspect_choices, container, false);
        fields = (LinearLayout) view.findViewById(R.id.ll_choice_fields);
        // Field order follows the array, and InspectChoiceModel reads values by that index, so the
        // array and the model must stay in step.
        for (String label : getResources().getStringArray(R.array.precise_task_choice_fields)) {
            EditText field = new EditText(getActivity());
            field.setHint(label);
            field.setTextColor(getResources().getColor(R.color.self_inspect_333333));
            field.setHintTextColor(getResources().getColor(R.color.self_inspect_666666));
            field.setSingleLine();
            fields.addView(field);
        }
        view.findViewById(R.id.btn_choice_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCheckedUi();
            }
        });
        view.findViewById(R.id.btn_choice_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sized by the fields actually added: 11 labels give values[0] to values[10].
                String[] values = new String[fields.getChildCount()];
                for (int i = 0; i < values.length; i++) {
                    String value = ((EditText) fields.getChildAt(i)).getText().toString().trim();
                    // Trimming first means a field holding only spaces also counts as empty and
                    // becomes null, which leaves that filter unset.
                    values[i] = TextUtils.isEmpty(value) ? null : value;
                }
                EventOldHandler.fireEvent(event, 0, new InspectChoiceModel(values));
            }
        });
        return view;
    }

    /** Empties every field. */
    public void clearCheckedUi() {
        // The null check lets this run before the view exists, in which case it does nothing.
        for (int i = 0; fields != null && i < fields.getChildCount(); i++) {
            ((EditText) fields.getChildAt(i)).setText("");
        }
    }
}
