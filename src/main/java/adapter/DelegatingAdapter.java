/*
 * RecyclerView adapter whose view-type, create, bind, attach, detach and recycle callbacks all
 * forward to a DelegationManager. The single item object is passed as the data for every position.
 * Each override is final, so subclasses only set item and delegates and supply getItemCount, which
 * this class leaves abstract.
 */
package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DelegatingAdapter<T> extends RecyclerView.Adapter {

    /**
     * Both fields must be set before the adapter is used; a null delegates makes every forwarding
     * callback throw NullPointerException.
     */
    public T item;
    public DelegationManager<T> delegates;

    @Override
    public final int getItemViewType(int position) {
        return this.delegates.getItemViewType(position, this.item);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bind without payloads passes null, not an empty list, as the payloads to the
        // manager.
        this.delegates.onBindViewHolder(this.item, position, holder, null);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        this.delegates.onBindViewHolder(this.item, position, holder, payloads);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast assumes the parent ViewGroup is a RecyclerView and throws ClassCastException
        // otherwise.
        return this.delegates.onCreateViewHolder((RecyclerView) parent, viewType);
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        this.delegates.onFailedToRecycleView(holder);
        // Returns false whatever the manager did, so RecyclerView does not recycle a holder that
        // failed to recycle.
        return false;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        this.delegates.onViewAttachedToWindow(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        this.delegates.onViewDetachedFromWindow(holder);
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        this.delegates.onViewRecycled(holder);
    }
}
