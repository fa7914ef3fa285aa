/*
 * Shows a list of options in an AlertDialog and hands the tapped one back through
 * OnOptionSelectListener. The constructor keeps the activity, title, list and listener.
 * showOptionDialog builds the labels anew on each call, so changes made to the same list between
 * calls show up.
 */
package com.torsanix.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * A titled single-choice list over the given options. Each option is shown by its toString, and a
 * tap closes the list and reports the option with its position.
 */
public class OptionProvider<T> {
    private final Activity mActivity;
    private final String mTitle;
    private final List<T> mOptions;
    private final OnOptionSelectListener<T> mListener;

    public OptionProvider(Activity activity, String title, List<T> options, OnOptionSelectListener<T> listener) {
        mActivity = activity;
        mTitle = title;
        mOptions = options;
        mListener = listener;
    }

    public void showOptionDialog() {
        // String.valueOf turns a null option into the label "null" instead of throwing;
        // UserTenantBean, for one, supplies its tenant name through toString.
        CharSequence[] labels = new CharSequence[mOptions.size()];
        for (int i = 0; i < mOptions.size(); i++) {
            labels[i] = String.valueOf(mOptions.get(i));
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed: the tap still closes the dialog but reports
                        // nothing.
                        if (mListener != null) {
                            // which is the tapped row, and it equals the option's index in
                            // mOptions because the labels were built in list order.
                            mListener.onOptionSelected(which, mOptions.get(which));
                        }
                    }
                })
                .show();
    }

    public interface OnOptionSelectListener<T> {
        void onOptionSelected(int position, T option);
    }
}
