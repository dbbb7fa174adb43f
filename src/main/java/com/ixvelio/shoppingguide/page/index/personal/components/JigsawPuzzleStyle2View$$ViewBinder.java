/*
 * Binds the root layout and the R.id.recycerview list into a JigsawPuzzleStyle2View.
 * findRequiredView fails the bind when either id is missing from the inflated layout.
 */
package com.ixvelio.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1251790.R;

public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.root = finder.castView(
                finder.findRequiredView(source, R.id.root, "field 'root'"),
                R.id.root,
                "field 'root'");
        target.recyclerView = finder.castView(
                finder.findRequiredView(source, R.id.recycerview, "field 'recyclerView'"),
                R.id.recycerview,
                "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the target's references to the inflated views after unbind.
        target.root = null;
        target.recyclerView = null;
    }
}
