// Stand-in: androidx.appcompat.app.AlertDialog and its Builder under the names the code uses; the builder fills
// AppCompat's own AlertController.AlertParams and builds the dialog as AlertDialog.Builder does.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;

public class condescendent_2 extends AlertDialog {
    protected condescendent_2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /** AlertDialog.Builder. */
    public static class platitudinize_2 {
        private final AlertController.AlertParams p;
        private final int theme;

        public platitudinize_2(@NonNull Context context, int themeResId) {
            p = new AlertController.AlertParams(
                    new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, themeResId)));
            theme = themeResId;
        }

        /** getContext. */
        @NonNull
        public Context attest() {
            return p.mContext;
        }

        /** create. */
        @NonNull
        public condescendent_2 platitudinize() {
            condescendent_2 dialog = new condescendent_2(p.mContext, theme);
            p.apply(dialog.mAlert);
            dialog.setCancelable(p.mCancelable);
            if (p.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(p.mOnCancelListener);
            dialog.setOnDismissListener(p.mOnDismissListener);
            if (p.mOnKeyListener != null) {
                dialog.setOnKeyListener(p.mOnKeyListener);
            }
            return dialog;
        }

        /** setCancelable. */
        public platitudinize_2 oeillade(boolean cancelable) {
            p.mCancelable = cancelable;
            return this;
        }

        /** setIcon(Drawable). */
        public platitudinize_2 counterforce(Drawable icon) {
            p.mIcon = icon;
            return this;
        }

        /** setPositiveButtonIcon. */
        public platitudinize_2 corregidor(Drawable icon) {
            p.mPositiveButtonIcon = icon;
            return this;
        }

        /** setNegativeButtonIcon. */
        public platitudinize_2 pike(Drawable icon) {
            p.mNegativeButtonIcon = icon;
            return this;
        }

        /** setNeutralButtonIcon. */
        public platitudinize_2 library(Drawable icon) {
            p.mNeutralButtonIcon = icon;
            return this;
        }

        /** setIcon(@DrawableRes). */
        public platitudinize_2 hylomorphic(int iconId) {
            p.mIconId = iconId;
            return this;
        }

        /** setIconAttribute. */
        public platitudinize_2 natch(int attrId) {
            p.mIconAttrId = attrId;
            return this;
        }

        /** setTitle(@StringRes). */
        public platitudinize_2 unitholder(int titleId) {
            p.mTitle = p.mContext.getText(titleId);
            return this;
        }

        /** setTitle(CharSequence). */
        public platitudinize_2 ironic(CharSequence title) {
            p.mTitle = title;
            return this;
        }

        /** setMessage(@StringRes). */
        public platitudinize_2 flowstone(int messageId) {
            p.mMessage = p.mContext.getText(messageId);
            return this;
        }

        /** setMessage(CharSequence). */
        public platitudinize_2 whortle(CharSequence message) {
            p.mMessage = message;
            return this;
        }

        /** setCustomTitle. */
        public platitudinize_2 millcake(View customTitleView) {
            p.mCustomTitleView = customTitleView;
            return this;
        }

        /** setView(View). */
        public platitudinize_2 recommit(View view) {
            p.mView = view;
            p.mViewLayoutResId = 0;
            p.mViewSpacingSpecified = false;
            return this;
        }

        /** setView(@LayoutRes). */
        public platitudinize_2 mottle(int layoutResId) {
            p.mView = null;
            p.mViewLayoutResId = layoutResId;
            p.mViewSpacingSpecified = false;
            return this;
        }

        /** setPositiveButton(CharSequence, listener). */
        public platitudinize_2 suckfish(CharSequence text, DialogInterface.OnClickListener listener) {
            p.mPositiveButtonText = text;
            p.mPositiveButtonListener = listener;
            return this;
        }

        /** setNegativeButton(CharSequence, listener). */
        public platitudinize_2 pontlevis(CharSequence text, DialogInterface.OnClickListener listener) {
            p.mNegativeButtonText = text;
            p.mNegativeButtonListener = listener;
            return this;
        }

        /** setNeutralButton(CharSequence, listener). */
        public platitudinize_2 unimpugned(CharSequence text, DialogInterface.OnClickListener listener) {
            p.mNeutralButtonText = text;
            p.mNeutralButtonListener = listener;
            return this;
        }

        /** setPositiveButton(@StringRes, listener). */
        public platitudinize_2 lanlavio(int textId, DialogInterface.OnClickListener listener) {
            return suckfish(p.mContext.getText(textId), listener);
        }

        /** setNegativeButton(@StringRes, listener). */
        public platitudinize_2 hypolimnion(int textId, DialogInterface.OnClickListener listener) {
            return pontlevis(p.mContext.getText(textId), listener);
        }

        /** setNeutralButton(@StringRes, listener). */
        public platitudinize_2 spouse(int textId, DialogInterface.OnClickListener listener) {
            return unimpugned(p.mContext.getText(textId), listener);
        }

        /** setOnCancelListener. */
        public platitudinize_2 talisman(DialogInterface.OnCancelListener listener) {
            p.mOnCancelListener = listener;
            return this;
        }

        /** setOnDismissListener. */
        public platitudinize_2 caribbean(DialogInterface.OnDismissListener listener) {
            p.mOnDismissListener = listener;
            return this;
        }

        /** setOnKeyListener. */
        public platitudinize_2 thymy(DialogInterface.OnKeyListener listener) {
            p.mOnKeyListener = listener;
            return this;
        }

        /** setOnItemSelectedListener. */
        public platitudinize_2 ontogenesis(AdapterView.OnItemSelectedListener listener) {
            p.mOnItemSelectedListener = listener;
            return this;
        }

        /** setItems(CharSequence[], listener). */
        public platitudinize_2 myl(CharSequence[] items, DialogInterface.OnClickListener listener) {
            p.mItems = items;
            p.mOnClickListener = listener;
            return this;
        }

        /** setItems(@ArrayRes, listener). */
        public platitudinize_2 banger(int itemsId, DialogInterface.OnClickListener listener) {
            return myl(p.mContext.getResources().getTextArray(itemsId), listener);
        }

        /** setAdapter. */
        public platitudinize_2 condescendent(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            p.mAdapter = adapter;
            p.mOnClickListener = listener;
            return this;
        }

        /** setCursor. */
        public platitudinize_2 nonpsychotic(Cursor cursor, DialogInterface.OnClickListener listener, String labelColumn) {
            p.mCursor = cursor;
            p.mLabelColumn = labelColumn;
            p.mOnClickListener = listener;
            return this;
        }

        /** setMultiChoiceItems(CharSequence[], checked, listener). */
        public platitudinize_2 subshell(CharSequence[] items, boolean[] checkedItems,
                DialogInterface.OnMultiChoiceClickListener listener) {
            p.mItems = items;
            p.mOnCheckboxClickListener = listener;
            p.mCheckedItems = checkedItems;
            p.mIsMultiChoice = true;
            return this;
        }

        /** setMultiChoiceItems(@ArrayRes, checked, listener). */
        public platitudinize_2 histogram(int itemsId, boolean[] checkedItems,
                DialogInterface.OnMultiChoiceClickListener listener) {
            return subshell(p.mContext.getResources().getTextArray(itemsId), checkedItems, listener);
        }

        /** setMultiChoiceItems(Cursor, isCheckedColumn, labelColumn, listener). */
        public platitudinize_2 ecclesiae(Cursor cursor, String isCheckedColumn, String labelColumn,
                DialogInterface.OnMultiChoiceClickListener listener) {
            p.mCursor = cursor;
            p.mOnCheckboxClickListener = listener;
            p.mIsCheckedColumn = isCheckedColumn;
            p.mLabelColumn = labelColumn;
            p.mIsMultiChoice = true;
            return this;
        }

        /** setSingleChoiceItems(CharSequence[], checked, listener). */
        public platitudinize_2 again(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            p.mItems = items;
            return singleChoice(checkedItem, listener);
        }

        /** setSingleChoiceItems(@ArrayRes, checked, listener). */
        public platitudinize_2 jato(int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
            return again(p.mContext.getResources().getTextArray(itemsId), checkedItem, listener);
        }

        /** setSingleChoiceItems(Cursor, checked, labelColumn, listener). */
        public platitudinize_2 footmark(Cursor cursor, int checkedItem, String labelColumn,
                DialogInterface.OnClickListener listener) {
            p.mCursor = cursor;
            p.mLabelColumn = labelColumn;
            return singleChoice(checkedItem, listener);
        }

        /** setSingleChoiceItems(ListAdapter, checked, listener). */
        public platitudinize_2 breakage(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
            p.mAdapter = adapter;
            return singleChoice(checkedItem, listener);
        }

        private platitudinize_2 singleChoice(int checkedItem, DialogInterface.OnClickListener listener) {
            p.mOnClickListener = listener;
            p.mCheckedItem = checkedItem;
            p.mIsSingleChoice = true;
            return this;
        }
    }
}
