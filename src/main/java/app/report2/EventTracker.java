/*
 * Sends one report at a time and gives its result to every listener that asked while it was in
 * flight. execute queues the caller's listener in the shared pendingQueue, and only a call that
 * finds uploadInProgress clear logs a start event and hands the report to ReportSubmitter. On
 * success the old local cache state is cleared, the result is inserted as a new row through the
 * content resolver and an event is logged; on failure an error event is logged. Either way
 * drainPending empties the queue and clears the flag before the drained listeners are told the
 * outcome.
 */
package app.report2;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.utils.ext.AdLogger;
import app.base.Listener;
import app.config3.AppInfoUtil;
import app.device.Marker;
import app.events.EventLogger;
import app.storage.CacheRecords;
import app.storage.SessionStore;
import app.store.Session;
import app.store.Signer;
import app.store.StoreListener;
import app.store.callback.ResultListener;
import app.store.model.Record;
import app.weather.ui.XorCipher;

public final class EventTracker extends ReportTask {
	/** 发送状态 */
	public static AtomicBoolean uploadInProgress = new AtomicBoolean(false);
	/** 等待结果的监听者 */
	public static final ArrayList<StoreListener> pendingQueue = new ArrayList<>();

	public EventTracker(Listener callback) {
		super(11);
	}

	@Override
	public void execute() {
		// A null callback is not queued, so such a call can still start a send but receives no
		// result.
		if (null != callback) {
			synchronized (pendingQueue) {
				//添加等待的任务
				pendingQueue.add(callback);
			}
		}

		// When a send is already running, this call's listener rides on it and drainPending hands
		// it that send's outcome.
		if (uploadInProgress.get()) return;//正在上传取消此次任务
		uploadInProgress.set(true);
		Map<String, String> eventData = Collections.singletonMap(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
		Bundle bundle = new Bundle();
		bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
		bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
		bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
		EventLogger.INSTANCE.logEvent(bundle);
		// Both callbacks below end in drainPending, which is the only place uploadInProgress is
		// cleared.
		ReportSubmitter.send(type, eventData, new ResultListener<Record>() {
			@Override
			public void onSuccess(Record result) {
				// Local storage runs only when a session with a cache exists and the application
				// context is set; otherwise the event and listeners are still handled.
				Session session = TrackerHolder.tracker;
				Marker cache = null == session ? null : session.cache;
				if (null != cache) {
					Context context = AppInfoUtil.application;
					if (null != context) {
						//清除本地缓存并重置已保存记录的状态
						try {
							CacheRecords.recordSaved = null;
							SessionStore.entries.clear();
							Map<String, String> properties = SessionStore.properties;
							HashMap<String, String> map;
							// Only a HashMap instance is cleared; any other Map type keeps its
							// entries.
							if (properties instanceof HashMap) map = (HashMap<String, String>) properties;
							else map = null;
							if (null != map) map.clear();
							Session current = TrackerHolder.tracker;
							Application application;
							if ((null == current ? null : current.cache) == null) application = null;
							else application = AppInfoUtil.application;
							// The saved name is reset to empty and the state column of matching
							// rows is set to 0; an exception anywhere in this block skips the
							// remaining reset steps silently.
							if (null != application) {
								SessionStore.INSTANCE.saveName(application, "");
								ContentValues values = new ContentValues();
								values.put(CacheRecords.stateColumn, Integer.valueOf(0));
								AdLogger.getContentUri(application);
								application.getContentResolver()
										.update(AdLogger.getContentUri(application), values,
												XorCipher.xorDecode(new byte[]{}, new byte[]{}), null);
							}
						} catch (Exception ignored) {
						}
						Record lastRecord = CacheRecords.INSTANCE.loadRecord();
						if (null != lastRecord && lastRecord.status == 1) {
							int status = lastRecord.status;
							long lastId = lastRecord.id;
							int idSign = Long.compare(lastId, 0L);
						}
						// The new row copies the result's fields; an insert failure is swallowed
						// and leaves uri null.
						ContentValues values = new ContentValues();
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), result.name);
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), result.title);
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Integer.valueOf(result.type));
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), result.content);
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), result.extra);
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), result.source);
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), result.link);
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Integer.valueOf(result.status));
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Integer.valueOf(result.level));
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), result.channel);
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), result.tag);
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Long.valueOf(result.time));
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), result.remark);
						// An empty or null package name in the result is replaced by this app's
						// own package name.
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
								TextUtils.isEmpty(result.packageName) ? context.getPackageName() : result.packageName);
						values.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), result.version);
						Uri uri = null;
						try {
							Uri contentUri = AdLogger.getContentUri(context);
							uri = context.getContentResolver().insert(contentUri, values);
						} catch (Exception ignored) {
						}
						if (null != uri) {
							CacheRecords.recordSaved = Boolean.TRUE;
							String name = result.name;
							if (null != name) SessionStore.INSTANCE.saveName(context, name);
							//从插入返回的Uri中取出记录id
							List<String> pathSegments = uri.getPathSegments();
							if (null != pathSegments && pathSegments.size() >= 2) {
								result.id = Long.parseLong(pathSegments.get(1));
							}
						}
					}
				}

				Bundle bundle = new Bundle();
				bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
				bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
				bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
				bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
				bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), result.name);
				bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Signer.sign(""));
				EventLogger.INSTANCE.logEvent(bundle);
				// Listeners run after drainPending has released the lock and cleared the flag, so
				// a listener may call execute to start a fresh send.
				Object[] arrayCallback = drainPending(EventTracker.this);
				if (null != arrayCallback) {
					System.currentTimeMillis();
					for (Object o : arrayCallback) {
						System.currentTimeMillis();
						// Only StoreListener entries are notified, each with the same result
						// object, whose id may have been set above.
						if (o instanceof StoreListener) ((StoreListener) o).onLoaded(result);
					}
				}
			}

			@Override
			public void onFailure(int errCode, String errMessage) {
				Bundle bundle = new Bundle();
				bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
				bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
				bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
				bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
				bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), String.valueOf(errCode));
				bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), errMessage);
				EventLogger.INSTANCE.logEvent(bundle);
				Object[] arrayCallback = drainPending(EventTracker.this);
				if (null != arrayCallback) {
					System.currentTimeMillis();
					for (Object o : arrayCallback) {
						System.currentTimeMillis();
						if (o instanceof StoreListener) ((StoreListener) o).onError(errCode, errMessage);
					}
				}
			}
		});
	}

	/**
	 * Copies and empties the queue and clears the flag in one locked step, so a listener added
	 * afterwards starts a new send instead of being lost. Returns null when the queue was empty.
	 */
	public static final Object[] drainPending(EventTracker instance) {
		synchronized (pendingQueue) {
			Object[] result = null;
			if (pendingQueue.size() > 0) result = pendingQueue.toArray();
			pendingQueue.clear();
			uploadInProgress.set(false);
			return result;
		}
	}
}
