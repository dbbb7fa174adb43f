/*
 * Static helpers for click analytics. appendJumpProperties adds a jump's type and value to a
 * Properties object. trackClick copies those properties into a map with the title, path and
 * content type, then sends the map as one event named by eventType.
 */
package com.ixvelio.shoppingguide.util.analytics.event.track;

import android.content.Context;

import com.dtk.lib_base.entity.JumpBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Builds click events and hands them to the analytics SDK.
 */
public class ClickTrackHelper {
    public static Properties appendJumpProperties(Properties properties, JumpBean jumpBean) {
        // Properties is a Hashtable, so a null jump_value throws NullPointerException here; the
        // type is stored as a boxed Integer.
        properties.put("jump_type", jumpBean.getJump_type());
        properties.put("jump_value", jumpBean.getJump_value());
        return properties;
    }

    /**
     * The page path alone, or the path and the event title joined by "/".
     */
    public static String buildPageName(boolean pathOnly, String pagePath, String eventTitle) {
        // With pathOnly false, path a/b and title c give a/b/c.
        return pathOnly ? pagePath : pagePath + "/" + eventTitle;
    }

    public static void trackClick(Context context, String eventType, String eventTitle, String pagePath,
                                  String contentType, Properties properties) {
        Map<String, Object> event = new HashMap<>();
        for (Map.Entry<Object, Object> property : properties.entrySet()) {
            event.put(String.valueOf(property.getKey()), property.getValue());
        }
        // These three keys are written after the copied properties, so they replace any property
        // with the same name.
        event.put("event_title", eventTitle);
        event.put("page_path", pagePath);
        event.put("content_type", contentType);
        MobclickAgent.onEventObject(context, eventType, event);
    }
}
