/*
 * Shows the details of a single contact passed in the starting Intent, either a staff ContactBean
 * or a company UserContact. Each startMe overload stores its object under its own extra key.
 * bindData reads both keys back, fills the matching section of the layout and hides the other.
 * bindData relies on the binding that onCreate creates.
 */
package com.eldatia.oa.module.contact.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.eldatia.common.basic_mvp.BasePresenter
import com.eldatia.common.basic_mvp.BasicActivity
import com.eldatia.oa.R
import com.eldatia.oa.databinding.ActivityAddressDetailsBinding
import com.torsanix.model.contact.ContactListBean.ContactBean
import com.torsanix.model.contact.UserContactBean.UserContact

import java.io.Serializable

class AddressDetailsActivity : BasicActivity() {
    companion object {
        fun startMe(act: Context, contactBean: ContactBean?) {
            val intent = Intent(act, AddressDetailsActivity::class.java)
            // The cast selects the Serializable overload of putExtra. A null contactBean stores a
            // null extra, which bindData reads back as null.
            intent.putExtra("contactBean", contactBean as Serializable?)
            act.startActivity(intent)
        }

        fun startMe(act: Context, usercontact: UserContact?) {
            val intent = Intent(act, AddressDetailsActivity::class.java)
            intent.putExtra("usercontact", usercontact as Serializable?)
            act.startActivity(intent)
        }
    }


    lateinit var binding: ActivityAddressDetailsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and then handed to setContent, so binding.root
        // becomes the page content.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_address_details, null, false)
        setContent(binding.root)
    }
    override fun initView() {
        setTitle("联系人")
    }

    var contactBean: ContactBean?=null
    var usercontact: UserContact?=null
    override fun bindData() {
        // Both keys are read, but each startMe sets only one of them, so the other stays null.
        contactBean = intent.getSerializableExtra("contactBean") as ContactBean?
        usercontact = intent.getSerializableExtra("usercontact") as UserContact?
        if(contactBean!=null){
            binding.llContacts.visibility = View.VISIBLE
            binding.llUsercontact.visibility = View.GONE
            binding.tvName.setLeft2Text(contactBean?.realName)
            binding.tvProvince.setLeft2Text(contactBean?.provinceName)
            binding.tvDeptName.setLeft2Text(contactBean?.deptName)
            binding.tvPosition.setLeft2Text(contactBean?.positionName)
            binding.tvPhotoNum.setLeft2Text(contactBean?.mobile)
            binding.tvEmail.setLeft2Text(contactBean?.email)
        }

        // This check runs after the staff block, so if both extras were set, the company section's
        // visibility would be the one left.
        if(usercontact!=null){
            binding.llContacts.visibility = View.GONE
            binding.llUsercontact.visibility = View.VISIBLE
            binding.tvCompanyName.setLeft2Text(usercontact?.companyName)
            binding.tvCompanyAddress.setLeft2Text(usercontact?.companyAddress)
            binding.tvCreator.setLeft2Text(usercontact?.creator)
            binding.tvTelephone.setLeft2Text(usercontact?.telephone)
            binding.tvCompanyContact.setLeft2Text(usercontact?.userName)
            binding.tvMobile.setLeft2Text(usercontact?.mobile)

        }

    }

    override fun getPresenter(): BasePresenter<*>? {
        return null
    }

    override fun setListener() {

    }
}
