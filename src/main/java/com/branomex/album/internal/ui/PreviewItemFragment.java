/*
 * Shows one Item from the fragment arguments as a video, a PDF or a zoomable image, with
 * onViewCreated choosing the view by item type. Video playback is started and paused through the
 * base class's visibility callbacks, and also paused in onStop. Image loading runs in every
 * onResume through the configured image engine. In simple mode the fragment registers with the
 * host BasePreviewActivity, so that D-pad up and down step the image zoom between 1 and 4.
 * onDestroyView releases the player and the PDF view and clears item and image, which is why later
 * callbacks check for null.
 */
package com.branomex.album.internal.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.branomex.album.R;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.utils.PhotoMetadataUtils;
import com.branomex.album.listener.FragmentKeyEventListener;
import com.branomex.album.listener.OnFragmentInteractionListener;
import com.branomex.album.mediaplayer.ExoPlayerManger;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class PreviewItemFragment extends BaseVisibleHintFragment implements FragmentKeyEventListener {
    /**
     * Bundle key under which newInstance stores the Item and onViewCreated reads it back.
     */
    private static final String ARGS_ITEM = "args_item";

    /**
     * Set in onAttach, which throws if the host does not implement the interface, and cleared in
     * onDetach; single taps on the image are forwarded to it.
     */
    private OnFragmentInteractionListener mListener;

    private Item item;
    private ImageViewTouch image;

    private PDFView pdfView;

    private PlayerView playerView;
    private ExoPlayer player;

    /**
     * Zoom factor for key-driven zoom, moved in whole steps and kept within 1 to 4; resetView sets
     * it back to 1.
     */
    private float scaleRate = 1.0f;
    private String TAG = "PreviewItemFragment";


    /**
     * Passing the Item through arguments rather than a field lets a re-created fragment read it
     * again in onViewCreated.
     */
    public static PreviewItemFragment newInstance(Item item) {
        PreviewItemFragment fragment = new PreviewItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the base class already counts the view as prepared. A null item
        // leaves no content set up and also skips key-listener registration.
        item = getArguments().getParcelable(ARGS_ITEM);
        if (item == null) {
            return;
        }

        if (item.isVideo()) {
            playerView = view.findViewById(R.id.video_view);
            playerView.setVisibility(View.VISIBLE);
            initializePlayer();
        } else if (item.isPdf()) {
            pdfView = view.findViewById(R.id.pdf_view);
            pdfView.setVisibility(View.VISIBLE);
            initPDF();
        } else {
            // Only image items assign image, and onResume uses that non-null field to decide
            // whether to load a bitmap.
            image = view.findViewById(R.id.image_view);
            // add for picture
            image.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            image.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
                @Override
                public void onSingleTapConfirmed() {
                    if (mListener != null) {
                        mListener.onClick();
                    }
                }
            });
        }
        // In simple mode the host is cast to BasePreviewActivity, so any other host would throw
        // ClassCastException here; once registered, keyEvent receives the activity's keys.
        if (SelectionSpec.getInstance().isSimpleMode) {
            BasePreviewActivity basePreviewActivity = (BasePreviewActivity) getActivity();
            basePreviewActivity.registerKeyEventListener(this);
        }
    }


    private void initPDF() {
        // Builds a vertically scrolling, width-fitted document that starts at page 0, with no
        // password and no scroll handle; load starts the rendering.
        pdfView.fromUri(item.uri)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(0)
                .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
                .pageFitPolicy(FitPolicy.WIDTH) // mode to fit pages in the view
                .fitEachPage(false) // fit each page to the view, else smaller pages are scaled relative to largest page.
                .pageSnap(false) // snap pages to screen boundaries
                .pageFling(false) // make a fling change only a single page like ViewPager
                .nightMode(false) // toggle night mode
                .load();
    }

    private void recyclePdfView() {
        if (pdfView != null) {
            pdfView.recycle();
        }
    }

    /**
     * Playback does not start here. onFragmentVisible turns on play-when-ready only once the
     * player reports state 3, and the player repeat mode is off, so the video plays once.
     */
    private void initializePlayer() {

        ExoPlayerManger exoPlayerManger = new ExoPlayerManger();
        exoPlayerManger.setBuilderContext(getContext());
        exoPlayerManger.setVideoUri(item.uri);

        player = exoPlayerManger.create();
        // The cast assumes ExoPlayerManger.create returns a SimpleExoPlayer; any other ExoPlayer
        // would fail here.
        playerView.setPlayer((SimpleExoPlayer) player);
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        playerView.setFocusable(false);
        playerView.clearFocus();
    }

    public boolean currentShowIsImage() {
        return item.isImage();
    }


    /**
     * Nulling the player after release makes repeated calls harmless and turns later visibility
     * callbacks into no-ops.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * This resets the image matrix and the key zoom level. It does nothing once the view has been destroyed.
     */
    public void resetView() {
        // getView returns null after onDestroyView, which is the case where this method does
        // nothing.
        View view = getView();
        if (view != null) {
            ImageViewTouch imageViewTouch = view.findViewById(R.id.image_view);
            imageViewTouch.resetMatrix();
            // Kept in step with the matrix, so the next D-pad up moves the zoom from 1 to 2.
            scaleRate = 1.0f;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // image is non-null only for image items with a live view, so videos and PDFs skip this.
        // Because it runs on every resume, the image is reloaded each time the fragment comes
        // back. The bound from getBitmapSize supplies the target width and height.
        if (image != null) {
            Point bound = PhotoMetadataUtils.getBitmapSize(item.getContentUri(), getActivity());
            // GIFs are loaded by content URI, and other images by file path.
            if (item.isGif()) {
                SelectionSpec.getInstance().imageEngine.loadGifImage(getContext(),
                        bound.x, bound.y, image, item.getContentUri());
            } else {
                SelectionSpec.getInstance().imageEngine.loadImage(getContext(),
                        bound.x, bound.y, image, item.getPath());
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Failing at attach time means mListener is never silently null while attached.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        // super runs first and clears the base class's prepared flag; then the references are
        // dropped and the PDF and player resources freed.
        super.onDestroyView();
        image = null;
        item = null;
        recyclePdfView();
        releasePlayer();
    }

    @Override
    void onFragmentVisible() {
        // Resumes only a video whose playback state equals 3; otherwise nothing starts here.
        if (item != null && item.isVideo()) {
            if (player != null) {
                Log.e(TAG, "payer state = " + player.getPlaybackState());
                if (player.getPlaybackState() == 3) {
                    player.setPlayWhenReady(true);
                }
            }
        }
    }

    @Override
    void onFragmentHint() {
        Log.e(TAG, "payer state onFragmentHint = " + (player != null ? player.getPlaybackState() : "null"));
        // Pauses only a player that is currently playing, and setPlayWhenReady(false) keeps the
        // playback position for a later onFragmentVisible.
        if (item != null && item.isVideo()) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                    Log.e(TAG, "payer state setPlayWhenReady = " + player.getPlaybackState());
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Pauses independently of the visibility hint, so leaving the activity stops playback even
        // when no hint change arrives.
        super.onStop();
        Log.e(TAG, "payer state onStop");
        if (item != null && item.isVideo()) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                    Log.e(TAG, "payer state setPlayWhenReady setPlayWhenReady false = " + player.getPlaybackState());
                }
            }
        }

    }

    /*
     * 使用遥控器方向键放大和缩小图片
     * */

    public void scaleImageByKeyEvent(boolean isRaise) {
        // Example: at 4, pressing up gives 5, which is clamped back to 4 before returning with no
        // zoom; at 1, pressing up gives 2, and zoomTo(2, 200) animates with 200 as the duration.
        // Pressing down at 1 clamps and returns the same way.
        if (item.isImage()) {
            if (isRaise) {
                scaleRate = scaleRate + 1;
                if (scaleRate > 4) {
                    scaleRate = 4;
                    return;
                }
            } else {
                scaleRate = scaleRate - 1;
                if (scaleRate < 1) {
                    scaleRate = 1;
                    return;
                }
            }
            image.zoomTo(scaleRate, 200);
            image.invalidate();
        }

    }

    @Override
    public void keyEvent(KeyEvent event) {
        // Up zooms in and down zooms out, and only in simple mode; all other keys are ignored.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (SelectionSpec.getInstance().isSimpleMode) {
                scaleImageByKeyEvent(true);
            }
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (SelectionSpec.getInstance().isSimpleMode) {
                scaleImageByKeyEvent(false);
            }
        }
    }
}
