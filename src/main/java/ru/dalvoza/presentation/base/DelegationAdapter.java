package ru.dalvoza.presentation.base;

import adapter.DelegationManager;
import adapter.ListDelegationAdapter;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are made and bound by the delegates added to its manager.
 */
public class DelegationAdapter extends ListDelegationAdapter<List<Object>> {

    /**
     * Payloads of notifyItemChanged.
     */
    public enum Payload {
        /** The row's state changed (e.g. its selection): the delegate refreshes that state only. */
        UPDATE
    }

    public DelegationAdapter() {
        this.delegates = new DelegationManager<>();
        this.item = new ArrayList<>();
    }

    @NonNull
    public DelegationManager<List<Object>> getDelegatesManager() {
        return this.delegates;
    }

    @NonNull
    public DelegationManager<List<Object>> delegatesManager() {
        return this.delegates;
    }

    public List<Object> getItems() {
        return this.item;
    }

    /**
     * Shows the list itself, not a copy: a caller that changes it afterwards notifies the adapter
     * of the change. Null shows no rows.
     */
    public void setItems(List<Object> items) {
        this.item = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }
}
