// Stand-in for androidx.core (an AAR, not served as a jar on Maven Central): a LocaleList holder.
package androidx.core.os;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

    private static final LocaleListCompat EMPTY = new LocaleListCompat(LocaleList.getEmptyLocaleList());

    private final LocaleList mLocales;

    private LocaleListCompat(LocaleList locales) {
        mLocales = locales;
    }

    public static LocaleListCompat getEmptyLocaleList() {
        return EMPTY;
    }

    public static LocaleListCompat forLanguageTags(String list) {
        return list == null || list.isEmpty() ? EMPTY : new LocaleListCompat(LocaleList.forLanguageTags(list));
    }

    public Locale get(int index) {
        return mLocales.get(index);
    }

    public boolean isEmpty() {
        return mLocales.isEmpty();
    }

    public String toLanguageTags() {
        return mLocales.toLanguageTags();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListCompat && mLocales.equals(((LocaleListCompat) other).mLocales);
    }

    @Override
    public int hashCode() {
        return mLocales.hashCode();
    }
}
