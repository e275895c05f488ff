/*
 * Binder interface with a client proxy for a remote review service. Each proxy call writes an
 * interface token and its arguments into a request parcel. It then sends a synchronous transaction
 * with a fixed code and rethrows any exception the remote side wrote into the reply. Callbacks are
 * sent as binder objects, so results come back later through them, not as return values.
 */
package app.review;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ru.vk.store.sdk.review.data.a_2$a;
import ru.vk.store.sdk.review.data.b_2$a;

public interface ReviewService extends IInterface {

    void startReview(Bundle bundle, String str, a_2$a startReviewCallback) throws RemoteException;

    void fetchReviewInfo(String str, b_2$a reviewInfoCallback) throws RemoteException;

    public static abstract class Stub extends Binder implements ReviewService {
        public static final int NO_FLAGS;

        static {
            NO_FLAGS = 0;
        }

        public static final class Proxy implements ReviewService {
            /**
             * Binder that receives every transaction, and it must be set before any call, or the
             * call throws NullPointerException.
             */
            public IBinder remote;

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void startReview(Bundle bundle, String str, a_2$a startReviewCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("ru.vk.store.provider.review.ReviewProvider");
                    // The 1 marks a non-null Bundle ahead of its contents, following the usual
                    // AIDL convention, so bundle must not be null here.
                    obtain.writeInt(1);
                    bundle.writeToParcel(obtain, 0);
                    obtain.writeString(str);
                    obtain.writeStrongBinder(startReviewCallback);
                    // Code 2 selects startReview on the remote side, and flags 0 make the call
                    // block until the reply arrives.
                    if (!this.remote.transact(2, obtain, obtain2, 0)) {
                        // Only reads the stub's static field when the call was not handled.
                        int noFlags = Stub.NO_FLAGS;
                    }
                    // Throws here if the remote implementation reported an exception in the reply.
                    obtain2.readException();
                } finally {
                    // Both parcels are returned to the pool whether or not the transaction threw.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void fetchReviewInfo(String str, b_2$a reviewInfoCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("ru.vk.store.provider.review.ReviewProvider");
                    obtain.writeString(str);
                    obtain.writeStrongBinder(reviewInfoCallback);
                    // Code 1 selects fetchReviewInfo, and these codes must match the remote stub's
                    // numbering.
                    if (!this.remote.transact(1, obtain, obtain2, 0)) {
                        // Only reads the stub's static field when the call was not handled.
                        int noFlags = Stub.NO_FLAGS;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
