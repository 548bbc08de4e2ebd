/*
 * Checks that the policy text from PrivatePolicy.getText names the app, using the app_name string
 * followed by " Holdings, Inc.", and does not contain one fixed other name.
 */
package maps.mine.craft;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import maps.mine.craft.utils.htmls.PrivatePolicy;

public class PrivatePolicyTest extends AppTestBase {

    @Test
    public void pageCarriesTheAppName() {
        String page = PrivatePolicy.getText(app());
        assertFalse(page.contains("SampleSoft"));
        assertTrue(page.contains(app().getString(R.string.app_name) + " Holdings, Inc."));
    }
}
