/*
 * View contract through which the address book presenter delivers refreshed or appended pages of
 * either contact bean type.
 */
package com.eldatia.oa.module.contact

import com.eldatia.common.basic_mvp.IBaseV2View
import com.torsanix.model.contact.ContactListBean
import com.torsanix.model.contact.UserContactBean

interface IAddressBookList:IBaseV2View{
    fun onRefreshSuccess(data: UserContactBean?)
    fun onLoadMoreSuccess(data: UserContactBean?)
    fun onRefreshSuccess(data: ContactListBean?)
    fun onLoadMoreSuccess(data: ContactListBean?)
}
