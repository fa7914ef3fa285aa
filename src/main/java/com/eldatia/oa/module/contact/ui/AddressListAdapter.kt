/*
 * Binds one staff contact per row. It shows the name, or "Unknown" when there is none, and uses
 * the first character of the name as avatar text. It also registers the phone and contact icons as
 * child click targets, which the adapter's item child click listener then receives.
 */
package com.eldatia.oa.module.contact.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldatia.oa.R
import com.torsanix.model.contact.ContactListBean.ContactBean

class AddressListAdapter(layoutResId: Int, data: List<ContactBean>?) : BaseQuickAdapter<ContactBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ContactBean?) {
        item?.apply {
            // A realName of "Lin" shows "Lin" here and "L" as the avatar below.
            helper.setText(R.id.tv_name,realName ?: "Unknown")
            // first character of the name as avatar text, empty when there is no name
            var name = item.realName?.firstOrNull()?.toString() ?: ""
            var iconText =""
            if(name.isNotEmpty()) {
                iconText = name
            }
            helper.setText(R.id.tv_last_name, iconText)

            helper.addOnClickListener(R.id.iv_phone)
            helper.addOnClickListener(R.id.iv_contact)
        }
    }

}
