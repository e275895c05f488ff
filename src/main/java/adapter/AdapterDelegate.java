/*
 * Abstract contract for one RecyclerView row type: claim a position of a parent object, create a
 * view holder, and bind it. Recycling does nothing unless a subclass overrides it.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate {

    public abstract boolean isForViewType(int position, @NonNull Object parent);

    @NonNull
    public abstract RecyclerView.ViewHolder createViewHolder(@NonNull RecyclerView parent);

    public abstract void onBindViewHolder(@NonNull Object parent, int index, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads);

    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {

    }
}
