/*
 * Applies the shared SelectionSpec to each screen as it is created, and offers one reusable
 * loading dialog that cannot be cancelled. The dialog is built on the first show and then reused
 * with a new message each time. Show and hide both post to the UI thread, so they may be called
 * from any thread.
 */
package com.branomex.album.internal.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branomex.album.R;
import com.branomex.album.internal.entity.SelectionSpec;

/**
 * Base of the album's screens: the caller's theme and orientation, and a loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SelectionSpec spec = SelectionSpec.getInstance();
        // The theme has to be set before super.onCreate so that it applies to the views created
        // there; a themeId of 0 keeps the manifest's theme.
        if (spec.themeId != 0) setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        if (spec.needOrientationRestriction()) setRequestedOrientation(spec.orientation);
        if (spec.isHideStatusBar) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showLoadingDialog(Context context, String message) {
        runOnUiThread(() -> {
            // A post that arrives after the activity has started finishing is dropped, so no
            // dialog is shown on a dead window.
            if (isFinishing() || isDestroyed()) return;
            if (loadingDialog == null) {
                // The context passed on the first call stays with the dialog for its lifetime;
                // contexts passed on later calls are not used.
                loadingDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
                loadingDialog.setContentView(R.layout.base_loading_dialog);
                loadingDialog.setCancelable(false);
            }
            ((TextView) loadingDialog.findViewById(R.id.tv_content)).setText(message);
            loadingDialog.show();
        });
    }

    public void hideLoadingDialog() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        });
    }
}
