/*
 * An AlertDialog.Builder that themes its context for Material dialogs and gives each created
 * dialog an inset, surface-coloured shape background. The constructor resolves the theme overlay,
 * reads the background insets through DialogInsets and builds a MaterialShapeDrawable. The inset
 * setters and setBackground change that stored state, and create applies it to the dialog window.
 * The inherited setters are overridden only to return this type, so a chain keeps access to the
 * inset and background methods. Set insets and background before calling create, which reads them
 * when it builds the window background.
 */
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import materialresources.R;

public class MaterialDialogBuilder extends AlertDialog.Builder {
    /**
     * This default style attribute and style feed the theme overlay, the inset lookup and the
     * shape drawable.
     */
    @AttrRes
    private static final int DEF_STYLE_ATTR = R.attr.alertDialogStyle;
    @StyleRes
    private static final int DEF_STYLE_RES = R.style.MaterialAlertDialog_MaterialComponents;
    /**
     * A theme attribute whose value, when present, is layered as a further overlay on the dialog
     * context.
     */
    @AttrRes
    private static final int THEME_OVERLAY_ATTR = R.attr.materialAlertDialogTheme;
    /**
     * Starts as the shape drawable built in the constructor, and setBackground may replace it with
     * any drawable or with null.
     */
    @Nullable
    private Drawable background;
    /**
     * Physical left, top, right and bottom insets in pixels. The start and end setters map onto
     * left or right according to the layout direction at call time.
     */
    @NonNull
    @Dimension
    private final Rect backgroundInsets;

