// Stand-in for Google Play services Tasks' OnCompleteListener (com.google.android.gms.tasks): not the real SDK; see README "Stand-ins".
package com.google.android.gms.tasks;

/** Called once a {@link Task} has completed, successfully or not. */
public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
