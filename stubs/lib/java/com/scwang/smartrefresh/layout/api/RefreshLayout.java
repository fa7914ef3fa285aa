/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the type under which SmartRefreshLayout
 * hands itself to its refresh and load-more listeners. No caller calls a member through it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
