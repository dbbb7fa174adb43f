/*
 * An AppCompatImageView that adds no behaviour; its only constructor takes XML attributes, so it
 * is created from layouts.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image view that DraweeImageLoader fills.
 */
public class SuperDraweeView extends AppCompatImageView {
    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
