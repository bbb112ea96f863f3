/*
 * Runs one chat job. With a city picked, the fifth bottom-bar item opens the chat and a typed
 * message is sent. The chat server answers as operator, and both lines must show on screen and in
 * the server's history. A small file written to Downloads is then attached and must appear by name
 * on screen and by path in the history.
 */
package ru.jalvetix.mobile.livetexchat;

import android.os.Environment;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import ru.jalvetix.mobile.JobTest;
import stubs.chat.ChatServer;

import static org.junit.Assert.assertTrue;

public class ChatJobTest extends JobTest {

    @Test
    public void chatFromBottomBarSendsMessageShowsOperatorReplyAndSendsFile() throws Exception {
        pickCity();
        host.act("tap menu_item_5");
        host.idle(4);
        host.act("type chat_input Здравствуйте");
        host.act("tap chat_send");
        host.act("chat say Добрый день! Чем помочь?");
        host.idle(2);
        assertTrue(host.screen(), host.screen().contains("\"Здравствуйте\" \"Добрый день! Чем помочь?\""));
        assertTrue(ChatServer.console("history").contains("visitor: Здравствуйте"));
        assertTrue(ChatServer.console("history").contains(" read Анна Иванова: Добрый день! Чем помочь?"));

        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sts.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        host.act("tap chat_attach");
        host.act("pick " + photo);
        assertTrue(host.screen(), host.screen().contains("\"Файл: sts.jpg\""));
        assertTrue(ChatServer.console("history").contains("/sts.jpg"));
    }
}
