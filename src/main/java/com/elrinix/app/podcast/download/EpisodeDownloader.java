/*
 * Keeps an episode download queue in the database, where each episode's state column decides
 * whether it is waiting, running, finished or dropped. addToQueue marks an episode WAITING with a
 * timestamp, findFirstEpisode picks the next one, and handleFileResponse streams the body of
 * currentCall to disk while updateProgress saves progress and posts DownloadingEvents. The fields
 * currentEpisode, currentCall and running are shared between the worker thread and callers.
 * cancelEpisode, dequeueEpisodes and stopAll rewrite states from outside the worker, and destroy
 * clears running before stopping everything.
 */
package com.elrinix.app.podcast.download;

import android.os.Handler;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.HttpHandler.State;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.db.PodcastDbManager;
import com.elrinix.app.podcast.event.DownloadingEvent;
import com.elrinix.app.podcast.model.Episode;
import com.elrinix.app.podcast.model.Podcast;
import com.elrinix.app.podcast.model.converter.HttpHandlerStateConverter;
import com.elrinix.app.podcast.utils.ActivityUtils;
import com.elrinix.app.podcast.utils.AppUtil;
import com.elrinix.app.podcast.utils.FileUtils;
import com.elrinix.app.podcast.utils.RxSchedulers;

import com.orhanobut.logger.Logger;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class EpisodeDownloader {
	DownloaderService service;
	DbUtils db;
	volatile Podcast currentPodcast;
	private PodcastDbManager episodeStore;
	/**
	 * Static, so every instance shares one thread and scheduled workers run one at a time, in the
	 * order they were scheduled.
	 */
	private static Executor executor = Executors.newSingleThreadExecutor();
	private static Scheduler.Worker scheduler = Schedulers.from(executor).createWorker();
	/**
	 * Volatile because these are written and read from both the worker thread and caller threads.
	 */
	volatile Episode currentEpisode;
	volatile Call<ResponseBody> currentCall;
	NotificationHelper monitor;
	Subscription resumeSubscription;
	volatile boolean running = false;
	Handler handler;
	/**
	 * 100 * 1024 * 4 = 409,600 bytes (400 KiB), the least growth between two progress saves and
	 * events.
	 */
	int progressStep = 100 * 1024 * 4;
	/**
	 * Byte count at the last save; handleFileResponse resets it to 0 per file so the first chunk
	 * of each file always triggers a save.
	 */
	long lastNotifiedBytes = 0;

	public EpisodeDownloader(DownloaderService service) {
		// Registered before any query so the State enum can be stored in and compared against the
		// state column.
		ColumnConverterFactory.registerColumnConverter(HttpHandler.State.class,
				new HttpHandlerStateConverter());
		this.service = service;
		this.episodeStore = PodcastDbManager.getInstance();
		this.db = App.getDatabase();
		handler = new Handler();
		monitor = new NotificationHelper(this.service);
		monitor.showForegroundNotification(null, null);
	}

	/**
	 * Writes fileLength and progress to the row only when the length first becomes known or the
	 * download completes; otherwise they change only in memory. Example: totalSize 1000 with
	 * stored length 0 writes; later chunks skip until finished reaches 1000.
	 */
	private void updateProgress(long totalSize, long finished) {
		if (currentEpisode == null) {
			return;
		}
		if ((totalSize > 0 && currentEpisode.getFileLength() <= 0)
				|| totalSize == finished) {
			currentEpisode.setFileLength(totalSize);
			currentEpisode.setProgress(finished);
			try {
				db.update(currentEpisode, "fileLength", "progress");
			} catch (DbException e) {
				Logger.e(e, e.getMessage());
			}
		} else {
			currentEpisode.setFileLength(totalSize);
			currentEpisode.setProgress(finished);
		}
		// With a 409,600 step, saves at 4,096, then at or after 413,696, and so on.
		if (finished - lastNotifiedBytes >= progressStep
				|| lastNotifiedBytes == 0) {
			PodcastDbManager.getInstance()
					.saveEpisodeProgress(currentEpisode);
			lastNotifiedBytes = finished;
			postEpisodeEvent(currentEpisode);
		}
		// Assumes currentCall is non-null whenever progress is reported.
		if (running && !currentCall.isCanceled()) {
			monitor.refreshNotification();
		}
	}

	/**
	 * Requires a non-null currentEpisode; a failed write is only logged, and the event still
	 * carries the in-memory state.
	 */
	void updateState(State state) {
		currentEpisode.setState(state);
		try {
			db.update(currentEpisode, "state");
		} catch (DbException e) {
			e.printStackTrace();
		}
		postEpisodeEvent(currentEpisode);
	}

	/**
	 * Static and synchronized so events from any thread are posted one at a time; the episode's
	 * state must be non-null or value() throws.
	 */
	private static synchronized void postEpisodeEvent(Episode episode) {
		if (episode == null) {
			return;
		}
		DownloadingEvent event = new DownloadingEvent(episode.getPodcast_id(),
				episode.getId(), episode.getState().value(),
				episode.getFileLength(), episode.getProgress());
		EventBus.getDefault().post(event);
	}

	/**
	 * Returns true only when the whole body was written and the call was not cancelled; any
	 * exception leaves it false.
	 */
	boolean handleFileResponse(ResponseBody responseBody) {
		Logger.i("handleFileResponse:00");
		boolean success = false;
		BufferedInputStream is = null;
		BufferedOutputStream os = null;
		if (responseBody != null) {
			try {
				if (running && !currentCall.isCanceled()) {
					Logger.i("handleFileResponse:11");
					String filePath = currentEpisode.getFileSavePath();
					// A missing save path is rebuilt and stored so the row matches the file being
					// written.
					if (filePath == null) {
						String path = AppUtil.getEpisodeFilePath(service,
								currentEpisode, currentEpisode.getPodcast_id());
						Logger.i(
								"handleFileResponse:file save path is null, and generate it again, save path = %s",
								path);
						currentEpisode.setFileSavePath(path);
						filePath = path;
						try {
							db.update(currentEpisode, "fileSavePath");
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
					if (filePath == null) {
						return false;
					}
					Logger.i("file save path = %s",
							currentEpisode.getFileSavePath());
					// FileOutputStream without append truncates the file, so every attempt
					// restarts from byte zero.
					File file = new File(currentEpisode.getFileSavePath());
					if (!file.exists()) {
						file.createNewFile();
					}
					os = new BufferedOutputStream(new FileOutputStream(file));
					is = new BufferedInputStream(responseBody.byteStream());
					byte[] buff = new byte[1024 * 4];// temp buff
					// OkHttp reports -1 when the server gives no length.
					long contentLen = responseBody.contentLength();
					Logger.d("download content length = %d", contentLen);
					currentEpisode.setFileLength(contentLen);
					try {
						db.update(currentEpisode, "fileLength");
					} catch (DbException e) {
						e.printStackTrace();
					}
					lastNotifiedBytes = 0;
					int n;
					long downloaded = 0;
					// Stops on running cleared, cancellation, or end of stream, where read returns
					// -1.
					while (running && !currentCall.isCanceled()
							&& (n = is.read(buff, 0, buff.length)) > 0) {
						os.write(buff, 0, n);
						downloaded += n;
						if (!currentCall.isCanceled()) {
							currentEpisode.setFileLength(contentLen);
							currentEpisode.setProgress(downloaded);
							updateProgress(contentLen, downloaded);
						}
					}
					// Example: contentLen -1 and 5,000 bytes read counts as success; contentLen
					// 8,000 with 5,000 read does not.
					if (downloaded == contentLen || // 记录已下载个数和文件数一致就算成功了。单线程注意
							(downloaded > 0 && contentLen == -1)) {
						if (!currentCall.isCanceled()) {
							success = true;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return success;
	}

	/**
	 * Picks the queued episode with the lowest downloadAt among those not NULL, SUCCESS or
	 * CANCELLED, and loads its podcast; sets currentEpisode as a side effect, null when none
	 * remain.
	 */
	final Episode findFirstEpisode() {
		try {
			currentEpisode = db.findFirst(Selector
					.from(Episode.class)
					.where("state", "<>", State.NULL)
					.and("state", "<>", State.SUCCESS)
					.and("state", "<>", State.CANCELLED)
					.orderBy("downloadAt", false));
			if (currentEpisode != null) {
				currentPodcast = db.findById(Podcast.class,
						currentEpisode.getPodcast_id());
			}
		} catch (DbException e) {
			Logger.e(e, e.getMessage());
		}
		if (currentEpisode != null) {
			if (currentEpisode.getState() != null) {
				Logger.d("getFirst:curDownloading.getState()=%d",
						currentEpisode.getState().value());
			} else {
				Logger.d("getFirst:curDownloading.getState()=null!!!!");
			}
		}
		return currentEpisode;
	}

	/**
	 * Does nothing while running is set; otherwise queues a DownloadWorker on the shared single
	 * thread.
	 */
	public void launchWorker() {
		Logger.i("==launcher workder ==");
		if (running) {
			Logger.i("downloader worker thread is running now!");
			return;
		} else {
			scheduler.schedule(new DownloadWorker(this));
		}
	}

	private void resumeAllTasks() {
		Logger.i("resume all task");
		// Unsubscribes any earlier resume so only the latest chain delivers results.
		if (resumeSubscription != null && !resumeSubscription.isUnsubscribed()) {
			resumeSubscription.unsubscribe();
		}
		resumeSubscription = Observable
				.just("")
				.map(new RequeueInterruptedFunc(this))
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new ResumeSuccessAction(this), new ResumeFailureAction(this));
	}

	/**
	 * The current episode is cancelled in place so the worker sees the same object; other ids are
	 * loaded from the store, and an unknown id returns without an event. A DbException from the
	 * update propagates before any event is posted.
	 */
	public void cancelEpisode(String episodeId) throws DbException {
		final Episode episode;
		if (this.currentEpisode != null
				&& this.currentEpisode.getId().equals(episodeId)) {
			if (currentCall != null && !currentCall.isCanceled()) {
				Logger.d("cancel downloading:episode id = %s", episodeId);
				currentCall.cancel();
			}
			Logger.i("00==cancel id = %s", episodeId);
			currentEpisode.setState(State.CANCELLED);
			db.update(currentEpisode, "state");
			episode = currentEpisode;
		} else {
			Logger.i("11==cancel id = %s", episodeId);
			episode = episodeStore.getEpisode(episodeId);
			if (episode == null) {
				return;
			}
			episode.setState(State.CANCELLED);
			db.update(episode, "state");
		}

		postEpisodeEvent(episode);
	}

	/***
	 * 队列中移除
	 */
	public void dequeueEpisodes(String[] episodeIds) throws DbException {
		for (String episodeId : episodeIds) {
			// Only the in-flight call is cancelled here; the shared currentEpisode object keeps
			// its old state.
			if (currentEpisode != null
					&& currentEpisode.getId().equals(episodeId)) {
				Logger.d("dequeue downloading:episode id = %s", episodeId);
				if (currentCall != null) {
					currentCall.cancel();
				}
			}
			Episode episode = episodeStore.getEpisode(episodeId);
			if (episode != null) {
				// State NULL is one of the states findFirstEpisode filters out, so a dequeued
				// episode is never picked again until re-queued.
				episode.setState(State.NULL);
				episode.setProgress(0);
				episode.setFileLength(0);
				db.update(episode, "progress", "fileLength", "state");
				postEpisodeEvent(episode);
				Logger.e("dequeue:%s", episode.getId());
				if (episode.getFileSavePath() != null) {
					FileUtils.deleteFile(episode.getFileSavePath());
				}
			}
		}
	}

	/***
	 * 把单集加入下载过程
	 */
	public void enqueueAll(String[] episodeIds, boolean showTips)
			throws DbException {
		// Returns at once; the batch work runs inside BatchEnqueueTask on the schedulers from
		// RxSchedulers.
		Observable.create(new BatchEnqueueTask(this, episodeIds, showTips))
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new BatchEnqueueSubscriber(this, showTips));
	}

	/**
	 * Returns true only when the episode was newly set to WAITING; a missing id, a bad URL or an
	 * episode already queued, running or finished all give false.
	 */
	public boolean addToQueue(String episodeId, boolean showTips)
			throws Exception {

		Episode downloading = PodcastDbManager.getInstance().getEpisode(
				episodeId);
		if (downloading == null) {
			Logger.e("No episode with id:" + episodeId);
			return false;
		}

		boolean result = false;
		String msg = null;
		if (!ActivityUtils.isValidUrl(downloading.getMedia_url())) {
			Logger.e("check url = false");
			if (App.lifecycleMonitor != null
					&& App.lifecycleMonitor.isForeground()) {
				// Posted through the Handler, which belongs to the thread that built this object,
				// and only while the app is in the foreground.
				handler.post(new InvalidUrlToast(this));
			}
			return result;
		}
		// Already queued, running or finished episodes are left unchanged and no message is shown.
		if (downloading.getState() == State.LOADING
				|| downloading.getState() == State.STARTED
				|| downloading.getState() == State.WAITING // 等待下载中
				|| downloading.getState() == State.SUCCESS) {
			Logger.e("Episode with id %s has been in enque", episodeId);
		} else {
			String extension = AppUtil.getFileExtension(downloading
					.getMedia_url());
			String fileName = downloading.getId() + "." + extension; // file name
																// including
																// file
																// extension
			String path = AppUtil.getEpisodeFilePath(service, downloading,
					downloading.getPodcast_id());
			if (path != null) {
				// Any old file at the path is removed so the new download starts empty.
				FileUtils.deleteFile(path);
				{
					// do update
					downloading.setFileName(fileName);
					downloading.setFileSavePath(path);
					downloading.setState(State.WAITING);
					// Seconds, so the ordering value fits the int column.
					downloading.setDownloadAt((int) (System.currentTimeMillis() / 1000));
					PodcastDbManager.getInstance()
							.updateDownloadState(downloading);
					postEpisodeEvent(downloading);
					Logger.i("has update downloadinfo state = waitting");
					result = true;
				}
			} else {
				// The storage message is shown only when showTips is true.
				msg = service.getString(R.string.download_storage_error);
			}
		}
		if (!result && msg != null && showTips) {
			handler.post(new ToastMessage(this, msg));
		}
		return result;
	}

	public void destroy() {
		try {
			Logger.d("on destroy 0");
			// Cleared so a live worker leaves its loop.
			running = false;
			if (resumeSubscription != null && !resumeSubscription.isUnsubscribed()) {
				Logger.d("on destroy 1");
				resumeSubscription.unsubscribe();
			}
			resumeSubscription = null;
			// Failures here and in the notification step are only printed, so destroy always
			// reaches its end.
			stopAll();
			if (monitor != null) {
				monitor.cancelNotification();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动通知
	 */
	public void startMonitor() {
		if (monitor == null) {
			monitor = new NotificationHelper(service);
		}
		monitor.refreshNotification();
	}

	/**
	 * 开始下载所有
	 */
	public void launchAll() {
		// Resumes only when nothing is downloading or in flight, so a live download is not
		// requeued.
		if (currentEpisode == null && currentCall == null) {
			Logger.i("downloader launchAll 111");
			resumeAllTasks();
		}
	}

	/**
	 * 停止所有的下载
	 */
	public void stopAll() throws DbException {
		if (currentCall != null && !currentCall.isCanceled()) {
			currentCall.cancel();
		}
		Selector selector = Selector.from(Episode.class);
		// Rows change from STARTED, LOADING or WAITING to FAILURE; findFirstEpisode does not
		// filter FAILURE out, so these rows can still be picked later.
		selector = selector.where("state", "=", State.STARTED)
				.or("state", "=", State.LOADING)
				.or("state", "=", State.WAITING);
		try {
			List<Episode> all = db.findAll(selector);
			if (all != null && all.size() > 0) {
				for (Episode episode : all) {
					episode.setState(State.FAILURE);
				}
				db.updateAll(all, "state");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
