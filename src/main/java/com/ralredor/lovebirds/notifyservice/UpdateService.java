/*
 * Downloads a new APK described by the VersionInfo in the "update_info" extra, shows its progress
 * in a notification, and opens the package installer when the file is complete. onStartCommand
 * stores the version info and target path and starts one DownloadTask per service instance. The
 * task writes the file under the storage root and publishes whole-percent progress to notification
 * id 2. onDownloadFinished then reports success or failure on that same notification and stops the
 * service. onDestroy cancels a task that is still running.
 */
package com.ralredor.lovebirds.notifyservice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.VersionInfo;
import com.ralredor.lovebirds.service.api.StoragePaths;
import com.ralredor.lovebirds.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  应用自更新
 * 
 */
public class UpdateService extends Service  {
	private DownloadTask downloadTask;
	private String apkPath;
	private VersionInfo versionInfo;
	/**
	 * Set once a download starts and never cleared in this instance, so later start commands are
	 * ignored until a new instance runs onCreate.
	 */
	private boolean downloading;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate(){
		downloading = false;
		super.onCreate();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Service's default return value is START_STICKY, so a restart after a kill can deliver a
		// null intent; with no version info the service just stops.
		if (intent == null) {
			this.stopSelf();
			return super.onStartCommand(intent, flags, startId);	
		}	
		if (!downloading) {
			// The extras must exist and hold a VersionInfo under "update_info", otherwise this
			// line or the cast throws.
			Log.d("onStartCommand", "onStartCommand: "+intent.getExtras().get("update_info"));
			this.versionInfo = (VersionInfo) intent.getExtras().get("update_info");
			this.apkPath = StoragePaths.getRootDir()+"/lovebirds_new.apk";
			downloading =true;
			startDownload();
		}	
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		if(this.downloadTask!=null&&!this.downloadTask.isCancelled()){
			// cancel(true) interrupts the background thread. onCancelled then removes the
			// notification, and onPostExecute never runs, so the installer is not opened.
			this.downloadTask.cancel(true);
		}
		super.onDestroy();
	}

	private void startDownload() {
		this.downloadTask = new DownloadTask(this);
		downloadTask.execute();	
	}
	private void ensureDownloadDir(){
		File dir = new File(StoragePaths.getRootDir());
		if(!dir.exists()){
			// The mkdirs result is ignored; if the directory is still missing, the
			// FileOutputStream throws and download returns 2 from its catch.
			dir.mkdirs();
		}
	}
	private class DownloadTask extends AsyncTask<Void, Integer, Integer> {
        private Boolean cancelled = false;
       private NotificationManager notificationManager;
		NotificationCompat.Builder notificationBuilder = null;
		private Context context;
		
		public DownloadTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			// This runs on the main thread before doInBackground. The same builder is reused for
			// every later notify, so each update only overrides title, text or progress.
			notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE); 
			notificationBuilder = new NotificationCompat.Builder(UpdateService.this).setProgress(100, 0, false)
					.setContentText("")
					.setContentTitle(context.getResources().getString(R.string.page_about_update_downloading))
					.setTicker(context.getResources().getString(R.string.page_about_update_downloading))
					.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_launcher))
					.setSmallIcon(R.drawable.task_bari_con_01).setOngoing(true);
			// Every notification for this download uses id 2, so each notify replaces the previous
			// one.
			notificationManager.notify(2, notificationBuilder.build());
	        // 下载开始提示 发出通知
		}
		
        @Override
        protected Integer doInBackground(Void... params) {
        	return this.download(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
        	this.onDownloadFinished(result.intValue());
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
        	this.updateProgress(values);        	
        }
        
        /**
         * Runs on the background thread and returns 1 for a complete file and 2 for any failure.
         * onPostExecute passes that result to onDownloadFinished.
         */
        protected Integer download(Void... params){
        	OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();;
        	final Request request = new Request.Builder().url(versionInfo.downloadUrl).build();        	
        	try {
				Response response  = okHttpClient.newCall(request).execute();
				if (response.code()==200) {
					int lastProgress=0;
					// contentLength is -1 when the server sends no length, which disables the
					// percentage and changes the success check below.
					long total = response.body().contentLength();
					Logger.debug("download length :" + total);
					InputStream inputStream = response.body().byteStream();
					if (null != inputStream) {

						ensureDownloadDir();
						File downloadFile = new File(apkPath);
						FileOutputStream fosstream = new FileOutputStream(downloadFile);
						byte[] buffer = new byte[1024];
						int read = 0;
						long readTotal = 0;
						while ((read = inputStream.read(buffer, 0, 1024)) != -1) {
							
							if (cancelled)
								break;
							fosstream.write(buffer, 0, read);
							readTotal += read;
							// readTotal*100 is computed as a long, so large files don't overflow.
							// Example: total 2048, after the first 1024-byte chunk gives
							// 102400/2048 = 50.
							int progress = total > 0 ? (int) (((readTotal * 100) / total)) : 0;
							// Progress is published only when the whole percent changes, which
							// limits notification updates to about 100.
							if (lastProgress != progress) {
								this.publishProgress(progress);
								lastProgress = progress;
								Logger.debug("download percent :" + progress);
							}
						}
						fosstream.flush();
						if (fosstream != null)
							fosstream.close();
						
						// Success needs every announced byte, or an unknown length and no cancel.
						// Example: total 2048 with only 1024 bytes read falls through to return 2.
						if(total == readTotal || (total < 0 && !cancelled)){
							return 1; //成功
						}
					}
				}else{					
					// This notify runs on the background thread. onDownloadFinished then sets the
					// failure title again for the same result.
					this.notificationManager.notify(2, this.notificationBuilder.setContentTitle(this.context.getResources().getString(R.string.page_about_update_failed))
							.setProgress(0, 0, true).build());
					return 2;	
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
        	// Reached by a null stream, a short or cancelled read, or any exception caught above.
        	return 2; // 失败
        }

		@Override
		protected void onCancelled() {
			// Null when the task was cancelled before onPreExecute set the manager.
			if (this.notificationManager != null) {
				notificationManager.cancel(2);
			}
			super.onCancelled();
		}

		protected void onDownloadFinished(int result){
			    if(result==1){

					Intent install = new Intent(Intent.ACTION_VIEW);
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The data Uri points to the file at the same apkPath the download wrote.
					install.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
					this.notificationManager.notify(2, this.notificationBuilder.setContentTitle(this.context.getResources().getString(R.string.page_about_update_success))
							.setProgress(0, 0, false)
							.setContentText("")
							.setOngoing(false)
							.setContentIntent(PendingIntent.getActivity(UpdateService.this,
									0,install, Intent.FLAG_ACTIVITY_NEW_TASK)).build());

					// context is the service, not an activity, so FLAG_ACTIVITY_NEW_TASK on the
					// intent is required to start the installer.
					this.context.startActivity(install);
				}else{

					this.notificationManager.notify(2, this.notificationBuilder.setContentText("").setProgress(0, 0, false)
							.setOngoing(false)
							.setContentTitle(this.context.getResources().getString(R.string.page_about_update_failed))
							.build());
				}
			// Runs after both success and failure, which triggers onDestroy. The task has already
			// finished by then.
			UpdateService.this.stopSelf();
	        }
	    
		protected void updateProgress(Integer... values){
			// values[0] is the whole percent published by download, shown both in the bar and as
			// text such as "50%".
			this.notificationManager.notify(2, this.notificationBuilder.setProgress(100, values[0], false)
					.setContentText(values[0]+"%").build());
		}
	}
}
