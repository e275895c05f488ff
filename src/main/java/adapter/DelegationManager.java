package adapter;

import android.util.SparseArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The delegates of one adapter, each under its view type: picks the delegate that claims a
 * position and hands it the creating, binding and recycling of its view holders.
 */
public class DelegationManager<T> {

    /** Asked in ascending view type order, so a delegate added under a lower type is asked first. */
    private final SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    /** The view type each live holder was created for, so holder callbacks reach its delegate. */
    private final WeakHashMap<RecyclerView.ViewHolder, Integer> holderTypes = new WeakHashMap<>();

    /**
     * Adds the delegate under the lowest free view type from the current count up.
     */
    @NonNull
    public DelegationManager<T> addDelegate(@NonNull AdapterDelegate delegate) {
        int viewType = this.delegates.size();
        while (this.delegates.get(viewType) != null) {
            viewType++;
        }
        return addDelegate(viewType, delegate);
    }

    /**
     * Puts the delegate under the view type, replacing any delegate already there.
     */
    @NonNull
    public DelegationManager<T> addDelegate(int viewType, @NonNull AdapterDelegate delegate) {
        this.delegates.put(viewType, delegate);
        return this;
    }

    /** Kotlin's += on the manager. */
    public void plusAssign(@NonNull AdapterDelegate delegate) {
        addDelegate(delegate);
    }

    public int getItemViewType(int position, @NonNull T items) {
        for (int i = 0; i < this.delegates.size(); i++) {
            if (this.delegates.valueAt(i).isForViewType(position, items)) {
                return this.delegates.keyAt(i);
            }
        }
        throw new IllegalStateException("No delegate claims the item at position " + position);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull RecyclerView parent, int viewType) {
        AdapterDelegate delegate = this.delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalStateException("No delegate for view type " + viewType);
        }
        RecyclerView.ViewHolder holder = delegate.createViewHolder(parent);
        this.holderTypes.put(holder, viewType);
        return holder;
    }

    /**
     * A null payloads list binds as an empty one, that is, in full.
     */
    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder, @Nullable List payloads) {
        AdapterDelegate delegate = delegateFor(holder);
        if (delegate == null) {
            delegate = this.delegates.get(getItemViewType(position, items));
        }
        //noinspection unchecked
        delegate.onBindViewHolder(items, position, holder, payloads == null ? Collections.emptyList() : payloads);
    }

    /**
     * No delegate here keeps a holder back, so a holder that failed to recycle is dropped.
     */
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return false;
    }

    /** No delegate here listens for a holder's view being attached. */
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    }

    /** No delegate here listens for a holder's view being detached. */
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    }

    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        AdapterDelegate delegate = delegateFor(holder);
        if (delegate != null) {
            delegate.onViewRecycled(holder);
        }
    }

    @Nullable
    private AdapterDelegate delegateFor(@NonNull RecyclerView.ViewHolder holder) {
        Integer viewType = this.holderTypes.get(holder);
        return viewType == null ? null : this.delegates.get(viewType);
    }
}
