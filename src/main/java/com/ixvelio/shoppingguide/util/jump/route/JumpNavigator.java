/*
 * Starts a VIEW intent whose data is the jump value parsed as a URI. The jump type and the page
 * name go with it as extras to whichever activity handles it.
 */
package com.ixvelio.shoppingguide.util.jump.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dtk.lib_base.entity.JumpBean;

/**
 * Opens the target of a jump.
 */
public class JumpNavigator {
    public static final String EXTRA_JUMP_TYPE = "jump_type";
    public static final String EXTRA_PAGE_NAME = "page_name";

    public static void navigate(Activity activity, JumpBean jumpBean, String pageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpBean.getJump_value()));
        intent.putExtra(EXTRA_JUMP_TYPE, jumpBean.getJump_type());
        intent.putExtra(EXTRA_PAGE_NAME, pageName);
        activity.startActivity(intent);
    }
}
