// Stand-in for android.arch.lifecycle:reactivestreams (not served): only fromPublisher.
package android.arch.lifecycle;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    /**
     * A LiveData that subscribes to the publisher while it has active observers and posts each
     * item; errors and completion post nothing.
     */
    public static <T> LiveData<T> fromPublisher(final Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {

        private final Publisher<T> publisher;
        private ItemSubscriber subscriber;

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            subscriber = new ItemSubscriber();
            publisher.subscribe(subscriber);
        }

        @Override
        protected void onInactive() {
            if (subscriber != null) {
                subscriber.cancel();
                subscriber = null;
            }
        }

        /** One per activation; cancelling before onSubscribe arrives cancels on arrival. */
        private final class ItemSubscriber implements Subscriber<T> {

            private Subscription subscription;
            private boolean cancelled;

            @Override
            public void onSubscribe(Subscription s) {
                boolean cancelNow;
                synchronized (this) {
                    cancelNow = cancelled;
                    subscription = s;
                }
                if (cancelNow) {
                    s.cancel();
                } else {
                    s.request(Long.MAX_VALUE);
                }
            }

            @Override
            public void onNext(T item) {
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                }
                postValue(item);
            }

            /**
             * Errors are dropped silently in this stub, whereas the library's version rethrows the
             * error as a RuntimeException on the main thread.
             */
            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }

            void cancel() {
                Subscription s;
                synchronized (this) {
                    cancelled = true;
                    s = subscription;
                }
                if (s != null) {
                    s.cancel();
                }
            }
        }
    }
}
