package ralvevia;

import app.ad.compliance.TaskRunnable;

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
		// Renames the pool thread before running; the name remains after the task ends.
		Thread.currentThread().setName(threadName);

		try
		{
			runnable.run();
		} catch (Exception e)
		{
			// Failures of the task are ignored
		}
	}
}
