package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Delegate for list-backed adapters. The items object is treated as a List, and the element at the
 * position goes to the typed callbacks.
 */
public abstract class ListDelegate extends AdapterDelegate {

    @Override
    public final boolean isForViewType(int position, @NonNull Object items) {
        // A non-List items object fails here with ClassCastException; an out-of-range position
        // fails in get.
        //noinspection unchecked
        List<Object> list = (List<Object>) items;
        return isForItem(list.get(position), list);
    }

    public abstract boolean isForItem(@NonNull Object item, @NonNull List<Object> list);

    @Override
    public final void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        this.onBindViewHolder(((List) items).get(position), viewHolder, payloads);
    }

    /**
     * Binds the item at the position; by default through bindItem, so a delegate overrides one of
     * the two.
     */
    public void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        this.bindItem(item, viewHolder, payloads);
    }

    public void bindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
    }
}
