/*
 * Runs a notification long-poll loop on its own HandlerThread and hands itself to bound clients
 * through LocalBinder. A bound client calls start(), which reads the notification endpoint from
 * DataKeeper and posts a NotificationPollTask. That task calls LongPollManager.poll with a
 * NotificationDialogForwarder for as long as pollingEnabled is set. stop() clears the flag, stops
 * the poll manager, removes the task and stops the service. sendBroadcast(String, Serializable)
 * packs a command and a parameter into the intent that NotificationVisitorReciever reads.
 */
package sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.io.Serializable;

import bradetro.bradetro_service.BradetroService;

import chat.notifications.NotificationDialogForwarder;

import sdk.data.DataKeeper;
import sdk.thrift.LongPollManager;

public class NotificationVisitorService extends Service {

	public LongPollManager longPollManager;
	public NotificationPollTask notificationTask;

	/**
	 * It is volatile because start, stop and onDestroy write it from the calling thread while the
	 * poll loop on the HandlerThread reads it.
	 */
	public volatile boolean pollingEnabled = false;
	public Handler handler;

	public IBinder mBinder = new LocalBinder();
	
	/**
	 * It is static, so one endpoint is shared by every instance and task and is overwritten on
	 * each start().
	 */
	public static String url;

	public class LocalBinder extends Binder {

		public NotificationVisitorService getService() {
			return NotificationVisitorService.this;
		}
	}
	
	private boolean isNetworkAvailable() {
		
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// With no active network this returns false, and the poll loop keeps spinning without
		// polling until a network appears.
		return connectivityManager.getActiveNetworkInfo() != null;
	}

	@Override
	public IBinder onBind(Intent intent) {

		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// start() posts onto this looper, so onCreate must have run before start(); onDestroy
		// quits it.
		HandlerThread handlerThread = new HandlerThread("");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
	}

	@Override
	public void onDestroy() {
		
		pollingEnabled = false;
		handler.getLooper().quit();
		super.onDestroy();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		
		return super.onUnbind(intent);
	}

	public void start() {

		pollingEnabled = true;

		Log.d("polling", "start service");

		url = DataKeeper.restoreEndpoint(NotificationVisitorService.this,
				BradetroService.NOTIFICATION);

		notificationTask = new NotificationPollTask();
		handler.post(notificationTask);
	}

	public void stop() {
		pollingEnabled = false;
		// stop() needs an earlier start(), because longPollManager is set only when a
		// NotificationPollTask is constructed.
		longPollManager.stopPolling();
		handler.removeCallbacks(notificationTask);
		stopSelf();
	}

	
	public void sendBroadcast(String action, Serializable param) {
		Intent i = new Intent(NotificationVisitorReciever.ACTION);
		// Limiting the intent to this app's package means only receivers in this app get it.
		i.setPackage(getPackageName());
		i.putExtra(NotificationVisitorReciever.COMMAND, action);
		i.putExtra(NotificationVisitorReciever.PARAM, param);
		sendBroadcast(i);
	}

	public class NotificationPollTask implements Runnable {
		
		public NotificationPollTask() {
			// Each new task replaces the shared longPollManager, including the task posted again
			// after a polling error.
			longPollManager = new LongPollManager();
		}

		@Override
		public void run() {
			
			while (pollingEnabled) {
				
				// poll is entered only while the manager reports it is not already polling, and
				// both conditions are checked again on every pass of the loop.
				if (isNetworkAvailable() && !longPollManager.isPollingEnabled()) {
					try {
						Log.d("polling", "start poll manager");
						longPollManager.poll(url, new NotificationDialogForwarder(NotificationVisitorService.this));

					} catch (IOException e) {
						Log.d("polling", "polling exception");
						// On IOException, any pending post of this task is removed and the thread
						// sleeps for one second. A fresh task with a new LongPollManager is then
						// posted, and this run returns, so the retry starts from a new task and
						// this loop does not continue.
						handler.removeCallbacks(this);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						handler.post(new NotificationPollTask());
						e.printStackTrace();
						return;
					}
				}
			}
		}
	}
}
