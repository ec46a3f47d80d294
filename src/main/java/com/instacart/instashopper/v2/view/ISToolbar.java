/*
 * A Toolbar subclass whose three constructors pass their arguments straight to the support
 * Toolbar, giving the app's toolbars a shared base type that ISToolbarChat extends.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class ISToolbar extends Toolbar {
    public ISToolbar(Context context) {
        super(context);
    }

    public ISToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ISToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
