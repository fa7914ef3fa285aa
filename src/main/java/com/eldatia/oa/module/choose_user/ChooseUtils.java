/*
 * Holds the result and extra keys shared with callers of the picker, and helpers the pick pages
 * use to reach the activity. A user's checked flag decides whether it is added or removed, and
 * department users are turned into checked or unchecked StaffInfo objects.
 */
package com.eldatia.oa.module.choose_user;

import com.torsanix.model.dept.DeptUserInfo;
import com.torsanix.model.dept.StaffInfo;

public class ChooseUtils {
    public static final int RESULT_CODE = 0x9999;
    public static final String TRANSFORM_KEY = "user_id_list";

    public static void notifyActivity(ChooseUserActivity from, StaffInfo user) {
        // A null activity is ignored, so pages that are not attached to a ChooseUserActivity do
        // nothing.
        if (from != null) {
            if (user.isChecked()) {
                from.onAddUser(user);
            } else {
                from.onRemoveUser(user);
            }
        }
    }

    public static StaffInfo convertStaffInfoFromDeptUser(DeptUserInfo info, boolean checked) {
        // Only the checked flag, id and name are copied; the presenter's removal matches on the
        // id.
        StaffInfo u = new StaffInfo();
        u.setChecked(checked);
        u.setId(info.getId());
        u.setName(info.getName());
        return u;
    }
}
