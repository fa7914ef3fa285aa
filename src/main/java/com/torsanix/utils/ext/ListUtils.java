/*
 * Null-or-empty checks for collections and arrays; null counts as empty.
 */
package com.torsanix.utils.ext;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
