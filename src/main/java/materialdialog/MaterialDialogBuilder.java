package materialdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.annotation.StringRes;
import androidx.annotation.Dimension;
import androidx.annotation.AttrRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Px;
import androidx.appcompat.view.oeillade_2;
import androidx.core.view.sacramental_2;

import com.google.android.material.color.flowstone_2;
import com.google.android.material.shape.lank_2;

import materialresources.R;
import themeoverlay.ThemeOverlay;

/**
 * Builder that themes its context, reads background insets from the style and keeps a
 * surface-coloured shape background. The inset background and a touch listener are applied when
 * the dialog is built.
 */
public class MaterialDialogBuilder extends androidx.appcompat.app.condescendent_2.platitudinize_2 {
    @AttrRes
    private static final int DEF_STYLE_ATTR = R.attr.alertDialogStyle;
    @StyleRes
    private static final int DEF_STYLE_RES = R.style.MaterialAlertDialog_MaterialComponents;
    @AttrRes
    private static final int THEME_OVERLAY_ATTR = R.attr.materialAlertDialogTheme;
    @Nullable
    private Drawable background;
    /**
     * Holds physical sides (left and right), not start and end. Both the style reader and the
     * start/end setters map by layout direction before storing. The same Rect object is handed to
     * the touch listener at build time.
     */
    @NonNull
    @Dimension
    private final Rect backgroundInsets;

