// Stand-in for Google Play services' Task: an already finished result or failure.
package com.google.android.gms.tasks;

public final class Task<T> {
    private final T result;
    private final Exception error;

    private Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception error) {
        return new Task<>(null, error);
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public Exception getException() {
        return error;
    }

    public T getResult() {
        if (error != null) throw new IllegalStateException(error);
        return result;
    }

    /** The result, or the failure rethrown when it is of the given type. */
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (error != null && type.isInstance(error)) throw type.cast(error);
        return getResult();
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Calls the listener at once, on the caller's thread, unlike Play services, which delivers
        // it later on the main thread.
        listener.onComplete(this);
        return this;
    }

    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }
}
