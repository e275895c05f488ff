/*
 * Shows a full-screen dialog that pages horizontally through the photos passed in its arguments,
 * with a dot strip tracking the current page. The presenter created in onAttach gets the photos in
 * onViewCreated and passes them back through showPhotos, which fills the DelegationAdapter and
 * jumps to the requested position. A PlaybackSession follows snapping: a VideoPhotoItem page
 * selects its url and any other page pauses it. The session is paused in onPause, played through
 * AppPlayerStoreImpl in onResume and released in onDestroy. On dismiss, the visible position is
 * returned to the target fragment.
 */
package ru.dalvoza.presentation.photo

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import playback.PlaybackSession
import ru.dalvoza.design.PreviewScrollListener
import ru.dalvoza.design.PreviewStrip
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.di.PhotoComponentHolder
import ru.dalvoza.feature_photo_view.R
import ru.dalvoza.feature_photo_view.databinding.FragmentPreviewPhotoBinding
import ru.dalvoza.presentation.base.BaseDialogFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.video.AppPlayerStoreImpl
import ru.dalvoza.presentation.video.SnapOnScrollListener
import viewbinding.viewBindingFragment
import viewmapping.Photo
import viewmapping.VideoPhotoItem

class PreviewPhotoFragment : BaseDialogFragment<PhotoListView>(), PhotoPresenterView {
    private val adapter = DelegationAdapter()

    /**
     * Read once, on first use. Without a "photos" argument the list is empty, which gives zero
     * dots and an empty pager.
     */
    private val photos: List<Photo> by lazy {
        arguments?.getParcelableArrayList<Photo>("photos") ?: emptyList()
    }

    private val views: FragmentPreviewPhotoBinding by viewBindingFragment(FragmentPreviewPhotoBinding::bind)

    private lateinit var viewStateSwitcher: ViewStateSwitcher

    private lateinit var previewIndicators: PreviewStrip

    init {
        // touches the player store object so that it is initialized before the session
        AppPlayerStoreImpl
    }

    /**
     * The key is this instance's hash code as text, and the same key is passed to playScreen and
     * releaseScreen.
     */
    private val playbackSession = PlaybackSession(hashCode().toString())

    override fun showPhotos(photos: List<Photo>) {
        val items: MutableList<Any> = mutableListOf()

        // A Photo (the domain's Image) carries no video url, so each is added as it is, for the
        // image delegate. The list keeps one item per photo, so it matches the indicator count set
        // from photos.size.
        photos.forEach { photo ->
            items.add(photo)
        }

        adapter.items = items
        // Bundle.getInt returns 0 for a missing key, so with no "position" argument the list opens
        // at the first item. The same index drives scrolling, the selected dot and the first
        // playback choice.
        views.rvPhotos.scrollToPosition(arguments?.getInt("position") ?: 0)
        previewIndicators.selectDot(arguments?.getInt("position") ?: 0)
        // Playback is selected only if the item at that index is a VideoPhotoItem with a non-null
        // url. An index past the end, such as 5 with three photos, yields null, and nothing is
        // selected.
        val photoObj:VideoPhotoItem? = items.getOrNull(arguments?.getInt("position") ?: 0) as? VideoPhotoItem
        photoObj?.url?.let { playbackSession.select(it) }
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun hideLoading() {
        viewStateSwitcher.hideLoading()
    }

    override fun onAttach(context: Context) {
        // The presenter is built here, before super.onAttach, so it already exists when
        // onViewCreated hands it the photos and starts it.
        presenter = PreviewPhotoPresenter(
            rxSchedulers = PhotoComponentHolder.get().rxSchedulers()
        )

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_preview_photo, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppPlayerStoreImpl.releaseScreen(playbackSession.key)
    }

    override fun onDestroyView() {
        // Clears the photo component before the view is torn down. onAttach calls
        // PhotoComponentHolder.get() again whenever an instance attaches.
        PhotoComponentHolder.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sends the first visible index back as "POSITION" with RESULT_OK, but only when a target
        // fragment is set and visible. An empty list gives RecyclerView.NO_POSITION (-1), which is
        // sent unchanged.
        targetFragment
            ?.takeIf { it.isVisible }
            ?.let { fragment ->
                (views.rvPhotos.layoutManager as? LinearLayoutManager)
                    ?.findFirstVisibleItemPosition()
                    ?.let { position ->
                        val intent = Intent().apply {
                            putExtra("POSITION", position)
                        }
                        fragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                    }
            }
    }

    override fun onPause() {
        super.onPause()
        playbackSession.pause()
    }

    override fun onResume() {
        // The changed attributes are assigned back to the window because that assignment is what
        // applies the full-screen size.
        requireDialog().window?.let { window ->
            window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }.run { window.attributes = this }
        }
        views.rvPhotos.requestLayout()
        // Resumes this screen's playback in the shared store before the base onResume runs.
        AppPlayerStoreImpl.playScreen(playbackSession.key)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must exist before presenter.start() below, because start calls showLoading right away.
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.vgContent)

        requireView().findViewById<View>(R.id.tvClose).setOnClickListener(PreviewClickListener(Ref.LongRef(), this))

        views.ivClose.setOnClickListener(ActionEvent(Ref.LongRef(), this))

        val snapHelper = PagerSnapHelper()
        // The strip uses the snap helper to track the current page. Its dot count comes from the
        // argument list, which has the same length as the adapter's items.
        previewIndicators = PreviewStrip(
            views.rvPhotos,
            views.vgContent,
            snapHelper,
            R.id.previewIndicators
        )
        val context = requireContext()
        previewIndicators.setDotCount(photos.size)
        val recyclerScrollListener = PreviewScrollListener(previewIndicators)

        views.rvPhotos.addOnScrollListener(recyclerScrollListener)

        views.rvPhotos.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )

        adapter.apply {
            delegatesManager.apply {
                // Both delegates get empty click callbacks. The video delegate shares
                // playbackSession with the snap listener below.
                addDelegate(
                    ImagePreviewDelegate(context, {})
                )
                addDelegate(
                    VideoPhotoDelegate(
                        context, Glide.with(this@PreviewPhotoFragment), playbackSession, {}
                    )
                )
            }
        }
        val behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL
        views.rvPhotos.adapter = adapter
        // Makes the horizontal list settle on one page at a time. The same helper feeds both the
        // dot strip and the snap listener.
        snapHelper.attachToRecyclerView(views.rvPhotos)
        // On each newly snapped position, a VideoPhotoItem selects its url. For any other item, or
        // an index out of range, the session is paused.
        val onSnapPositionChangeListener = SnapOnScrollListener.OnSnapPositionChangeListener { position ->
            (adapter.items.getOrNull(position) as? VideoPhotoItem)?.let { playbackSession.select(it.url) }
                ?: playbackSession.pause()
        }
        val onScrollListener = SnapOnScrollListener(snapHelper, onSnapPositionChangeListener)
        views.rvPhotos.addOnScrollListener(onScrollListener)
        // photos is lateinit in the presenter, so it must be set before start(); otherwise
        // reloadPhotos throws UninitializedPropertyAccessException.
        presenter.photos = photos
        presenter.start()
    }

    companion object
}
