// Stand-in for androidx.recyclerview (not served on Maven Central): a ViewGroup that creates, binds, lays out and recycles its adapter's visible items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Short member names (j, j0, r0 here; c, d, m, p, q, r, e, f, M on the nested classes) are the
 * names under which the app's shrunk code calls the same members; each says which one it is.
 */
public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    /** The settling state under the name the app uses. */
    public static final int SCROLL_STATE_FLING = SCROLL_STATE_SETTLING;

    /** The space offered along an axis whose size is not limited. */
    static final int UNBOUNDED = 1 << 20;

    private final DataObserver observer = new DataObserver();
    private final ArrayList<ViewHolder> attached = new ArrayList<>();
    private final ArrayList<ViewHolder> scrap = new ArrayList<>();
    private final Map<Integer, ArrayDeque<ViewHolder>> pool = new HashMap<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<q_2> scrollListeners = new ArrayList<>();
    private final State state = new State();
    private final int touchSlop;
    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private int scrollState = SCROLL_STATE_IDLE;
    private float downX;
    private float downY;
    private float lastTouchX;
    private float lastTouchY;
    private boolean inLayout;

    public RecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Nullable
    public Adapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(@Nullable Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            for (ViewHolder holder : attached) recycle(holder);
        }
        attached.clear();
        removeAllViews();
        pool.clear();
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        requestLayout();
    }

    @Nullable
    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(@Nullable LayoutManager layout) {
        if (layoutManager != null) layoutManager.mRecyclerView = null;
        if (layout != null) layout.mRecyclerView = this;
        layoutManager = layout;
        requestLayout();
    }

    @Nullable
    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    /** This stand-in moves items without animating them, so null and any other value act alike. */
    public void setItemAnimator(@Nullable ItemAnimator animator) {
        itemAnimator = animator;
    }

    public int getScrollState() {
        return scrollState;
    }

    /** Every change is laid out again in full here, so the hint changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(@NonNull ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
    }

    public void addOnScrollListener(@NonNull q_2 listener) {
        scrollListeners.add(listener);
    }

    /** addOnScrollListener. */
    public void j(@NonNull q_2 listener) {
        addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        if (layoutManager != null) layoutManager.scrollToPosition(position);
    }

    /** scrollToPosition. */
    public void j0(int position) {
        scrollToPosition(position);
    }

    /** stopScroll: ends a drag or settle and reports the idle state. */
    public void r0() {
        changeScrollState(SCROLL_STATE_IDLE);
    }

    public int getChildAdapterPosition(@NonNull View child) {
        ViewHolder holder = ((LayoutParams) child.getLayoutParams()).mViewHolder;
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    /** Scrolls the content by the given pixels along the axis the layout manager scrolls. */
    @Override
    public void scrollBy(int x, int y) {
        if (layoutManager == null) return;
        int delta = layoutManager.f() ? y : layoutManager.e() ? x : 0;
        if (delta == 0) return;
        layoutManager.offsetContent(delta);
        if (getWidth() > 0 && getHeight() > 0) runLayout(getWidth(), getHeight());
        invalidate();
    }

    int adapterItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    void changeScrollState(int newState) {
        if (scrollState == newState) return;
        scrollState = newState;
        for (q_2 listener : new ArrayList<>(scrollListeners)) listener.c(newState, this);
    }

    List<ViewHolder> attachedItemHolders() {
        return attached;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        if (layoutManager == null || (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY)) {
            setMeasuredDimension(
                    widthMode == MeasureSpec.UNSPECIFIED ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthSpec),
                    heightMode == MeasureSpec.UNSPECIFIED ? getSuggestedMinimumHeight() : MeasureSpec.getSize(heightSpec));
            return;
        }
        // Wrapping size: lay the items out in the space offered and measure what they cover.
        int availableWidth = widthMode == MeasureSpec.UNSPECIFIED ? UNBOUNDED : MeasureSpec.getSize(widthSpec);
        int availableHeight = heightMode == MeasureSpec.UNSPECIFIED ? UNBOUNDED : MeasureSpec.getSize(heightSpec);
        Rect content = runLayout(availableWidth, availableHeight);
        int width = widthMode == MeasureSpec.EXACTLY ? availableWidth
                : Math.min(availableWidth, content.right + getPaddingRight());
        int height = heightMode == MeasureSpec.EXACTLY ? availableHeight
                : Math.min(availableHeight, content.bottom + getPaddingBottom());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        runLayout(r - l, b - t);
    }

    /** One layout pass: children become scrap, the layout manager places the visible items, and unused scrap is recycled. */
    private Rect runLayout(int width, int height) {
        Rect content = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft(), getPaddingTop());
        if (layoutManager == null || inLayout) return content;
        inLayout = true;
        try {
            scrap.addAll(attached);
            attached.clear();
            detachAllViewsFromParent();
            state.itemCount = adapterItemCount();
            if (state.itemCount > 0) layoutManager.fill(this, width, height);
            for (ViewHolder holder : scrap) {
                removeDetachedView(holder.itemView, false);
                //noinspection unchecked
                adapter.q(holder);
                recycle(holder);
            }
            scrap.clear();
            // Children are kept in adapter order, whatever order the layout manager placed them in.
            attached.sort((a, b) -> Integer.compare(a.mPosition, b.mPosition));
            detachAllViewsFromParent();
            for (ViewHolder holder : attached) attachViewToParent(holder.itemView, -1, holder.itemView.getLayoutParams());
            for (ViewHolder holder : attached) {
                View v = holder.itemView;
                content.union(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            }
        } finally {
            inLayout = false;
        }
        return content;
    }

    /** Gives the view for an adapter position, attached and bound, reusing what showed it before. */
    @SuppressWarnings("unchecked")
    View obtainItemView(int position) {
        for (ViewHolder holder : attached) {
            if (holder.mPosition == position) return holder.itemView;
        }
        int type = adapter.getItemViewType(position);
        ViewHolder holder = null;
        for (int i = 0; i < scrap.size(); i++) {
            ViewHolder candidate = scrap.get(i);
            if (candidate.mPosition == position && candidate.mItemViewType == type && !candidate.mInvalid) {
                holder = scrap.remove(i);
                break;
            }
        }
        if (holder != null) {
            attachViewToParent(holder.itemView, -1, holder.itemView.getLayoutParams());
            if (!holder.mPendingPayloads.isEmpty()) bind(holder, position);
        } else {
            ArrayDeque<ViewHolder> pooled = pool.get(type);
            holder = pooled != null && !pooled.isEmpty() ? pooled.removeFirst() : adapter.onCreateViewHolder(this, type);
            holder.mItemViewType = type;
            bind(holder, position);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LayoutParams lp = (LayoutParams) (params == null ? generateDefaultLayoutParams()
                    : checkLayoutParams(params) ? params : generateLayoutParams(params));
            lp.mViewHolder = holder;
            addViewInLayout(holder.itemView, -1, lp, true);
            adapter.p(holder);
        }
        attached.add(holder);
        return holder.itemView;
    }

    /** Gives back views obtained during this layout pass that are not shown after all; they are recycled when the pass ends. */
    void scrapItemViews(List<View> views) {
        for (View view : views) {
            ViewHolder holder = ((LayoutParams) view.getLayoutParams()).mViewHolder;
            if (holder != null && attached.remove(holder)) {
                detachViewFromParent(view);
                scrap.add(holder);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder holder, int position) {
        holder.mPosition = position;
        holder.mInvalid = false;
        List<Object> payloads = new ArrayList<>(holder.mPendingPayloads);
        holder.mPendingPayloads.clear();
        adapter.onBindViewHolder(holder, position, payloads);
    }

    @SuppressWarnings("unchecked")
    private void recycle(ViewHolder holder) {
        if (adapter != null) adapter.r(holder);
        holder.mPosition = NO_POSITION;
        holder.mInvalid = true;
        holder.mPendingPayloads.clear();
        ArrayDeque<ViewHolder> pooled = pool.get(holder.mItemViewType);
        if (pooled == null) {
            pooled = new ArrayDeque<>();
            pool.put(holder.mItemViewType, pooled);
        }
        pooled.addLast(holder);
    }

    /** The space the decorations ask for around child; also kept in its layout params. */
    Rect itemDecorInsets(View child) {
        Rect insets = new Rect();
        Rect tmp = new Rect();
        for (ItemDecoration decoration : decorations) {
            tmp.setEmpty();
            decoration.getItemOffsets(tmp, child, this, state);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        ((LayoutParams) child.getLayoutParams()).mDecorInsets.set(insets);
        return insets;
    }

    @Override
    protected void onDraw(@NonNull Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : decorations) decoration.onDraw(c, this, state);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastTouchX = e.getX();
                downY = lastTouchY = e.getY();
                if (scrollState == SCROLL_STATE_SETTLING) r0();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(e)) return true;
                break;
            default:
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (layoutManager == null) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastTouchX = e.getX();
                downY = lastTouchY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && !startsDrag(e)) return true;
                int dx = (int) (lastTouchX - e.getX());
                int dy = (int) (lastTouchY - e.getY());
                lastTouchX = e.getX();
                lastTouchY = e.getY();
                scrollBy(dx, dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return true;
    }

    private boolean startsDrag(MotionEvent e) {
        if (layoutManager == null) return false;
        float moved = layoutManager.e() ? Math.abs(e.getX() - downX) : Math.abs(e.getY() - downY);
        if (moved <= touchSlop) return false;
        lastTouchX = e.getX();
        lastTouchY = e.getY();
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        changeScrollState(SCROLL_STATE_DRAGGING);
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    private final class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            for (ViewHolder holder : attached) holder.mInvalid = true;
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            for (ViewHolder holder : attached) {
                if (holder.mPosition >= positionStart && holder.mPosition < positionStart + itemCount) {
                    if (payload != null) holder.mPendingPayloads.add(payload);
                    else holder.mInvalid = true;
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (ViewHolder holder : attached) {
                if (holder.mPosition >= positionStart) holder.mPosition += itemCount;
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (ViewHolder holder : attached) {
                if (holder.mPosition >= positionStart + itemCount) holder.mPosition -= itemCount;
                else if (holder.mPosition >= positionStart) holder.mInvalid = true;
            }
            requestLayout();
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** What the list knows during a layout pass, handed to item decorations. */
    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    public abstract static class ViewHolder {
        @NonNull
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        boolean mInvalid = true;
        final List<Object> mPendingPayloads = new ArrayList<>();

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        /** The item's position in the adapter, or NO_POSITION once the holder is recycled. */
        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getBindingAdapterPosition() {
            return mPosition;
        }

        /** getAdapterPosition. */
        public final int c() {
            return mPosition;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        /** Override this or m: each defaults to the other, as a subclass must supply one of them. */
        @NonNull
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return m((RecyclerView) parent, viewType);
        }

        /** onCreateViewHolder. */
        @NonNull
        public VH m(@NonNull RecyclerView parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        public abstract void onBindViewHolder(@NonNull VH holder, int position);

        public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        /** Override this or d: each defaults to the other. */
        public int getItemCount() {
            return d();
        }

        /** getItemCount. */
        public int d() {
            return getItemCount();
        }

        public int getItemViewType(int position) {
            return 0;
        }

        /** Called when a holder cannot be recycled; true lets the list recycle it anyway. */
        public boolean onFailedToRecycleView(@NonNull VH holder) {
            return false;
        }

        /** onViewAttachedToWindow. */
        public void p(@NonNull VH holder) {
        }

        /** onViewDetachedFromWindow. */
        public void q(@NonNull VH holder) {
        }

        /** onViewRecycled. */
        public void r(@NonNull VH holder) {
        }

        public void registerAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            if (!observers.contains(observer)) observers.add(observer);
        }

        public void unregisterAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, @Nullable Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(positionStart, itemCount);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        /** Places the items that fit in width x height, through obtainItemView. */
        abstract void fill(RecyclerView recyclerView, int width, int height);

        /** Moves the content by delta pixels along the scroll axis. */
        abstract void offsetContent(int delta);

        public abstract void scrollToPosition(int position);

        /** canScrollHorizontally. */
        public abstract boolean e();

        /** canScrollVertically. */
        public abstract boolean f();

        /** getPosition: the adapter position of an item view. */
        public static int M(@NonNull View view) {
            ViewHolder holder = ((LayoutParams) view.getLayoutParams()).mViewHolder;
            return holder == null ? NO_POSITION : holder.getAdapterPosition();
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
        }
    }

    /** Item animations; this stand-in does not animate. */
    public abstract static class ItemAnimator {
    }

    /** OnItemTouchListener: a(rv, e) is onTouchEvent, b(rv, e) is onInterceptTouchEvent. */
    public interface OnItemTouchListener {
        void a(@NonNull RecyclerView rv, @NonNull MotionEvent e);

        boolean b(@NonNull RecyclerView rv, @NonNull MotionEvent e);
    }

    /** The same touch listener under its shrunk name. */
    public interface p_2 extends OnItemTouchListener {
    }

    /** OnScrollListener: c(newState, recyclerView) is onScrollStateChanged. */
    public abstract static class q_2 {
        public void c(int newState, @NonNull RecyclerView recyclerView) {
        }
    }
}
