/*
 * Six static methods that take a DefaultLifecycleObserver and a LifecycleOwner, each with an empty
 * body, so calling any of them has no effect. The owner is marked @NonNull but is never read.
 */
package androidx.lifecycle;

import androidx.annotation.NonNull;

public final class UWbogCxCI_2 {
    public static void FNtdkujg(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {
    }

    public static void KWyEmn(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {
    }

    public static void UWbogCxCI(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {
    }

    public static void ZYvKVMXnY(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {
    }

    public static void ffVwhUSdhLk(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {
    }

    public static void mzxAaMy(DefaultLifecycleObserver observer, @NonNull LifecycleOwner owner) {
    }
}
