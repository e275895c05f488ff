// Stand-in for androidx.compose.ui.platform.AbstractComposeView (Android-only, not in Compose Multiplatform's desktop artifacts): composes through a Compose desktop scene and draws its frames into the view.
package androidx.compose.ui.platform

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asComposeCanvas
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.scene.CanvasLayersComposeScene
import androidx.compose.ui.scene.ComposeScene
import androidx.compose.ui.scene.hasInvalidations
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.ImageInfo
import org.jetbrains.skia.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext

@OptIn(InternalComposeUiApi::class)
abstract class AbstractComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    @Composable
    abstract fun Content()

    private val mainHandler = Handler(Looper.getMainLooper())
    private var frameRecomposer: FrameRecomposer? = null
    private var scene: ComposeScene? = null
    private var surface: Surface? = null
    private var frameBitmap: Bitmap? = null
    private var frameScheduled = false
    private var framesInARow = 0
    private var uninstallStrategy: (() -> Unit)? = null
    private val interopBounds = HashMap<View, Rect>()
    private val frameRunnable = Runnable { performFrame() }
    private val owners = LinkedHashSet<SemanticsOwner>()

    /** The semantics of what this view composes: the start command reads the texts on screen from them. */
    val semanticsOwners: Set<SemanticsOwner> get() = owners

    init {
        setWillNotDraw(false)
        clipChildren = true
        uninstallStrategy = ViewCompositionStrategy.Default.installFor(this)
    }

    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {
        uninstallStrategy?.invoke()
        uninstallStrategy = strategy.installFor(this)
    }

    val hasComposition: Boolean
        get() = scene != null

    /**
     * The owner whose lifecycle the composition follows: the nearest LifecycleOwner among the
     * context's wrappers, else the lifecycle of the Activity among them.
     */
    internal fun findLifecycleOwner(): LifecycleOwner? {
        var ctx: Context? = context
        var activity: Activity? = null
        while (ctx != null) {
            if (ctx is LifecycleOwner) return ctx
            if (activity == null && ctx is Activity) activity = ctx
            ctx = (ctx as? ContextWrapper)?.baseContext
        }
        return activity?.let { ActivityLifecycleOwner.of(it) }
    }

    fun createComposition() {
        // A composition is built here even before the view is attached to a window, unlike
        // Android, which throws an IllegalStateException when there is neither a window nor a
        // parent composition reference.
        if (scene != null) return
        val recomposer = FrameRecomposer(MainLooperDispatcher) { scheduleFrame(animation = true) }
        val density = Density(resources.displayMetrics.density, resources.configuration.fontScale)
        val windowInfo = object : WindowInfo {
            // Window focus is always reported as held, unlike Android, where it follows the
            // window's real focus changes.
            override val isWindowFocused: Boolean get() = true
            override val containerSize: IntSize get() = IntSize(rootView.width, rootView.height)
        }
        val components = ViewArchitectureComponents(this, findLifecycleOwner())
        val platformContext = object : PlatformContext.Empty() {
            override val windowInfo: WindowInfo get() = windowInfo
            override val semanticsOwnerListener = object : PlatformContext.SemanticsOwnerListener {
                override fun onSemanticsOwnerAppended(semanticsOwner: SemanticsOwner) { owners += semanticsOwner }
                override fun onSemanticsOwnerRemoved(semanticsOwner: SemanticsOwner) { owners -= semanticsOwner }
                override fun onSemanticsChange(semanticsOwner: SemanticsOwner) {}
                override fun onLayoutChange(semanticsOwner: SemanticsOwner, semanticsNodeId: Int) {}
            }
            override val architectureComponentsOwner: PlatformArchitectureComponentsOwner get() = components
        }
        val newScene = CanvasLayersComposeScene(
            recomposer,
            density,
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) LayoutDirection.Rtl else LayoutDirection.Ltr,
            if (width > 0 && height > 0) IntSize(width, height) else null,
            platformContext,
            { scheduleFrame(animation = false) },
            { scheduleFrame(animation = false) },
        )
        frameRecomposer = recomposer
        scene = newScene
        val owner = components.lifecycleOwner
        newScene.setContent {
            val locals = arrayOf(
                LocalContext provides context,
                LocalView provides this,
                LocalConfiguration provides resources.configuration,
            )
            if (owner != null) {
                CompositionLocalProvider(*locals, LocalLifecycleOwner provides owner) { Content() }
            } else {
                CompositionLocalProvider(*locals) { Content() }
            }
        }
        scheduleFrame(animation = false)
    }

    fun disposeComposition() {
        mainHandler.removeCallbacks(frameRunnable)
        frameScheduled = false
        scene?.close()
        frameRecomposer?.close()
        scene = null
        frameRecomposer = null
        surface?.close()
        surface = null
        frameBitmap = null
        for (view in interopBounds.keys.toList()) removeInteropView(view)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        createComposition()
    }

    internal fun scheduleFrame(animation: Boolean) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { scheduleFrame(animation) }
            return
        }
        if (frameScheduled || scene == null) return
        frameScheduled = true
        // Animations and long runs of back-to-back frames advance at the display's pace.
        if (animation || framesInARow > 3) mainHandler.postDelayed(frameRunnable, FRAME_MILLIS)
        else mainHandler.post(frameRunnable)
    }

    private fun performFrame() {
        frameScheduled = false
        val scene = scene ?: return
        val recomposer = frameRecomposer ?: return
        Snapshot.sendApplyNotifications()
        val w = width
        val h = height
        if (w <= 0 || h <= 0) {
            recomposer.performFrame(frameTimeNanos())
        } else {
            if (scene.size != IntSize(w, h)) scene.size = IntSize(w, h)
            var target = surface
            if (target == null || target.width != w || target.height != h) {
                target?.close()
                target = Surface.makeRasterN32Premul(w, h)
                surface = target
            }
            target.canvas.clear(0)
            recomposer.performFrame(frameTimeNanos())
            scene.measureAndLayout()
            scene.draw(target.canvas.asComposeCanvas())
            // Each frame is drawn by Skia on the CPU and its pixels are copied into an Android
            // bitmap, which onDraw then paints. On Android, the composed content draws straight
            // into the view's canvas instead.
            frameBitmap = target.toAndroidBitmap(frameBitmap)
            invalidate()
            if (isWrapContent() && measuredContentSizeChanged()) requestLayout()
        }
        framesInARow++
        if (scene.hasInvalidations() || recomposer.hasPendingWork()) {
            scheduleFrame(animation = true)
        } else if (!frameScheduled) {
            framesInARow = 0
        }
    }

    private var lastMeasuredContent: IntSize? = null

    private fun isWrapContent(): Boolean {
        val params = layoutParams ?: return false
        return params.width == LayoutParams.WRAP_CONTENT || params.height == LayoutParams.WRAP_CONTENT
    }

    private fun measuredContentSizeChanged(): Boolean {
        val scene = scene ?: return false
        val size = scene.measureContent(Constraints(maxWidth = width.coerceAtLeast(0)))
        return lastMeasuredContent != null && size != lastMeasuredContent
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        createComposition()
        val scene = scene
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val wSize = MeasureSpec.getSize(widthMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)
        if (scene == null || (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY)) {
            setMeasuredDimension(wSize, hSize)
        } else {
            frameRecomposer?.performFrame(frameTimeNanos())
            val constraints = Constraints(
                minWidth = if (wMode == MeasureSpec.EXACTLY) wSize else 0,
                maxWidth = if (wMode == MeasureSpec.UNSPECIFIED) Constraints.Infinity else wSize,
                minHeight = if (hMode == MeasureSpec.EXACTLY) hSize else 0,
                maxHeight = if (hMode == MeasureSpec.UNSPECIFIED) Constraints.Infinity else hSize,
            )
            val content = scene.measureContent(constraints)
            lastMeasuredContent = content
            setMeasuredDimension(
                if (wMode == MeasureSpec.EXACTLY) wSize else content.width,
                if (hMode == MeasureSpec.EXACTLY) hSize else content.height,
            )
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val bounds = interopBounds[child] ?: continue
            child.measure(
                MeasureSpec.makeMeasureSpec(bounds.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.EXACTLY),
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val bounds = interopBounds[child] ?: continue
            child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scheduleFrame(animation = false)
    }

    override fun onDraw(canvas: Canvas) {
        frameBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val scene = scene ?: return false
        // One pointer is followed: the first finger's gesture.
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> PointerEventType.Release
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> return true
            else -> return false
        }
        scene.sendPointerEvent(
            eventType = type,
            position = Offset(event.x, event.y),
            timeMillis = event.eventTime,
            type = PointerType.Touch,
            nativeEvent = event,
        )
        scheduleFrame(animation = false)
        return true
    }

    /** Adds a view made by AndroidView as a child laid out over the composed content. */
    internal fun addInteropView(view: View) {
        if (view.parent === this) return
        (view.parent as? ViewGroup)?.removeView(view)
        interopBounds[view] = Rect()
        addView(view)
    }

    internal fun removeInteropView(view: View) {
        interopBounds.remove(view)
        if (view.parent === this) removeView(view)
    }

    internal fun placeInteropView(view: View, left: Int, top: Int, width: Int, height: Int) {
        val bounds = interopBounds[view] ?: return
        if (bounds.left == left && bounds.top == top && bounds.width() == width && bounds.height() == height) return
        bounds.set(left, top, left + width, top + height)
        view.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
        )
        view.layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    /** Runs coroutines of the composition on the Android main thread. */
    private object MainLooperDispatcher : CoroutineDispatcher() {
        private val handler = Handler(Looper.getMainLooper())

        override fun isDispatchNeeded(context: CoroutineContext): Boolean =
            Looper.myLooper() != Looper.getMainLooper()

        override fun dispatch(context: CoroutineContext, block: Runnable) {
            handler.post(block)
        }
    }

    private companion object {
        /**
         * Frames are paced by a fixed 16 ms handler delay, unlike Android, where Choreographer's
         * vsync callbacks set the pace of Compose frames.
         */
        const val FRAME_MILLIS = 16L
    }
}

