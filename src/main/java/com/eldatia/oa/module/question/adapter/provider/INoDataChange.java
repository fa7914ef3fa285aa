/*
 * Callback a provider uses to make its list redraw after it changes an item's answer.
 */
package com.eldatia.oa.module.question.adapter.provider;

/**
 * @des 刷新数据接口
 */
public interface INoDataChange {
    void changeData();
}
