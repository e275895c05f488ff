package ru.dalvoza.presentation.base.recyclerview.paging;

import adapter.DelegationManager;
import android.content.Context;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Adapter over a PagedList: its rows are made and bound by the delegates added to its manager, a
 * bound row asks the list for the pages around it, and while a loading state is set one footer row
 * after the items shows it.
 */
public class PagingDelegationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The footer's view type; delegates added to the manager take the low ones. */
    private static final int LOADING_VIEW_TYPE = Integer.MAX_VALUE;

    private final Differ asyncListDiffer = new Differ();

    private final DelegationManager<Object> delegatesManager = new DelegationManager<>();

    private final PagingAdapterDelegate loadingDelegate;

    private final ItemsHolderProvider itemsHolder = new ItemsHolderProvider(this);

    /** Appended pages become inserted rows. */
    private final PagedList.Callback pagedListCallback = new PagedList.Callback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }
    };

    @Nullable
    private LoadingState loadingState;

    public PagingDelegationAdapter(@NonNull Context context) {
        this.loadingDelegate = new PagingAdapterDelegate(context, this);
    }

    @NonNull
    public Differ getAsyncListDiffer() {
        return this.asyncListDiffer;
    }

    @NonNull
    public Differ getDiffer() {
        return this.asyncListDiffer;
    }

    @NonNull
    public DelegationManager<Object> getDelegatesManager() {
        return this.delegatesManager;
    }

    /** The paged list holder; its current list is the items shown. */
    @NonNull
    public Differ getItems() {
        return this.asyncListDiffer;
    }

    /** The manager the item delegates are added to. */
    @NonNull
    public DelegationManager<Object> getItemsDelegationAdapter() {
        return this.delegatesManager;
    }

    /** Lets observer follow the changes of the item rows. */
    public void registerItemDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    @NonNull
    public PagingAdapterDelegate getLoadingDelegate() {
        return this.loadingDelegate;
    }

    @Nullable
    public LoadingState getLoadingState() {
        return this.loadingState;
    }

    /**
     * Null removes the footer row; a state adds it after the items, or rebinds it when it shows
     * another state.
     */
    public void setLoadingState(@Nullable LoadingState state) {
        LoadingState previous = this.loadingState;
        this.loadingState = state;
        int footerPosition = itemsSize();
        if (previous == null && state != null) {
            notifyItemRangeInserted(footerPosition, 1);
        } else if (previous != null && state == null) {
            notifyItemRangeRemoved(footerPosition, 1);
        } else if (previous != state) {
            notifyItemChanged(footerPosition);
        }
    }

    /**
     * Shows the list and follows the pages appended to it. A new list replaces the whole old one.
     */
    public void submitList(@Nullable PagedList<Object> list) {
        PagedList<Object> previous = this.asyncListDiffer.currentList;
        if (previous == list) {
            return;
        }
        int previousSize = itemsSize();
        if (previous != null) {
            previous.removeWeakCallback(this.pagedListCallback);
        }
        this.asyncListDiffer.currentList = list;
        if (list != null) {
            list.addWeakCallback(this.pagedListCallback);
        }
        if (previous == null) {
            notifyItemRangeInserted(0, itemsSize());
        } else if (list == null) {
            notifyItemRangeRemoved(0, previousSize);
        } else {
            notifyDataSetChanged();
        }
    }

    public Object getItem(int position) {
        return this.asyncListDiffer.currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return itemsSize() + (this.loadingState == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        Object items = this.itemsHolder.invoke();
        if (isFooter(position, items)) {
            return LOADING_VIEW_TYPE;
        }
        return this.delegatesManager.getItemViewType(position, items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW_TYPE) {
            return this.loadingDelegate.createViewHolder((RecyclerView) parent);
        }
        return this.delegatesManager.onCreateViewHolder((RecyclerView) parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Object items = this.itemsHolder.invoke();
        if (isFooter(position, items)) {
            this.loadingDelegate.onBindViewHolder(items, position, holder, payloads);
            return;
        }
        // Showing a row near the end of the loaded items makes the list fetch its next page.
        this.asyncListDiffer.currentList.loadAround(position);
        this.delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof PagingAdapterDelegate.PagingViewHolder)) {
            this.delegatesManager.onViewRecycled(holder);
        }
    }

    private boolean isFooter(int position, Object items) {
        return this.loadingState != null && this.loadingDelegate.isForViewType(position, items);
    }

    private int itemsSize() {
        PagedList<Object> list = this.asyncListDiffer.currentList;
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the paged list now shown.
     */
    public static final class Differ {

        private PagedList<Object> currentList;

        /** Null until the first list is submitted. */
        public PagedList<Object> getCurrentList() {
            return this.currentList;
        }

        /** The rows of the list shown, as now loaded; empty until the first list is submitted. */
        public java.util.List<Object> snapshot() {
            return this.currentList == null ? java.util.Collections.emptyList() : new java.util.ArrayList<>(this.currentList);
        }

        /** The row at index of the list shown; the list asks for the pages around it. */
        public Object getItem(int index) {
            this.currentList.loadAround(index);
            return this.currentList.get(index);
        }
    }
}
