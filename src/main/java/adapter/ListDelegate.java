package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Delegate for list-backed adapters. The items object is treated as a List, and the element at the
 * position goes to the typed callbacks.
 */
public abstract class ListDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate {

    @Override
    public final boolean isForViewType(int position, @NonNull Object items) {
        // A non-List items object fails here with ClassCastException; an out-of-range position
        // fails in get.
        List list = (List) items;
        return isForItem(list.get(position), list);
    }

    public abstract boolean isForItem(@NonNull Object item, @NonNull List list);

    @Override
    public final void bindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List payloads) {
        //noinspection unchecked
        this.bindItem((I) ((List) items).get(position), (VH) viewHolder, payloads);
    }

    public abstract void bindItem(@NonNull I item, @NonNull VH viewHolder, @NonNull List<Object> payloads);
}
