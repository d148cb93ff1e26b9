package com.syvador.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.syvador.R;

/**
 * A screen whose toolbar shows its title and a navigation arrow that goes back.
 */
public abstract class BackActivity extends AppCompatActivity {

    /**
     * Sets the layout and its toolbar: the title, and the app's back icon (backIcon) or the theme's up arrow.
     */
    public final void setUp(int layout, String title, boolean backIcon) {
        // The layout must be set first, or the toolbar lookup below finds nothing.
        setContentView(layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (backIcon) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        } else {
            // getSupportActionBar() is non-null only after setSupportActionBar above.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Set after setSupportActionBar, which installs its own navigation listener; both arrows
        // then simply go back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Sets the text of the TextView of this id. */
    public final void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /** Logs a failure to Crashlytics under this screen's name. */
    public final void log(Exception e) {
        // The screen name is logged before the exception, so the report shows where it came from.
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName());
        FirebaseCrashlytics.getInstance().recordException(e);
        e.printStackTrace();
    }
}
