/*
 * Supplier whose get returns the result of Utf8Old.FNtdkujg() on every call.
 */
package androidx.emoji2.text.flatbuffer;

import java.util.function.Supplier;

public final class FNtdkujg implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return Utf8Old.FNtdkujg();
    }
}
