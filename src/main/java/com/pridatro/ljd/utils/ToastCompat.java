/*
 * Shows toast-style views one at a time. Each view is added as a window when overlay permission is
 * granted, and otherwise into the content view of its Activity. show() adds the instance to a
 * static queue, and a static counter records whether the pump runnable is active. The pump peeks
 * at the head, posts its show, and then posts both its hide and another pump after its duration.
 * handleHide polls the head, so the queue moves on only when a hide runs. The static Handler uses
 * the no-argument constructor, so the class must first be loaded on a thread with a Looper, and
 * all posted work then runs on that thread.
 */
package com.pridatro.ljd.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.floatwindow.permission.OpPermissionUtils;

import es.dmoral.toasty.Toasty;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ToastCompat {

	/**
	 * 转 dip为 px
	 */
	public static int dip2px(Context context, float dipValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
	}

	/**
	 * IToast 创建;
	 * @param context context不要持有Activity, 否则造成内存泄露;
	 * @param text text
	 * @param duration duration less than 0 使用默认<p>
	 *            0 SHORT , 2S<p>
	 *            1 LONGTH, 3.5S<p>
	 *            long > 0 自定义单位毫秒<p>
	 * @return ToastCompat
	 */
	public static ToastCompat makeText(Context context, CharSequence text, long duration) {
				// Default position is bottom with a 64dp offset; setText builds the view, so empty
				// text leaves mView null and handleShow then shows nothing.
				return new ToastCompat(context)
				.setText(text)
				.setDuration(duration)
				.setGravity(Gravity.BOTTOM, 0, ToastCompat.dip2px(context, 64));
	}

	/**
	 * Bound to the Looper of the thread that first initializes the class.
	 */
	private static Handler mHandler = new Handler();

	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mParams;
	private View mView;
	private Context mContext;
	/**
	 * Display time in milliseconds, and also the delay before the next queued toast is shown.
	 */
	private long mDurationMillis;

	public ToastCompat(Context context) {
		mContext = context;
		mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		mParams = new WindowManager.LayoutParams();
		mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.format = PixelFormat.TRANSLUCENT;
		mParams.windowAnimations = android.R.style.Animation_Toast;
		
		// Above API 23 the window type is set only when overlay permission is granted; without it,
		// handleShow takes the Activity path instead.
		if(Build.VERSION.SDK_INT>23) {//6.0以上需要悬浮窗权限
			boolean checkPermission = OpPermissionUtils.checkPermission(context);
			if(checkPermission) {
				// API 26 and above require TYPE_APPLICATION_OVERLAY for overlay windows.
				if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
					mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
				} else{
					mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
				}
			}
		}else{
			mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		}

		mParams.setTitle("IToast");
		mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
		 			  | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		 			  | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		mParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;

	}

	/**
	 * 与系统Toast用法保持一致;
	 * @param gravity gravity
	 * @param xOffset xOffset second parameter + dip2px;
	 * @param yOffset yOffset third parameter + dip2px;
	 * @return this
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public ToastCompat setGravity(int gravity, int xOffset, int yOffset) {

		// Resolves relative START and END gravity to LEFT and RIGHT, using the layout direction of
		// the view's context if a view is set and of the constructor's context otherwise.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Context context = mView != null ? mView.getContext() : mContext;
			gravity = Gravity.getAbsoluteGravity(gravity, context.getResources().getConfiguration().getLayoutDirection());
		}
		mParams.gravity = gravity;
		if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
			mParams.horizontalWeight = 1.0f;
		}
		if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
			mParams.verticalWeight = 1.0f;
		}
		// Offsets are in pixels; on the Activity path only y is used, as bottomMargin, and x is
		// ignored.
		mParams.y = yOffset;
		mParams.x = xOffset;
		return this;
	}

	/**
	 * 与系统Toast用法保持一致;
	 * @param duration duration less than 0 使用默认<p>
	 *            0 SHORT , 2S<p>
	 *            1 LONGTH, 3.5S<p>
	 *            long > 0 自定义单位毫秒<p>
	 * @return this
	 */
	public ToastCompat setDuration(long duration) {
		// Negative values and 0 map to 2000 ms and 1 maps to 3500 ms; anything else is
		// milliseconds, so 2 means 2 ms.
		if (duration < 0) {
			duration = 0;
		}
		if (duration == 0) {
			mDurationMillis = 2000;
		} else if (duration == 1) {
			mDurationMillis = 3500;
		} else {
			mDurationMillis = duration;
		}
		return this;
	}

	/**
	 * 与系统Toast用法保持一致;
	 * @param view Layout View;
	 * @return this
	 */
	public ToastCompat setView(View view) {
		mView = view;
		return this;
	}

	/**
	 * 与系统Toast用法保持一致;
	 * @param horizontalMargin horizontalMargin
	 * @param verticalMargin verticalMargin
	 * @return this
	 */
	public ToastCompat setMargin(float horizontalMargin, float verticalMargin) {
		mParams.horizontalMargin = horizontalMargin;
		mParams.verticalMargin = verticalMargin;
		return this;
	}

	/**
	 * 简便使用, 所有样式统一
	 * @param text text
	 * @return this
	 */
	public ToastCompat setText(CharSequence text) {
		if (TextUtils.isEmpty(text)) {
			return this;
		} else {
			// Toasty only inflates the styled layout here and the Toast itself is never shown; the
			// text goes into the layout's second child, so this depends on that layout's child
			// order.
			Toast toast = Toasty.custom(mContext, text, R.mipmap.icon_toast, R.color.color_toast_bg, 0, true, true);
			ViewGroup layout = (ViewGroup) toast.getView();
			if (null != layout) {
				TextView textView = (TextView) layout.getChildAt(1);
				textView.setText(text);
				setView(layout);
			}
		}
		return this;
	}

	/**
	 * A static pump shared by all instances; each run shows the queue head and schedules itself
	 * again.
	 */
	private static final Runnable mActivite = new Runnable() {
		@Override
		public void run() {
			activeQueue();
		}
	};

	private final Runnable mShow = new Runnable() {
		@Override
		public void run() {
			handleShow();
		}
	};
	private final Runnable mHide = new Runnable() {
		@Override
		public void run() {
			handleHide();
		}
	};

	/**
	 * It is 1 while a pump is scheduled and 0 when idle; show() starts a pump only from 0, and
	 * activeQueue drops it to 0 when it finds the queue empty.
	 */
	protected static AtomicInteger mAtomicInteger = new AtomicInteger(0);
	private static BlockingQueue<ToastCompat> mQueue = new LinkedBlockingQueue<ToastCompat>();

	/**
	 * 维护一个无界队列，按顺序依次显示;
	 */
	private static void activeQueue() {
		// Uses peek rather than poll, so the head stays queued until its own hide runs, which lets
		// cancel() recognise the toast on screen.
		ToastCompat toast = mQueue.peek();
		if (toast == null) {
			mAtomicInteger.decrementAndGet();
		} else {
			mHandler.post(toast.mShow);
			mHandler.postDelayed(toast.mHide, toast.mDurationMillis);
			// Posted after mHide with the same delay, so on this Handler the hide runs first and
			// the pump then finds the next toast at the head.
			mHandler.postDelayed(mActivite, toast.mDurationMillis);
		}
	}

	/**
	 * show Toast
	 */
	public void show() {
		// Queued before the counter is checked, so a pump that is already running will reach this
		// toast.
		mQueue.offer(this);
		if (mAtomicInteger.get() == 0) {
			mAtomicInteger.incrementAndGet();
			mHandler.post(mActivite);
		}
	}

	/**
	 * cancel Toast;
	 */
	public void cancel() {
		//若队列里没有任务，直接返回
		if (mAtomicInteger.get() == 0 && mQueue.isEmpty()) {
			return;
		}
		//若是最新的请求，立即取消，请求下一个
		if (this.equals(mQueue.peek())) {
			// Drops the pending pump and hide, hides now and re-runs the pump so the next toast shows
			// immediately.
			mHandler.removeCallbacks(mActivite);
			mHandler.removeCallbacks(mHide);
			// mHide belongs to this instance, and posting it before the pump keeps that order, so
			// the pump sees the next toast; a toast that is queued but not at the head is left in
			// place.
			mHandler.post(mHide);
			mHandler.post(mActivite);
		}
	}

	private void handleShow() {
		if (mView == null) {
			return;
		}
		// Detaches a view that is still attached before adding it again.
		if (mView.getParent() != null) {
			mWindowManager.removeView(mView);
		}
		boolean checkPermission = OpPermissionUtils.checkPermission(mView.getContext());
		if(checkPermission) {//有悬浮窗权限时添加到窗口
			mWindowManager.addView(mView, mParams);
		}else{
			// Without permission, the view is shown only if its context is an Activity; otherwise
			// nothing is added, but the hide still advances the queue.
			if(mView.getContext() instanceof Activity){
				Activity activity = (Activity)mView.getContext();
				ViewGroup rootView = (ViewGroup)activity.findViewById(android.R.id.content);
				FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(mParams.width, mParams.height);
				mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
				// Reuses the window y offset as the bottom margin, for example the 64dp set by
				// makeText.
				mLayoutParams.bottomMargin = mParams.y;
				rootView.addView(mView,mLayoutParams);

			}
		}
	}

	private void handleHide() {
		// Removes this toast from the head of the queue; this is the only place the queue shrinks.
		mQueue.poll();
		if (mView != null) {
			if (mView.getParent() != null) {
				boolean checkPermission = OpPermissionUtils.checkPermission(mView.getContext());
				if(checkPermission) {
					try {
						mWindowManager.removeView(mView);
					} catch (Exception e) {
						Applog.e(e);
					}
				}else{
					if(mView.getContext() instanceof Activity){
						Activity activity = (Activity)mView.getContext();
						ViewGroup rootView = (ViewGroup)activity.findViewById(android.R.id.content);
						rootView.removeView(mView);
					}
				}
			}
			// Clearing mView makes a later show of this instance do nothing until setView or
			// setText is called again.
			mView = null;
		}
	}
}
