/*
 * Drives the app's bonus-program screens through the test host's text commands and checks what
 * they show: fragments, dialog texts, stored values and the membership state the server reports.
 * The tests chain shared helpers. The logIn override gets past the city picker and the car
 * confirmation. toBonusCard, openInvitation and toRegistration walk the navigation up to a
 * starting screen. register fills the registration form and agrees to the rules. The private shows
 * and dialogShown methods search the top activity's fragments and the view trees of open dialogs,
 * and outside records which activities outside the app a block of steps starts.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.JobTest;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.presentation.cardata.SelectedUserCarsActivity;
import ru.jalvetix.mobile.presentation.cities.CitiesActivity;
import ru.jalvetix.mobile.presentation.main.InviteFriendFragment;
import ru.jalvetix.mobile.presentation.main.InviteFriendsListFragment;
import ru.jalvetix.mobile.presentation.main.NewNavigationActivity;
import ru.jalvetix.mobile.presentation.main.ReservationFragment;
import ru.jalvetix.mobile.presentation.main.WebViewFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J42–J52. The wizard (J46–J50) and the gifts screen (J52) open only from a stored push of type
 * invitation (FirebaseHelper.readMessage); the tests deliver that push and open its notification.
 */
public class BonusJobTest extends JobTest {

    /**
     * Logging in with this phone reaches a bonus card that has a balance, a level and a history.
     * Logging in with NEWCOMER reaches the bonus web page and the invitation slides instead.
     */
    private static final String MEMBER = "9161234567";
    private static final String NEWCOMER = "9261112233";
    private static final String BONUS_PAGE = "http://bonus.carservice.example/";

    @Test
    public void bonusTabSendsGuestsAndNonMembersToTheBonusWebPage() throws Exception {
        // The first check runs as a guest, with a city picked and no login. The second repeats it
        // after logging in with the newcomer's phone.
        pickCity();
        host.act("tap menu_item_4");
        assertTrue(shows(WebViewFragment.class));
        assertEquals(BONUS_PAGE, shadowOf((WebView) host.find("webview")).getLastLoadedUrl());
        host.act("back");
        logIn(NEWCOMER);
        host.act("tap menu_item_4");
        assertEquals(BONUS_PAGE, shadowOf((WebView) host.find("webview")).getLastLoadedUrl());
    }

    @Test
    public void memberCardShowsBalanceLevelAndStatusCard() throws Exception {
        toBonusCard();
        // host.screen() renders visible texts as quoted strings joined by spaces, so this checks
        // that all three appear next to each other in this order.
        assertTrue(host.screen().contains("\"550\" \"баллов\" \"Серебряный статус\""));
        assertEquals("silver", FitApp.getHawkHelper().getBonusCardLevel());
        host.act("tap info");
        assertTrue(shows(BonusStatusCardFragment.class));
        assertTrue(host.screen().contains("\"12700\u00a0₽\" \"5% бонусами от суммы каждого визита\""));
    }

    @Test
    public void historyListsOperationsAndOpensAChequesDetail() throws Exception {
        toBonusCard();
        host.act("tap Все");
        assertTrue(host.screen().contains("\"Заказ № 000188\" \"21.08.2023\" \"+ 410\""));
        // Opens the first operation, the order above, whose cheque detail shows two amounts.
        host.act("row recycler_view 0");
        assertTrue(host.screen().contains("\"5800\" \"4200\""));
    }

    @Test
    public void freeServiceOpensBookingWithTheServiceChosen() throws Exception {
        toBonusCard();
        host.act("tap Записаться");
        // The booking screen asks for location access, and refusing it lets the booking open
        // without one.
        host.act("deny");
        assertTrue(shows(ReservationFragment.class));
        assertTrue(host.screen().contains("\"Замена воздушного фильтра\""));
    }

    @Test
    public void referralLinkGoesBySmsOnlyToNonMembers() throws Exception {
        toBonusCard();
        host.act("tap Подарить другу");
        host.act("type bonus_program_send_friend_phone_edit 9037770000");
        host.act("tap bonus_program_send_gift_to_friend");
        // The first number belongs to an existing member and is refused with a dialog. Only the
        // second one gets the SMS.
        assertTrue(dialogShown("Этот номер уже участвует в программе"));
        dismissDialog();
        // Only the second attempt is wrapped, so the captured starts can come only from the send
        // to the non-member.
        String sent = outside(() -> {
            host.act("type bonus_program_send_friend_phone_edit 9035551234");
            host.act("tap bonus_program_send_gift_to_friend");
        });
        assertTrue(sent, sent.contains("act=android.intent.action.SENDTO"));
    }