/**
 * The Android owners the composition's lifecycle, view models and saved state come from: the view tree's, else
 * the context's (its LifecycleOwner or Activity), else owners of its own. Compose desktop's default owner is not
 * used: it is built on desktop savedstate, and this build's savedstate is the Android one.
 */
@OptIn(InternalComposeUiApi::class)
private class ViewArchitectureComponents(view: View, contextOwner: LifecycleOwner?) : PlatformArchitectureComponentsOwner {
    private val detached by lazy { DetachedOwners() }
    /**
     * Owners missing from the view tree fall back to the context's owner, then to detached ones.
     * Android's compose view instead throws an IllegalStateException when the view tree offers no
     * LifecycleOwner.
     */
    override val lifecycleOwner: LifecycleOwner =
        view.findViewTreeLifecycleOwner() ?: contextOwner ?: detached
    override val viewModelStoreOwner: ViewModelStoreOwner =
        view.findViewTreeViewModelStoreOwner() ?: contextOwner as? ViewModelStoreOwner ?: detached
    override val savedStateRegistryOwner: SavedStateRegistryOwner =
        view.findViewTreeSavedStateRegistryOwner() ?: contextOwner as? SavedStateRegistryOwner ?: detached
    override val navigationEventDispatcherOwner: NavigationEventDispatcherOwner = object : NavigationEventDispatcherOwner {
        override val navigationEventDispatcher = NavigationEventDispatcher()
    }
}

