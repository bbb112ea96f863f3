package app.vk.listeners;

import com.vk.sdk.api.VKRequest$do;

public class StartRunnable implements Runnable {
    public final VKRequest$do request;

    public StartRunnable(VKRequest$do temp) {
        request = temp;
    }

    @Override
    public void run() {
        // Starts the outer request on whatever thread runs this.
        request.this$0.start();
    }
}
