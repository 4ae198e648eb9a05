/*
 * Provides the screen the crash library opens after an uncaught exception, built from the
 * library's config carried in the launching intent. onCreate ensures an AppCompat theme, inflates
 * the layout, and then wires three views from that config: the main button, the details button and
 * the error image. The details dialog and the clipboard copy both read the full error report again
 * from the same intent, so neither keeps state between clicks.
 */
package com.dalvitro.baselibrary.ui.error;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.dalvitro.baselibrary.R;

public final class MyErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // AppCompatActivity refuses to inflate without an AppCompat theme, so the absence of
        // windowActionBar is used as the sign that the inherited theme is not AppCompat and a
        // light AppCompat theme is forced before setContentView.
        final TypedArray ta = obtainStyledAttributes(R.styleable.AppCompatTheme);
        if (!ta.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
            setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        }
        // The styled attributes are only needed for the single check above, so they are released
        // right away.
        ta.recycle();

        setContentView(R.layout.activity_myerror);

        Button restartButton = findViewById(R.id.customactivityoncrash_error_activity_restart_button);

        // The config comes from the intent extras the crash library put there, not from any field,
        // so a restarted activity rebuilds the same setup from its intent.
        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        // Restart is offered only when it is enabled and a target activity class exists; otherwise
        // the same button falls through to closing the app.
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            restartButton.setText(R.string.customactivityoncrash_error_activity_restart_app);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.restartApplication(MyErrorActivity.this, config);
                }
            });
        } else {
            // The button keeps whatever label the layout gave it here and only its action changes
            // to closing the application.
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.closeApplication(MyErrorActivity.this, config);
                }
            });
        }

        Button moreInfoButton = findViewById(R.id.customactivityoncrash_error_activity_more_info_button);

        if (config.isShowErrorDetails()) {
            moreInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog shows the complete error report pulled from the intent, with a
                    // close button that only dismisses and a copy button that fills the clipboard
                    // and confirms with a toast.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyErrorActivity.this)
                            .setTitle(R.string.customactivityoncrash_error_activity_error_details_title)
                            .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(MyErrorActivity.this, getIntent()))
                            .setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
                            .setNeutralButton(R.string.customactivityoncrash_error_activity_error_details_copy,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            copyErrorToClipboard();
                                            Toast.makeText(MyErrorActivity.this, R.string.customactivityoncrash_error_activity_error_details_copied,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    });

                    // The message TextView exists only once the dialog has been shown, so the
                    // lookup below must come after show() or it would find nothing.
                    AlertDialog dialog = builder.show();

                    //Show the error details in the configured text size
                    TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                    // getDimension already returns pixels, which is why the size is applied in raw
                    // pixel units instead of sp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyErrorActivity.this.getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                }
            });
        } else {
            // With details disabled the button is removed from the layout rather than left inert.
            moreInfoButton.setVisibility(View.GONE);
        }

        // A null drawable id leaves whatever image the layout declares; otherwise the configured
        // drawable is resolved against the current theme.
        final Integer errorDrawable = config.getErrorDrawable();
        ImageView imageView = findViewById(R.id.customactivityoncrash_error_activity_image);
        if (errorDrawable != null) {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), errorDrawable, getTheme()));
        }
    }

    /**
     * Copies the same full report the dialog displays as plain text, labelled with a string
     * resource, replacing the current primary clip.
     */
    private void copyErrorToClipboard() {
        String errorInformation = CustomActivityOnCrash.getAllErrorDetailsFromIntent(MyErrorActivity.this, getIntent());

        //Get the clipboard manager, and copy the error to it
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), errorInformation);
        clipboard.setPrimaryClip(clip);
    }
}
