package com.ixvelio.shoppingguide.page.index.home.obj;

/**
 * One module of the home page's pick list: its title and its data as a JSON string.
 */
public class HomePickData {
    private String moduleTitle;
    /**
     * A JSON document inside a string, which DetailsStillsAdapter parses a second time into
     * MTopBannerData.
     */
    private String moduleDataJsonStr;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleDataJsonStr() {
        return moduleDataJsonStr;
    }
}
