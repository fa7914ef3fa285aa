package com.eldatia.oa.module.approval.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list of the approval form's rows.
 */
public class ApprocalLayoutManger extends LinearLayoutManager {

    public ApprocalLayoutManger(Context context) {
        super(context);
    }
}
