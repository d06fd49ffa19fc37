/*
 * Holds an already-inflated row: a RelativeLayout root with its image, seek bar and text views,
 * which the caller passes to the constructor because this class has no inflate method.
 */
package mpm;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SeekBarLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView text;

    public SeekBarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView, @NonNull SeekBar seekBar,
                           @NonNull TextView text) {
        this.root = rootView;
        this.imageView = imageView;
        this.seekBar = seekBar;
        this.text = text;
    }

    /**
     * Returns the same object as getRoot, typed as RelativeLayout so callers need no cast.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
