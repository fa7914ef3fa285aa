/*
 * Contract for objects that serialize to bytes and restore from them.
 */
package com.eldatia.common.base_adapter.multiple_adapter;

public interface Savable {
    byte[] toBytes();
    void init(byte[] bytes);
}
