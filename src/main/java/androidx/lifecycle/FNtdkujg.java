/*
 * Observer that passes each changed value, together with a stored target, to one of two static
 * handlers, chosen by the int given at construction.
 */
package androidx.lifecycle;

import kotlinx.coroutines.channels.mzxAaMy_2;

public final class FNtdkujg implements Observer {
    // Selects which target onChanged() forwards to.
    public final int FNtdkujg;
    public final Object UWbogCxCI;

    public FNtdkujg(int i, Object target) {
        this.FNtdkujg = i;
        this.UWbogCxCI = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int i = this.FNtdkujg;
        Object target = this.UWbogCxCI;
        switch (i) {
            case 0:
                CoroutineLiveDataKt$addDisposableSource$2.FNtdkujg((MediatorLiveData) target, value);
                return;
            // Any index but 0 casts the target to kotlinx.coroutines.channels.mzxAaMy_2, so a
            // target of the wrong type for its index throws ClassCastException.
            default:
                FlowLiveDataConversions$asFlow$1.FNtdkujg((mzxAaMy_2) target, value);
                return;
        }
    }
}
