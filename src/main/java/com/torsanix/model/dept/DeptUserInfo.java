/*
 * One class serves both org trees. The user tree fills id, name, type and children, while the
 * department tree fills deptId, title and deptType, each tree filling only its own fields.
 * children holds this same class, so a tree of any depth maps onto it recursively.
 */
package com.torsanix.model.dept;

import com.torsanix.model.basic_entity.ThreeItemEntity2;

import java.util.List;

/**
 * A node of the org tree (v1/dept/AllTreeUser): a company or department (type 1) with its
 * children, or a user (type 2) with position and department. The department tree (v1/dept/trees)
 * names its nodes by deptId, title and deptType.
 */
public class DeptUserInfo {

    private String id;
    private String name;
    /**
     * The node kind is an enumeration entry. Compare getValue() with 1 or 2, since the name is
     * display text.
     */
    private ThreeItemEntity2 type;
    /**
     * May be null or empty on a leaf such as a user node, so code walking the tree must check both
     * before recursing.
     */
    private List<DeptUserInfo> children;
    private String positionName;
    private String deptName;
    /**
     * check starts false, and nothing here links it to the children's flags. Checking a department
     * therefore does not check its users.
     */
    private boolean check;
    private String deptId;
    private String title;
    /**
     * deptType is an enumeration entry like type, so the numeric value and the display name both
     * come with it.
     */
    private ThreeItemEntity2 deptType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ThreeItemEntity2 getType() {
        return type;
    }

    public void setType(ThreeItemEntity2 type) {
        this.type = type;
    }

    public List<DeptUserInfo> getChildren() {
        return children;
    }

    public void setChildren(List<DeptUserInfo> children) {
        this.children = children;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ThreeItemEntity2 getDeptType() {
        return deptType;
    }

    public void setDeptType(ThreeItemEntity2 deptType) {
        this.deptType = deptType;
    }

}
