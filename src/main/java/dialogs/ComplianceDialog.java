package dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog a feed ad's compliance row opens.
 */
public class ComplianceDialog extends Dialog {
    public ComplianceDialog(Context context) {
        super(context);
    }
}
