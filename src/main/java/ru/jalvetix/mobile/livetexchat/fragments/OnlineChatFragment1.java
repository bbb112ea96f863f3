/*
 * Runs the support chat screen on top of the SDK calls that BradetroChatActivity exposes as static
 * methods. onViewCreated either starts the SDK, whose INIT event later leads to loadChat, or calls
 * loadChat at once when an instance already exists. SDK events reach onChatEvent through the bus
 * between onStart and onStop. The messages list is shared by loadChat, add and the adapter, and
 * holds the LTTextMessage and LTFileMessage items that toItem builds. The status line shows
 * stateText; a typing notice replaces it until the handler runs showState. Callbacks test status
 * for null because onDestroyView clears it.
 */
package ru.jalvetix.mobile.livetexchat.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import bradetro.bradetro_service.BradetroService;
import bradetro.queue_service.DialogState;
import bradetro.queue_service.Message;
import bradetro.queue_service.MessageAttributes;
import bradetro.queue_service.SendMessageResponse;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.livetexchat.AttachmentActivity;
import ru.jalvetix.mobile.livetexchat.BradetroChatActivity;
import ru.jalvetix.mobile.livetexchat.Const;
import ru.jalvetix.mobile.livetexchat.models.BaseMessage;
import ru.jalvetix.mobile.livetexchat.models.ErrorMessage1;
import ru.jalvetix.mobile.livetexchat.models.EventMessage;
import ru.jalvetix.mobile.livetexchat.utils.BusProvider;
import ru.jalvetix.mobile.livetexchat.utils.DataKeeper;

import sdk.handler.AHandler;
import sdk.models.LTEmployee;
import sdk.models.LTFileMessage;
import sdk.models.LTSerializableHolder;
import sdk.models.LTTextMessage;
import sdk.models.LTTypingMessage;
import sdk.models.LTVoteType;
import sdk.requests.DialogTypingRequest;
import sdk.requests.DialogVoteRequest;

/**
 * The chat: history and new messages, text input, file attach, the operator's state and typing,
 * and a vote on the dialog. Starts the SDK when the app has not started it yet; the operator's
 * events come as bus events from BradetroChatActivity.
 */
public class OnlineChatFragment1 extends Fragment {

    /**
     * The chat application (site) id. Tokens issued for it contain it, which is what initBradetro
     * checks before reusing a stored token.
     */
    public static final String APP_ID = "132432";
    /**
     * Page size of the single history request that loadChat makes, starting at offset 0; no
     * further pages are fetched.
     */
    public static final int HISTORY_LIMIT = 100;
    /**
     * How long the operator typing notice stays before showState restores stateText; each new
     * typing event restarts this delay.
     */
    public static final long TYPING_SHOWN_MS = 3000;
    /**
     * Minimum gap between the typing notices that sendTyping sends, so keystrokes within 3000 ms
     * of the last notice send nothing.
     */
    public static final long TYPING_SENT_MS = 3000;
    /**
     * Opaque ARGB background for the visitor's own bubbles, which are the messages with no sender.
     */
    public static final int MINE_COLOR = 0xFFDCEEFF;
    public static final int OPERATOR_COLOR = 0xFFEEEEEE;

