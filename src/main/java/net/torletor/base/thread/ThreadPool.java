package net.torletor.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared thread pool.
 */
public class ThreadPool {
	private static ExecutorService executor = Executors
			.newCachedThreadPool();

	/**
	 * Shuts the pool down.
	 */
	public static void shutdown() {
		if (!executor.isShutdown()) {
			// shutdownNow interrupts running tasks and drops queued ones.
			executor.shutdownNow();
		}
	}

	/**
	 * Runs the command, recreating the pool if it was shut down.
	 * 
	 * @param command
	 */
	public static synchronized void execute(Runnable command) {
		// A new pool is made after a shutdown. The method is synchronized so two callers never
		// create two pools.
		if (executor.isShutdown() || executor.isTerminated()){
			executor = Executors.newCachedThreadPool();
		}
		executor.execute(command);
	}
}