/** Owners for a view outside any Android owner: resumed, with a view model store and a saved state that starts empty. */
private class DetachedOwners : LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
    private val registry = LifecycleRegistry(this)
    private val controller = SavedStateRegistryController.create(this)
    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore = ViewModelStore()
    override val savedStateRegistry: SavedStateRegistry get() = controller.savedStateRegistry

    init {
        controller.performAttach()
        controller.performRestore(null)
        registry.currentState = Lifecycle.State.RESUMED
    }
}

/** The lifecycle of an Activity that is no LifecycleOwner itself, followed through its callbacks. */
private class ActivityLifecycleOwner(activity: Activity) : LifecycleOwner, Application.ActivityLifecycleCallbacks {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    init {
        // Views are attached once the Activity has resumed.
        registry.currentState = if (activity.isDestroyed) Lifecycle.State.DESTROYED else Lifecycle.State.RESUMED
        if (!activity.isDestroyed) activity.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onActivityResumed(activity: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onActivityPaused(activity: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onActivityStopped(activity: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        activity.unregisterActivityLifecycleCallbacks(this)
        owners.remove(activity)
    }

    companion object {
        private val owners = WeakHashMap<Activity, ActivityLifecycleOwner>()

        fun of(activity: Activity): ActivityLifecycleOwner = owners.getOrPut(activity) { ActivityLifecycleOwner(activity) }
    }
}

/** Copies a Skia surface's pixels into an Android bitmap, reusing [reuse] when its size fits. */
internal fun Surface.toAndroidBitmap(reuse: Bitmap?): Bitmap {
    val info = ImageInfo(width, height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL)
    val skiaBitmap = org.jetbrains.skia.Bitmap()
    skiaBitmap.allocPixels(info)
    readPixels(skiaBitmap, 0, 0)
    val bytes = skiaBitmap.readPixels(info, width * 4, 0, 0) ?: ByteArray(width * height * 4)
    skiaBitmap.close()
    val bitmap = reuse?.takeIf { it.width == width && it.height == height }
        ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(bytes.toArgbInts(), 0, width, 0, 0, width, height)
    return bitmap
}

/** BGRA bytes read as little-endian ints are ARGB colours. */
internal fun ByteArray.toArgbInts(): IntArray {
    val ints = IntArray(size / 4)
    ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(ints)
    return ints
}

/** ARGB colours as BGRA bytes, the layout of Skia's BGRA_8888. */
internal fun IntArray.toBgraBytes(): ByteArray {
    val buffer = ByteBuffer.allocate(size * 4).order(ByteOrder.LITTLE_ENDIAN)
    buffer.asIntBuffer().put(this)
    return buffer.array()
}

/** Frame times follow the Android uptime clock, as Choreographer's do. */
private fun frameTimeNanos(): Long = SystemClock.uptimeMillis() * 1_000_000L
