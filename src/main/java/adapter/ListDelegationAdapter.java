/*
 * Delegating adapter over a list item; the item count is the list size, or 0 while the list is
 * null.
 */
package adapter;

import java.util.List;

public class ListDelegationAdapter<T extends List<?>> extends DelegatingAdapter<T> {

    @Override
    public final int getItemCount() {
        final T list = this.item;
        return list == null ? 0 : list.size();
    }
}
