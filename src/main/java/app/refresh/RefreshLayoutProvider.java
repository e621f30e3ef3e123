/*
 * Exposes the ViewGroup hosting the refresh layout to its components.
 */
package app.refresh;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface RefreshLayoutProvider {
    @NonNull
    ViewGroup getLayout();
}
