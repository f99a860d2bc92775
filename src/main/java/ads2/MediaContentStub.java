/*
 * Binder stub for the IMediaContent interface: R3 decodes each transaction code, reads state from
 * the cs0 it casts itself to, and writes a float, int or interface into the reply. Most answers
 * come from the video controller returned by content.q.k(). Code 2 is gated by the hp.C4 flag and
 * codes 5 to 9 by hp.D4, both read through x8.o_2.d.c; when a flag is off, the reply carries the
 * default. Unknown codes return false without touching the reply; known codes write
 * writeNoException first and return true.
 */
package ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MediaContentStub extends yb_2 implements cs {
    public MediaContentStub() {
        super("com.google.android.gms.ads.internal.formats.client.IMediaContent");
    }

    @Override
    public final boolean R3(int code, Parcel parcel, Parcel reply) throws RemoteException {
        // value starts at 0, which is what codes 2, 5, 6 and 8 send when their flag is off or no
        // source yields data.
        float value = 0.0f;
        switch (code) {
            case 2: {
                // Every known code casts this to cs0, so any subclass of this stub must be a cs0.
                cs0 content = (cs0) this;
                if (((Boolean) x8.o_2.d.c.a(hp.C4)).booleanValue()) {
                    ns0 assets = content.q;
                    synchronized (assets) {
                        value = assets.v;
                    }
                    // The aspect ratio comes from the first source that yields one: the assets'
                    // stored v when non-zero, else the controller's b(), else S3 of the stored
                    // wrapper r, else the image's g() divided by c().
                    if (value != 0.0f) {
                        ns0 currentAssets = content.q;
                        synchronized (currentAssets) {
                            value = currentAssets.v;
                        }
                    } else if (content.q.k() != null) {
                        try {
                            value = content.q.k().b();
                        } catch (RemoteException e) {
                            // A remote failure is logged and leaves value at 0.
                            k70.e("Remote exception getting video controller aspect ratio.", e);
                        }
                    } else {
                        x9.a_2 wrapper = content.r;
                        if (wrapper != null) {
                            value = cs0.S3(wrapper);
                        } else {
                            fs image = content.q.n();
                            if (image != null) {
                                // If either g() or c() is -1, the ratio is 0; otherwise g() = 1200
                                // and c() = 800 give 1.5.
                                if (image.g() == -1 || image.c() == -1) {
                                    value = 0.0f;
                                } else {
                                    value = (float) image.g() / image.c();
                                }
                                // A zero ratio falls back to S3 of the image's d() object.
                                if (value == 0.0f) {
                                    value = cs0.S3(image.d());
                                }
                            }
                        }
                    }
                }
                reply.writeNoException();
                reply.writeFloat(value);
                return true;
            }
            case 3:
                ((cs0) this).r = k.d0_2.b(parcel, parcel);
                reply.writeNoException();
                return true;
            case 4: {
                cs0 content = (cs0) this;
                x9.a_2 wrapper = content.r;
                IInterface result;
                // Code 4 replies with the stored r if set, otherwise the image's d(), or null when
                // there is no image.
                if (wrapper != null) {
                    result = wrapper;
                } else {
                    fs image = content.q.n();
                    result = image != null ? image.d() : null;
                }
                reply.writeNoException();
                zb.e(reply, result);
                return true;
            }
            case 5: {
                cs0 content = (cs0) this;
                // Codes 5 and 6 read f() and d() from the controller and send 0 when the flag is
                // off or there is no controller.
                if (((Boolean) x8.o_2.d.c.a(hp.D4)).booleanValue() && content.q.k() != null) {
                    value = content.q.k().f();
                }
                reply.writeNoException();
                reply.writeFloat(value);
                return true;
            }
            case 6: {
                cs0 content = (cs0) this;
                if (((Boolean) x8.o_2.d.c.a(hp.D4)).booleanValue()) {
                    value = content.q.k() != null ? content.q.k().d() : 0.0f;
                }
                reply.writeNoException();
                reply.writeFloat(value);
                return true;
            }
            case 7: {
                cs0 content = (cs0) this;
                IInterface controller;
                if (((Boolean) x8.o_2.d.c.a(hp.D4)).booleanValue()) {
                    // Code 7 returns the controller itself, or null when the flag is off.
                    controller = content.q.k();
                } else {
                    controller = null;
                }
                reply.writeNoException();
                zb.e(reply, controller);
                return true;
            }
            case 8: {
                cs0 content = (cs0) this;
                if (((Boolean) x8.o_2.d.c.a(hp.D4)).booleanValue() && content.q.k() != null) {
                    value = 1.0f;
                }
                reply.writeNoException();
                // Code 8 reports whether a controller exists, as int 1 or 0, derived from value
                // being set to 1.
                reply.writeInt(value != 0.0f ? 1 : 0);
                return true;
            }
            case 9: {
                IBinder strongBinder = parcel.readStrongBinder();
                ht listener;
                // A null binder yields a null listener; a binder living in this process is used
                // directly, while a remote one is wrapped in an ht proxy.
                if (strongBinder == null) {
                    listener = null;
                } else {
                    IInterface local = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnMediaContentChangedListener");
                    if (local instanceof ht) {
                        listener = (ht) local;
                    } else {
                        listener = new ht(strongBinder);
                    }
                }
                zb.b(parcel);
                cs0 content = (cs0) this;
                // The listener is installed only when the flag is on and the controller is a jc0,
                // and it is assigned while holding that controller's r lock.
                if (((Boolean) x8.o_2.d.c.a(hp.D4)).booleanValue() && (content.q.k() instanceof jc0)) {
                    jc0 videoController = (jc0) content.q.k();
                    synchronized (videoController.r) {
                        videoController.D = listener;
                    }
                }
                reply.writeNoException();
                // break falls through to the shared return true after the switch.
                break;
            }
            default:
                return false;
        }
        return true;
    }
}
