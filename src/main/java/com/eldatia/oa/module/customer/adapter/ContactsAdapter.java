/*
 * Binds customer contact entries to item_contacts rows showing the name, the position and a phone
 * icon. Tapping the icon hands that contact's phone string to the ClickListener registered with
 * setListener.
 */
package com.eldatia.oa.module.customer.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.customer.CreateCustomerBean;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<CreateCustomerBean.ContactsListBean, BaseViewHolder> {
    private Context context;

    public ContactsAdapter(Context context, List<CreateCustomerBean.ContactsListBean> datas) {
        super(R.layout.item_contacts, datas);
        this.context = context;
    }

    /**
     * setListener must be called before any phone icon is tapped, because the click handler calls
     * this field directly.
     */
    private ClickListener listener;
    public interface ClickListener{
        void onClick(String phone);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, final CreateCustomerBean.ContactsListBean item) {
        // A null item leaves the row showing whatever it was last bound to.
        if (item != null) {
            helper.setText(R.id.tv_contacts_name, item.getContactsName());
            helper.setText(R.id.tv_contacts_postion, item.getPosition());
            helper.setImageResource(R.id.img_phone,R.drawable.phone_icon);
            // A new click handler is attached on every bind, so a recycled row always reports the
            // phone of the item it currently shows.
            helper.getView(R.id.img_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   listener.onClick(item.getPhone());
                }
            });
        }
    }

    public void setListener(ContactsAdapter.ClickListener listener) {
        this.listener = listener;
    }
}
