/*
 * Holds one process-wide MMKV instance in a static field, null until assigned.
 */
package app.listeners;

import com.tencent.mmkv.MMKV;

public final class MmkvHolder {
    public static MMKV store;
}
