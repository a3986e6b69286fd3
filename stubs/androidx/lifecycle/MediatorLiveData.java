package androidx.lifecycle;

/** Stand-in for the lifecycle library's merged value: only the link of a source to its observer. */
public class MediatorLiveData {
    public static class Source implements Observer {
        public final Observer observer;

        /**
         * Drops source; the library's Source keeps and observes it.
         */
        public Source(LiveData source, Observer observer) {
            this.observer = observer;
        }
    }
}