    /**
     * A theme of 0 means the theme's alert dialog overlay attribute is used, as resolveThemeResId
     * decides.
     */
    public MaterialDialogBuilder(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Always applies the default alert style first. When the overlay attribute is set, its overlay
     * is wrapped around that as a second layer. An overlay id of 0 means none is set, so the first
     * wrap is returned alone.
     */
    private static Context createThemedContext(@NonNull Context context) {
        int themeOverlay = getThemeOverlayResId(context);
        Context themedContext = ThemeOverlay.wrap(context, null, DEF_STYLE_ATTR, DEF_STYLE_RES);
        return themeOverlay == 0 ? themedContext : new oeillade_2(themedContext, themeOverlay);
    }

    /**
     * Returns the resource id stored in the attribute, or 0 when the theme does not define it.
     */
    private static int getThemeOverlayResId(@NonNull Context context) {
        TypedValue typedValue = com.google.android.material.resources.attest_2.platitudinize(context, THEME_OVERLAY_ATTR);
        if (typedValue == null) {
            return 0;
        }
        return typedValue.data;
    }

    /**
     * A nonzero explicit theme wins; 0 falls back to the theme attribute, which may itself be 0.
     */
    private static int resolveThemeResId(@NonNull Context context, int i) {
        return i == 0 ? getThemeOverlayResId(context) : i;
    }

    /**
     * Overrides like this one only call the base method and narrow the return type, so chained
     * calls keep this class's own setters available.
     */
    @Override
    @NonNull
    public MaterialDialogBuilder oeillade(boolean z) {
        return (MaterialDialogBuilder) super.oeillade(z);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder counterforce(@Nullable Drawable drawable) {
        return (MaterialDialogBuilder) super.counterforce(drawable);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder again(@Nullable CharSequence[] charSequenceArr, int i, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.again(charSequenceArr, i, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder nonpsychotic(@Nullable Cursor cursor, @Nullable DialogInterface.OnClickListener onClickListener, @NonNull String str) {
        return (MaterialDialogBuilder) super.nonpsychotic(cursor, onClickListener, str);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder corregidor(@Nullable Drawable drawable) {
        return (MaterialDialogBuilder) super.corregidor(drawable);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder thymy(@Nullable DialogInterface.OnKeyListener onKeyListener) {
        return (MaterialDialogBuilder) super.thymy(onKeyListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder pike(@Nullable Drawable drawable) {
        return (MaterialDialogBuilder) super.pike(drawable);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder unitholder(@StringRes int i) {
        return (MaterialDialogBuilder) super.unitholder(i);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder condescendent(@Nullable ListAdapter listAdapter, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.condescendent(listAdapter, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder ironic(@Nullable CharSequence charSequence) {
        return (MaterialDialogBuilder) super.ironic(charSequence);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder footmark(@Nullable Cursor cursor, int i, @NonNull String str, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.footmark(cursor, i, str, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder jato(@ArrayRes int i, int i2, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.jato(i, i2, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder hylomorphic(@DrawableRes int i) {
        return (MaterialDialogBuilder) super.hylomorphic(i);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder suckfish(@Nullable CharSequence charSequence, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.suckfish(charSequence, onClickListener);
    }

    /**
     * Bottom and top need no direction mapping and are stored unchanged.
     */
    @NonNull
    public MaterialDialogBuilder setBackgroundInsetBottom(@Px int inset) {
        this.backgroundInsets.bottom = inset;
        return this;
    }

    @Override
    @NonNull
    public MaterialDialogBuilder myl(@Nullable CharSequence[] charSequenceArr, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.myl(charSequenceArr, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder breakage(@Nullable ListAdapter listAdapter, int i, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.breakage(listAdapter, i, onClickListener);
    }

    @Nullable
    public Drawable getBackground() {
        return this.background;
    }

    @NonNull
    public MaterialDialogBuilder setBackgroundInsetStart(@Px int inset) {
        // getLayoutDirection exists from API 17, and direction 1 is right-to-left, where start is
        // the right edge. For example, a start inset of 24 on RTL sets right = 24 and leaves left
        // as read from the style.
        if (Build.VERSION.SDK_INT >= 17 && attest().getResources().getConfiguration().getLayoutDirection() == 1) {
            this.backgroundInsets.right = inset;
        } else {
            this.backgroundInsets.left = inset;
        }
        return this;
    }

    @Override
    @NonNull
    public MaterialDialogBuilder recommit(@Nullable View view) {
        return (MaterialDialogBuilder) super.recommit(view);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder lanlavio(@StringRes int i, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.lanlavio(i, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder pontlevis(@Nullable CharSequence charSequence, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.pontlevis(charSequence, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder subshell(@Nullable CharSequence[] charSequenceArr, @Nullable boolean[] checkedItems, @Nullable DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        return (MaterialDialogBuilder) super.subshell(charSequenceArr, checkedItems, onMultiChoiceClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder whortle(@Nullable CharSequence charSequence) {
        return (MaterialDialogBuilder) super.whortle(charSequence);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder natch(@AttrRes int i) {
        return (MaterialDialogBuilder) super.natch(i);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder mottle(int i) {
        return (MaterialDialogBuilder) super.mottle(i);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder talisman(@Nullable DialogInterface.OnCancelListener onCancelListener) {
        return (MaterialDialogBuilder) super.talisman(onCancelListener);
    }

    @NonNull
    public MaterialDialogBuilder setBackgroundInsetTop(@Px int inset) {
        this.backgroundInsets.top = inset;
        return this;
    }

    /**
     * Builds the base dialog first so its window exists, then replaces the window background with
     * the inset-wrapped drawable.
     */
    @Override
    @NonNull
    public androidx.appcompat.app.condescendent_2 platitudinize() {
        androidx.appcompat.app.condescendent_2 dialog = super.platitudinize();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        Drawable drawable = this.background;
        // Only the built-in shape drawable gets the decor view's value; a custom background from
        // setBackground skips this step.
        if (drawable instanceof lank_2) {
            ((lank_2) drawable).slinkweed(sacramental_2.unreturnable(decorView));
        }
        // Insets are applied here, at build time, so setter calls made after construction still
        // take effect.
        window.setBackgroundDrawable(DialogInsets.createInsetDrawable(this.background, this.backgroundInsets));
        // The listener gets the same Rect that sized the window background.
        decorView.setOnTouchListener(new vallatec.DialogOutsideTouchListener(dialog, this.backgroundInsets));
        return dialog;
    }

    @Override
    @NonNull
    public MaterialDialogBuilder millcake(@Nullable View view) {
        return (MaterialDialogBuilder) super.millcake(view);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder flowstone(@StringRes int i) {
        return (MaterialDialogBuilder) super.flowstone(i);
    }

    /**
     * Replaces the shape drawable built in the constructor, so its surface colour and corner
     * radius are no longer used.
     */
    @NonNull
    public MaterialDialogBuilder setBackground(@Nullable Drawable drawable) {
        this.background = drawable;
        return this;
    }

    @Override
    @NonNull
    public MaterialDialogBuilder hypolimnion(@StringRes int i, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.hypolimnion(i, onClickListener);
    }

    @NonNull
    public MaterialDialogBuilder setBackgroundInsetEnd(@Px int inset) {
        // Mirror of setBackgroundInsetStart: on right-to-left layouts, end is the left edge.
        if (Build.VERSION.SDK_INT >= 17 && attest().getResources().getConfiguration().getLayoutDirection() == 1) {
            this.backgroundInsets.left = inset;
        } else {
            this.backgroundInsets.right = inset;
        }
        return this;
    }

    @Override
    @NonNull
    public MaterialDialogBuilder unimpugned(@Nullable CharSequence charSequence, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.unimpugned(charSequence, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder library(@Nullable Drawable drawable) {
        return (MaterialDialogBuilder) super.library(drawable);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder caribbean(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        return (MaterialDialogBuilder) super.caribbean(onDismissListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder histogram(@ArrayRes int i, @Nullable boolean[] checkedItems, @Nullable DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        return (MaterialDialogBuilder) super.histogram(i, checkedItems, onMultiChoiceClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder ontogenesis(@Nullable AdapterView.OnItemSelectedListener onItemSelectedListener) {
        return (MaterialDialogBuilder) super.ontogenesis(onItemSelectedListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder ecclesiae(@Nullable Cursor cursor, @NonNull String str, @NonNull String str2, @Nullable DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        return (MaterialDialogBuilder) super.ecclesiae(cursor, str, str2, onMultiChoiceClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder spouse(@StringRes int i, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.spouse(i, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder banger(@ArrayRes int i, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.banger(i, onClickListener);
    }

    public MaterialDialogBuilder(@NonNull Context context, int i) {
        // Both arguments look up the overlay on the original context, before any wrapping.
        super(createThemedContext(context), resolveThemeResId(context, i));
        Context themedContext = attest();
        Resources.Theme theme = themedContext.getTheme();
        int defStyleAttr = DEF_STYLE_ATTR;
        int defStyleRes = DEF_STYLE_RES;
        // Insets are read from the MaterialAlertDialog style here; the inset setters can overwrite
        // them before building.
        this.backgroundInsets = DialogInsets.getDialogBackgroundInsets(themedContext, defStyleAttr, defStyleRes);
        // The surface colour from the themed context fills the default background.
        int surfaceColor = flowstone_2.condescendent(themedContext, R.attr.colorSurface, getClass().getCanonicalName());
        lank_2 shapeDrawable = new lank_2(themedContext, null, defStyleAttr, defStyleRes);
        shapeDrawable.amanita(themedContext);
        shapeDrawable.chalkstone(ColorStateList.valueOf(surfaceColor));
        if (Build.VERSION.SDK_INT >= 28) {
            // Use the theme's dialog corner radius when it is a non-negative dimension
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(attest().getResources().getDisplayMetrics());
            // Type 5 is TypedValue.TYPE_DIMENSION. An unset or non-dimension value, or a negative
            // size, leaves the drawable's default corners. The dimension is computed before the
            // check but only used once both conditions pass.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                shapeDrawable.unquarried(dimension);
            }
        }
        // Becomes the default background, used unless setBackground replaces it.
        this.background = shapeDrawable;
    }
}
