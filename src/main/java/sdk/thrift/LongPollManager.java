package sdk.thrift;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import bradetro.dialog_state.DialogState;
import bradetro.message.FileMessage;
import bradetro.message.HoldMessage;
import bradetro.message.TextMessage;
import bradetro.queue_service.Destination;
import bradetro.queue_service.Message;
import bradetro.visitor_notification.TypingMessage;
import bradetro.visitor_notification.VisitorNotification;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import sdk.handler.INotificationDialogHandler;
import sdk.models.LTFileMessage;
import sdk.models.LTModelProcessor;
import sdk.models.LTTextMessage;
import sdk.models.LTTypingMessage;

/**
 * Long polling of the notification endpoint. One poll is one HTTP POST that the server holds until
 * it has events for the visitor (or until its own timeout, with none). The reply body is a sequence
 * of oneway VisitorNotification calls in the binary protocol; each is passed to the handler. The
 * reply names its batch in the BATCH header, and the next poll to the same address hands that name
 * back, so the server knows the batch arrived; otherwise it sends the batch again.
 */
public class LongPollManager {

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 60000;
    private static final String BATCH = "X-Notification-Batch";

    private volatile boolean polling;
    private volatile HttpURLConnection connection;
    private volatile boolean aborted;
    private String batch;
    private String batchUrl;

    public boolean isPollingEnabled() {
        return polling;
    }

    /**
     * Aborts the poll in progress; its poll call then ends with an IOException.
     */
    public void stopPolling() {
        HttpURLConnection current = connection;
        if (current != null) {
            aborted = true;
            current.disconnect();
        }
    }

    /**
     * Blocks for one round trip.
     */
    public void poll(String url, INotificationDialogHandler handler) throws IOException {
        polling = true;
        aborted = false;
        try {
            HttpURLConnection current = (HttpURLConnection) new URL(url).openConnection();
            connection = current;
            current.setConnectTimeout(CONNECT_TIMEOUT);
            current.setReadTimeout(READ_TIMEOUT);
            current.setRequestMethod("POST");
            current.setDoOutput(true);
            current.setRequestProperty("Content-Type", "application/x-thrift");
            if (batch != null && url.equals(batchUrl)) {
                current.setRequestProperty(BATCH, batch);
            }
            current.getOutputStream().close();
            if (current.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP Response code: " + current.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = current.getInputStream();
            try {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            dispatch(body.toByteArray(), handler);
            if (current.getHeaderField(BATCH) != null) {
                batch = current.getHeaderField(BATCH);
                batchUrl = url;
            }
        } catch (RuntimeException e) {
            // Disconnecting from another thread can also make HttpURLConnection fail this way.
            if (!aborted) {
                throw e;
            }
            throw new IOException(e);
        } finally {
            connection = null;
            polling = false;
        }
    }

    private void dispatch(byte[] events, INotificationDialogHandler handler) throws IOException {
        ByteArrayInputStream in = new ByteArrayInputStream(events);
        try {
            TBinaryProtocol protocol = new TBinaryProtocol(new TIOStreamTransport(in));
            VisitorNotification.Processor<Notifications> processor = new VisitorNotification.Processor<>(new Notifications(handler));
            while (in.available() > 0) {
                processor.process(protocol, protocol);
            }
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Turns the notification calls into the sdk models. Queue messages carry their id, so the app
     * can confirm them.
     */
    private static class Notifications implements VisitorNotification.Iface {
        private final INotificationDialogHandler handler;

        Notifications(INotificationDialogHandler handler) {
            this.handler = handler;
        }

        @Override
        public void updateDialogState(DialogState dialogState) {
            handler.updateDialogState(LTModelProcessor.process(dialogState));
        }

        @Override
        public void receiveTextMessage(TextMessage message) {
            handler.receiveTextMessage(LTModelProcessor.process(message));
        }

        @Override
        public void confirmTextMessage(String messageId) {
        }

        @Override
        public void receiveHoldMessage(HoldMessage message) {
            handler.receiveHoldMessage(LTModelProcessor.process(message));
        }

        @Override
        public void receiveTypingMessage(TypingMessage message) {
            handler.receiveTypingMessage(new LTTypingMessage().setText(message.getText()));
        }

        @Override
        public void receiveFileMessage(FileMessage message) {
            handler.receiveFileMessage(LTModelProcessor.process(message));
        }

        @Override
        public void selectDestination(List<Destination> destinations) {
        }

        @Override
        public void receiveQueueTextMessage(Message message) {
            bradetro.queue_service.TextMessage text = message.getAttributes().getText();
            LTTextMessage result = new LTTextMessage(message.getId(), text.getText(), text.getCreated());
            result.setSender(text.getSender());
            handler.receiveTextMessage(result);
        }

        @Override
        public void receiveQueueFileMessage(Message message) {
            bradetro.queue_service.FileMessage file = message.getAttributes().getFile();
            LTFileMessage result = new LTFileMessage(message.getId(), null, file.getCreated(), file.getUrl());
            result.setSender(file.getSender());
            handler.receiveFileMessage(result);
        }

        @Override
        public void confirmQueueMessage(String messageId) {
        }
    }
}
