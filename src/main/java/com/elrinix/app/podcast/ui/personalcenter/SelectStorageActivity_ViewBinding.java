/*
 * Connects SelectStorageActivity to its layout. It looks up seven views by id and assigns them to
 * the activity's fields, and attaches debouncing click listeners for the choose button and the
 * internal and external entries. It also resolves the two text colours from the source view's
 * context into the activity's colour fields. Each listener forwards its click to the matching
 * activity method: onChoose, onInternal or onExternal. unbind nulls the view fields and detaches
 * the three listeners, but leaves the colour ints in place; a second call throws
 * IllegalStateException.
 */
package com.elrinix.app.podcast.ui.personalcenter;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrinix.app.lenovo.R;

public class SelectStorageActivity_ViewBinding implements Unbinder {
    private SelectStorageActivity target;

    private View chooseButtonView;
    private View internalView;
    private View externalView;

    @UiThread
    public SelectStorageActivity_ViewBinding(SelectStorageActivity target, View source) {
        this.target = target;

        target.tvExternalStorage = Utils.findRequiredViewAsType(source, R.id.tv_external_storage, "field 'tvExternalStorage'",
            TextView.class);
        target.tvInternalStorage = Utils.findRequiredViewAsType(source, R.id.tv_internal_storage, "field 'tvInternalStorage'",
            TextView.class);
        target.ivExternalStorage = Utils.findRequiredViewAsType(source, R.id.iv_external_checked, "field 'ivExternalStorage'",
            ImageView.class);
        target.ivInternalStorage = Utils.findRequiredViewAsType(source, R.id.iv_internal_checked, "field 'ivInternalStorage'",
            ImageView.class);
        // The choose button is looked up once as a plain View. It serves both as the click target
        // and, through castView, as the typed Button field, so a view of the wrong type fails with
        // a message naming the field.
        chooseButtonView = Utils.findRequiredView(source, R.id.btn_choose_storage, "field 'btnChooseStorage' and method 'onChoose'");
        target.btnChooseStorage = Utils.castView(chooseButtonView, R.id.btn_choose_storage, "field 'btnChooseStorage'",
            Button.class);
        chooseButtonView.setOnClickListener(new ChooseStorageClickBinding(this, target));
        target.tvCurStorage = Utils.findRequiredViewAsType(source, R.id.tv_current_storage, "field 'tvCurStorage'",
            TextView.class);
        target.tvSdcardLimit = Utils.findRequiredViewAsType(source, R.id.tv_sd_card_limit, "field 'tvSdcardLimit'",
            TextView.class);
        // The internal and external rows have no activity fields; they are held here only so
        // unbind can remove their listeners.
        internalView = Utils.findRequiredView(source, R.id.ll_internal, "method 'onInternal'");
        internalView.setOnClickListener(new InternalStorageClickBinding(this, target));
        externalView = Utils.findRequiredView(source, R.id.ll_external, "method 'onExternal'");
        externalView.setOnClickListener(new ExternalStorageClickBinding(this, target));

        // ContextCompat.getColor resolves each colour resource to an ARGB int through the source
        // view's context; these fill the activity's @BindColor fields.
        Context context = source.getContext();
        target.disableColor = ContextCompat.getColor(context, R.color.disabled_text_color);
        target.enableColor = ContextCompat.getColor(context, R.color.enabled_text_color);
    }

    @Override
    public void unbind() {
        SelectStorageActivity target = this.target;
        // target is cleared before any field, so a repeated unbind throws here instead of
        // dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExternalStorage = null;
        target.tvInternalStorage = null;
        target.ivExternalStorage = null;
        target.ivInternalStorage = null;
        target.btnChooseStorage = null;
        target.tvCurStorage = null;
        target.tvSdcardLimit = null;

        // Detaching the listeners drops their activity references, so the views no longer keep the
        // activity reachable after unbind.
        chooseButtonView.setOnClickListener(null);
        chooseButtonView = null;
        internalView.setOnClickListener(null);
        internalView = null;
        externalView.setOnClickListener(null);
        externalView = null;
    }

    /**
     * Forwards a debounced click to onChoose, so a double tap opens the folder picker once.
     */
    private static class ChooseStorageClickBinding extends DebouncingOnClickListener {
        private SelectStorageActivity activity;

        public ChooseStorageClickBinding(SelectStorageActivity_ViewBinding binding, SelectStorageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.onChoose(view);
        }
    }

    /**
     * Forwards a debounced click to onInternal, which ignores it when internal storage is not
     * writable.
     */
    private static class InternalStorageClickBinding extends DebouncingOnClickListener {
        private SelectStorageActivity activity;

        public InternalStorageClickBinding(SelectStorageActivity_ViewBinding binding, SelectStorageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.onInternal(view);
        }
    }

    /**
     * Forwards a debounced click to onExternal, which ignores it when external storage is not
     * writable.
     */
    private static class ExternalStorageClickBinding extends DebouncingOnClickListener {
        private SelectStorageActivity activity;

        public ExternalStorageClickBinding(SelectStorageActivity_ViewBinding binding, SelectStorageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.onExternal(view);
        }
    }
}
