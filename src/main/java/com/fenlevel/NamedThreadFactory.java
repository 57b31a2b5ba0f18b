package com.fenlevel;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread "CD-Thread #n", counting from 1 up. The atomic counter gives unique numbers
 * even when newThread is called concurrently; the threads are created but not started here.
 */
public final class NamedThreadFactory implements ThreadFactory {

  public final ThreadPoolExecutor executor;
  public final AtomicInteger threadCount;

  public NamedThreadFactory(ThreadPoolExecutor threadPoolExecutor) {
    this.executor = threadPoolExecutor;
    threadCount = new AtomicInteger(1);
  }

  @Override // java.util.concurrent.ThreadFactory
  public final Thread newThread(Runnable runnable) {
    Object obj = "CD-Thread #" + threadCount.getAndIncrement();
    return new Thread(runnable, (String) obj);
  }
}
