/*
 * Each request is routed by the first path segment: "auth", "queue", "upload" and "files" are
 * served for any path, while "visitor", "dialog", "presence" and "notify" only answer when the
 * second segment is a token already handed out by authentication, and anything else gets a 404.
 * Authentication creates the per-visitor Chat under that token and returns the service addresses
 * that carry it. Operator console commands write one-way Thrift calls into the chat's pending
 * buffer and wake its waiting poll, which then sends those bytes on. The `current` visitor is
 * shared state: authentication, a new dialog handler and any queue call that looks up a token
 * change it.
 */
package stubs.chat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import bradetro.abuse.Abuse;
import bradetro.authentication_public.AuthenticationPublic;
import bradetro.authentication_public.AuthenticationResult;
import bradetro.bradetro_service.BradetroService;
import bradetro.conversation.Conversation;
import bradetro.department.Department;
import bradetro.dialog.Dialog;
import bradetro.employee.Employee;
import bradetro.message.HoldMessage;
import bradetro.presence.Presence;
import bradetro.queue_service.Destination;
import bradetro.queue_service.DialogAttributes;
import bradetro.queue_service.DialogState;
import bradetro.queue_service.FileMessage;
import bradetro.queue_service.Message;
import bradetro.queue_service.MessageAttributes;
import bradetro.queue_service.QueueService;
import bradetro.queue_service.SendMessageResponse;
import bradetro.queue_service.TextMessage;
import bradetro.visitor.Visitor;
import bradetro.visitor_application.VisitorApplication;
import bradetro.visitor_device.VisitorDevice;
import bradetro.visitor_notification.TypingMessage;
import bradetro.visitor_notification.VisitorNotification;
import bradetro.vote.VoteType;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Stand-in for the support chat's servers (authentication, queue, visitor, dialog, presence, the
 * notification long poll and the file service): thrift binary over HTTP on 127.0.0.1, all state in
 * memory. The visitor is named by the token in the path where a service takes no token argument.
 * The operator works from a console: lines on the standard input of main, or console(line).
 * Start: java -cp CLASSPATH stubs.chat.ChatServer [port]
 */
public class ChatServer {

    public static final int DEFAULT_PORT = 8091;
    /**
     * How long a poll waits for events before an empty reply.
     */
    public static final long POLL_MS = 25000;
    public static final String BATCH = "X-Notification-Batch";
    public static final String HELP = "commands: say TEXT | file URL | typing | hold [TEXT] | take | close"
            + " | history | visitors | use N";

    private static volatile ChatServer last;

    public final Department department = new Department("130910", "Служба поддержки");
    public final Employee operator = new Employee("1", "online", "Анна", "Иванова", "");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String base;
    private final Map<String, Chat> chats = new ConcurrentHashMap<>();
    private final List<Chat> order = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private volatile Chat current;

    /**
     * One visitor: its dialog and the notifications not yet fetched by a poll.
     */
    public static class Chat {
        public final String token;
        public String name;
        public Destination destination;
        public Map<String, String> attributes;
        public Employee employee;
        public final List<Message> messages = new ArrayList<>();
        public final Set<String> confirmed = new HashSet<>();
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        final ByteArrayOutputStream unacked = new ByteArrayOutputStream();
        final VisitorNotification.Client notifier;
        int polls;
        int batch;

        Chat(String token) throws TException {
            this.token = token;
            notifier = new VisitorNotification.Client(new TBinaryProtocol(new TIOStreamTransport(pending)));
        }

        String label() {
            return name != null ? name : token;
        }
    }

