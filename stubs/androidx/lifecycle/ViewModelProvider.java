// Stand-in for androidx.lifecycle's Android ViewModelProvider (lifecycle-viewmodel is an AAR; the served desktop jar's ViewModelProvider lacks the Class-based API the app calls): keeps one ViewModel per class in the owner's ViewModelStore.
package androidx.lifecycle;

public class ViewModelProvider {

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private static final String DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey";

    private final ViewModelStore mStore;
    private final Factory mFactory;

    public ViewModelProvider(ViewModelStoreOwner owner, Factory factory) {
        mStore = owner.getViewModelStore();
        mFactory = factory;
    }

    /** The store's ViewModel of modelClass, created by the factory and kept on first use. */
    public <T extends ViewModel> T get(Class<T> modelClass) {
        String name = modelClass.getCanonicalName();
        if (name == null) throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        String key = DEFAULT_KEY + ":" + name;
        ViewModel existing = mStore.get(key);
        if (modelClass.isInstance(existing)) return modelClass.cast(existing);
        T created = mFactory.create(modelClass);
        mStore.put(key, created);
        return created;
    }
}
