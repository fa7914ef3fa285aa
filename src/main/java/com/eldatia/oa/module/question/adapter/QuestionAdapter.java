/*
 * Draws a list of form questions in a RecyclerView, with one row layout for each kind of question.
 * Each item's control type, a code from 1 to 9, chooses a view type. The library then passes the
 * row to the provider registered for that view type. Providers that answer through a dialog
 * receive the editable flag and this adapter as their refresh callback: after a pick they store
 * the answer in the item and ask the adapter to redraw. Text providers write answers straight into
 * the items as the user types.
 */
package com.eldatia.oa.module.question.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.eldatia.oa.module.question.QuestionDetial;
import com.eldatia.oa.module.question.adapter.provider.INoDataChange;
import com.eldatia.oa.module.question.adapter.provider.QDropdownProvider;
import com.eldatia.oa.module.question.adapter.provider.QMoreLineEditProvider;
import com.eldatia.oa.module.question.adapter.provider.QMoreSelectProvider;
import com.eldatia.oa.module.question.adapter.provider.QNumberEditProvider;
import com.eldatia.oa.module.question.adapter.provider.QSelectProvider;
import com.eldatia.oa.module.question.adapter.provider.QSingLineEditProvider;
import com.eldatia.oa.module.question.adapter.provider.QStartEndTimeSelectProvider;
import com.eldatia.oa.module.question.adapter.provider.QTimeSelectProvider;
import com.eldatia.oa.module.question.adapter.provider.QUploadProvider;

import java.util.List;

public class QuestionAdapter extends MultipleItemRvAdapter<QuestionDetial, BaseViewHolder> implements INoDataChange {
    /**
     * View-type ids. Each one equals the control-type code that getViewType maps to it, and the
     * provider whose viewType() returns it draws those rows.
     */
    public static final int SING_LINE = 1;
    public static final int MORE_LINE = 2;
    public static final int NUMBER_LINE = 3;
    public static final int SELECT = 4;
    public static final int MORE_SELECT = 5;
    public static final int DROPDOWN = 6;
    public static final int TIME_SELECT = 7;
    public static final int START_END_TIME_SELECT = 8;
    public static final int UPLOAD = 9;
    private QSingLineEditProvider singLineEditProvider;
    private QMoreLineEditProvider moreLineEditProvider;
    private QNumberEditProvider qNumberEditProvider;
    private QSelectProvider selectProvider;
    private QMoreSelectProvider moreSelectProvider;
    private QDropdownProvider qDropdownProvider;
    private QTimeSelectProvider timeSelectProvider;
    private QStartEndTimeSelectProvider startEndTimeSelectProvider;
    private QUploadProvider uploadProvider;
    /**
     * Passed to the choice providers. The dropdown, select and date-range providers open no dialog
     * on tap when it is false.
     */
    private boolean isShowadd = true;
    public QuestionAdapter(@Nullable List<QuestionDetial> data,boolean isShowadd) {
        super(data);
        // The flag must be stored before finishInitialize runs, because that call registers the
        // providers and they read the flag at construction. If it were set afterwards, the
        // providers would keep the default true.
        this.isShowadd = isShowadd;

        finishInitialize();
    }

    @Override
    protected int getViewType(QuestionDetial detial) {
        switch (detial.getControlType()) {
            case 1:
                return SING_LINE;//1为单行文本
            case 2:
                return MORE_LINE;//2为多行文本
            case 3:
                return NUMBER_LINE;//3为数字
            case 4:
                return SELECT;//4为单选
            case 5:
                return MORE_SELECT;//5为多选
            case 6:
                return DROPDOWN;//6为下拉
            case 7:
                return TIME_SELECT;//7为日期
            case 8:
                return START_END_TIME_SELECT;//8为时间段
            case 9:
                return UPLOAD;//9为上传
        }
        return -1;
    }

    @Override
    public void registerItemProvider() {
        selectProvider = new QSelectProvider(isShowadd);
        selectProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(selectProvider);

        qDropdownProvider = new QDropdownProvider(isShowadd);
        qDropdownProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(qDropdownProvider);

        qNumberEditProvider = new QNumberEditProvider();
        mProviderDelegate.registerProvider(qNumberEditProvider);

        moreSelectProvider = new QMoreSelectProvider(isShowadd);
        moreSelectProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(moreSelectProvider);

        timeSelectProvider = new QTimeSelectProvider(isShowadd);
        timeSelectProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(timeSelectProvider);

        startEndTimeSelectProvider = new QStartEndTimeSelectProvider(isShowadd);
        startEndTimeSelectProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(startEndTimeSelectProvider);

        singLineEditProvider = new QSingLineEditProvider();
        mProviderDelegate.registerProvider(singLineEditProvider);

        moreLineEditProvider = new QMoreLineEditProvider();
        mProviderDelegate.registerProvider(moreLineEditProvider);

        uploadProvider = new QUploadProvider(isShowadd);
        uploadProvider.setiNoDataChange(this);
        mProviderDelegate.registerProvider(uploadProvider);
    }

    @Override
    public void changeData() {
        // Redraws every row, so the changed item is bound again through its provider's convert.
        notifyDataSetChanged();
    }
}