    /**
     * Passing 0 means the theme id comes from materialAlertDialogTheme instead of an explicit
     * override.
     */
    public MaterialDialogBuilder(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * First applies the Material overlay for the dialog style. If materialAlertDialogTheme
     * resolves to a non-zero id, it then wraps that context in a ContextThemeWrapper. With 0, the
     * Material-wrapped context is returned on its own.
     */
    private static Context createThemedContext(@NonNull Context context) {
        int themeOverlay = getThemeOverlayResId(context);
        Context themedContext = MaterialThemeOverlay.wrap(context, null, DEF_STYLE_ATTR, DEF_STYLE_RES);
        return themeOverlay == 0 ? themedContext : new ContextThemeWrapper(themedContext, themeOverlay);
    }

    /**
     * Returns 0 when the attribute is absent from the theme, and callers treat 0 as no overlay.
     */
    private static int getThemeOverlayResId(@NonNull Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(context, THEME_OVERLAY_ATTR);
        if (typedValue == null) {
            return 0;
        }
        return typedValue.data;
    }

    /**
     * Example: an override of 0 falls back to the materialAlertDialogTheme value, and any non-zero
     * override is used unchanged.
     */
    private static int resolveThemeResId(@NonNull Context context, int overrideThemeResId) {
        return overrideThemeResId == 0 ? getThemeOverlayResId(context) : overrideThemeResId;
    }

    /**
     * The cast holds because the AlertDialog.Builder setters return the same builder object. These
     * overrides only narrow the return type for chaining.
     */
    @Override
    @NonNull
    public MaterialDialogBuilder setCancelable(boolean cancelable) {
        return (MaterialDialogBuilder) super.setCancelable(cancelable);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setIcon(@Nullable Drawable drawable) {
        return (MaterialDialogBuilder) super.setIcon(drawable);
    }

    /**
     * A checkedItem of -1 leaves no item checked, as in AlertDialog.Builder.
     */
    @Override
    @NonNull
    public MaterialDialogBuilder setSingleChoiceItems(@Nullable CharSequence[] items, int checkedItem, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setSingleChoiceItems(items, checkedItem, onClickListener);
    }

    /**
     * labelColumn names the cursor column whose text is shown for each item.
     */
    @Override
    @NonNull
    public MaterialDialogBuilder setCursor(@Nullable Cursor cursor, @Nullable DialogInterface.OnClickListener onClickListener, @NonNull String labelColumn) {
        return (MaterialDialogBuilder) super.setCursor(cursor, onClickListener, labelColumn);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setPositiveButtonIcon(@Nullable Drawable drawable) {
        return (MaterialDialogBuilder) super.setPositiveButtonIcon(drawable);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setOnKeyListener(@Nullable DialogInterface.OnKeyListener onKeyListener) {
        return (MaterialDialogBuilder) super.setOnKeyListener(onKeyListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setNegativeButtonIcon(@Nullable Drawable drawable) {
        return (MaterialDialogBuilder) super.setNegativeButtonIcon(drawable);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setTitle(@StringRes int titleId) {
        return (MaterialDialogBuilder) super.setTitle(titleId);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setAdapter(@Nullable ListAdapter listAdapter, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setAdapter(listAdapter, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setTitle(@Nullable CharSequence charSequence) {
        return (MaterialDialogBuilder) super.setTitle(charSequence);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setSingleChoiceItems(@Nullable Cursor cursor, int checkedItem, @NonNull String labelColumn, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setSingleChoiceItems(cursor, checkedItem, labelColumn, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setSingleChoiceItems(itemsId, checkedItem, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setIcon(@DrawableRes int iconId) {
        return (MaterialDialogBuilder) super.setIcon(iconId);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setPositiveButton(@Nullable CharSequence charSequence, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setPositiveButton(charSequence, onClickListener);
    }

    /**
     * Stores the bottom inset in pixels as given. Top and bottom need no direction mapping, unlike
     * start and end.
     */
    @NonNull
    public MaterialDialogBuilder setBackgroundInsetBottom(@Px int inset) {
        this.backgroundInsets.bottom = inset;
        return this;
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setItems(@Nullable CharSequence[] items, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setItems(items, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setSingleChoiceItems(@Nullable ListAdapter listAdapter, int checkedItem, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setSingleChoiceItems(listAdapter, checkedItem, onClickListener);
    }

    @Nullable
    public Drawable getBackground() {
        return this.background;
    }

    /**
     * Example: under RTL, start 16 writes backgroundInsets.right = 16, and under LTR or below API
     * 17 it writes left. The direction is read at this call, so a later direction change does not
     * remap a value already stored.
     */
    @NonNull
    public MaterialDialogBuilder setBackgroundInsetStart(@Px int inset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            this.backgroundInsets.right = inset;
        } else {
            this.backgroundInsets.left = inset;
        }
        return this;
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setView(@Nullable View view) {
        return (MaterialDialogBuilder) super.setView(view);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setPositiveButton(@StringRes int textId, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setPositiveButton(textId, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setNegativeButton(@Nullable CharSequence charSequence, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setNegativeButton(charSequence, onClickListener);
    }

    /**
     * checkedItems may be null to leave every item unchecked. Otherwise AlertDialog.Builder
     * expects it to be the same length as items.
     */
    @Override
    @NonNull
    public MaterialDialogBuilder setMultiChoiceItems(@Nullable CharSequence[] items, @Nullable boolean[] checkedItems, @Nullable DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        return (MaterialDialogBuilder) super.setMultiChoiceItems(items, checkedItems, onMultiChoiceClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setMessage(@Nullable CharSequence charSequence) {
        return (MaterialDialogBuilder) super.setMessage(charSequence);
    }

    /**
     * The attribute is resolved against this builder's themed context, so it picks up the Material
     * overlay.
     */
    @Override
    @NonNull
    public MaterialDialogBuilder setIconAttribute(@AttrRes int attrId) {
        return (MaterialDialogBuilder) super.setIconAttribute(attrId);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setView(int layoutResId) {
        return (MaterialDialogBuilder) super.setView(layoutResId);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setOnCancelListener(@Nullable DialogInterface.OnCancelListener onCancelListener) {
        return (MaterialDialogBuilder) super.setOnCancelListener(onCancelListener);
    }

    /**
     * Stores the top inset in pixels without any direction mapping.
     */
    @NonNull
    public MaterialDialogBuilder setBackgroundInsetTop(@Px int inset) {
        this.backgroundInsets.top = inset;
        return this;
    }

    /**
     * Builds the dialog with the inherited settings, then replaces its window background with the
     * stored drawable wrapped in the stored insets.
     */
    @Override
    @NonNull
    public AlertDialog create() {
        AlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        Drawable drawable = this.background;
        // Only a MaterialShapeDrawable takes the decor view's elevation, so the elevation overlay
        // enabled in the constructor follows the window. A custom drawable from setBackground is
        // used unchanged.
        if (drawable instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) drawable).setElevation(ViewCompat.getElevation(decorView));
        }
        window.setBackgroundDrawable(DialogInsets.createInsetDrawable(this.background, this.backgroundInsets));
        // The listener receives the dialog and the same insets Rect instance that sized the
        // background.
        decorView.setOnTouchListener(new vallatec.DialogOutsideTouchListener(dialog, this.backgroundInsets));
        return dialog;
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setCustomTitle(@Nullable View view) {
        return (MaterialDialogBuilder) super.setCustomTitle(view);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setMessage(@StringRes int messageId) {
        return (MaterialDialogBuilder) super.setMessage(messageId);
    }

    /**
     * Replaces the constructor-built shape drawable. Passing null leads to a null drawable inside
     * the InsetDrawable at create.
     */
    @NonNull
    public MaterialDialogBuilder setBackground(@Nullable Drawable drawable) {
        this.background = drawable;
        return this;
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setNegativeButton(@StringRes int textId, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setNegativeButton(textId, onClickListener);
    }

    /**
     * Mirrors setBackgroundInsetStart: end maps to left under RTL and to right otherwise.
     */
    @NonNull
    public MaterialDialogBuilder setBackgroundInsetEnd(@Px int inset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            this.backgroundInsets.left = inset;
        } else {
            this.backgroundInsets.right = inset;
        }
        return this;
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setNeutralButton(@Nullable CharSequence charSequence, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setNeutralButton(charSequence, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setNeutralButtonIcon(@Nullable Drawable drawable) {
        return (MaterialDialogBuilder) super.setNeutralButtonIcon(drawable);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setOnDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        return (MaterialDialogBuilder) super.setOnDismissListener(onDismissListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setMultiChoiceItems(@ArrayRes int itemsId, @Nullable boolean[] checkedItems, @Nullable DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        return (MaterialDialogBuilder) super.setMultiChoiceItems(itemsId, checkedItems, onMultiChoiceClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setOnItemSelectedListener(@Nullable AdapterView.OnItemSelectedListener onItemSelectedListener) {
        // Like the other overrides, this only forwards to the inherited setter and narrows the
        // return type.
        return (MaterialDialogBuilder) super.setOnItemSelectedListener(onItemSelectedListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setMultiChoiceItems(@Nullable Cursor cursor, @NonNull String isCheckedColumn, @NonNull String labelColumn, @Nullable DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        return (MaterialDialogBuilder) super.setMultiChoiceItems(cursor, isCheckedColumn, labelColumn, onMultiChoiceClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setNeutralButton(@StringRes int textId, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setNeutralButton(textId, onClickListener);
    }

    @Override
    @NonNull
    public MaterialDialogBuilder setItems(@ArrayRes int itemsId, @Nullable DialogInterface.OnClickListener onClickListener) {
        return (MaterialDialogBuilder) super.setItems(itemsId, onClickListener);
    }

    /**
     * Both super arguments are computed from the caller's context. The overlay picked by
     * resolveThemeResId is therefore applied on top of the wrapper from createThemedContext.
     */
    public MaterialDialogBuilder(@NonNull Context context, int overrideThemeResId) {
        super(createThemedContext(context), resolveThemeResId(context, overrideThemeResId));
        // getContext returns the dialog-themed context from AlertDialog.Builder, so the inset,
        // colour and shape lookups below see every overlay.
        Context themedContext = getContext();
        Resources.Theme theme = themedContext.getTheme();
        int defStyleAttr = DEF_STYLE_ATTR;
        int defStyleRes = DEF_STYLE_RES;
        this.backgroundInsets = DialogInsets.getDialogBackgroundInsets(themedContext, defStyleAttr, defStyleRes);
        // The class name is handed to MaterialColors for its error message if colorSurface does
        // not resolve.
        int surfaceColor = MaterialColors.getColor(themedContext, R.attr.colorSurface, getClass().getCanonicalName());
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(themedContext, null, defStyleAttr, defStyleRes);
        // The elevation overlay is set up here, and create supplies the actual window elevation
        // later.
        shapeDrawable.initializeElevationOverlay(themedContext);
        shapeDrawable.setFillColor(ColorStateList.valueOf(surfaceColor));
        // dialogCornerRadius is a platform attribute from API 28, so older versions keep the
        // style's corner shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Use the theme's dialog corner radius when it is a non-negative dimension
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
            // 5 is TypedValue.TYPE_DIMENSION, so only a dimension value reaches setCornerSize.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                shapeDrawable.setCornerSize(dimension);
            }
        }
        // The drawable is stored last, so create and getBackground see the fully configured shape.
        this.background = shapeDrawable;
    }
}