    @Test
    public void invitationPushLeadsThroughTheSlidesToRegistration() throws Exception {
        logIn(NEWCOMER);
        openInvitation();
        assertTrue(shows(InviteFriendFragment.class));
        host.act("tap button_to_bonus_program");
        // Tapping the button stores "bonus" as the menu's bonus type before the slides open.
        assertEquals("bonus", FitApp.getHawkHelper().getMenuBonusType());
        assertTrue(shows(BonusSliderFragment.class));
        // Page 2 is the third slide, which holds the Присоединиться button.
        host.act("page bonus_program_view_pager 2");
        host.act("tap Присоединиться");
        assertTrue(host.top() instanceof NewNavigationActivity);
        assertTrue(shows(RegistrationInBonusProgramFragment.class));
    }

    @Test
    public void registrationWithoutCardNeedsValidFormAndReadRulesThenAsksToPay() throws Exception {
        toRegistration();
        host.act("tap privacy_policy_text");
        // The rules are loaded with loadDataWithBaseURL, so the text is read from the data the
        // shadow last recorded rather than from a URL.
        assertTrue(shadowOf((WebView) host.find("rules")).getLastLoadDataWithBaseURL().data.contains("Мы обрабатываем имя"));
        host.act("tap close");
        host.act("type first_name_edit Анна");
        host.act("type last_name_edit Смирнова");
        host.act("type middle_name_edit Игоревна");
        // "anna@" is not a valid address, so the button stays disabled even with the checkbox
        // ticked. register(null) then retypes a full address and leaves the already ticked box
        // alone.
        host.act("type email anna@");
        host.act("tap privacy_policy");
        assertFalse(host.find("btn_continue").isEnabled());
        register(null);
        assertTrue(shows(PaymentOfBonusProgramFragment.class));
        assertTrue(host.screen().contains("\"Стоимость участия: 300\u00a0₽\""));
    }

    @Test
    public void cardRegistrationAsksForTheQuestionnaireThenForTheSmsCode() throws Exception {
        toRegistration();
        // An unknown card gives a message dialog and leaves the card field activated. A known card
        // that is not yet issued to the user offers the questionnaire instead.
        register("7000100020009999");
        assertTrue(dialogShown("Карта не найдена или уже зарегистрирована"));
        dismissDialog();
        assertTrue(host.find("card_number_edit").isActivated());
        register("7000100020003000");
        assertTrue(dialogShown("Карта ещё не оформлена на вас"));
        host.act("tap Заполнить анкету");
        // The questionnaire opens already filled with the names typed on the registration form.
        assertTrue(host.screen().contains("[last_name_edit: Смирнова] [first_name_edit: Анна]"));
        host.act("tap femaleGenderRadio");
        // With only the gender chosen, continue stays disabled until a birth date is set.
        assertFalse(host.find("continue_button").isEnabled());
        host.act("tap birth_date_edit");
        // Sets the picker to 20 May 1990, which mdtp_ok confirms and the field shows as "20 мая
        // 1990".
        host.act("date 1990-05-20");
        host.act("tap mdtp_ok");
        assertTrue(host.screen().contains("[birth_date_edit: 20 мая 1990]"));
        host.act("tap continue_button");
        assertTrue(shows(BonusGetSmsFragment.class));
        assertTrue(host.screen().contains("\"Запросить код повторно можно через"));
    }

    @Test
    public void bankCardPaymentIsDeclinedAndShownUnpaid() throws Exception {
        toRegistration();
        register(null);
        host.act("tap btn_payment");
        // Loads the payment page, then submits the card there. The bank declines it, and the
        // server still reports the state as not_verified.
        host.act("load");
        host.act("submit card=4111111111111111");
        assertTrue(shows(PaymentOfBonusProgramFragment.class));
        assertTrue(dialogShown("Платёж отклонён банком. Участие не оплачено"));
        assertEquals("not_verified", bonusState());
    }

    @Test
    public void smsCodeConfirmsMembershipAndReturnsToTheBonusTab() throws Exception {
        // For this phone the invitation's button leads straight to the SMS code step, skipping the
        // slides.
        logIn("9037770000");
        openInvitation();
        host.act("tap button_to_bonus_program");
        assertTrue(shows(BonusGetSmsFragment.class));
        host.act("type bonus_program_enter_a_code 12345");
        host.act("tap bonus_program_activate");
        assertTrue(dialogShown("Неверный код из СМС"));
        dismissDialog();
        // The valid code is taken from the test server for this phone, after the made-up code was
        // refused.
        host.act("type bonus_program_enter_a_code " + host.api.smsCode("9037770000"));
        host.act("tap bonus_program_activate");
        assertTrue(shows(RegisteredInBonusProgramFragment.class));
        host.act("tap start_saving");
        // Lets pending main-thread work run so the personal info screen has replaced the
        // confirmation before it is checked.
        host.idle(2);
        assertTrue(shows(BonusPersonalInfoFragment.class));
        assertEquals("verified", bonusState());
    }

