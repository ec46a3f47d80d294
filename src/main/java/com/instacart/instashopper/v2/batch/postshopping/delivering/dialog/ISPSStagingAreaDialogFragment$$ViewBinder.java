/*
 * Butter Knife binder for ISPSStagingAreaDialogFragment. bind looks up each of the four views by
 * id in source, casts it to the field's type, and stores it on the target. unbind sets the same
 * four fields back to null.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPSStagingAreaDialogFragment$$ViewBinder<T extends ISPSStagingAreaDialogFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name goes into its
        // error. castView fails when the view is not of the expected type.
        view = (View) finder.findRequiredView(source, R.id.is_fragmentDialog_icon, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.is_fragmentDialog_icon, "field 'imageView'");
        view = (View) finder.findRequiredView(source, R.id.is_fragmentDialog_title, "field 'titleTextView'");
        target.titleTextView =
                (TextView) finder.castView(view, R.id.is_fragmentDialog_title, "field 'titleTextView'");
        view = (View) finder.findRequiredView(
                source,
                R.id.is_fragmentDialog_message,
                "field 'messageTextView'"
        );

        target.messageTextView =
                (TextView) finder.castView(view, R.id.is_fragmentDialog_message, "field 'messageTextView'");
        view = (View) finder.findRequiredView(source, R.id.is_fragmentDialog_button, "field 'button'");
        target.button = (Button) finder.castView(view, R.id.is_fragmentDialog_button, "field 'button'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.titleTextView = null;
        target.messageTextView = null;
        target.button = null;
    }
}
