// Stand-in for Play services' Task (R8 name i.e.a.b.l.h): a result or an exception, told to listeners once complete.
package i.e.a.b.l;

import java.util.ArrayList;
import java.util.List;

public class h_2<T> {
    private final List<c<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    // Completion happens on the main thread here (i_2), so listeners are called on it.
    void complete(T result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.result = result;
        this.exception = exception;
        for (c<T> listener : listeners) {
            listener.a(this);
        }
        listeners.clear();
    }

    public void c(c<T> listener) {
        if (complete) {
            listener.a(this);
        } else {
            listeners.add(listener);
        }
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public T getResult() {
        if (!isSuccessful()) {
            throw new IllegalStateException("Task is not complete or failed", exception);
        }
        return result;
    }

    public <X extends Throwable> T k(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return getResult();
    }
}
