/*
 * Stand-in for the sticky-group-header library's PowerGroupListener, not served by any registry:
 * names the group of a row and builds the header view of that group.
 */
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
