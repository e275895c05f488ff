// Stand-in for androidx.appcompat (an AAR, not served as a jar on Maven Central): the platform SearchView, its parts also found under appcompat's ids in the app's R.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

public class SearchView extends android.widget.SearchView {

    /** The parts that callers look up by appcompat's ids (merged into the app's R). */
    private static final String[] PART_IDS = {"search_mag_icon", "search_src_text", "search_close_btn", "search_plate"};

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources system = Resources.getSystem();
        Resources app = context.getResources();
        for (String name : PART_IDS) {
            int platformId = system.getIdentifier(name, "id", "android");
            int appId = app.getIdentifier(name, "id", context.getPackageName());
            if (platformId == 0 || appId == 0) continue;
            View part = findViewById(platformId);
            if (part != null) part.setId(appId);
        }
    }
}
