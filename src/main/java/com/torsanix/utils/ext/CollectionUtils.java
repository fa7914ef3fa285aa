/*
 * Null-or-empty check for collections, delegating to ListUtils.isEmpty.
 */
package com.torsanix.utils.ext;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return ListUtils.isEmpty(collection);
    }
}