    /**
     * The adapter's backing list: loadChat replaces its content and add appends after a duplicate
     * id check.
     */
    public List<Serializable> messages = new ArrayList<>();
    public MessagesAdapter adapter;
    public RecyclerView list;
    public TextView status;
    public EditText input;
    /**
     * The status line when the operator is not typing.
     */
    public String stateText;
    /**
     * Epoch ms of the last typing notice sent. It starts at 0, so the first non-empty text passes
     * the time check.
     */
    public long typingSentAt;
    /**
     * Main-thread handler that runs the typing timeout and brings upload callbacks back to the UI
     * thread; onDestroyView drops everything pending on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Puts stateText back after a typing notice; the null check covers a run after the view is
     * gone.
     */
    public Runnable showState = new Runnable() {
        @Override
        public void run() {
            if (status != null) {
                status.setText(stateText);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_chat, container, false);
        status = (TextView) view.findViewById(R.id.chat_status);
        input = (EditText) view.findViewById(R.id.chat_input);
        list = (RecyclerView) view.findViewById(R.id.chat_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The list fills from the bottom, so a short chat sits next to the input.
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        adapter = new MessagesAdapter();
        list.setAdapter(adapter);
        // Runs before any SDK event can arrive, so stateText is set before a typing timeout tries
        // to restore it.
        setState(getString(R.string.chat_connecting));

        view.findViewById(R.id.chat_send).setOnClickListener(v -> sendText());
        view.findViewById(R.id.chat_attach).setOnClickListener(v -> {
            // ACTION_GET_CONTENT with CATEGORY_OPENABLE and any MIME type lets the user pick any
            // file that opens as a stream, which copyToCache needs. The result comes back in
            // onActivityResult under FILE_SELECT.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, Const.CODE.FILE_SELECT);
        });
        view.findViewById(R.id.chat_vote_good).setOnClickListener(v -> vote(LTVoteType.GOOD));
        view.findViewById(R.id.chat_vote_bad).setOnClickListener(v -> vote(LTVoteType.BAD));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit passes the whole text to sendTyping, which filters empty text and
            // throttles by itself.
            @Override
            public void afterTextChanged(Editable s) {
                sendTyping(s.toString());
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started once per process; a later screen goes on with the same SDK instance, which the
        // activity binds again in onResume.
        if (BradetroChatActivity.getsBradeTro() == null) {
            // The device token is saved as the registration id next to APP_ID, then both go to
            // initBradetro.
            String deviceId = FitApp.getHawkHelper().getDeviceToken();
            DataKeeper.saveAppId(getContext(), APP_ID);
            DataKeeper.saveRegId(getContext(), deviceId);
            BradetroChatActivity.initBradetro(APP_ID, deviceId, null);
        } else {
            // With an existing SDK instance, the chat loads right away instead of waiting for
            // INIT.
            loadChat();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so bus events posted while the fragment is stopped do not
        // reach onChatEvent.
        BusProvider.register(this);
    }

    @Override
    public void onStop() {
        BusProvider.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Drops the pending showState and any upload step already posted, then nulls status; the
        // callbacks test status to skip work after the view is gone.
        handler.removeCallbacksAndMessages(null);
        status = null;
        super.onDestroyView();
    }

    @Subscribe
    public void onChatEvent(BaseMessage message) {
        // An error replaces the status line and ends handling. Any other message is cast to
        // EventMessage, whose payload type depends on message.type.
        if (message instanceof ErrorMessage1) {
            setState(getString(R.string.chat_error, ((ErrorMessage1) message).error));
            return;
        }
        EventMessage event = (EventMessage) message;
        switch (message.type) {
            case INIT:
                loadChat();
                break;
            case RECEIVE_QUEUE_MSG:
                // The message is added, or skipped by add when its id is already listed, and is
                // confirmed to the queue either way.
                LTTextMessage text = (LTTextMessage) event.serializable;
                add(text, text.getId());
                BradetroChatActivity.confirmQueueMessage(text.getId());
                break;
            case RECEIVE_FILE:
                LTFileMessage file = (LTFileMessage) event.serializable;
                add(file, file.getId());
                BradetroChatActivity.confirmQueueMessage(file.getId());
                break;
            case TYPING_MESSAGE:
                // Shows the typing notice and restarts the timer, so a run of typing events keeps
                // it up until TYPING_SHOWN_MS after the last one.
                status.setText(R.string.chat_operator_typing);
                handler.removeCallbacks(showState);
                handler.postDelayed(showState, TYPING_SHOWN_MS);
                break;
            case UPDATE_STATE:
                showOperator((LTEmployee) event.serializable);
                break;
            case CLOSE:
                // A closed dialog changes only the status line; the listed messages stay.
                setState(getString(R.string.chat_closed));
                break;
        }
    }

    /**
     * Loads the history (replacing the list) and the dialog state.
     */
    public void loadChat() {
        // History and dialog state are requested independently: one fills the list and the other
        // sets the status line.
        BradetroChatActivity.getQueueHistory(0, HISTORY_LIMIT, new AHandler<LTSerializableHolder>() {
            @Override
            public void onResultRecieved(LTSerializableHolder result) {
                // A null holder or payload keeps the current list; a null status means the view is
                // gone.
                if (result == null || result.getSerializable() == null || status == null) {
                    return;
                }
                // Clearing first makes loadChat replace the list rather than append to it, so a
                // second INIT does not double the entries. Items added before the history arrives
                // are lost unless the history holds them too.
                messages.clear();
                for (Message m : (List<Message>) result.getSerializable()) {
                    messages.add(toItem(m.getId(), m.getAttributes()));
                }
                adapter.notifyDataSetChanged();
                list.scrollToPosition(messages.size() - 1);
            }

            @Override
            public void onError(String error) {
            }
        });
        BradetroChatActivity.getStateQueue(new AHandler<DialogState>() {
            @Override
            public void onResultRecieved(DialogState result) {
                if (result == null || status == null) {
                    return;
                }
                if (result.isSetEmployee()) {
                    // The state's employee is copied into an LTEmployee, so the status text comes
                    // from the same showOperator path as UPDATE_STATE.
                    showOperator(new LTEmployee(result.employee.employeeId, result.employee.status,
                            result.employee.firstname, result.employee.lastname, result.employee.avatar));
                } else {
                    setState(getString(R.string.chat_waiting_operator));
                }
            }

            @Override
            public void onError(String error) {
                if (status != null) {
                    setState(getString(R.string.chat_error, error));
                }
            }
        });
    }

    public void sendText() {
        // Whitespace-only input sends nothing; the trimmed text is what goes out.
        final String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // Clearing fires afterTextChanged with empty text, which sendTyping ignores. On a send
        // error only a toast is shown, and the text is not put back.
        input.setText("");
        BradetroChatActivity.sendTextMessage(text, new AHandler<SendMessageResponse>() {
            @Override
            public void onResultRecieved(SendMessageResponse result) {
                if (result != null && status != null) {
                    // The sent message is listed from the server's reply with its id, so add skips
                    // a later queue event with the same id.
                    add(toItem(result.getMessageId(), result.getAttributes()), result.getMessageId());
                }
            }

            @Override
            public void onError(String error) {
                toast(R.string.chat_send_error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Const.CODE.FILE_SELECT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                // The picked content is first copied to a cache file because the upload takes a
                // File; if the copy fails, a toast is shown and nothing is uploaded.
                sendFile(copyToCache(data.getData()));
            } catch (IOException e) {
                toast(R.string.chat_file_error);
            }
        }
    }

    /**
     * Uploads the file to the file service, then sends its address as a file message.
     */
    public void sendFile(File file) {
        BradetroChatActivity.sendFileToFileService(file, new AHandler<String>() {
            @Override
            public void onResultRecieved(final String url) {
                // Called on the upload thread.
                handler.post(() -> BradetroChatActivity.sendFileQueue(url, new AHandler() {
                    @Override
                    public void onResultRecieved(Object result) {
                        SendMessageResponse response = (SendMessageResponse) result;
                        if (response != null && status != null) {
                            add(toItem(response.getMessageId(), response.getAttributes()), response.getMessageId());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        toast(R.string.chat_file_error);
                    }
                }));
            }

            @Override
            public void onError(String error) {
                // Error toasts from the upload thread are also posted to the main thread.
                handler.post(() -> toast(R.string.chat_file_error));
            }
        });
    }

    public File copyToCache(Uri uri) throws IOException {
        // The URI's last path segment is the fallback name when the provider gives no display
        // name.
        String name = uri.getLastPathSegment();
        Cursor cursor = getContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // getName() keeps only the part after the last slash, so "a/b.pdf" becomes "b.pdf"
        // directly in the cache folder. An earlier copy with the same name is overwritten.
        File file = new File(getContext().getCacheDir(), new File(name).getName());
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    public void vote(LTVoteType type) {
        // The vote is sent by starting the SDK service with a request intent for the dialog
        // endpoint. The sent toast shows at once, before any result, and an error adds a second
        // toast.
        getContext().startService(new DialogVoteRequest(type, dialogUrl()).buildIntent(getContext(), new AHandler() {
            @Override
            public void onResultRecieved(Object result) {
            }

            @Override
            public void onError(String error) {
                toast(R.string.chat_vote_error);
            }
        }));
        toast(R.string.chat_vote_sent);
    }

    /**
     * Tells the operator the visitor is typing, at most once per TYPING_SENT_MS.
     */
    public void sendTyping(String text) {
        long now = System.currentTimeMillis();
        // Skips empty text, edits within TYPING_SENT_MS of the last notice, and any edit before
        // the SDK exists. Example: with a notice at 0 ms, keystrokes at 1000 and 2999 ms send
        // nothing and one at 3000 ms sends again.
        if (text.isEmpty() || now - typingSentAt < TYPING_SENT_MS || BradetroChatActivity.getsBradeTro() == null) {
            return;
        }
        typingSentAt = now;
        // The notice carries the field's full current text, not only the latest change.
        getContext().startService(new DialogTypingRequest(new LTTypingMessage().setText(text), dialogUrl()).buildIntent(getContext(), null));
    }

    public String dialogUrl() {
        // The dialog endpoint comes from the SDK's own DataKeeper in sdk.data, not the chat
        // package's DataKeeper that stores the ids.
        return sdk.data.DataKeeper.restoreEndpoint(getContext(), BradetroService.DIALOG);
    }

    public void showOperator(LTEmployee employee) {
        // Joins the first and last name with a space; a null part prints as "null".
        setState(getString(R.string.chat_operator, employee.firstname + " " + employee.lastname));
    }

    public void setState(String text) {
        // Saves the text for showState and cancels its pending run, because the new text already
        // replaces any typing notice.
        stateText = text;
        handler.removeCallbacks(showState);
        status.setText(text);
    }

    /**
     * Adds a message unless one with the same id is listed (history may already hold it).
     */
    public void add(Serializable message, String id) {
        // Scans the whole list by id. A null id never matches, so a message with a null id is
        // always added.
        for (Serializable m : messages) {
            // Each entry is taken as an LTFileMessage or else an LTTextMessage; any other type
            // fails this cast.
            if (id != null && id.equals(m instanceof LTFileMessage ? ((LTFileMessage) m).getId() : ((LTTextMessage) m).getId())) {
                return;
            }
        }
        messages.add(message);
        // Notifies only the new last row, then scrolls to it.
        adapter.notifyItemInserted(messages.size() - 1);
        list.scrollToPosition(messages.size() - 1);
    }

    public void toast(int text) {
        // A callback can arrive after the fragment has detached, when getContext() returns null;
        // then no toast is shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A queue message as the list keeps it. A message without a sender is the visitor's own.
     */
    public static Serializable toItem(String id, MessageAttributes attributes) {
        // A file attribute takes precedence and yields an LTFileMessage with the file's url and
        // time. Otherwise the text part is read, so the attributes must hold one or the other.
        if (attributes.isSetFile()) {
            LTFileMessage file = new LTFileMessage(id, null, attributes.getFile().getCreated(), attributes.getFile().getUrl());
            file.setSender(attributes.getFile().getSender());
            return file;
        }
        LTTextMessage text = new LTTextMessage(id, attributes.getText().getText(), attributes.getText().getCreated());
        text.setSender(attributes.getText().getSender());
        return text;
    }

    /**
     * Binds each entry of messages to a single text view; all rows share one view type.
     */
    public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView.findViewById(R.id.chat_message_text);
            Serializable message = messages.get(position);
            String sender;
            if (message instanceof LTFileMessage) {
                final String url = ((LTFileMessage) message).getUrl();
                sender = ((LTFileMessage) message).getSender();
                text.setText(getString(R.string.chat_file, Uri.parse(url).getLastPathSegment()));
                // File rows show the url's last path segment and open AttachmentActivity on tap.
                // Text rows clear the listener, because a recycled view may still hold one from a
                // file row.
                text.setOnClickListener(v -> AttachmentActivity.open(getActivity(), url));
            } else {
                sender = ((LTTextMessage) message).getSender();
                text.setText(((LTTextMessage) message).getText());
                text.setOnClickListener(null);
            }
            ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity = sender == null ? Gravity.END : Gravity.START;
            text.setBackgroundColor(sender == null ? MINE_COLOR : OPERATOR_COLOR);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
