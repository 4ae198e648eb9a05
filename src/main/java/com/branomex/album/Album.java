package com.branomex.album;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.branomex.album.constant.MimeType;

import java.lang.ref.WeakReference;

/**
 * Entry point of the album: Album.from(activity).chooseAndShow(types)...forResult(requestCode).
 */
public final class Album {

    private final WeakReference<Activity> mContext;

    private Album(Activity activity) {
        mContext = new WeakReference<>(activity);
    }

    public static Album from(Activity activity) {
        return new Album(activity);
    }

    /**
     * The album shows the given types (their bits are combined by SelectionCreator).
     */
    public SelectionCreator chooseAndShow(MimeType... types) {
        int[] filterTypes = new int[types.length];
        for (int i = 0; i < types.length; i++) {
            filterTypes[i] = types[i].getValue();
        }
        return new SelectionCreator(this, filterTypes);
    }

    Activity getActivity() {
        return mContext.get();
    }

    /**
     * An album made from an activity has no fragment, so results go to the activity.
     */
    Fragment getFragment() {
        return null;
    }
}
