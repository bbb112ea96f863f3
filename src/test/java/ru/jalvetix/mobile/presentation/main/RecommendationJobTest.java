package ru.jalvetix.mobile.presentation.main;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J24–J26: recommended works of the seed customer's Lada (two to do, none done). */
public class RecommendationJobTest extends JobTest {

    private static final String BRAKE_FLUID = "Заменить тормозную жидкость";
    private static final String PADS = "Заменить передние тормозные колодки";

    private void logIn() throws Exception {
        logIn("9161234567");
        host.act("tap confirm");
    }

    /** "All" in the dashboard's recommendations block. */
    private RecommendationsFragment openRecommendations() throws Exception {
        ((BaseActivity) host.top()).getCurrentFragment().getView().findViewById(R.id.recomendation)
                .findViewById(R.id.clickable_view).performClick();
        host.act("screen");
        return (RecommendationsFragment) ((BaseActivity) host.top()).getCurrentFragment();
    }

    private <T> T tab(RecommendationsFragment screen, Class<T> type) {
        for (Fragment tab : screen.getChildFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return type.cast(tab);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The "done" tab's rows. */
    private String done(RecommendationsFragment screen) {
        StringBuilder rows = new StringBuilder();
        tab(screen, ExecutedRecommendationsFragment.class).objects.forEach(r -> rows.append(r.getDescription()).append(';'));
        return rows.toString();
    }

    /** J26: the dashboard shows the server's recommendations once the user is logged in, none before. */
    @Test
    public void dashboardShowsServerRecommendationsOnlyWhenLoggedIn() throws Exception {
        pickCity();
        assertFalse(host.screen().contains("\"Рекомендации\""));
        logIn();
        assertTrue(host.screen(), host.screen().contains("\"Рекомендации\" \"Все\" \"" + BRAKE_FLUID + "\" \"" + PADS + "\""));
    }

    /** J24: the active car's works to do, under its name; another car picked in the header shows its own. */
    @Test
    public void worksToDoOfTheChosenCarAreListed() throws Exception {
        pickCity();
        logIn();
        RecommendationsFragment screen = openRecommendations();
        assertTrue(host.screen(), host.screen().matches(".*\"Lada Vesta, 2019\" \"Средний пробег в день: \\d+ км\" \"Актуальные\" \"Выполненные\" \""
                + BRAKE_FLUID + "\" \"" + PADS + "\" \"Выполнено\" \"Записаться\".*"));
        assertEquals("", done(screen));
        host.act("tap user_cars");
        host.act("tap Kia Sportage, 2018");
        assertTrue(host.screen(), host.screen().matches(".*\"Kia Sportage, 2018\" \"Средний пробег в день: \\d+ км\" \"Актуальные\" \"Выполненные\".*"));
        assertFalse(host.screen().contains(BRAKE_FLUID));
        assertTrue(host.screen().contains("Заменить ремень ГРМ"));
        assertEquals("XWEPH81ABJ0000002", FitApp.getHawkHelper().getUserActiveVin());
    }

    /** J25: a work marked done moves to the done tab; a booked one stays, without its check box. */
    @Test
    public void markedDoneMovesToDoneTabAndBookedOneWaits() throws Exception {
        pickCity();
        logIn();
        RecommendationsFragment screen = openRecommendations();
        host.act("tap check_box_recommendations");
        host.act("tap complete");
        assertEquals(BRAKE_FLUID + ";", done(screen));
        assertTrue(host.screen(), host.screen().contains("\"Выполненные\" \"" + PADS + "\" \"Выполнено\""));
        host.act("tap check_box_recommendations");
        host.act("tap enroll");
        assertEquals("Вы записаны на сервис", message());
        UnExecutedRecommendationsFragment toDo = tab(screen, UnExecutedRecommendationsFragment.class);
        assertEquals("waiting", toDo.objects.get(0).getState());
        assertFalse(toDo.recyclerView.findViewById(R.id.check_box_recommendations).isShown());
        assertEquals(BRAKE_FLUID + ";", done(screen));
    }

    /** J24 error branch: with the server out of reach the tab shows the code's own message. */
    @Test
    public void unreachableServerShowsLoadError() throws Exception {
        pickCity();
        logIn();
        host.api.stop();
        openRecommendations();
        assertEquals("Ошибка загрузки", message());
    }
}
