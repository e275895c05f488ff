// Stand-in for androidx.appcompat (an AAR, not served as a jar on Maven Central): a FragmentActivity whose support action bar is the platform's action bar over a Toolbar.
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private ActionBar mSupportActionBar;

    public AppCompatActivity() {
        super();
    }

    /** Applies the locales set with AppCompatDelegate.setApplicationLocales to this activity's resources. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
        if (!locales.isEmpty()) {
            Configuration override = new Configuration();
            override.setLocales(LocaleList.forLanguageTags(locales.toLanguageTags()));
            applyOverrideConfiguration(override);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.addActiveActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppCompatDelegate.removeActiveActivity(this);
    }

    /** Makes toolbar the action bar: its title, up button and the options menu go there. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        mSupportActionBar = null;
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar platform = getActionBar();
        if (platform == null) return null;
        if (mSupportActionBar == null || mSupportActionBar.platform != platform) {
            mSupportActionBar = new ActionBar(platform);
        }
        return mSupportActionBar;
    }
}
