/*
 * Presenter that loads the department and user tree from the server, flattens it into Node objects
 * and answers searches and selection changes for the tree view. loadUserTree fills mUserList,
 * rebuilds mNodeList depth-first, and tells the view to refresh. setKey filters mNodeList by name
 * into mResultList, updateCheck toggles one result, and convertChooseNode expands a chosen entry
 * into mWaitToOptUserList for the fragment to report. It registers on the event bus when built and
 * unregisters in onDestroy, so removals made elsewhere untick the matching node.
 */
package com.eldatia.oa.module.choose_user.fragment.user_tree;

import android.content.Context;
import android.text.TextUtils;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsPageCallBack;

import okhttp3.Call;

public class UserTreePresenter extends BasePresenter<IUserTreeView> {

    private String mKey = "";
    private List<DeptUserInfo> mUserList;
    private List<Node> mNodeList;
    private List<Node<String, DeptUserInfo>> mResultList;

    private List<DeptUserInfo> mWaitToOptUserList;

    public UserTreePresenter(Context context, IUserTreeView iBaseView) {
        super(context, iBaseView);
        mUserList = new ArrayList<>();
        mNodeList = new ArrayList<>();
        mResultList = new ArrayList<>();

        mWaitToOptUserList = new ArrayList<>();
        // Registration is paired with unregister in onDestroy. Without it the bus would keep
        // calling a destroyed presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles a user removed elsewhere in the selection screen. Only the first node whose bean id
     * equals the staff id is unticked, on both the bean and the node, and the tree is then
     * refreshed.
     */
    @Subscriber(tag = "tag_remove_choose_user")
    public void onRemove(StaffInfo staffInfo) {

        if (ListUtils.isEmpty(mNodeList)) {
            return;
        }

        String userId = staffInfo.getId();
        for (Node node : mNodeList) {

            DeptUserInfo bean = (DeptUserInfo) node.bean;
            if (userId.equals(bean.getId())) {

                bean.setCheck(false);
                node.setChecked(false);
                break;
            }
        }

        mViewCallback.onUpdateList();
    }

    public List<Node> getNodeList() {
        return mNodeList;
    }

    public List<Node<String, DeptUserInfo>> getResultList() {
        return mResultList;
    }

    public List<DeptUserInfo> getWaitToOptUserList() {
        return mWaitToOptUserList;
    }

    void cleanWaitToOptUserList() {

        mWaitToOptUserList.clear();
    }

    /**
     * Recursive. Entries with type value 1 are walked through their children, entries with type
     * value 2 take the given checked state and are queued, and any other type is ignored. The
     * caller must clear the queue first, otherwise earlier choices are reported again.
     */
    void convertChooseNode(DeptUserInfo deptUserInfo, boolean isCheck){
        int typeValue = deptUserInfo.getType().getValue();

        if (1 == typeValue) {
            List<DeptUserInfo> children = deptUserInfo.getChildren();
            if (!ListUtils.isEmpty(children)) {
                for (DeptUserInfo child : children) {
                    convertChooseNode(child,isCheck);
                }
            }
        } else if (2 == typeValue) {
            deptUserInfo.setCheck(isCheck);
            mWaitToOptUserList.add(deptUserInfo);
        }
    }

    /**
     * The key is stored even when empty. With a non-empty key and an empty node list, nothing
     * happens and the current view stays as it is.
     */
    void setKey(String key) {

        mKey = key;
        if (!TextUtils.isEmpty(key)) {
            if (!ListUtils.isEmpty(mNodeList)) {
                mResultList.clear();
                for (Node node : mNodeList) {
                    String name = node.getName();
                    // Substring match, case-sensitive. For example, a key of "an" matches a node
                    // named "Jane".
                    if (name.contains(key)) {
                        mResultList.add(node);
                    }
                }
                mViewCallback.onShowSearchResultView();
            }
        } else {
            mViewCallback.onShowTreeView();
        }
    }

    /**
     * Out-of-range positions and an empty result list are ignored.
     */
    public void updateCheck(int position) {

        if (!ListUtils.isEmpty(mResultList) && position < mResultList.size()) {
            Node node = mResultList.get(position);
            DeptUserInfo bean = (DeptUserInfo) node.bean;
            // The bean takes the negated state before the node is toggled, so both end up holding
            // the same new value. Swapping these two lines would leave them opposite.
            bean.setCheck(!node.isChecked());

            node.setChecked(!node.isChecked());
        }
    }

    /**
     * 网络请求获取部门用户树形结构
     */

    void loadUserTree() {

        mViewCallback.showPageLoadingView();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("isPower", 1);
        // The old users are cleared before the request, so a failed load leaves the user list
        // empty while the node list keeps its previous contents.
        mUserList.clear();
        OkRestUtils.postJson(context, OAInterfaceValues.Dept.GET_ALL_TREE_DEPT_USER, paramMap, new GenericsPageCallBack<DeptUserInfo>(PageDataEntity.class) {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(PageDataEntity<DeptUserInfo> pageDataEntity, int id) {
                List<DeptUserInfo> datas = pageDataEntity.getData();
                mUserList.addAll(datas);
                mNodeList.clear();
                // Top-level entries get the parent id "0", and their descendants are added
                // recursively under their own ids.
                convertToNodeList("0", mUserList);

                mViewCallback.onUpdateList();
                mViewCallback.hidePageLoadingView();
            }
        });
    }

    /**
     * Pre-order traversal: each entry's node is appended before its children's nodes. A null or
     * empty list ends that branch.
     */
    void convertToNodeList(String parentId, List<DeptUserInfo> deptUserInfos) {

        if (!ListUtils.isEmpty(deptUserInfos)) {
            for (int i = 0; i < deptUserInfos.size(); i++) {
                DeptUserInfo deptUserInfo = deptUserInfos.get(i);
                Node node = new Node(deptUserInfo.getId(), parentId, deptUserInfo.getName(), deptUserInfo);
                mNodeList.add(node);

                List<DeptUserInfo> children = deptUserInfo.getChildren();
                convertToNodeList(deptUserInfo.getId(), children);
            }
        }
    }

    /**
     * Only stores the key and does no filtering. Searching is done in setKey.
     */
    void filterByKey(String key) {

        mKey = key;
    }
}
