// Stand-in for Google Play services Tasks' Task (com.google.android.gms.tasks): not the real SDK; see README "Stand-ins".
package com.google.android.gms.tasks;

/**
 * The result of an asynchronous operation. Completion listeners are called on the main thread, on a later
 * main-looper turn, also when the task had already completed when the listener was added.
 */
public abstract class Task<TResult> {

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
