/*
 * One lazily created instance owns three pools: a single-thread pool, a worker pool and a
 * background pool. Callers reach it through getInstance() and route a Task2 to a pool with
 * submit(task, id). post() wraps a plain Runnable and always sends it to the background pool. The
 * worker and background pools are sized alike and bounded alike.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cache.XorDecoder;

/**
 * 按任务类型分发到不同线程池的单例
 */
public final class TaskExecutor {

    public final ExecutorService singlePool;   // 单线程池

    public final ExecutorService workerPool;   // 工作线程池

    public final ExecutorService backgroundPool;   // 后台线程池(post 提交的任务)

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public TaskExecutor() {
        // The pool size is capped at four threads: 8 processors give 4 threads, and 2 processors
        // give 2.
        int cores = Math.min(Runtime.getRuntime().availableProcessors(), 4);
        // Because the core and maximum sizes are equal, extra work waits in the 128-slot queue
        // instead of adding threads. When the queue is full, DiscardOldestPolicy drops the oldest
        // queued task to make room for the new one.
        workerPool = new ThreadPoolExecutor(cores, cores,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128), new NamedThreadFactory2(this, XorDecoder.xorDecode(new byte[]{}, new byte[]{})), new ThreadPoolExecutor.DiscardOldestPolicy());
        // NoSuchMethodError is caught so construction still completes on a runtime that lacks
        // allowCoreThreadTimeOut.
        try {
            // 空闲的核心线程也会超时退出
            ((ThreadPoolExecutor) workerPool).allowCoreThreadTimeOut(true);
        } catch (NoSuchMethodError e) {
        } catch (Exception e) {
        }

        // One thread runs the tasks of this pool in the order they were submitted.
        singlePool = Executors.newSingleThreadExecutor(); // newSingleThreadExecutor 自带命名

        backgroundPool = new ThreadPoolExecutor(cores, cores,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128), new NamedThreadFactory2(this, XorDecoder.xorDecode(new byte[]{}, new byte[]{})), new ThreadPoolExecutor.DiscardOldestPolicy());
        try {
            // 空闲的核心线程也会超时退出
            ((ThreadPoolExecutor) backgroundPool).allowCoreThreadTimeOut(true);
        } catch (NoSuchMethodError e) {
        } catch (Exception e) {
        }
    }

    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed instance
     * to other threads.
     */
    public volatile static TaskExecutor instance = null;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }

        return instance;
    }
    /**
     * 任务提交：1 单线程池，2 工作线程池，3 后台线程池；已关闭的线程池不再接收任务
     */
    public final synchronized void submit(Task2 task,int pollingId) {
        // An id other than 1, 2 or 3 matches no case, so the task is silently dropped. A pool that
        // is shut down also drops the task without an error.
        switch (pollingId) {
            case 1:
                if (!singlePool.isShutdown()) {
                    singlePool.execute(task);
                }
                break;
            case 2:
                if (!workerPool.isShutdown()) {
                    workerPool.execute(task);
                }
                break;
            case 3:
                if (!backgroundPool.isShutdown()) {
                    backgroundPool.execute(task);
                }
                break;
        }
    }

    /**
     * 把一个 Runnable 提交到后台线程池执行
     */
    public final void post(Runnable runnable) {
        Task2 task = new Task2() {
            @Override
            public void execute() {
                runnable.run();
            }
        };
        Long.valueOf(System.currentTimeMillis()/1000).intValue();
        submit(task,3);
    }
}