    @Test
    public void friendInvitedBySmsIsListedAndVkRepostAsksVk() throws Exception {
        logIn(NEWCOMER);
        openInvitation();
        String sent = outside(() -> {
            host.act("type phone 9035551234");
            host.act("tap invite");
        });
        // The SMS invite starts an app outside this one with an smsto address.
        assertTrue(sent, sent.contains("smsto"));
        host.act("tap invite_yet");
        assertTrue(shows(InviteFriendsListFragment.class));
        assertTrue(host.screen().contains("\"+7(903)555-12-34\""));
        host.act("back");
        String vk = outside(() -> host.act("tap vk"));
        assertTrue(vk, vk.contains("VKServiceActivity"));
    }

    @Override
    protected void logIn(String phone) throws Exception {
        if (host.top() instanceof CitiesActivity) {
            pickCity();
        }
        super.logIn(phone);
        if (host.top() instanceof SelectedUserCarsActivity) {
            host.act("tap Подтвердить");
        }
    }

    private void toBonusCard() throws Exception {
        logIn(MEMBER);
        host.act("tap menu_item_4");
    }

    private void openInvitation() throws Exception {
        host.act("push notification_type=invitation message=Приглашайте друзей и получайте подарки");
        host.act("notification open");
    }

    private void toRegistration() throws Exception {
        logIn(NEWCOMER);
        openInvitation();
        host.act("tap button_to_bonus_program");
        host.act("page bonus_program_view_pager 2");
        host.act("tap Присоединиться");
    }

    /** Fills the form, reads the rules to the end and agrees. */
    private void register(String card) throws Exception {
        host.act("type first_name_edit Анна");
        host.act("type last_name_edit Смирнова");
        host.act("type middle_name_edit Игоревна");
        host.act("type email anna@example.com");
        if (card != null) {
            host.act("type card_number_edit " + card);
        }
        // The checkbox is tapped only when unticked, because a second tap would untick it, as
        // after the invalid-email step.
        if (!((CheckBox) host.find("privacy_policy")).isChecked()) {
            host.act("tap privacy_policy");
        }
        host.act("tap btn_continue");
        assertFalse(host.find("btn_agree").isEnabled());
        host.act("load");
        host.act("scroll container");
        assertTrue(host.find("btn_agree").isEnabled());
        host.act("tap btn_agree");
    }

    /** The user closes the message dialog (it has no buttons): back or a tap outside it. */
    private void dismissDialog() throws Exception {
        // Cancelling the latest dialog has the same effect as pressing back. idle then lets the
        // dismissal finish.
        ShadowDialog.getLatestDialog().cancel();
        host.idle(1);
    }

    /**
     * Only visible fragments of the top activity count. The top activity must be a
     * FragmentActivity for the cast to succeed.
     */
    private boolean shows(Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private boolean dialogShown(String text) {
        // getShownDialogs also lists dialogs that were dismissed earlier, so isShowing keeps an
        // old message from matching.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that matches any TextView containing the text as a substring. Because the
     * loop condition checks for ViewGroup, a leaf view runs no iterations.
     */
    private boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private String bonusState() {
        // Asks the server directly with the stored token and blocks for the answer. The tests
        // expect states such as "verified" and "not_verified".
        return RetrofitManager.getAppropriate(NetworkConfig.USUAL).getIsBonusChosen(FitApp.getHawkHelper().getToken())
                .blockingGet().getData().getState();
    }

    /**
     * Unlike Runnable, this lets the lambdas passed to outside throw the checked exceptions that
     * host.act declares.
     */
    private interface Steps {
        void run() throws Exception;
    }

    /** What the steps sent to apps outside this one, as the start reports it. */
    private String outside(Steps steps) throws Exception {
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Every println(String) still reaches the console. Only lines marking a start or an app
        // outside this one are also kept in the buffer that outside returns.
        System.setOut(new PrintStream(seen, true) {
            @Override
            public void println(String line) {
                console.println(line);
                if (line.contains("-> outside app") || line.contains("-> start")) {
                    super.println(line);
                }
            }
        });
        try {
            steps.run();
        } finally {
            System.setOut(console);
        }
        return seen.toString();
    }
}
