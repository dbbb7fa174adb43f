/*
 * Binds the root layout and the three image slots img1 to img3 into a JigsawPuzzleStyle3View,
 * failing the bind when any of the four ids is absent from the layout. unbind sets all four
 * references back to null, so the target stops holding the inflated views.
 */
package com.ixvelio.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1251790.R;

public class JigsawPuzzleStyle3View$$ViewBinder<T extends JigsawPuzzleStyle3View>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.root = finder.castView(
                finder.findRequiredView(source, R.id.root, "field 'root'"),
                R.id.root,
                "field 'root'");
        // The three image views are later collected in this order into the slot list that bindData
        // fills.
        target.img1 = finder.castView(
                finder.findRequiredView(source, R.id.img1, "field 'img1'"),
                R.id.img1,
                "field 'img1'");
        target.img2 = finder.castView(
                finder.findRequiredView(source, R.id.img2, "field 'img2'"),
                R.id.img2,
                "field 'img2'");
        target.img3 = finder.castView(
                finder.findRequiredView(source, R.id.img3, "field 'img3'"),
                R.id.img3,
                "field 'img3'");
    }

    @Override
    public void unbind(T target) {
        target.root = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
    }
}