    private ChatServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Starts a server on the port (0: any free port).
     */
    public static ChatServer start(int port) throws IOException {
        last = new ChatServer(port);
        return last;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public String authUrl() {
        return base + "/auth";
    }

    public String uploadUrl() {
        return base + "/upload";
    }

    /**
     * Runs one operator console line on the last started server and returns its output.
     */
    public static String console(String line) {
        return last.command(line);
    }

    public static void main(String[] args) throws Exception {
        ChatServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("chat server on " + server.base + "; app settings: -Djalvetix.chat.auth.url="
                + server.authUrl() + " -Djalvetix.chat.upload.url=" + server.uploadUrl());
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                System.out.println(server.command(line));
            } catch (RuntimeException e) {
                System.out.println(HELP);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String service = path.length > 1 ? path[1] : "";
        Chat chat = path.length > 2 ? chats.get(path[2]) : null;
        try {
            byte[] body = readAll(exchange);
            switch (service) {
                case "auth":
                    reply(exchange, "application/x-thrift", thrift(new AuthenticationPublic.Processor<>(new Auth()), body));
                    return;
                case "queue":
                    reply(exchange, "application/x-thrift", thrift(new QueueService.Processor<>(new Queue()), body));
                    return;
                case "upload":
                    reply(exchange, "text/plain", upload(exchange, body).getBytes(StandardCharsets.UTF_8));
                    return;
                case "files":
                    byte[] file = path.length > 2 ? files.get(path[2]) : null;
                    if (file != null) {
                        String name = path.length > 3 ? URLDecoder.decode(path[3], "UTF-8") : "";
                        String type = URLConnection.guessContentTypeFromName(name);
                        reply(exchange, type != null ? type : "application/octet-stream", file);
                        return;
                    }
                    break;
            }
            if (chat != null) {
                switch (service) {
                    case "visitor":
                        reply(exchange, "application/x-thrift", thrift(new Visitor.Processor<Visitor.Iface>(name -> {
                            synchronized (chat) {
                                chat.name = name;
                            }
                            log(chat, "name: " + name);
                        }), body));
                        return;
                    case "dialog":
                        reply(exchange, "application/x-thrift", thrift(new Dialog.Processor<>(new DialogService(chat)), body));
                        return;
                    case "presence":
                        reply(exchange, "application/x-thrift", thrift(new Presence.Processor<>(new PresenceService()), body));
                        return;
                    case "notify":
                        poll(exchange, chat);
                        return;
                }
            }
            exchange.sendResponseHeaders(404, -1);
        } catch (Exception e) {
            byte[] text = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, text.length);
            exchange.getResponseBody().write(text);
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = exchange.getRequestBody().read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] thrift(TProcessor processor, byte[] request) throws TException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TBinaryProtocol protocol = new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(request), out));
        processor.process(protocol, protocol);
        return out.toByteArray();
    }

    /**
     * Waits until the visitor has notifications or POLL_MS passes, then replies with all the ones
     * the client has not acknowledged, as batch BATCH. The client acknowledges a batch by naming it
     * in the BATCH header of its next poll; a poll that died with its connection is thus sent again.
     * A newer poll of the same visitor ends this one with an empty reply.
     */
    private void poll(HttpExchange exchange, Chat chat) throws InterruptedException, IOException {
        byte[] events;
        synchronized (chat) {
            int mine = ++chat.polls;
            chat.notifyAll();
            if (String.valueOf(chat.batch).equals(exchange.getRequestHeaders().getFirst(BATCH))) {
                chat.unacked.reset();
            }
            long end = System.currentTimeMillis() + POLL_MS;
            while (chat.polls == mine && chat.unacked.size() + chat.pending.size() == 0 && System.currentTimeMillis() < end) {
                chat.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            if (chat.polls != mine || chat.unacked.size() + chat.pending.size() == 0) {
                events = new byte[0];
            } else {
                chat.pending.writeTo(chat.unacked);
                chat.pending.reset();
                events = chat.unacked.toByteArray();
                exchange.getResponseHeaders().set(BATCH, String.valueOf(++chat.batch));
            }
        }
        reply(exchange, "application/x-thrift", events);
    }

    /**
     * Stores the multipart field "file" and returns its download address.
     */
    private String upload(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        int nameAt = text.indexOf("filename=\"", part) + 10;
        String name = new String(text.substring(nameAt, text.indexOf('"', nameAt)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        int from = text.indexOf("\r\n\r\n", nameAt) + 4;
        byte[] data = text.substring(from, text.indexOf("\r\n" + boundary, from)).getBytes(StandardCharsets.ISO_8859_1);
        String id = "f" + ids.incrementAndGet();
        files.put(id, data);
        String url = base + "/files/" + id + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        System.out.println("upload: " + name + " (" + data.length + " bytes) -> " + url);
        return url;
    }

    private Chat chat(String token) {
        Chat chat = chats.get(token == null ? "" : token);
        if (chat == null) {
            throw new IllegalArgumentException("unknown token");
        }
        current = chat;
        return chat;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static void log(Chat chat, String text) {
        System.out.println("[" + chat.label() + "] " + text);
    }

    private bradetro.dialog_state.DialogState dialogState(Chat chat) {
        bradetro.dialog_state.DialogState state = new bradetro.dialog_state.DialogState();
        if (chat.employee != null) {
            state.setEmployee(chat.employee);
            state.setConversation(new Conversation().setEmployeeId(chat.employee.employeeId).setDepartmentId(department.departmentId));
        }
        return state;
    }

    private Message store(Chat chat, MessageAttributes attributes) {
        Message message = new Message("m" + ids.incrementAndGet(), attributes);
        if (chat.destination != null) {
            message.setDestination(chat.destination);
        }
        chat.messages.add(message);
        return message;
    }

    /**
     * Gives the dialog to the operator and tells the visitor, unless the operator has it already.
     */
    private void take(Chat chat) throws TException {
        if (chat.employee == null) {
            chat.employee = operator;
            chat.notifier.send_updateDialogState(dialogState(chat));
        }
    }

    /**
     * One operator console line, run on the current visitor (the last one active, or chosen by
     * "use N").
     */
    public String command(String line) {
        String[] words = line.trim().split(" ", 2);
        String arg = words.length > 1 ? words[1].trim() : "";
        if (words[0].equals("visitors")) {
            StringBuilder out = new StringBuilder();
            synchronized (order) {
                for (int i = 0; i < order.size(); i++) {
                    out.append(i + 1).append(order.get(i) == current ? " * " : "   ").append(order.get(i).label())
                            .append(", messages: ").append(order.get(i).messages.size()).append('\n');
                }
            }
            return out.toString();
        }
        if (words[0].equals("use")) {
            current = order.get(Integer.parseInt(arg) - 1);
            return "visitor: " + current.label();
        }
        Chat chat = current;
        if (chat == null) {
            return "no visitor yet";
        }
        try {
            synchronized (chat) {
                switch (words[0]) {
                    case "say":
                        take(chat);
                        TextMessage text = new TextMessage(arg, now()).setSender(operator.firstname + " " + operator.lastname);
                        chat.notifier.send_receiveQueueTextMessage(store(chat, MessageAttributes.text(text)));
                        break;
                    case "file":
                        take(chat);
                        FileMessage file = new FileMessage(arg, now()).setSender(operator.firstname + " " + operator.lastname);
                        chat.notifier.send_receiveQueueFileMessage(store(chat, MessageAttributes.file(file)));
                        break;
                    case "typing":
                        chat.notifier.send_receiveTypingMessage(new TypingMessage());
                        break;
                    case "hold":
                        chat.notifier.send_receiveHoldMessage(new HoldMessage().setText(arg).setTimestamp(now()));
                        break;
                    case "take":
                        take(chat);
                        break;
                    case "close":
                        chat.employee = null;
                        chat.notifier.send_updateDialogState(dialogState(chat));
                        break;
                    case "history":
                        StringBuilder out = new StringBuilder();
                        for (Message m : chat.messages) {
                            MessageAttributes a = m.getAttributes();
                            String sender = a.isSetText() ? a.getText().getSender() : a.getFile().getSender();
                            out.append(m.getId()).append(chat.confirmed.contains(m.getId()) ? " read " : " ")
                                    .append(sender != null ? sender : "visitor").append(": ")
                                    .append(a.isSetText() ? a.getText().getText() : a.getFile().getUrl()).append('\n');
                        }
                        return out.toString();
                    default:
                        return HELP;
                }
                chat.notifyAll();
            }
        } catch (TException e) {
            return "failed: " + e;
        }
        return "ok: " + chat.label();
    }

    private class Auth implements AuthenticationPublic.Iface {

        @Override
        public AuthenticationResult getVisitorApplicationToken(VisitorApplication application) throws TException {
            return authenticate(application.getApplicationId(), application.getKey(), application.getToken());
        }

        @Override
        public AuthenticationResult getVisitorDeviceToken(VisitorDevice device) throws TException {
            return authenticate(device.getApplicationId(), device.getKey(), device.getToken());
        }

        /**
         * A given token is kept (the visitor goes on with its dialog); otherwise a new visitor gets
         * a token that carries the application id.
         */
        private AuthenticationResult authenticate(String applicationId, String key, String token) throws TException {
            if (applicationId == null || applicationId.isEmpty() || key == null || key.isEmpty()) {
                throw new IllegalArgumentException("application id and key are required");
            }
            if (token == null || token.isEmpty()) {
                token = applicationId + "-" + UUID.randomUUID();
            }
            Chat chat = chats.get(token);
            if (chat == null) {
                chat = new Chat(token);
                chats.put(token, chat);
                order.add(chat);
                log(chat, "new visitor of application " + applicationId);
            }
            current = chat;
            Map<BradetroService, String> services = new EnumMap<>(BradetroService.class);
            services.put(BradetroService.AUTHENTICATION, authUrl());
            services.put(BradetroService.QUEUE, base + "/queue");
            services.put(BradetroService.VISITOR, base + "/visitor/" + token);
            services.put(BradetroService.NOTIFICATION, base + "/notify/" + token);
            services.put(BradetroService.DIALOG, base + "/dialog/" + token);
            services.put(BradetroService.PRESENCE, base + "/presence/" + token);
            services.put(BradetroService.FILE, uploadUrl());
            return new AuthenticationResult(token, services);
        }
    }

    private class Queue implements QueueService.Iface {

        @Override
        public SendMessageResponse sendMessage(String token, MessageAttributes attributes) {
            Chat chat = chat(token);
            synchronized (chat) {
                Message message = store(chat, attributes);
                log(chat, attributes.isSetText() ? attributes.getText().getText() : "file " + attributes.getFile().getUrl());
                SendMessageResponse response = new SendMessageResponse(message.getId(), attributes);
                if (chat.destination != null) {
                    response.setDestination(chat.destination);
                }
                return response;
            }
        }

        @Override
        public void confirmMessage(String token, String messageId) {
            Chat chat = chat(token);
            synchronized (chat) {
                chat.confirmed.add(messageId);
            }
        }

        @Override
        public List<Destination> getDestinations(String token) {
            chat(token);
            return Collections.singletonList(Destination.department(department));
        }

        @Override
        public DialogState getState(String token) {
            Chat chat = chat(token);
            synchronized (chat) {
                DialogState state = new DialogState();
                if (chat.employee != null) {
                    state.setEmployee(chat.employee);
                    state.setConversation(new bradetro.queue_service.Conversation()
                            .setEmployeeId(chat.employee.employeeId).setDepartmentId(department.departmentId));
                }
                return state;
            }
        }

        @Override
        public void setDestination(String token, Destination destination, DialogAttributes attributes) {
            Chat chat = chat(token);
            synchronized (chat) {
                chat.destination = destination;
                chat.attributes = attributes.getVisible();
            }
            log(chat, "waits in the queue of " + destination + ", attributes " + attributes.getVisible());
        }

        /**
         * Counts back from the newest message: offset newest messages are skipped, and up to limit
         * before them are returned, oldest first.
         */
        @Override
        public List<Message> getHistory(String token, long offset, long limit) {
            Chat chat = chat(token);
            synchronized (chat) {
                int end = (int) Math.max(0, chat.messages.size() - Math.max(0, offset));
                int start = (int) Math.max(0, end - Math.max(0, limit));
                return new ArrayList<>(chat.messages.subList(start, end));
            }
        }

        @Override
        public void typing(String token, bradetro.queue_service.TypingMessage typing) {
            log(chat(token), "typing: " + typing.getText());
        }
    }

    private class DialogService implements Dialog.Iface {
        private final Chat chat;

        DialogService(Chat chat) {
            this.chat = chat;
            current = chat;
        }

        @Override
        public bradetro.dialog_state.DialogState request(bradetro.dialog.DialogAttributes attributes) {
            synchronized (chat) {
                chat.attributes = attributes.getVisible();
                return dialogState(chat);
            }
        }

        @Override
        public bradetro.dialog_state.DialogState requestEmployee(String employee, bradetro.dialog.DialogAttributes attributes) {
            synchronized (chat) {
                chat.destination = Destination.employee(operator);
                return request(attributes);
            }
        }

        @Override
        public bradetro.dialog_state.DialogState requestDepartment(String department, bradetro.dialog.DialogAttributes attributes) {
            synchronized (chat) {
                chat.destination = Destination.department(ChatServer.this.department);
                return request(attributes);
            }
        }

        @Override
        public bradetro.dialog_state.DialogState close() {
            synchronized (chat) {
                chat.employee = null;
                log(chat, "closed the dialog");
                return dialogState(chat);
            }
        }

        @Override
        public void vote(VoteType voteType) {
            log(chat, "vote: " + voteType);
        }

        @Override
        public void abuse(Abuse abuse) {
            log(chat, "abuse from " + abuse.contact + ": " + abuse.message);
        }

        @Override
        public void typing(bradetro.message.TypingMessage message) {
            log(chat, "typing: " + message.getText());
        }

        @Override
        public bradetro.message.TextMessage sendTextMessage(String text) {
            synchronized (chat) {
                Message message = store(chat, MessageAttributes.text(new TextMessage(text, now())));
                log(chat, text);
                return new bradetro.message.TextMessage(message.getId(), text, message.getAttributes().getText().getCreated());
            }
        }

        @Override
        public void confirmTextMessage(String message) {
            synchronized (chat) {
                chat.confirmed.add(message);
            }
        }

        @Override
        public List<bradetro.message.TextMessage> messageHistory(short limit, short offset) {
            synchronized (chat) {
                List<bradetro.message.TextMessage> texts = new ArrayList<>();
                for (Message m : chat.messages) {
                    if (m.getAttributes().isSetText()) {
                        texts.add(new bradetro.message.TextMessage(m.getId(), m.getAttributes().getText().getText(), m.getAttributes().getText().getCreated()));
                    }
                }
                int end = Math.max(0, texts.size() - Math.max(0, offset));
                return new ArrayList<>(texts.subList(Math.max(0, end - Math.max(0, limit)), end));
            }
        }

        @Override
        public bradetro.dialog_state.DialogState getState() {
            synchronized (chat) {
                return dialogState(chat);
            }
        }

        @Override
        public String getFileUploadUrl() {
            return uploadUrl();
        }
    }

    private class PresenceService implements Presence.Iface {

        @Override
        public List<Department> getDepartments(String status) {
            return Collections.singletonList(department);
        }

        @Override
        public List<Employee> getDepartmentEmployees(String departmentId) {
            return department.departmentId.equals(departmentId) ? Collections.singletonList(operator) : new ArrayList<>();
        }

        @Override
        public List<Employee> getEmployees(String status) {
            return status == null || status.equals(operator.status) ? Collections.singletonList(operator) : new ArrayList<>();
        }

        @Override
        public Employee getEmployee(String employeeId) {
            if (!operator.employeeId.equals(employeeId)) {
                throw new IllegalArgumentException("unknown employee " + employeeId);
            }
            return operator;
        }
    }
}
