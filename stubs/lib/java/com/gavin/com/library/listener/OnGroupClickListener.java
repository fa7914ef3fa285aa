/*
 * Stand-in for the sticky-group-header library's OnGroupClickListener, not served by any registry:
 * told the row position of a tapped header and the id of the header's view that was tapped.
 */
package com.gavin.com.library.listener;

public interface OnGroupClickListener {
    void onClick(int position, int id);
}
