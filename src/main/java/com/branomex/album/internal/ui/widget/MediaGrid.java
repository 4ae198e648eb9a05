/*
 * A square grid cell that shows one media item's thumbnail with type badges and a check mark, and
 * forwards taps to a listener. The owner must call preBindMedia before bindMedia or any tap,
 * because binding reads the countable flag from the stored PreBindInfo and every callback passes
 * its view holder. bindMedia stores the item and position, then refreshes the GIF badge, check
 * view, thumbnail, PDF label and video duration in turn. Selection state is pushed in separately
 * through setChecked, setCheckedNum and setCheckEnabled, and cancel stops a pending PDF thumbnail
 * load.
 */
package com.branomex.album.internal.ui.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.branomex.album.R;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.entity.SelectionSpec;
import com.branomex.album.internal.utils.CommonUtil;
import com.branomex.album.pdf.PdfThumbnailBitmapFactory;

public class MediaGrid extends SquareFrameLayout implements View.OnClickListener {

    private ImageView mThumbnail;
    private CheckView mCheckView;
    private ImageView mGifTag;
    private TextView mVideoDuration;
    private AppCompatImageView mIvVideo;
    private AppCompatTextView mTvPdf;

    /**
     * Set only by preBindMedia and read by bindMedia and all three click paths, so it must be
     * non-null before any of them runs.
     */
    private PreBindInfo mPreBindInfo;
    private Item mMedia;
    private SelectionSpec mSelectionSpec;
    private int mPosition;

    private OnMediaGridClickListener mListener;

    public MediaGrid(Context context) {
        super(context);
        init(context);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the cell layout into this view, looks up its children and wires the thumbnail for
     * click and long click and the check view for click.
     */
    private void init(Context context) {
        mSelectionSpec = SelectionSpec.getInstance();

        LayoutInflater.from(context).inflate(R.layout.media_grid_content, this, true);

        mThumbnail = findViewById(R.id.media_thumbnail);
        mCheckView = findViewById(R.id.check_view);
        mGifTag = findViewById(R.id.gif);
        mVideoDuration = findViewById(R.id.video_duration);
        mIvVideo = findViewById(R.id.iv_video);
        mTvPdf = findViewById(R.id.tv_pdf);
        mThumbnail.setOnClickListener(this);

        mCheckView.setOnClickListener(this);
        mThumbnail.setOnLongClickListener(view -> {
            if (mListener != null) {
                mListener.onThumbnailLongClicked(mPreBindInfo.mViewHolder);
            }
            // Returning true consumes the long press, so a plain thumbnail click is not also
            // delivered.
            return true;
        });
    }

    /**
     * Shared by both children; the source view is told apart by identity, and taps are dropped
     * while no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (v == mThumbnail) {
                mListener.onThumbnailClicked(mThumbnail, mMedia, mPreBindInfo.mViewHolder, mPosition);
            } else if (v == mCheckView) {
                mListener.onCheckViewClicked(mCheckView, mMedia, mPreBindInfo.mViewHolder, mPosition);
            }
        }
    }

    public void preBindMedia(PreBindInfo info) {
        mPreBindInfo = info;
    }

    /**
     * Item and position are stored first because the helpers below and later clicks read them.
     */
    public void bindMedia(Item item, boolean isCheckViewVisible, int position) {
        mMedia = item;
        mPosition = position;
        setGifTag();
        initCheckView(isCheckViewVisible);
        setImage();
        setPdfCorner();
        setVideoDuration();
    }

    public Item getMedia() {
        return mMedia;
    }

    private void setGifTag() {
        mGifTag.setVisibility(mMedia.isGif() ? VISIBLE : GONE);
    }

    private void initCheckView(boolean isCheckViewVisible) {
        mCheckView.setVisibility(isCheckViewVisible ? VISIBLE : GONE);
        // The countable mode comes from the pre-bind info rather than the arguments, which is why
        // preBindMedia must run first.
        mCheckView.setCountable(mPreBindInfo.mCheckViewCountable);
    }

    public void setCheckEnabled(boolean enabled) {
        mCheckView.setEnabled(enabled);
    }

    public void setCheckedNum(int checkedNum) {
        mCheckView.setCheckedNum(checkedNum);
    }

    public void setChecked(boolean checked) {
        mCheckView.setChecked(checked);
    }

    /**
     * GIFs go through the image engine's GIF loader, PDFs render page 0 using the application
     * context, and every other type loads by file path.
     */
    private void setImage() {
        if (mMedia.isGif()) {
            SelectionSpec.getInstance().imageEngine.loadGifThumbnail(getContext(),
                    mThumbnail, mMedia.getContentUri());
        } else if (mMedia.isPdf()) {
            // PDF格式缩略图显示第一页内容
            PdfThumbnailBitmapFactory.getInstance().loadBitmapFromPdf(getContext().getApplicationContext(), mThumbnail, mMedia.getContentUri(), 0);
        } else {
            SelectionSpec.getInstance().imageEngine.loadThumbnailByFilePath(getContext(),
                    mThumbnail, mMedia.getPath(), 10);
        }
    }

    /**
     * Only PDF items have a load to cancel here; the thumbnail's tag string is the key, so the tag
     * must be non-null whenever a PDF item is bound.
     */
    public void cancel() {
        if (mMedia.isPdf()) {
            PdfThumbnailBitmapFactory.getInstance().cancelLoadBitmapFromPdf(mThumbnail.getTag().toString());
        }
    }

    private void setPdfCorner() {
        if (mMedia.isPdf()) {
            mTvPdf.setVisibility(VISIBLE);
        } else {
            mTvPdf.setVisibility(GONE);
        }
    }

    /**
     * Durations are milliseconds rounded to whole seconds, e.g. 61500 ms gives 61.5, rounds to 62
     * and shows "01:02". A duration of zero or less falls back to reading the file's metadata,
     * which yields "00:00" when that read fails.
     */
    private void setVideoDuration() {
        if (mMedia.isVideo()) {
            mIvVideo.setVisibility(VISIBLE);
            if (mSelectionSpec.showVideoDurationInThumbnail) {
                mVideoDuration.setVisibility(VISIBLE);
                if (mMedia.duration > 0) {
                    mVideoDuration.setText(
                            DateUtils.formatElapsedTime(Math.round(mMedia.duration / 1000f)));
                } else {
                    mVideoDuration.setText(
                            DateUtils.formatElapsedTime(Math.round(CommonUtil.getVideoDuration(mMedia.getPath()) / 1000f)));
                }

            }
        } else {
            mVideoDuration.setVisibility(GONE);
            mIvVideo.setVisibility(GONE);
        }
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        mListener = listener;
    }

    public void removeOnMediaGridClickListener() {
        mListener = null;
    }

    /**
     * Per-holder values handed to the cell before binding: whether the check view counts
     * selections, and the holder reported in callbacks.
     */
    public static class PreBindInfo {
        boolean mCheckViewCountable;
        RecyclerView.ViewHolder mViewHolder;

        public PreBindInfo(boolean checkViewCountable, RecyclerView.ViewHolder viewHolder) {
            mCheckViewCountable = checkViewCountable;
            mViewHolder = viewHolder;
        }
    }

    /**
     * Receives taps on a cell; the first two callbacks carry the tapped view, the bound item, its
     * holder and its adapter position.
     */
    public interface OnMediaGridClickListener {

        void onThumbnailClicked(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder, int position);

        void onCheckViewClicked(CheckView checkView, Item item, RecyclerView.ViewHolder holder, int position);

        void onThumbnailLongClicked(RecyclerView.ViewHolder holder);
    }
}
