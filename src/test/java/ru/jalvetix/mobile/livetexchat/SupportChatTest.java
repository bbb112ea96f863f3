package ru.jalvetix.mobile.livetexchat;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import bradetro.capabilities.Capabilities;
import bradetro.queue_service.Message;
import bradetro.queue_service.SendMessageResponse;
import sdk.Bradetro;
import sdk.data.DataKeeper;
import sdk.handler.AHandler;
import sdk.handler.IInitHandler;
import sdk.handler.INotificationDialogHandler;
import sdk.models.LTDialogState;
import sdk.models.LTFileMessage;
import sdk.models.LTHoldMessage;
import sdk.models.LTSerializableHolder;
import sdk.models.LTTextMessage;
import sdk.models.LTTypingMessage;
import sdk.requests.ClientRequestService;
import sdk.service.NotificationVisitorService;
import stubs.chat.ChatServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat through the SDK as BradetroChatActivity.initBradetro starts it, against the stand-in
 * chat server. The test plays the host: it runs the started request services and binds the
 * notification service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportChatTest {

    private Application app;
    private ChatServer server;
    private Bradetro bradetro;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ChatServer.start(0);
        NotificationVisitorService notifications = Robolectric.buildService(NotificationVisitorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, NotificationVisitorService.class), notifications.onBind(null));
    }

    @After
    public void tearDown() {
        bradetro.destroy();
        server.stop();
    }

    @Test
    public void sentMessageIsAnsweredByTheOperatorThroughTheLongPoll() {
        bradetro = start(null);
        List<LTTextMessage> received = new ArrayList<>();
        List<LTDialogState> states = new ArrayList<>();
        bradetro.setNotificationDialogHandler(new Events(received, states));

        SendMessageResponse[] sent = new SendMessageResponse[1];
        bradetro.sendTextMessage("Здравствуйте, хочу записаться на ТО", handler(r -> sent[0] = r));
        await(() -> sent[0] != null);
        assertEquals("Здравствуйте, хочу записаться на ТО", sent[0].getAttributes().getText().getText());

        ChatServer.console("say Добрый день! На какое число?");
        await(() -> !received.isEmpty());
        assertEquals("Добрый день! На какое число?", received.get(0).getText());
        assertEquals("Анна Иванова", received.get(0).getSender());
        assertEquals("Анна", states.get(0).getEmployee().firstname);

        bradetro.confirm(received.get(0).getId());
        await(() -> ChatServer.console("history").contains(received.get(0).getId() + " read"));
    }

    @Test
    public void historyIsThereAfterTheChatStartsAgain() {
        bradetro = start(null);
        SendMessageResponse[] sent = new SendMessageResponse[1];
        bradetro.sendTextMessage("Сколько стоит замена масла?", handler(r -> sent[0] = r));
        await(() -> sent[0] != null);
        ChatServer.console("say 1500 рублей");
        String token = DataKeeper.restoreToken(app);

        bradetro.destroy();
        bradetro = start(token);
        assertEquals(token, DataKeeper.restoreToken(app));

        LTSerializableHolder[] history = new LTSerializableHolder[1];
        bradetro.getHistory(0, 100, handler(r -> history[0] = r));
        await(() -> history[0] != null);
        List<Message> messages = (List<Message>) history[0].getSerializable();
        assertEquals(2, messages.size());
        assertEquals("Сколько стоит замена масла?", messages.get(0).getAttributes().getText().getText());
        assertNull(messages.get(0).getAttributes().getText().getSender());
        assertEquals("1500 рублей", messages.get(1).getAttributes().getText().getText());
        assertEquals("Анна Иванова", messages.get(1).getAttributes().getText().getSender());
    }

    /**
     * Builds and starts the SDK as initBradetro does; a stored token is passed on.
     */
    private Bradetro start(String token) {
        ArrayList<Capabilities> capabilities = new ArrayList<>();
        capabilities.add(Capabilities.QUEUE);
        Bradetro started = new Bradetro.Builder(app, "YOUR_BRADETRO_API_KEY", "132432")
                .addAuthUrl(server.authUrl())
                .addCapabilities(capabilities)
                .addToken(token)
                .build();
        String[] issued = new String[1];
        started.init(new IInitHandler() {
            @Override
            public void onSuccess(String t) {
                DataKeeper.saveToken(app, t);
                issued[0] = t;
            }

            @Override
            public void onError(String error) {
                fail(error);
            }
        });
        await(() -> issued[0] != null);
        assertTrue(issued[0].contains("132432"));
        return started;
    }

    private interface Result<T> {
        void set(T result);
    }

    private static <T> AHandler<T> handler(Result<T> result) {
        return new AHandler<T>() {
            @Override
            public void onResultRecieved(T r) {
                if (r != null) {
                    result.set(r);
                }
            }

            @Override
            public void onError(String error) {
                fail(error);
            }
        };
    }

    /**
     * Runs the host's part (started request services, main looper) until done, for at most 10 s.
     */
    private void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (ClientRequestService.class.getName().equals(i.getComponent().getClassName())) {
                    Robolectric.buildService(ClientRequestService.class, i).create().get().onHandleIntent(i);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static class Events implements INotificationDialogHandler {
        final List<LTTextMessage> texts;
        final List<LTDialogState> states;

        Events(List<LTTextMessage> texts, List<LTDialogState> states) {
            this.texts = texts;
            this.states = states;
        }

        @Override
        public void receiveTextMessage(LTTextMessage message) {
            texts.add(message);
        }

        @Override
        public void updateDialogState(LTDialogState state) {
            states.add(state);
        }

        @Override
        public void receiveFileMessage(LTFileMessage message) {
        }

        @Override
        public void receiveHoldMessage(LTHoldMessage message) {
        }

        @Override
        public void receiveTypingMessage(LTTypingMessage message) {
        }

        @Override
        public void onError(String error) {
        }
    }
}
