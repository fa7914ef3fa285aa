/*
 * Lets the user search for people, pick one or several, and return the picks to the caller. Typing
 * in the query box clears the earlier results and asks GetUserPresenter for matches. The matches
 * come back through onGetUserSuccess and are appended to dataList beside a shared title entry.
 * Tapping a result records its UserDupBean in selectList and puts a UserSelectEntity at the front
 * of dataList, and deleting one takes it out of both lists. dataList backs SelectUserAdapter, so
 * each change is followed by notifyDataSetChanged, and confirm hands selectList back together with
 * controlType.
 */
package com.eldatia.oa.module.approval.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.adapter.SelectUserAdapter;
import com.eldatia.oa.module.approval.adapter.TitleEntity;
import com.eldatia.oa.module.approval.adapter.UserResultEntity;
import com.eldatia.oa.module.approval.adapter.UserSelectEntity;
import com.eldatia.oa.module.approval.persent.GetUserPresenter;
import com.eldatia.oa.module.approval.view.IGetUserListView;
import com.eldatia.oa.module.location_up.widget.GridSpaceItemDecoration;
import com.torsanix.model.approcal.UserDupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择人
 */
public class SelectUserActivity extends BasicActivity implements IGetUserListView {

    @BindView(R.id.edit_query)
    EditText editQuery;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.recycleview_select)
    RecyclerView recycleviewSelect;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    private GetUserPresenter mPresenter;
    /**
     * Users picked so far, in pick order; this is the list put into the result intent on confirm.
     */
    private List<UserDupBean> selectList = new ArrayList<>();
    /**
     * Backing list of the adapter: new picks are inserted at index 0 and search results are
     * appended at the end. Removals walk it backwards so that removing one entry does not shift
     * entries still to be checked.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();
    private TextView tvSelectHead;
    private SelectUserAdapter selectUserAdapter;
    /**
     * A single instance, so the contains checks in onGetUserSuccess and onEmptyData can tell
     * whether the title is already present and never add it twice.
     */
    private TitleEntity titleEntity = new TitleEntity("搜索结果");
    private boolean isSingle; // 单选
    /**
     * Echoed back unchanged in the result intent; stays -1 when the caller used the overload that
     * passes no type.
     */
    private int controlType;

    public static void startMeForResult(Activity activity, int requestCode, boolean isSingle, int type) {
        Intent intent = new Intent(activity, SelectUserActivity.class);
        intent.putExtra("isSingle", isSingle);
        intent.putExtra("controlType", type);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startMeForResult(Activity activity, int requestCode, boolean isSingle) {
        Intent intent = new Intent(activity, SelectUserActivity.class);
        intent.putExtra("isSingle", isSingle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("选择申请人");
    }

    @Override
    public void bindData() {
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        controlType = getIntent().getIntExtra("controlType", -1);
    }

    @Override
    public void setListener() {
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drops every type-1 entry before anything else, so results of an earlier query
                // never mix with the next one.
                for (int i = dataList.size() - 1; i >= 0; i--) {
                    if (dataList.get(i).getItemType() == 1) {
                        dataList.remove(i);
                    }
                }
                selectUserAdapter.notifyDataSetChanged();
                // An empty query only clears the list; no request is sent.
                if (!TextUtils.isEmpty(s.toString())) {
                    mPresenter.getUserList(s.toString());
                }
            }
        });

        selectUserAdapter = new SelectUserAdapter(dataList);

        // The inflated view becomes the adapter's header unless a header is already present.
        tvSelectHead = (TextView) View.inflate(this, R.layout.layout_head, null);
        if (selectUserAdapter.getHeaderLayout() == null) {
            selectUserAdapter.setHeaderView(tvSelectHead);
        }
        dataList.add(titleEntity);

        recycleviewSelect.setAdapter(selectUserAdapter);

        // Three columns: type-2 entries take one cell each, so picked users tile three per row,
        // while every other type returns the span count and fills the whole row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int type = selectUserAdapter.getItemViewType(i);
                if (type == 2) {
                    return 1;
                } else {
                    return manager.getSpanCount();
                }
            }
        });
        recycleviewSelect.setLayoutManager(manager);

        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(UIHelper.dip2px(15), UIHelper.dip2px(10));

        recycleviewSelect.addItemDecoration(decoration);

        selectUserAdapter.setOnClickUserItem(new SelectUserAdapter.OnClickUserItem() {
            @Override
            public void onChooseUser(UserResultEntity entity, int position) {
                if (entity == null) return;
                // Single mode keeps exactly one pick: selectList is reset and all earlier type-2
                // entries are removed before the new one is inserted at the front.
                if (isSingle) {
                    selectList.clear();
                    selectList.add(entity.userDupBean);

                    int removed = 0;
                    for (int i = dataList.size() - 1; i >= 0; i--) {
                        if (dataList.get(i).getItemType() == 2) {
                            dataList.remove(i);
                            removed++;
                        }
                    }

                    dataList.add(0, new UserSelectEntity(entity.userDupBean));
                    // Inserting one entry at index 0 and removing `removed` entries shifts the
                    // clicked result by 1 - removed. For example, with one earlier pick a result
                    // at 5 stays at 5, and with none it moves to 6.
                    selectUserAdapter.setIsselectposition(position + 1 - removed);
                } else {
                    // Multi mode adds a pick only if contains finds it absent, so tapping the same
                    // user twice adds no second entry.
                    entity.userDupBean.setSelect(true);
                    if (!selectList.contains(entity.userDupBean)) {
                        selectList.add(entity.userDupBean);
                        dataList.add(0, new UserSelectEntity(entity.userDupBean));
                    }
                }
                selectUserAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDeleteUser(UserSelectEntity entity) {
                if (entity != null) {
                    // The pick leaves both the returned list and the shown list; a null entity
                    // only refreshes the view.
                    selectList.remove(entity.userDupBean);
                    dataList.remove(entity);
                }
                selectUserAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // mPresenter is created only here, so the search in afterTextChanged depends on this
        // having been called first.
        if (mPresenter == null) mPresenter = new GetUserPresenter(this, this);
        return mPresenter;
    }

    @Override
    public void onGetUserSuccess(List<UserDupBean> list) {
        // Puts the title back if it is missing, then swaps the old type-1 entries for one
        // UserResultEntity per returned user, appended at the end.
        if (!dataList.contains(titleEntity)) {
            dataList.add(titleEntity);
        }
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (dataList.get(i).getItemType() == 1) {
                dataList.remove(i);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            UserResultEntity entity = new UserResultEntity(list.get(i));
            dataList.add(entity);
        }
        // -1 clears the stored selected position, since positions from the old results no longer
        // apply.
        selectUserAdapter.setIsselectposition(-1);
        selectUserAdapter.expandAll();
        selectUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmptyData() {
        // With no matches, only the title entry is ensured.
        if (!dataList.contains(titleEntity)) {
            dataList.add(titleEntity);
        }
    }


    @OnClick({R.id.tv_cancel, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_comfirm:
                // Confirm needs at least one pick.
                if (selectList.size() == 0) {
                    showToast("请选择人员");
                    return;
                }
                Intent intent = new Intent();
                // The cast holds because selectList is created as an ArrayList.
                intent.putParcelableArrayListExtra("userlist", (ArrayList<? extends Parcelable>) selectList);
                intent.putExtra("controlType", controlType);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
