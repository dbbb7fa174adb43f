/*
 * Checks that formatting the share reward help text with 50 points puts that number into the
 * sentence and leaves no %s placeholder.
 */
package com.ixvelio.shoppingguide.page.point.help;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PointsHelpTextsTest {

    @Test
    public void shareRewardTextTakesThePointsPerShare() {
        String text = String.format(PointsHelpTexts.shareRewardText, 50);

        assertTrue(text.contains("每成功分享一次，您可获得 50 积分\n"));
        assertFalse(text.contains("%s"));
    }
}
