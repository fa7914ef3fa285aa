/*
 * Callbacks the detail presenter uses to deliver a notice and the result of a follow change.
 */
package com.eldatia.oa.module.notice.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.notice.NoticeDetailBean;

public interface INoticeDetailView extends IBaseView {

    void setNoticeData(NoticeDetailBean noticeDetailBean);

    void changeStar();
    void changeStarFailure();
}
