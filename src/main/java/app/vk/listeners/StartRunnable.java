package app.vk.listeners;

import com.vk.sdk.api.VKRequest;

public class StartRunnable implements Runnable {
    public final VKRequest request;

    public StartRunnable(VKRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // Starts the request on whatever thread runs this.
        request.start();
    }
}
