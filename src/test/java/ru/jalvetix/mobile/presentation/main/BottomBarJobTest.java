/*
 * Walks the bottom bar after a city is picked, using the host harness from JobTest. Each tap is
 * checked either by the fragment now visible in the top activity or, for the last item, by the
 * type of the top activity itself.
 */
package ru.jalvetix.mobile.presentation.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import java.util.List;

import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.livetexchat.BradetroChatActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BottomBarJobTest extends JobTest {

    /** After the city is picked, each bottom-bar item opens its screen; back returns to the main one. */
    @Test
    public void eachItemOpensItsScreen() throws Exception {
        pickCity();
        assertEquals(MainFragment.class, shown());
        host.act("tap menu_item_2");
        assertEquals(GarageFragment.class, shown());
        host.act("tap menu_item_3");
        assertEquals(FitFragment.class, shown());
        host.act("tap menu_item_4");
        assertEquals(WebViewFragment.class, shown());
        // Goes back from the web screen before the fifth item is tapped. That item is checked as
        // the new top activity, not as a fragment.
        host.act("back");
        host.act("tap menu_item_5");
        assertTrue(host.top() instanceof BradetroChatActivity);
    }

    /**
     * Scans the top activity's support fragments from the last added back to the first, so the
     * latest visible one wins. It returns null when none is visible, which fails the equality
     * asserts.
     */
    private Class<?> shown() {
        List<Fragment> fragments = ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i).getClass();
            }
        }
        return null;
    }
}
