/*
 * Sends an empty message with a chosen code to a handler every second, from a Timer thread, until
 * stopped. setTarget picks the handler and code. start schedules one task with no first delay and
 * does nothing while a task is running.
 */
package com.ralredor.lovebirds.ui.play.videoplayer;

import android.content.Context;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class VideoProgressTimer {

	protected Context context;
	protected Handler handler;
	protected int what;
	protected int period = 1000;

	protected TickTask task;
	private Timer timer;

	public VideoProgressTimer(Context context) {
		this.context = context;
		timer = new Timer();
	}

	public void setTarget(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	public void start() {
		if (task == null) {
			task = new TickTask();

			timer.schedule(task, 0, period);
		}
	}

	public void stop() {
		if (task != null) {
			// A cancelled TimerTask cannot be scheduled again, so it is dropped and the next start
			// builds a new one.
			task.cancel();
			task = null;
		}
	}

	class TickTask extends TimerTask {

		@Override
		public void run() {
			if (handler != null)
				handler.obtainMessage(what).sendToTarget();
		}
	}

}
