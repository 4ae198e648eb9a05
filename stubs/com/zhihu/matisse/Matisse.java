// Stand-in for Matisse (com.zhihu.matisse, not served), the media picker MatisseUtil opens: the
// calls MatisseUtil makes, handed on to the app's own album (com.branomex.album). The album takes
// the theme, counting, selection limit and orientation; it has no camera capture, original-size
// option or grid size, so those settings are taken and have no effect.
package com.zhihu.matisse;

import androidx.fragment.app.Fragment;

import com.branomex.album.Album;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class Matisse {
    private final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public Selection choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new Selection(fragment, mimeTypes);
    }

    /** Told whether the original-size option is checked. */
    public interface OnCheckedListener {
        void onCheck(boolean isChecked);
    }

    public static final class Selection {
        private final Fragment fragment;
        private final Set<MimeType> mimeTypes;
        private int theme;
        private boolean countable;
        private int maxSelectable = 1;
        private int orientation;

        Selection(Fragment fragment, Set<MimeType> mimeTypes) {
            this.fragment = fragment;
            this.mimeTypes = mimeTypes;
        }

        public Selection theme(int theme) {
            this.theme = theme;
            return this;
        }

        public Selection countable(boolean countable) {
            this.countable = countable;
            return this;
        }

        public Selection capture(boolean enable) {
            return this;
        }

        public Selection captureStrategy(CaptureStrategy strategy) {
            return this;
        }

        public Selection maxSelectable(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        public Selection gridExpectedSize(int size) {
            return this;
        }

        public Selection restrictOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Selection thumbnailScale(float scale) {
            return this;
        }

        public Selection originalEnable(boolean enable) {
            return this;
        }

        public Selection maxOriginalSize(int size) {
            return this;
        }

        public Selection autoHideToolbarOnSingleTap(boolean enable) {
            return this;
        }

        public Selection imageEngine(GlideEngine engine) {
            return this;
        }

        public Selection setOnCheckedListener(OnCheckedListener listener) {
            return this;
        }

        /** Opens the album from the fragment's activity; the pick comes back under requestCode. */
        public void forResult(int requestCode) {
            boolean images = mimeTypes.contains(MimeType.JPEG) || mimeTypes.contains(MimeType.PNG);
            boolean videos = mimeTypes.contains(MimeType.MP4);
            com.branomex.album.constant.MimeType shown = images && videos ? com.branomex.album.constant.MimeType.ALL
                    : videos ? com.branomex.album.constant.MimeType.VIDEO : com.branomex.album.constant.MimeType.PIC;
            Album.from(fragment.getActivity()).chooseAndShow(shown)
                    .theme(theme)
                    .countable(countable)
                    .maxSelectable(maxSelectable)
                    .restrictOrientation(orientation)
                    .imageEngine(new com.branomex.album.engine.impl.GlideEngine())
                    .forResult(requestCode);
        }
    }
}
