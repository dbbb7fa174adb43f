/*
 * Builds the personal page from four JSON strings passed as intent extras: a list of proxy entries
 * for the grid and one pick module for each of the three banner views. Gson parses each extra
 * separately. A missing extra makes fromJson return null and its view is skipped, while the others
 * still bind. The style2 and style3 views are given span count 2, and style4 is given 3.
 */
package com.ixvelio.shoppingguide.page.index;

import android.app.Activity;
import android.os.Bundle;

import com.dataoke.shoppingguide.app1251790.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvelio.shoppingguide.page.index.home.obj.HomePickData;
import com.ixvelio.shoppingguide.page.index.personal.components.HotProxyAreaView;
import com.ixvelio.shoppingguide.page.index.personal.components.JigsawPuzzleStyle2View;
import com.ixvelio.shoppingguide.page.index.personal.components.JigsawPuzzleStyle3View;
import com.ixvelio.shoppingguide.page.index.personal.components.JigsawPuzzleStyle4View;

import java.util.List;

/**
 * The personal page: the proxy grid and the three banner modules, bound from the JSON string
 * extras it is started with. An absent extra leaves its view empty.
 */
public class IndexActivity extends Activity {
    /**
     * Each value must be put as a String extra holding JSON, since onCreate reads them with
     * getStringExtra.
     */
    public static final String EXTRA_PROXY_LIST = "proxy_list";
    public static final String EXTRA_PICK_STYLE2 = "pick_style2";
    public static final String EXTRA_PICK_STYLE3 = "pick_style3";
    public static final String EXTRA_PICK_STYLE4 = "pick_style4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the list's element type at runtime, so Gson
        // builds PersonalTkConfigBean objects rather than maps.
        List<PersonalTkConfigBean> proxies = gson.fromJson(getIntent().getStringExtra(EXTRA_PROXY_LIST),
                new TypeToken<List<PersonalTkConfigBean>>() {
                }.getType());
        if (proxies != null) {
            ((HotProxyAreaView) findViewById(R.id.hot_proxy_area)).setNewData(proxies);
        }
        // Only absence is tolerated: malformed JSON in any extra makes fromJson throw, and
        // onCreate stops there.
        HomePickData style2 = gson.fromJson(getIntent().getStringExtra(EXTRA_PICK_STYLE2), HomePickData.class);
        if (style2 != null) {
            ((JigsawPuzzleStyle2View) findViewById(R.id.jigsaw_style2)).bindData(style2, 2);
        }
        HomePickData style3 = gson.fromJson(getIntent().getStringExtra(EXTRA_PICK_STYLE3), HomePickData.class);
        if (style3 != null) {
            ((JigsawPuzzleStyle3View) findViewById(R.id.jigsaw_style3)).bindData(style3, 2);
        }
        HomePickData style4 = gson.fromJson(getIntent().getStringExtra(EXTRA_PICK_STYLE4), HomePickData.class);
        if (style4 != null) {
            ((JigsawPuzzleStyle4View) findViewById(R.id.jigsaw_style4)).bindData(style4, 3);
        }
    }
}
