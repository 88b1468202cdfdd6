/*
 * Only holds fields: fixed retry settings passed to the constructor and mutable state that other
 * code reads and updates.
 */
package net.torbeto;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import s7.c_2;

/**
 * Holds the state for scheduling retries with a growing, jittered delay.
 */
public final class RetryScheduler
{
  public final ScheduledExecutorService scheduler;
  public final c_2 policy;
  public final long initialDelay;
  public final long maxDelay;
  public final double multiplier;
  public final double jitter;
  public final Random random = new Random();

  /**
   * Set to null by RetryRunnable just before its task runs.
   */
  public ScheduledFuture<?> pendingTask;
  /**
   * Not set by the constructor, so it starts at 0 until some caller assigns it.
   */
  public long currentDelay;
  /**
   * Starts true for every new instance.
   */
  public boolean firstAttempt = true;

  public RetryScheduler(ScheduledExecutorService scheduler, c_2 policy, long initialDelay, long maxDelay, double multiplier, double jitter)
  {
    this.scheduler = scheduler;
    this.policy = policy;
    this.initialDelay = initialDelay;
    this.maxDelay = maxDelay;
    this.multiplier = multiplier;
    this.jitter = jitter;
  }
}
