// Stand-in for Play services' OnCompleteListener: told once the task is complete.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
