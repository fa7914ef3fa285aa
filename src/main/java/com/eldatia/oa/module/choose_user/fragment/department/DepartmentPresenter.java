/*
 * Loads the department tree over HTTP, flattens it into the Node list the fragment's adapter
 * shows, and tells the view to refresh. It also listens on EventBus for users removed elsewhere
 * and unchecks the matching node. Registration happens in the constructor and is undone only in
 * onDestroy.
 */
package com.eldatia.oa.module.choose_user.fragment.department;

import android.content.Context;

import com.eldatia.common.base_adapter.tree_adapter.Node;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.PageDataEntity;
import com.torsanix.model.dept.DeptUserInfo;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp.callback.GenericsPageCallBack;

import okhttp3.Call;

/**
 * 节点中介者
 * 采用树形结构
 */

public class DepartmentPresenter extends BasePresenter<IDepartmentView> {

    /**
     * 这里使用到了2种数据结构
     * List<DeptUserInfo> 保存接口返回的部门树，List<Node> 为展开后的节点列表，用于显示
     */
    private List<DeptUserInfo> mUserList = new ArrayList<>();
    /**
     * Shared by reference with DepartmentAdapter through getNodeList, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<Node> mNodeList = new ArrayList<>();

    public DepartmentPresenter(Context ctx, IDepartmentView viewCallback) {
        super(ctx, viewCallback);
        //在中介者构建时就注册 EventBus，在其生命周期销毁时销毁
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接受到移除的数据时，刷新
     *
     * @param staffInfo 被移除的用户
     */
    @Subscriber(tag = "tag_remove_choose_user")
    public void onRemove(StaffInfo staffInfo) {
        // With no nodes loaded there is nothing to uncheck and the view is not refreshed.
        if (!ListUtils.isEmpty(mNodeList)) {
            String id = staffInfo.getId();
            for (Node node : mNodeList) {
                DeptUserInfo deptUserInfo = (DeptUserInfo) node.bean;
                // Matches on getId, not getDeptId. Only the first match is unchecked, and both the
                // bean flag and the node flag are cleared so they stay equal.
                if (id.equals(deptUserInfo.getId())) {
                    deptUserInfo.setCheck(false);
                    node.setChecked(false);
                    break;
                }
            }

            mViewCallback.onUpdateList();
        }
    }

    public List<Node> getNodeList() {
        return mNodeList;
    }

    /**
     * 加载部门目录
     */
    void loadDeptTree() {
        mViewCallback.showPageLoadingView();
        // Cleared before the request so that a reload does not append to the previous tree.
        mUserList.clear();
        OkRestUtils.getJson(context, OAInterfaceValues.Dept.GET_DEPT_TREE, new GenericsPageCallBack<DeptUserInfo>(PageDataEntity.class) {
            @Override
            public void onError(Call call, ErrorEntity exception, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(exception.getMessage());
            }

            @Override
            public void onSuccess(PageDataEntity<DeptUserInfo> response, int id) {
                mViewCallback.hidePageLoadingView();
                List<DeptUserInfo> userList = response.getData();
                mUserList.addAll(userList);
                // The node list is cleared only on success, so after an error the earlier tree
                // stays shown.
                mNodeList.clear();
                // "0" is the parent id given to top-level entries, and DepartmentAdapter checks
                // for it to choose the company icon.
                convertToNodeList("0",mUserList);
                mViewCallback.onUpdateList();
                mViewCallback.hidePageLoadingView();
            }
        });
    }

    /**
     * Walks the tree depth-first, adding each entry before its children, with each node keyed by
     * deptId. For roots A (children B, C) and D, this yields A(pId "0"), B(pId A), C(pId A), D(pId
     * "0").
     */
    void convertToNodeList(String parentId, List<DeptUserInfo> list) {
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                DeptUserInfo deptInfo = list.get(i);
                Node node1 = new Node(deptInfo.getDeptId(), parentId, deptInfo.getTitle(), deptInfo);
                mNodeList.add(node1);

                List<DeptUserInfo> children = deptInfo.getChildren();
                convertToNodeList(deptInfo.getDeptId(),children);
            }
        }
    }

}
