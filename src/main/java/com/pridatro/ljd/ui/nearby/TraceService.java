/*
 * Wraps the Baidu LBS trace client to record the current account's walking track and query it
 * back. The constructor configures one client and one Trace. start requests tracing, the listener
 * starts gathering once tracing succeeds, and the started flag turns true only when gathering
 * succeeds; stop ends both. getTrack returns the points recorded since the last start and caches
 * the first non-empty answer. getDistance asks the service for a processed distance.
 */
package com.pridatro.ljd.ui.nearby;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.track.DistanceRequest;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.ProtocolType;
import com.baidu.trace.model.PushMessage;
import com.baidu.trace.model.TransportMode;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.model.LJLatLng;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.Applog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class TraceService {

	private LBSTraceClient client;
	private Trace mTrace;
	// Baidu trace service id
	private final long serviceId = 0L;
	/**
	 * The account id as text, fixed when the service is created; every trace and query uses it.
	 */
	private final String entityName = String.valueOf(LJContextStorage.getInstance().getAccountId());
	private Object objLock = new Object();
	private boolean isStarted;
	/**
	 * Drives the started state from SDK callbacks: start and stop requests return at once, and the
	 * flag changes only when these callbacks arrive.
	 */
	private OnTraceListener mTraceListener = new OnTraceListener() {

		/**
		 * 绑定服务回调接口
		 *
		 * @param errorNo   状态码
		 * @param s 消息
		 */
		@Override
		public void onBindServiceCallback(int errorNo, String s) {

		}

		/**
		 * 开启服务回调接口
		 *
		 * @param errorNo   状态码
		 * @param s 消息
		 */
		@Override
		public void onStartTraceCallback(int errorNo, String s) {
			// Gathering is requested only after tracing starts with error code 0; otherwise
			// nothing follows and isStarted stays false.
			if (errorNo == 0)
				client.startGather(mTraceListener);
		}

		/**
		 * 停止服务回调接口
		 *
		 * @param errorNo   状态码
		 * @param s 消息
		 */
		@Override
		public void onStopTraceCallback(int errorNo, String s) {
			// Both stop callbacks clear the flag whatever their error code.
			setStart(false);
		}

		/**
		 * 开启采集回调接口
		 *
		 * @param errorNo   状态码
		 * @param s 消息
		 */
		@Override
		public void onStartGatherCallback(int errorNo, String s) {
			if (errorNo == 0) {
				setStart(true);
			}
		}

		/**
		 * 停止采集回调接口
		 *
		 * @param errorNo   状态码
		 * @param s 消息
		 */
		@Override
		public void onStopGatherCallback(int errorNo, String s) {
			setStart(false);
		}

		/**
		 * 推送回调接口
		 *
		 * @param messageNo      类型
		 * @param pushMessage 消息实体
		 */
		@Override
		public void onPushCallback(byte messageNo, PushMessage pushMessage) {

		}

		/**
		 * BOS初始化回调接口
		 *
		 * @param errorNo   状态码
		 * @param s 消息
		 */
		@Override
		public void onInitBOSCallback(int errorNo, String s) {

		}
	};


	/**
	 * Returns the cached track while one exists. Otherwise it queries from the last start time to
	 * now and blocks the caller until the answer arrives. An empty or missing answer leaves the
	 * cache null, so the next call queries again.
	 */
	public void getTrack(Callback<List<LJLatLng>> callback) {
		synchronized (objLock) {
			if (ljlatlngs != null) {
				callback.callback(ljlatlngs);
				return;
			}
			getTrack(startTimeMillis, System.currentTimeMillis(), callback);
		}
	}

	/**
	 * Requests the distance between the given times, denoised and map-matched as walking with no
	 * supplement, and passes the times through unchanged. The result reaches callback
	 * asynchronously; a null callback is skipped.
	 */
	public void getDistance(long startTime, long endTime, Callback<Double> callback) {
		OnTrackListener distanceCallback = new OnTrackListener() {

			@Override
			public void onDistanceCallback(DistanceResponse response) {
				double distance = response.getDistance();
				long end = endTime;
				long start = startTime;
				if (callback != null)
					callback.callback(distance);
			}

		};
		DistanceRequest request = new DistanceRequest(1, serviceId, entityName);
		request.setStartTime(startTime);
		request.setEndTime(endTime);
		request.setProcessed(true);
		ProcessOption processOption = new ProcessOption();

		processOption.setNeedDenoise(true);
		processOption.setNeedMapMatch(true);
		processOption.setTransportMode(TransportMode.walking);

		request.setProcessOption(processOption);
		request.setSupplementMode(SupplementMode.no_supplement);
		client.queryDistance(request, distanceCallback);
	}

	private void getTrack(long startTime, long endTime, Callback<List<LJLatLng>> callback) {
		// Holds a count of one: each branch of the history callback counts down once, which
		// releases the await below.
		CountDownLatch countDownLatch = new CountDownLatch(1);
		HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(1, serviceId, entityName);
		// Millisecond times become whole seconds for the request; for example, 1500 ms becomes 1.
		startTime /= 1000;
		endTime /= 1000;
		historyTrackRequest.setStartTime(startTime);
		historyTrackRequest.setEndTime(endTime);
		historyTrackRequest.setProcessed(true);
		ProcessOption processOption = new ProcessOption();

		processOption.setNeedDenoise(true);
		processOption.setNeedVacuate(true);
		processOption.setNeedMapMatch(true);
		processOption.setTransportMode(TransportMode.walking);
		historyTrackRequest.setSupplementMode(SupplementMode.no_supplement);
		historyTrackRequest.setProcessOption(processOption);

		historyTrackRequest.setSupplementMode(SupplementMode.walking);
		historyTrackRequest.setCoordTypeOutput(CoordType.bd09ll);

		OnTrackListener mTrackListener = new OnTrackListener() {
			// 历史轨迹回调
			@Override
			public void onHistoryTrackCallback(HistoryTrackResponse response) {
				List<TrackPoint> trackPoints = response.getTrackPoints();
				// Each track point becomes an LJLatLng in the bd09ll coordinates requested above,
				// and the finished list becomes the cache.
				if (trackPoints != null && !trackPoints.isEmpty()) {
					List<LJLatLng> ljlatlngs = new ArrayList<>();
					for (TrackPoint trackPoint : trackPoints) {
						LatLng location = trackPoint.getLocation();
						ljlatlngs.add(LJLatLng.obtion(location.getLatitude(), location.getLongitude()));
					}
					TraceService.this.ljlatlngs = ljlatlngs;
					callback.callback(ljlatlngs);
					countDownLatch.countDown();
				} else {
					// An empty or missing result reports null to the caller and leaves the cache
					// untouched.
					callback.callback(null);
					countDownLatch.countDown();
				}
			}
		};
		client.queryHistoryTrack(historyTrackRequest, mTrackListener);
		try {
			// Blocks the calling thread until the callback runs; if the wait is interrupted, the
			// error is logged and the method returns.
			countDownLatch.await();
		} catch (Exception e) {
			Applog.e(e);
		}
	}

	public void start() {
		synchronized (objLock) {
			// Only a configured, stopped client starts. The start time is reset and the old track
			// dropped, so getTrack reflects this run.
			if (client != null && !isStarted()) {
				startTimeMillis = System.currentTimeMillis();
				ljlatlngs = null;
				startTrace();
			}
		}
	}

	public void stop() {
		synchronized (objLock) {
			// Requests an end to tracing and gathering; isStarted is cleared later by the
			// callbacks.
			if (client != null && isStarted())
				stopTrace();
		}
	}

	public boolean isStarted() {
		synchronized (objLock) {
			return isStarted;
		}
	}

	private void setStart(boolean started) {
		synchronized (objLock) {
			isStarted = started;
		}
	}

	private void startTrace() {
		synchronized (objLock) {
			client.startTrace(mTrace, mTraceListener);
		}
	}

	private void stopTrace() {
		synchronized (objLock) {
			client.stopTrace(mTrace, mTraceListener);
			client.stopGather(mTraceListener);
		}
	}

	List<LJLatLng> ljlatlngs;
	private long startTimeMillis;

	/**
	 * Builds the Trace and client once, using HTTP and battery-saving location mode with interval
	 * values 2 and 5.
	 */
	public TraceService() {
		synchronized (objLock) {
			mTrace = new Trace(serviceId, entityName, false);
			client = new LBSTraceClient(LJApp.getApplication());
			client.setProtocolType(ProtocolType.HTTP);
			client.setLocationMode(LocationMode.Battery_Saving);
			client.setInterval(2, 5);
		}
	}
}
