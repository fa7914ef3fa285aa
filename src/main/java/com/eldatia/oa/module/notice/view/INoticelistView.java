/*
 * Callbacks the list presenter uses to deliver a page of notices, the category list, or a no-data
 * signal.
 */
package com.eldatia.oa.module.notice.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.notice.NoticeListBean;
import com.torsanix.model.notice.NoticeTypeBean;

import java.util.List;

public interface INoticelistView extends IBaseView {

    //获取公告成功
    void onGetNoticeSuccess(NoticeListBean noticeListBean);

    void onGetNoticeTypeSuccess(List<NoticeTypeBean> list);
    //列表无数据
    void onEmptyData();
}
