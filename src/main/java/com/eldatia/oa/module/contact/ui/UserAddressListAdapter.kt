/*
 * Binds one company contact per row, keyed on userName. It shows the name and its first character
 * as avatar text, and leaves both empty when the name is null or blank. The phone and contact
 * icons are registered as child click targets for the adapter's listener.
 */
package com.eldatia.oa.module.contact.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldatia.oa.R
import com.torsanix.model.contact.UserContactBean.UserContact

class UserAddressListAdapter(layoutResId: Int, data: List<UserContact>?) : BaseQuickAdapter<UserContact, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: UserContact?) {
        item?.apply {
            helper.setText(R.id.tv_name,userName ?: "")

            // isNullOrBlank covers null, empty and whitespace-only names, so get(0) below only
            // runs on a non-empty string.
            if(item.userName.isNullOrBlank()) {
                helper.setText(R.id.tv_last_name, "")
            }else{
                var name = item.userName?.get(0).toString()
                var iconText =""
                if(name.isNotEmpty()) {
                    iconText = name
                }
                helper.setText(R.id.tv_last_name, iconText)
            }
            // Click targets are registered for every row, including rows with an empty name.
            helper.addOnClickListener(R.id.iv_phone)
            helper.addOnClickListener(R.id.iv_contact)
        }
    }

}
