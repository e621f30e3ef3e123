/*
 * The static initializer sizes a shared thread pool from the processor count and stores it in
 * executor. A main-looper Handler reschedules message 1 every ten seconds once any message reaches
 * it.
 */
package ralvevia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
	public static final ThreadPoolExecutor executor;
	public static int corePoolSize;
	// Once a message arrives, re-posts itself every 10 seconds
	public static final Handler handler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(@NonNull Message msg)
		{
			super.handleMessage(msg);
			// Each handled message queues another one after 10000 ms, so a single message keeps
			// the cycle going.
			handler.sendEmptyMessageDelayed(1, 10000);
		}
	};
	
	static
	{
		int availableProcessors = Runtime.getRuntime().availableProcessors();
		LinkedBlockingDeque<Runnable> highDeque = new LinkedBlockingDeque<>();
		LinkedBlockingDeque<Runnable> lowDeque = new LinkedBlockingDeque<>();
		// For example, 4 processors give a core size of 8 and a maximum of 40.
		int corePoolSize = availableProcessors * 2;
		ThreadPools.corePoolSize = corePoolSize;
		// Falls back to 10 core threads if the product is zero or negative.
		if (corePoolSize <= 0)
		{
			corePoolSize = 10;
		}
		ThreadPools.corePoolSize = corePoolSize;
		TimeUnit timeUnit = TimeUnit.SECONDS;
		ThreadFactory highFactory = new ThreadFactory()
		{
			@Override
			public Thread newThread(@NonNull Runnable r)
			{
				return new Thread(r);
			}
		};

		// The deque has no capacity bound, so the pool never grows beyond corePoolSize: extra
		// threads start only when the queue refuses a task. Idle threads above the core would time
		// out after 10 seconds.
		executor = new ThreadPoolExecutor(corePoolSize, availableProcessors * 10, 10, timeUnit, highDeque, highFactory );
		ThreadFactory lowFactory = new ThreadFactory()
		{
			@Override
			public Thread newThread(@NonNull Runnable r)
			{
				return new Thread(r);
			}
		};

		new ThreadPoolExecutor(corePoolSize, availableProcessors * 10, 10, timeUnit, lowDeque, lowFactory );
	}
}
