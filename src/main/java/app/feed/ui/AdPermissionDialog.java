/*
 * Shows a fullscreen, title-less dialog that lists the given permission names in a vertical
 * RecyclerView through AdFeedPermissionAdapter, with icons enabled. The constructor only stores
 * the list. onCreate builds the views, switches the status bar to dark icons where the platform
 * allows, fills in the title text and makes the back control dismiss the dialog.
 */
package app.feed.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.quickocr.R;
import com.seldeno.feed.widget.adapter.AdFeedPermissionAdapter;

import java.util.ArrayList;

public final class AdPermissionDialog extends Dialog {
    /**
     * Held by reference rather than copied, so changes made to the list before onCreate runs reach
     * the adapter.
     */
    public final ArrayList<CharSequence> permissionNames;
    public final boolean showIcons = true;
    public RecyclerView recyclerView;

    public AdPermissionDialog(@NonNull Context context, ArrayList<CharSequence> arrayList) {
        super(context, R.style.Dialog_Fullscreen);
        // 1 is Window.FEATURE_NO_TITLE, and features must be requested before content is set. The
        // constructor always runs before onCreate's setContentView, so the order holds.
        this.getWindow().requestFeature(1);
        this.permissionNames = arrayList;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_ad_permissionlist);
        Window window = this.getWindow();
        if (window != null) {
            // On API 30 and later the insets controller asks for dark status bar icons. On 23 to
            // 29 the same is done by OR-ing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (0x2000) into the
            // existing flags. Below 23 the bar is left unchanged.
            if (Build.VERSION.SDK_INT >= 30) {
                ViewCompat.getWindowInsetsController(window.getDecorView()).setAppearanceLightStatusBars(true);
            } else if (Build.VERSION.SDK_INT >= 23) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 0x2000);
            }
        }
        this.recyclerView = findViewById(R.id.list_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        AdFeedPermissionAdapter adapter = new AdFeedPermissionAdapter(this.getContext(), this.permissionNames, this.showIcons);
        this.recyclerView.setAdapter(adapter);
        TextView textView = findViewById(R.id.ac_tv_title);
        if (textView != null) {
            textView.setText(this.getContext().getResources().getString(R.string.app_psermissions));
        }
        // Unlike the title view this lookup is not null-checked, so the layout must contain
        // ac_back.
        findViewById(R.id.ac_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdPermissionDialog.this.dismiss();
            }
        });
    }
}
