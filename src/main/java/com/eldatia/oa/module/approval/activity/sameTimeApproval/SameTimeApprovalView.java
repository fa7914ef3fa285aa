/*
 * Adds nothing to IBaseView; it only names the view contract for this screen.
 */
package com.eldatia.oa.module.approval.activity.sameTimeApproval;

import com.eldatia.common.basic_mvp.IBaseView;

public interface SameTimeApprovalView extends IBaseView {


}
