/*
 * Wraps a task so that it runs under a fixed thread name. Any Exception the task throws is caught
 * and logged as a warning, so it does not reach the thread that runs the wrapper.
 */
package ralvevia;

import app.ad.compliance.TaskRunnable;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class NamedRunnable implements Runnable {
	public final Runnable runnable;
	public final String threadName;

	public NamedRunnable(TaskRunnable runnable)
	{
		threadName = "CleanAdAppComplianceInfoView synchronizedGet";
		this.runnable = runnable;
	}

	@Override
	public final void run()
	{
		// The name is not reset when run returns, so a pooled thread keeps it for any later task.
		Thread.currentThread().setName(threadName);

		try
		{
			runnable.run();
		} catch (Exception e)
		{
			// Failures of the task are logged
			Logger.getLogger(NamedRunnable.class.getName()).log(Level.WARNING, "Task failed on thread " + threadName, e);
		}
	}
}
